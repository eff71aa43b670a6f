/*
 * Runs a subclass-supplied background job (before) on AsyncTask, wrapping it in a loading dialog
 * and routing its outcome. onPreExecute optionally shows the dialog. doInBackground calls before;
 * if it throws, the task is marked failed and cancelled, so AsyncTask delivers to onCancelled
 * instead of onPostExecute. Both completion paths dismiss the dialog. onPostExecute then passes a
 * non-null result to after, while onCancelled calls exception only in the failure case.
 */
package com.pridenix.sinologin.task;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.pridenix.sinologin.dialog.LoadingDialog;

/**
 * 自定义异步任务，封装进度条
 * 
 * @param <Result>
 */
public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result> implements ITask<Void, Void, Result> {
	private Context context;

	private boolean cancelable = true;

	private String message = "加载中...";
	
	private LoadingDialog progressDialog; 
	
	private boolean isShowProgressDialog = true;

	private boolean failed;

	public MyAsyncTask(Context context) {
		this.context = context;
	}
	public MyAsyncTask(Context context, LoadingDialog progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
	}

	public MyAsyncTask(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}

	public MyAsyncTask(Context context, String msg) {
		this.context = context;
		this.message = msg;
	}

	public MyAsyncTask(Context context, boolean cancelable,String msg) {
		this.context = context;
		this.cancelable = cancelable;
		this.message = msg;
	}

	/**
	 * @param isShowProgressDialog 是否显示进度条
	 */
	public MyAsyncTask(boolean isShowProgressDialog, Context context) {
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	public MyAsyncTask(Context context, String msg,boolean isShowProgressDialog) {
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
		this.message = msg;
	}

	/**
	 * @param isShowProgressDialog 是否显示进度条
	 * @param cancelable 是否可取消
	 */
	public MyAsyncTask(boolean isShowProgressDialog, Context context,
			boolean cancelable) {
		this.cancelable = cancelable;
		this.context = context;
		this.isShowProgressDialog = isShowProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		if (isShowProgressDialog) {
			showDialog();// 显示加载进度提示
		}
		super.onPreExecute();
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is recorded before cancel(false) so that a task the caller already
			// cancelled is not reported as a failure; onCancelled reads it to decide whether to
			// call exception.
			failed = !isCancelled();
			cancel(false);
			return null;
		}

	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		dismissDialog();
		// A null result from before is dropped without calling after.
		if (result != null) {
			after(result);
		}

	}

	@Override
	protected void onCancelled(Result result) {
		dismissDialog();
		if (failed) {
			exception();
		}
	}

	@SuppressWarnings("deprecation")
	private void showDialog() {
		// Only a dialog built here gets the message and cancelable settings; one passed to the
		// constructor is used as it is.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context, message);
			progressDialog.setCancelable(cancelable);
		}

		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {

			}
		});
		try {
			progressDialog.show();
		} catch (Exception e) {

		}
	}

	private void dismissDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
