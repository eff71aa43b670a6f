/*
 * Feedback screen: the user types at most 140 characters while a counter shows how many are left.
 * The title-bar "submit" text validates the length and sends the text, the stored nickname and a
 * timestamp through MyAsyncTask. A response code of "0000" shows the server message and closes the
 * screen; any other code only shows the message.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.app.SinoValueManager;
import com.dradatro.frame.entity.PersonQuestionVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonQuestionActivity extends SinoBaseActivity {
	
	private EditText person_userQuestion_et;
	private String context;
	private TextView person_question_num_tv;
	private String createDate = null;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_question);
		init();
	};

	private void init() {
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		mTemplateTitleText.setText("问题反馈");
		mTemplateRightText.setVisibility(View.VISIBLE);
		mTemplateRightText.setText("提交");
		mTemplateRightText.setOnClickListener(this);
		person_question_num_tv = (TextView) findViewById(R.id.person_question_num_tv);
		person_userQuestion_et = (EditText)findViewById(R.id.person_userQuestion_et);
		sb = new StringBuffer();
		// onTextChanged stores the latest text in temp, and afterTextChanged uses it to update the
		// counter, e.g. 135 characters leaves 5.
		person_userQuestion_et.addTextChangedListener(new TextWatcher() {
			private int selectionStart;
			private CharSequence temp;
			private int num = 140;
			private int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				int otherNum = num - temp.length();
				person_question_num_tv.setText(String.valueOf(otherNum));
				sb.append(s.toString());
				selectionStart = person_userQuestion_et.getSelectionStart();
				selectionEnd = person_userQuestion_et.getSelectionEnd();
				// At exactly 140 the counter reads 0 and the hint toast already appears.
				if(otherNum <= 0) {
					
					showToast("最多输入140个字哦~");
				}
				// Over the limit, removes the character just before the cursor, writes the text
				// back and restores the cursor position. Calling setText fires this watcher again
				// with the shorter text.
				if (temp.length() > num) {
					s.delete(selectionStart-1, selectionEnd);
					int tempSelection = selectionStart;
					person_userQuestion_et.setText(s);
					person_userQuestion_et.setSelection(tempSelection);
				}
			}
		});
	};
	private StringBuffer sb;
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.title_right_tv:
			context = person_userQuestion_et.getText().toString();
			// Checks run in order: empty, under 10, then over 140. The first failing check shows
			// its toast and returns without sending anything.
			if(context.equals("")){
				
				showToast("请输入反馈意见！");
				return;
			}
			if(context.length() < 10){
				
				showToast("请输入10字以上的英文或汉字！");
				return;
			}
			if(context.length() > 140){
				
				showToast("请输入140字以下的英文或汉字！");
				return;
			}
			getUserQuestion();
			break;

		default:
			break;
		}
	}
	
	private void getUserQuestion() {
		// Local time formatted like 2000-01-31 13:05:09, taken when submit is pressed.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());  
		createDate = sdf.format(curDate);
		MyAsyncTask<PersonQuestionVo> versionTask = new MyAsyncTask<PersonQuestionVo>(PersonQuestionActivity.this, true) {
			@Override
			public PersonQuestionVo before(Void... params) throws Exception {
				
				// The nickname is read under KEY_NICK_NAME with "" as the default. The value
				// returned here is handed to after.
				return RemoteImpl.getInstance().userQuestion(context,SinoValueManager.getValue(PersonQuestionActivity.this, "KEY_NICK_NAME","").toString(),createDate);
			}
			
			@Override
			public void after(PersonQuestionVo result) {
				// "0000" is the only code treated as success, and only that case closes the
				// screen.
				if (result.getRescode().equals("0000")) {
					showToast(result.getResdesc());
					finish();
				}else{
					showToast(result.getResdesc());
				}
			}

			@Override
			public void exception() {
				
			}
		};
		
		versionTask.execute();
	}
}
