/*
 * Wraps AsyncTask so subclasses write only before, after and exception. before runs on a
 * background thread. Then, on the main thread, the task calls exception if before threw, and
 * otherwise calls after with the result, which may be null. An optional LoadingDialog is shown in
 * onPreExecute and dismissed before either callback.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.os.AsyncTask;

import com.pridenix.sinologin.dialog.LoadingDialog;

/**
 * 饺子模块的异步任务：before在后台执行，after收到结果(可为null)，出错时exception
 */
public abstract class Dumpling_SinoAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final boolean showProgress;
	private LoadingDialog progressDialog;
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask orders the two, so the
	 * value written is the value seen.
	 */
	private Exception error;

	/**
	 * @param cancelable 进度框是否可取消
	 * @param showProgress 是否显示进度框
	 */
	public Dumpling_SinoAsyncTask(Context context, boolean cancelable, boolean showProgress) {
		this.showProgress = showProgress;
		if (showProgress) {
			progressDialog = new LoadingDialog(context, "加载中...");
			progressDialog.setCancelable(cancelable);
		}
	}

	public abstract Result before(Params... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog.show();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			// The null returned here never reaches after, because onPostExecute checks error
			// first.
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		// The isShowing check skips dismissal when the user has already closed a cancelable
		// dialog.
		if (showProgress && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (error != null) {
			exception();
		} else {
			after(result);
		}
	}
}
