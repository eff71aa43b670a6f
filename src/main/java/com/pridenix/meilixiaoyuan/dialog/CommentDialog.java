/*
 * A bottom-anchored comment composer that prefills its edit box with text passed in and switches
 * between the soft keyboard and an emoji grid panel. A text watcher enforces a 140-character limit
 * as the user types, updating a remaining-count label and a warning. The send button and every
 * dismissal report the current text to an optional CommentDialogListener. The constructor must run
 * its steps in order: inflate the layout, look up the views, configure the window and panel, then
 * attach listeners.
 */
package com.pridenix.meilixiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MyGridViewAdapter;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;
import com.pridenix.meilixiaoyuan.widget.Voice;

/**
 * 描述：发布评论框
 */
public class CommentDialog extends Dialog implements android.view.View.OnClickListener{
	private LayoutInflater inflater;
	private RelativeLayout layout;
	private ImageView cancelSend,confirmSend,dialogVoice,dialogSmile;
	private TextView textCount,warning;
	private EditText dialogEdit;
	private LinearLayout expression;
	private MyGridViewAdapter simpleAdapter;
	private InputMethodManager im;
	private Context context;
	private CommentDialogListener dialogListener;
	/**
	 * Must not be null, since findById reads its length to place the cursor and set the counter.
	 */
	private String beforeContent;//发布新话题之前Activity输入好的内容
	
	public EditText getDialogEdit() {
		return dialogEdit;
	}
	
	/**
	 * The dialog does not close itself on sendComment, while cancelComment fires on every
	 * dismissal.
	 */
	public interface CommentDialogListener{
		public void sendComment(String content);
		public void cancelComment(String content);
	}

	public CommentDialog(Context context, int theme,int type,String content,boolean isVoice) {
		super(context, theme);
		this.beforeContent = content;
		this.context = context;
		inflater = LayoutInflater.from(context);
		im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		layout = (RelativeLayout) inflater.inflate(R.layout.bottom_normal_sendcomment, null);
		// This must follow inflation and come before initView, which reads the views looked up
		// here.
		findById();
		initView(type,isVoice);
		setListener();
	}
	/**
	 * 
	 * 函数介绍：根据不同的type不只是弹出相应布局
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	private void initView(int type,boolean isVoice) {
		// With type View.GONE the panel starts hidden and the keyboard is forced up; any other
		// value shows the keyboard icon instead of the face icon.
		expression.setVisibility(type);
        // In voice mode this leaves both the smile icon and the keyboard untouched.
        if (!isVoice) {
            if (type == View.GONE) {
                //初始化是显示表情按钮
                dialogSmile.setBackgroundResource(R.drawable.dialog_face_selector);
                //将输入法调出
                im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                //初始化是显示键盘按钮
                dialogSmile.setBackgroundResource(R.drawable.keyboard_selector);
            }        
        }       
		
		setContentView(layout);
		getWindow().setGravity(Gravity.BOTTOM);
		// The modified attributes only take effect once they are written back with setAttributes.
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = Constants.WINDOW_WIDTH; // 宽度为屏幕全宽
		getWindow().setAttributes(p);
		// The emoji grid is built once here and stays in the panel whatever the panel's starting
		// visibility.
		createExpressionDialog();
	}

    /**
     * 
     * 函数介绍：控件的监听函数
     * 输入参数：
     * 返回类型：void
     * 其它项描述：
     */
    private void setListener() {
        cancelSend.setOnClickListener(this);
        confirmSend.setOnClickListener(this);
        dialogVoice.setOnClickListener(this);
        dialogSmile.setOnClickListener(this);
        dialogEdit.setOnClickListener(this);
        dialogEdit.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;
            // Character limit; the label shows this minus the current length.
            private int num = 140;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can measure it.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 138 characters show 2 with the warning hidden, while exactly 140
                // shows 0 and reveals the warning.
                int otherNum = num - temp.length();
                textCount.setText(String.valueOf(otherNum));
                selectionStart = dialogEdit.getSelectionStart();
                selectionEnd = dialogEdit.getSelectionEnd();
                if (otherNum <= 0) {
                    warning.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the warning's space, unlike the GONE used when prefilling.
                    warning.setVisibility(View.INVISIBLE);
                }
                // Past the limit, the character just before the cursor is removed. setText
                // re-enters this watcher, so a longer paste is trimmed one character per pass.
                if (temp.length() > num) {
                    // 删除光标前一个
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor is saved first because setText resets the selection.
                    int tempSelection = selectionStart;
                    dialogEdit.setText(s);
                    dialogEdit.setSelection(tempSelection);
                }
            }
        });
    }

	/**
	 * 
	 * 函数介绍：根据id查找相应的控件
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	private void findById() {
		cancelSend = (ImageView) layout.findViewById(R.id.comment_cancel);
		confirmSend = (ImageView) layout.findViewById(R.id.comment_ok);
		dialogVoice = (ImageView) layout.findViewById(R.id.dialog_voice);
		dialogSmile = (ImageView) layout.findViewById(R.id.dialog_smile);
		textCount = (TextView) layout.findViewById(R.id.text_count);
		expression = (LinearLayout) layout.findViewById(R.id.linearlayout_biaoqing);
		dialogEdit = (EditText) layout.findViewById(R.id.edit);
		warning = (TextView) layout.findViewById(R.id.comment_warning);
		//根据之前Activity输入的内容为输入框初始化
		dialogEdit.setText(beforeContent);
		dialogEdit.setSelection(beforeContent.length());
		// A prefill of 150 characters shows -10 and shows the warning; this count is not trimmed
		// until the text is edited.
		textCount.setText(String.valueOf(140-beforeContent.length()));
		if(beforeContent.length() > 140){
			warning.setVisibility(View.VISIBLE);
		}else{
			warning.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comment_cancel:
				dismiss();//点击取消
				break;
			case R.id.comment_ok:
				//点击发送
				if(dialogListener != null){
					// Passes the raw text, which may be empty; the dialog stays open.
					dialogListener.sendComment(dialogEdit.getText().toString());
				}
				break;
			case R.id.edit:
				// Tapping the edit box hides the emoji panel so the keyboard can take its place.
				expression.setVisibility(View.GONE);
				break;
			case R.id.dialog_smile:
				// Swaps the panel and the keyboard, showing the icon for whichever one is not
				// currently showing.
				if(expression.getVisibility() == View.VISIBLE){
					expression.setVisibility(View.GONE);
					dialogSmile.setBackgroundResource(R.drawable.dialog_face_selector);
					im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}else{
					dialogSmile.setBackgroundResource(R.drawable.keyboard_selector);
					expression.setVisibility(View.VISIBLE);
					hideInput();
				}
				break;
			case R.id.dialog_voice:
				// Hands the context and the edit box to the Voice singleton.
				Voice.getInstance().transition(context, dialogEdit);
				break;
		}
	}
	
	private void hideInput(){
		// Only hides the keyboard when the input method is active.
		if(im.isActive()){
			im.hideSoftInputFromWindow(dialogEdit.getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * 
	 * 函数介绍：设置自定义CommentDialog的监听
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	public void setCommentDialogListener(CommentDialogListener dialogListener){
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void dismiss() {
		// This uses the focused view's window token, so some view must hold focus when the dialog
		// closes.
		im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		if(dialogListener != null && dialogEdit != null){
			// Every close, including the cancel button, passes the unsent text back to the caller.
			dialogListener.cancelComment(dialogEdit.getText().toString());
		}
		super.dismiss();
	}
	
	/**
	 * 
	 * 函数介绍：弹出一个表情选取界面
	 * 输入参数：
	 * 返回类型：void
	 * 其它项描述：
	 */
	private void createExpressionDialog() {
		GridView gridview = createGridView();
		expression.addView(gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideInput();
				String content = dialogEdit.getText().toString();
				// Appends the item's name at the end, ignoring the cursor, then moves the cursor
				// to the end. The setText call still passes through the 140-character watcher.
				content += simpleAdapter.getItem(position).getName();
				dialogEdit.setText(content);
				dialogEdit.setSelection(content.length());
			}
		});
	}
	
	 /**
	 * 
	 * 函数介绍：弹出一个表情选取界面
	 * 输入参数：
	 * 返回类型：GridView
	 * 其它项描述：
	 */
	private GridView createGridView() {
		 //表情内容添加
		GridView view = new GridView(context);
		// Kept in a field because item clicks look up emoji names through it.
		simpleAdapter = new MyGridViewAdapter(context,ExpressionUtil.parseXML);
		view.setAdapter(simpleAdapter);
		view.setNumColumns(6);
		view.setBackgroundColor(Color.rgb(214, 211, 214));
		// One-pixel gaps let the grey background show between cells as grid lines.
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
