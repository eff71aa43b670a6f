/*
 * Base for vote fragments that wraps each subclass's view in a shared template with a title bar, a
 * main body and a reload view. The final onCreateView inflates the template and wires the reload
 * view and left title button. It hides the title bar unless isTemplate is set, adds the subclass
 * view from createViewAdded, and then calls init and addListener in that order. LoadNetDataTask
 * ties network loading to the reload view: the reload view is shown when there is no network or
 * the load fails, and tapping it reruns the current task. The class also provides a login check, a
 * reused Toast and a single loading dialog.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.dialog.LoadingDialog;
import com.pridenix.sinologin.util.SPUtils;

public abstract class VoteBaseFragment extends Fragment {
	
	public View view;
	
	protected ViewGroup mainBody;

	public View titleBar;
	protected TextView templateButtonLeft;
    protected TextView titleView;
    /** 模板中的分享按钮 **/
    protected TextView templateButtonRight;
    /** 显示是否有红点图标 **/
    protected ImageView templateSinglo;

    /** 重新加载时显示的View **/
    public View reLoadView;
    /** 加载网络数据 **/
    protected LoadNetDataTask<?> loadNetDataTask;
    
    /**
     * Read only inside onCreateView, so a subclass has to set it before the view is created for
     * the title bar to stay visible.
     */
    protected boolean isTemplate = false;
	
	public View childView = null; // 子类创建的view

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vote_template, null);
		mainBody = (ViewGroup) view.findViewById(R.id.view_mainBody);
		reLoadView = view.findViewById(R.id.reLoadView);
		reLoadView.setVisibility(View.GONE);
		// Tapping the reload view reruns whatever task the subclass stored in loadNetDataTask;
		// nothing happens if none was assigned.
		reLoadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadNetDataTask != null) {
					loadNetDataTask.loadDataFromNet();
				}
			}
		});
		titleBar = view.findViewById(R.id.titleBar);
        templateButtonLeft = (TextView) view.findViewById(R.id.title_tv_left);
        templateButtonRight = (TextView) view.findViewById(R.id.title_tv_right);
        templateSinglo = (ImageView) view.findViewById(R.id.red_singo);

        templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left button hides this fragment instead of removing it, so it stays in the
				// fragment manager with its state.
				VoteBaseFragment.this.getFragmentManager().beginTransaction().hide(VoteBaseFragment.this).commit();
			}
		});
        titleView = (TextView) view.findViewById(R.id.title_text);
        
        if(!isTemplate){
        	titleBar.setVisibility(View.GONE);
        }
		
		
		// The child view is added to the body before init and addListener run, so subclasses can
		// already find their views there.
		childView = createViewAdded(inflater, savedInstanceState);
		
		if (childView != null) {
			mainBody.addView(childView);		
		}
		
		init();
		addListener();

		return view;
	}

	public abstract View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState); // 子类创建view

	/** 初始化数据 **/
	public abstract void init();

	/** 添加监听器 **/
	public abstract void addListener();
	
	/** 是否跳转到登录界面 **/
	public boolean intentLoginActivity(){
		// Same rule as the activity version: an empty user id opens login with request code 100,
		// and the result comes back to this fragment.
		String userID = (String) SPUtils.get(getActivity(), "KEY_USER_ID", "");
		if (TextUtils.isEmpty(userID)) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 100);//回调定义100
			return true;
		}
		return false;
	}
    
    private Toast mToast = null;  
    /** 
     * 显示短时toast，复用同一个Toast
     */
    public void showShortToastMessage(String msg) {
        // One Toast is created and reused, so quick repeated messages replace its text instead of
        // stacking.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }
    
    private LoadingDialog progressDialog;
    
    /**
     * 显示dialog 弹框
     * 
     * @param message
     *            dialog的信息
     */
    public void showDialog(Context context, String message) {
        // The dialog is built once, with the first call's context and message; later calls reuse
        // it and their message is not applied. It cannot be cancelled by the user.
        if (progressDialog == null) {
        	progressDialog = new LoadingDialog(context, message);
            progressDialog.setCancelable(false);
        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Failures while showing the dialog are swallowed, so a caller never sees an exception
        // from here.
        try {
        	progressDialog.show();
        } catch (Exception e) {

        }
    }
    
    /**
     * 关闭Dialog
     */
    public void closeDialog() {
        if (progressDialog != null) {
        	progressDialog.cancel();
        }
    }
    
    /**
     * 加载网络数据，无网络或失败时显示重新加载View
     */
    public abstract class LoadNetDataTask<Result> {

        public abstract Result execInBackground() throws Exception;

        public abstract void setView(Result result);

        public void loadDataFromNet() {
            Context context = getActivity();
            // With no network a toast is shown and the reload view appears; no task is started.
            if (!NetWorkUtil.isNetAwailable(context)) {
                Toast.makeText(context, context.getString(R.string.no_connections), Toast.LENGTH_SHORT).show();
                reLoadView.setVisibility(View.VISIBLE);
            } else {
            	new MyAsyncTask<Result>(context) {

                    @Override
                    public Result before(Void... params) throws Exception {
                        return execInBackground();
                    }

                    @Override
                    public void after(Result result) {
                        // On success the reload view is hidden before setView runs. On an
                        // exception in execInBackground it is shown instead, and setView is not
                        // called.
                        reLoadView.setVisibility(View.GONE);
                        setView(result);
                    }

                    @Override
                    public void exception() {
                        reLoadView.setVisibility(View.VISIBLE);
                    }

                }.execute();

            }
        }
    }
}
