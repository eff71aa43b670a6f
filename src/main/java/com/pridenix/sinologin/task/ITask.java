/*
 * before and after share the Result type, and exception receives no details of the failure.
 */
package com.pridenix.sinologin.task;

/**
 * 异步任务的三个回调：后台执行、执行结果、异常
 */
public interface ITask<Params, Progress, Result> {

	Result before(Params... params) throws Exception;

	void after(Result result);

	void exception();
}
