/*
 * Hosts each screen inside a shared template so subclasses get a title bar, a back button, a
 * status-bar spacer and a content area. onCreate installs the template layout and caches its
 * views; after that, every setContentView call from a subclass fills the template's mainBody
 * instead of replacing the whole window. The status bar is made translucent on API 19 and up,
 * tinted yellow when the template is used, and the spacer is resized to the real status-bar height
 * once layout has happened. Small helpers start other activities, show toasts and check login
 * state from Constants.userId.
 */
package com.pridenix.sinologin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SystemBarTintManager;

public class BaseActivity extends Activity {
    /**
     * 此模板的MainBody
     */
    protected ViewGroup mainBody;
    protected TextView titleView;
    public TextView tv_statusbar_room;
    /**
     * Read only inside initView during onCreate, so a subclass must set it before super.onCreate
     * runs for it to have any effect.
     */
    protected boolean isTemplate = true;// 是否是再模板中的layout
    protected ImageButton templateButtonLeft;
    protected TextView titleRightText;
    protected ImageView titleLine;
    public View titleBar;
    protected RelativeLayout baseButRight;
    private SystemBarTintManager tintManager;
    private View reLoadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes both
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Goes to the framework because of the template-id check in setContentView; mainBody does
        // not exist yet, so a subclass calling setContentView before super.onCreate would fail.
        setContentView(R.layout.activity_template);

        initView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * <p>
     * 初始化公用控件
     */
    private void initView() {

        mainBody = (ViewGroup) findViewById(R.id.view_mainBody);

        reLoadView = findViewById(R.id.reLoadView);
        titleBar = findViewById(R.id.titleBar);
        titleLine = (ImageView) findViewById(R.id.title_line);

        templateButtonLeft = (ImageButton) findViewById(R.id.title_but_left);

        titleRightText = (TextView) findViewById(R.id.title_right_text);
        baseButRight = (RelativeLayout) findViewById(R.id.base_but_right);
        LogUtil.i("dfasfsd" + R.id.reLoadView);
        // The reload view starts hidden.
        reLoadView.setVisibility(View.GONE);

        // 点击左上角按钮
        templateButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BaseActivity.this.finish();
            }
        });
        titleView = (TextView) findViewById(R.id.title_text);
        tv_statusbar_room = (TextView) findViewById(R.id.tv_statusbar_room);
        // 是否使用模板头部
        if (!isTemplate) {
            // 如果为false，表示不使用模板
        	titleBar.setVisibility(View.GONE);

        } else {
        	 tv_statusbar_room.setVisibility(View.VISIBLE);
        }
        // 设置状态栏颜色
        setSystemStatusBar();
    }

    // 修改状态栏颜色,支持4.4以上版本
    private void setSystemStatusBar() {
    	// Posting defers the measurement until after layout, when the window's visible frame is
    	// known.
    	tv_statusbar_room.post(new Runnable() {

			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= 19){
					 Rect rect

					  = new Rect();
			         titleBar.getWindowVisibleDisplayFrame(rect);
			         // The frame's top is the status-bar height, e.g. top 72 gives the spacer a
			         // height of 72; a zero top leaves the spacer's existing height unchanged.
			         int statusbarHeight = rect.top;
			         if(statusbarHeight != 0){
			        	 ViewGroup.LayoutParams statusbarParams = tv_statusbar_room.getLayoutParams();
				         statusbarParams.height = statusbarHeight;
				         tv_statusbar_room.setLayoutParams(statusbarParams);
			         }


				}else{
					     // Below API 19 the status bar is not made translucent, so no spacer is
					     // needed.
					     tv_statusbar_room.setVisibility(View.GONE);
				}


			}
		});
    	if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        // The tint is applied only to template screens.
        if (isTemplate) {
	        tintManager = new SystemBarTintManager(this);
	        tintManager.setStatusBarTintEnabled(true);
	        // 使用颜色资源
	        tintManager.setStatusBarTintResource(R.color.yellow);
        }

    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent bit; the else branch clears only that bit with AND NOT,
            // leaving other flags intact.
            winParams.flags |= bits;
        } else {
        	winParams.flags &= ~bits;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == R.layout.activity_template) {
            super.setContentView(layoutResID);
        } else {
            // Any layout other than the template is inflated without a parent and replaces
            // whatever mainBody held.
            mainBody.removeAllViews();
            mainBody.addView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        mainBody.removeAllViews();
        mainBody.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mainBody.removeAllViews();
        mainBody.addView(view, params);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
    
    /**
     * 跳转至下一Activity
     */
	public void toActivity(Class<?> toClsActivity,Bundle bundle){
		Intent intent=new Intent(this, toClsActivity);
		// A null bundle simply starts the activity without extras.
		if(null!=bundle) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	public void showShortToast(String msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	public boolean isLogin(){
		// A null or empty user id counts as not logged in.
		return !TextUtils.isEmpty(Constants.userId);
	}
    
}
