/*
 * Sends like or collect requests and their cancellations to the server off the main thread and
 * reports each outcome as a broadcast. Each operation builds a MyAsyncTask whose before runs the
 * remote call and whose after or exception sends an Intent with a BaseVo stored under the
 * class-name key. Each operation uses its own action. The user ID is read from shared preferences
 * when the object is built, so a later login change needs a new instance. Only the most recently
 * started task is kept in mTask, and cancelTask acts on that one.
 */
package com.pridenix.meilixiaoyuan.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.BaseVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SPUtils;

public class Zan2CollectBroadCast {

	private Context mContext;
	private String userID;
	private static Zan2CollectBroadCast zan2Collect;
	MyAsyncTask<BaseVo>	mTask;
	public Zan2CollectBroadCast(Context context){
		mContext = context;
		userID = (String) SPUtils.get(context, "KEY_USER_ID", "");
	}
	
	/**
	 * Each call builds a new object and overwrites the static field, so the user ID is read afresh
	 * every time.
	 */
	public static Zan2CollectBroadCast getIntance(Context context){
		zan2Collect = new Zan2CollectBroadCast(context);
		return zan2Collect;
	}
	
	/**
	 * 点赞或收藏
	 * @param type
	 * @param objId
	 */
	public void addZan2Collect(final String type, final String objId){
		mTask = new MyAsyncTask<BaseVo>(mContext){
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().setZan2Collect(objId, type, userID);
			}
			@Override
			public void after(BaseVo result) {
				Intent send = new Intent();
				send.setAction(Constants.ADD_ZAN2COLLECT);
				send.putExtra(BaseVo.class.getName(), result);
				mContext.sendBroadcast(send);
			}
			
			@Override
			public void exception() {
				// On failure a BaseVo with code "-1" and message "error" is sent under the same
				// action as success. Receivers handle both from one broadcast and tell them apart
				// by the code.
				BaseVo result = new BaseVo();
				result.setCode("-1");
				result.setMessage("error");
				
				Intent send = new Intent();
				send.setAction(Constants.ADD_ZAN2COLLECT);
				send.putExtra(BaseVo.class.getName(), result);
				mContext.sendBroadcast(send);
			}
		};
		mTask.execute();
	}
	/**
	 * 取消点赞或者收藏
	 * @param objId
	 * @param joinType
	 * @param objType
	 */
	public void cancelZan2collect(final String objId,final String joinType, final String objType){
		mTask = new MyAsyncTask<BaseVo>(mContext) {

			@Override
			public void exception() {
				BaseVo result = new BaseVo();
				result.setCode("-1");
				result.setMessage("error");
				
				Intent send = new Intent();
				send.putExtra(BaseVo.class.getName(), result);
				send.setAction(Constants.CANCEL_ZAN2COLLECT);
				mContext.sendBroadcast(send);
			}

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().cancelZan2Collect(objId, joinType, objType, userID);
			}

			@Override
			public void after(BaseVo result) {
				Intent send = new Intent();
				send.setAction(Constants.CANCEL_ZAN2COLLECT);
				send.putExtra(BaseVo.class.getName(), result);
				mContext.sendBroadcast(send);
			}
			
		};
		mTask.execute();
	}
	
	
	public void cancelTask(){
		if(mTask != null){
			// Only a running task is cancelled and cleared; a pending or finished task stays in
			// mTask.
			if(mTask.getStatus().equals(AsyncTask.Status.RUNNING)){
				mTask.cancel(true);
				mTask = null;
			}
		}
	}
	
}
