/*
 * Base activity that installs a shared page template and sends subclasses' content into its main
 * body. onCreate removes the window title and inflates the layout named by templateIds. It then
 * finds the title controls, main body and error view by their position in that array and wires the
 * back button to finish. Because setContentView is overridden to fill the main body, subclasses
 * call it after super.onCreate and keep the title bar, and loadError switches between the body and
 * the error view. The other methods are small helpers for toasts, navigation, the keyboard and
 * dialogs.
 */
package com.dradatro.frame.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.frame.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * 所有页面的基类：带标题模板(左按钮、标题、右按钮/文字)，子类的布局放入模板的主体中
 */
public class SinoBaseActivity extends FragmentActivity implements View.OnClickListener {
	/** 是否使用模板，子类在super.onCreate之前设置 */
	protected boolean isTemplate = true;
	protected View index_layout;
	protected View mTemplateLayout;
	protected ImageView mTemplateLeftImg;
	protected ImageView mTemplateRightImg;
	protected TextView mTemplateRightText;
	protected TextView mTemplateTitleText;
	/**
	 * Container for subclass layouts; every setContentView call replaces whatever it held before.
	 */
	private ViewGroup mainBody;
	private View noData;
	public BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before any content is set, because window features cannot be requested after
		// that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		bitmapUtils = new BitmapUtils(this);
		// A subclass may override templateIds to supply another template, but must keep the same
		// nine entries in the same order.
		int[] template = templateIds();
		// The template goes through super.setContentView, because the overridden version would
		// place it inside mainBody, which is still null here.
		super.setContentView(template[0]);
		index_layout = findViewById(template[1]);
		mTemplateLayout = findViewById(template[2]);
		mTemplateLeftImg = (ImageView) findViewById(template[3]);
		mTemplateRightImg = (ImageView) findViewById(template[4]);
		mTemplateRightText = (TextView) findViewById(template[5]);
		mTemplateTitleText = (TextView) findViewById(template[6]);
		mainBody = (ViewGroup) findViewById(template[7]);
		noData = findViewById(template[8]);
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {// 返回按钮关闭页面，子类可设置自己的监听
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Taps on the error view reach onClick, which is empty here; subclasses receive them by
		// overriding onClick.
		noData.setOnClickListener(this);
		// When false, only the title area is hidden; content still goes into mainBody.
		if (!isTemplate) {
			index_layout.setVisibility(View.GONE);
		}
	}

	/** 模板布局及其中的控件：布局、标题区、标题栏、左按钮、右按钮、右文字、标题、主体、加载失败 */
	protected int[] templateIds() {
		return new int[] { R.layout.pridenix_template_layout, R.id.index_layout, R.id.title_layout, R.id.title_left_btn_img,
				R.id.title_right_btn_img, R.id.title_right_tv, R.id.title_middle_tv, R.id.view_mainBody, R.id.noData };
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with mainBody as parent, without attaching, keeps the layout's own
		// LayoutParams before the View overload adds it.
		setContentView(getLayoutInflater().inflate(layoutResID, mainBody, false));
	}

	@Override
	public void setContentView(View view) {
		mainBody.removeAllViews();
		mainBody.addView(view);
	}

	@Override
	public void onClick(View v) {
	}

	public void hideViewForGone(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	/** 设置状态栏颜色 */
	public void setStatusBarColor(int colorRes) {
		if (Build.VERSION.SDK_INT >= 21) {
			// Window.setStatusBarColor exists from API 21, so older devices keep their default
			// colour.
			getWindow().setStatusBarColor(getResources().getColor(colorRes));
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showShortToastMessage(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void goIntent(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 加载失败时显示重新加载界面，否则显示主体 */
	public void loadError(boolean isError) {
		noData.setVisibility(isError ? View.VISIBLE : View.GONE);
		mainBody.setVisibility(isError ? View.GONE : View.VISIBLE);
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void goIntent(Class<?> cls, Bundle bundle) {
		startActivity(new Intent(this, cls).putExtras(bundle));
	}

	/**
	 * 提示框：sureText、cancelText为空时用“确定”“取消”，twoButtons为false时只有确定
	 */
	public void showDialog(Context context, String title, String message, String sureText, int sureColorRes, String cancelText,
			int cancelColorRes, boolean twoButtons, final DialogOnClickListener listener) {
		// Both buttons call the listener with a null view, so listener must not be null and
		// implementations cannot rely on the view argument.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(TextUtils.isEmpty(sureText) ? "确定" : sureText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSure(null);
					}
				});
		if (twoButtons) {
			builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onCancle(null);
				}
			});
		}
		builder.show();
	}

	public interface DialogOnClickListener {
		void onSure(View v);

		void onCancle(View v);
	}
}
