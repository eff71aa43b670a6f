/*
 * Shows a bottom-anchored dialog for typing a short comment, with voice input and an emoji grid
 * that appends expression names to the text. The constructor inflates the layout, sets up the
 * window, binds views and listeners, loads the expression map and builds the grid. A TextWatcher
 * keeps a remaining-character counter, a warning label and a mirror buffer in step with the edit
 * field. A CallBackInput must be registered through setOnInputString before confirm is pressed,
 * because confirm passes the trimmed text to it and then calls doOk. onStop clears the field and
 * collapses the emoji panel.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MyGridViewAdapter;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;
import com.pridenix.meilixiaoyuan.widget.Voice;
import com.pridenix.sinologin.activity.IBase;

import java.util.Timer;
import java.util.TimerTask;

public class VoteDetailsInputDialog extends Dialog implements IBase,
		View.OnClickListener {

	private Context context;
	private ImageView updateDialogNo, updateDialogYes, dialogVoice;
	private TextView tv_face, tv_num, warning;
	private EditText ed_input;
	private String inputString;
	/**
	 * Mirror of the field text: afterTextChanged overwrites it on every edit, and setInputString
	 * appends to it before writing it back, so appended text follows what is already typed.
	 */
	private StringBuffer input;
	private CallBackInput callback;
	private InputMethodManager im;
	private LinearLayout linearlayout_biaoqing; // 表情父控件
	private MyGridViewAdapter simpleAdapter; // 表情自定义适配器

	public EditText getEd_input() {
		return ed_input;
	}

	public void setEd_input(EditText ed_input) {
		this.ed_input = ed_input;
	}

	/**
	 * Order matters here: setContentView must run before init and findViewById, and loadMap must
	 * run before createGridView reads ExpressionUtil.parseXML.
	 */
	public VoteDetailsInputDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setContentView(R.layout.comment_dialog);
		im = (InputMethodManager) context.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		setingDialog();
		init();
		addListener();
		linearlayout_biaoqing = (LinearLayout) findViewById(R.id.linearlayout_biaoqing);
		ExpressionUtil.loadMap(context);
		createExpressionDialog();
	}

	private void setingDialog() {
		android.view.WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		localLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
		localLayoutParams.x = Constants.WINDOW_WIDTH;
		localLayoutParams.y = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.width = Constants.WINDOW_WIDTH;
		localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(localLayoutParams);
		 // Resize the window when the keyboard opens, but keep the keyboard hidden on creation;
		 // onCreate applies the same flags again.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				 | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void init() {
		updateDialogNo = (ImageView) findViewById(R.id.dialog_cancel);
		updateDialogYes = (ImageView) findViewById(R.id.dialog_ok);
		tv_face = (TextView) findViewById(R.id.dialog_face);
		tv_num = (TextView) findViewById(R.id.text_num);
		dialogVoice = (ImageView) findViewById(R.id.dialog_voice);
		warning = (TextView) findViewById(R.id.comment_warning);
		ed_input = (EditText) findViewById(R.id.dialong_ed_comment);
		tv_face.setOnClickListener(this);
		input = new StringBuffer();
		ed_input.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			// Character limit for the counter and the truncation below.
			private int num = 140;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// For example, 138 characters show 2 remaining, and at 140 the value reaches 0 and
				// the warning becomes visible.
				int otherNum = num - temp.length();
				tv_num.setText(String.valueOf(otherNum));
				input.replace(0, input.length(), s.toString());
				selectionStart = ed_input.getSelectionStart();
				selectionEnd = ed_input.getSelectionEnd();
				if (otherNum <= 0) {
					warning.setVisibility(View.VISIBLE);
				} else {
					warning.setVisibility(View.INVISIBLE);
				}
				// When a keystroke pushes the length past 140, the character before the cursor is
				// deleted. setText then re-enters this watcher with 140 characters, so the
				// deletion does not repeat.
				if (temp.length() > num) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_input.setText(s);
					ed_input.setSelection(tempSelection);
				}

			}
		});
		
	

	}

	public void show() {
		super.show();
		// The keyboard request runs 100 ms later on a Timer thread, after super.show() has put the
		// window up.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager =
		                (InputMethodManager)ed_input.getContext().getSystemService(
		                Context.INPUT_METHOD_SERVICE);
		        inputManager.showSoftInput(ed_input, 0);
			}
		}, 100);
	    
	 
	}
	
	@Override
	public void addListener() {
		updateDialogNo.setOnClickListener(this);
		updateDialogYes.setOnClickListener(this);
		dialogVoice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_voice: // 语音
			Voice.getInstance().transition(context, ed_input);
			break;
		case R.id.dialog_cancel: // 取消
			ed_input.setText("");
			cancel();
			break;
		case R.id.dialog_ok: // 确认
			// Trimming means input of only whitespace counts as empty and gets the toast.
			String ed_String = ed_input.getText().toString().trim();
			if (ed_String!=null && !ed_String.equals("")) {
				// The callback gets the text before cancel() runs, because dismissal triggers
				// onStop, which clears the field; doOk runs after the dialog is gone.
				callback.inputString(ed_input.getText().toString().trim());
				cancel();
				ed_input.setText("");
				callback.doOk();
			}else {
				Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.dialog_face: // 表情
			// Toggles only between GONE and VISIBLE; an INVISIBLE panel is left as it is.
			hideInput();
			if (linearlayout_biaoqing.getVisibility() == View.GONE) {
				linearlayout_biaoqing.setVisibility(View.VISIBLE);
			} else if (linearlayout_biaoqing.getVisibility() == View.VISIBLE) {
				linearlayout_biaoqing.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	public void setOnInputString(CallBackInput callback) {
		this.callback = callback;
	}

	/**
	 * With "ab" in the field, passing "cd" gives "abcd", while inputString keeps only the latest
	 * argument, "cd".
	 */
	public void setInputString(String inputString) {
		input.append(inputString);
		ed_input.setText(input);
		this.inputString = inputString;

	}

	public String getInputString() {
		return inputString;

	}


	/**
	 * 隐藏输入法
	 */
	public void hideInput() {
		if (im.isActive()) {
			im.hideSoftInputFromWindow(ed_input.getApplicationWindowToken(), 0);
		}
	}
	/**
	 * 表情插入后光标所在的位置
	 */
	public void setSelectPosition(){
			// The trimmed length is used, so with trailing spaces the cursor lands before them.
			// Above 100 characters the cursor is not moved.
			if(ed_input.getText().toString().trim().length()<=100){
				ed_input.setSelection(ed_input.getText().toString().trim().length());
			}
	}

	/**
	 * 创建表情行
	 */
	private void createExpressionDialog() {
		final GridView gridView = createGridView();
		linearlayout_biaoqing.addView(gridView); // 往表情父控件动态添加gridview
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				hideInput();
				// Only the existing length is checked: at 97 characters a name is still appended
				// whatever its length, and at 98 or more the toast is shown instead.
				if(ed_input.getText().toString().length()>97){
					Toast.makeText(getContext(),"最多输入100个字符", Toast.LENGTH_SHORT).show();
				}else{
				// 在已输入内容后追加所选表情的名称
				String str = ed_input.getText().toString()+simpleAdapter.getItem(arg2).getName();
				ed_input.setText(str);
				System.out.println("-----------------------" + simpleAdapter.getItem(arg2).getName());
				setSelectPosition();
				}
			}
		});
	}

	/**
	 * 创建表情GridView
	 * 
	 * @return
	 */
	private GridView createGridView() {
		GridView view = new GridView(getContext());
		simpleAdapter = new MyGridViewAdapter(
				getContext(), ExpressionUtil.parseXML);
		view.setAdapter(simpleAdapter);
		// Six expressions per row, with 1-pixel gaps drawn in the grey background.
		view.setNumColumns(6);
		view.setBackgroundColor(Color.rgb(214, 211, 214));
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		return view;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing here means the next showing starts empty unless setInputString adds text.
		ed_input.setText("");
		if (linearlayout_biaoqing.getVisibility() == View.VISIBLE) {
			linearlayout_biaoqing.setVisibility(View.GONE);
		}
	}

	/**
	 * inputString receives the trimmed, non-empty text; doOk follows once the dialog is dismissed.
	 */
	public interface CallBackInput {
		public void inputString(String content);

		public void doOk();
	}

	
}
