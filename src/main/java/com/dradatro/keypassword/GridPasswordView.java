/*
 * A LinearLayout that shows a six-cell masked password display: it inflates a layout holding an
 * EditText, then appends six equal-width TextView cells. Input arrives only through the
 * KeyboardUtil passed to setKeyUtil. Its callbacks put a dot in or clear a cell by index, store
 * the finished string, pass it to the PasswordListener, and hide the keyboard at six characters.
 * resetPassword clears the cells, the stored password and the EditText, then shows the keyboard
 * again.
 */
package com.dradatro.keypassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;

public class GridPasswordView extends LinearLayout {

	private static final int DEFAULT_PASSWORDLENGTH = 6; // 默认密码长度-六位
	// 默认密码替换字符
	private static final String DEFAULT_TRANSFORMATION = "●";

	/** 引用上下文 */
	private Context context;
	
	/**是否以library包组件外形显示*/
	private boolean IsLibrary=true;

	/** 密码显示的装饰文本数组 */
	private TextView[] viewArr;
	/** 真实的只更新值的文本框控件 */
	private EditText edit;

	/**
	 * 设置监听器
	 */
	public void setPasswordListener(PasswordListener l) {
		mPasswordListener = l;
	}

	public EditText getEditText() {
		return edit;
	}

	// 用户监听变量
	private PasswordListener mPasswordListener;

	/** 用户输入的密码 */
	protected String mPassword = "";

	private KeyboardUtil keyUtil;

	/**
	 * 该构造函数一般用在java代码里，例如说new的时候。
	 * 
	 * @param context
	 */
	public GridPasswordView(Context context) {
		this(context, null);
	}

	/**
	 * 该构造函数会在解析xml中有该控件时才被调用
	 * 
	 * @param context
	 * @param attrs
	 */
	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	/**
	 * 初始化操作
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	private void initView(Context context) {
		this.context = context;

		viewArr = new TextView[DEFAULT_PASSWORDLENGTH];

		Drawable tvDrawable = null;
		// This branch looks up resources by name at runtime through parseResLoc instead of using
		// the R class constants.
		if (IsLibrary) {
			tvDrawable = getResources().getDrawable(
					parseResLoc("R.drawable.pwd_right_border"));

			LayoutInflater.from(context).inflate(
					parseResLoc("R.layout.pwd_view"), this);

			edit = (EditText) findViewById(parseResLoc("R.id.edit"));
		} else {
			tvDrawable = getResources().getDrawable(R.drawable.activity);

			LayoutInflater.from(context).inflate(R.mipmap.bg_2, this);

			edit = (EditText) findViewById(R.id.editText1);//这个是以R直接获取
		}
		// TYPE_NULL stops the system soft keyboard from opening, so characters come from
		// KeyboardUtil instead.
		edit.setInputType(InputType.TYPE_NULL);// 键盘不显示
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				DEFAULT_PASSWORDLENGTH) });// 设置文本长度6
		// 动态创建View，而且是对等分的
		for (int i = 0; i < DEFAULT_PASSWORDLENGTH; i++) {
			TextView textView = new TextView(context);
			textView.setBackground(tvDrawable);
			textView.setGravity(Gravity.CENTER);// 设置字符居中
			// A width of 0 with weight 1 gives each of the six cells an equal share of the row.
			android.widget.LinearLayout.LayoutParams layoutParams = new LayoutParams(
					0, LayoutParams.MATCH_PARENT, 1.0f);
			addView(textView, layoutParams);// 将文本显示添加到容器中
			viewArr[i] = textView;// 将文本显示添加到数组队列中
		}
	}

	/**
	 * Splits a string like "R.drawable.pwd_right_border" into the type "drawable" and the name
	 * "pwd_right_border" for MResource.getIdByName. Any string that does not split into exactly
	 * three parts yields -1.
	 */
	private int parseResLoc(String pathStr) {
		String[] locArr = pathStr.split("\\.");

		int id = -1;
		if (locArr.length == 3) {
			id = MResource.getIdByName(context, locArr[1], locArr[2]);
		}

		return id;
	}

	/** 按键的监听 */
	public void setKeyUtil(final KeyboardUtil keyUtil) {
		this.keyUtil = keyUtil;
		// The keyboard opens as soon as it is attached, so attaching starts input.
		keyUtil.showKeyboard();
		keyUtil.setFinishListener(new KeyboardUtil.FinishListener() {
			@Override
			public void onInputChar(int per) {
				// The index guard keeps out-of-range positions from indexing past the six cells.
				if (per < DEFAULT_PASSWORDLENGTH)
					viewArr[per].setText(DEFAULT_TRANSFORMATION);
			}

			@Override
			public void onFinished(String str) {
				mPassword = str;
				if (mPasswordListener != null)
					mPasswordListener.setPassWord(str);
				
				// Six is the grid length, so a complete password closes the keyboard.
				if (str.length() == 6) {
					keyUtil.hideKeyboard();
				}
			}

			@Override
			public void deleteChar(int per) {
				if (per < DEFAULT_PASSWORDLENGTH)
					viewArr[per].setText("");
			}
		});
	}

	public interface PasswordListener {
		public void setPassWord(String pass);
	}

	/** 获取密码 */
	public String getPassWord() {
		return mPassword;
	}

	/** 重置密码 */
	public void resetPassword() {
		// Clears only as many cells as the last finished password had characters.
		for (int i = 0; i < mPassword.length(); i++) {
			viewArr[i].setText("");
		}
		mPassword = "";
		edit.setText("");
		if (keyUtil != null) {
			keyUtil.showKeyboard();
		}
	}
}
