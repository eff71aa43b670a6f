/*
 * Lets the user start a vote in one of two forms, text options or picture options, shown as two
 * pages of a ViewPager with a tab for each. Tapping the right side of the title bar checks the
 * current page's fragment for missing input. It then posts the vote through RemoteImpl inside a
 * MyAsyncTask. A text vote finishes with one request. A picture vote first creates the vote, then
 * sends one request per option, and counts the successes in i against countNum before showing the
 * VoteDialog. The dialog's confirm and back buttons, and the back key, all return result code 3
 * with the isFaQiVote flag. The dialog's cancel button resets the counters and broadcasts
 * clearVote.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MyFaQiFragmentPageAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.dialog.TipoffDialog;
import com.pridenix.meilixiaoyuan.dialog.VoteDialog;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteFaQiInputVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteSendWordVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.voteBaseVo;
import com.pridenix.meilixiaoyuan.fragment.BaseFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteFormPicFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteFormWordFragment;
import com.pridenix.meilixiaoyuan.utils.ModifyStyle;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteFaQiActivity extends SinoBaseActivity {

	MyFaQiFragmentPageAdapter adapter;
	private ViewPager mPager;
	private LinearLayout titleBar, title_left, title_right;
	private RadioButton rb_tab_1, rb_tab_2;
	private int currIndex = 0;
	/** 发起投票成功 */
	private boolean isFaQiVote = false;
	private VoteFormWordFragment wordFragment;
	private VoteFormPicFragment picFragment;
	private String message = "正在提交中...";
	private ArrayList<BaseFragment> fragmentsList;
	private String description;
	private MyAsyncTask<VoteSendWordVo> sendVote;
	private String userName;
	private VoteDialog faqiVote = null;
	private MyAsyncTask<voteBaseVo> sendVotePic;
	/**
	 * Number of picture-option uploads that have succeeded so far; sendVotePic compares it with
	 * countNum to decide when the whole vote is done.
	 */
	private int i = 0;
	/**
	 * Number of picture-option uploads expected. It starts at 3, and sendVote adds the count of
	 * extra rows before sending them. The cancel handler resets it to 3.
	 */
	private int countNum = 3;
	/**
	 * Action of the broadcast sent when the dialog is cancelled; an extra keyed by this class's
	 * name carries the page index, 0 or 1.
	 */
	public static final String clearVote="com.dradatro.clearvote";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_form);
		// The saved user name, or "" when none is stored, is passed with every remote call below.
		userName = (String) SPUtils.get(this, "KEY_USER_NAME", "");
		// The description from the launching intent is handed to both form fragments in
		// InitViewPager.
		description = getIntent().getStringExtra("description");
		InitTextView();
		InitViewPager();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	private void InitTextView() {

		titleBar = (LinearLayout) findViewById(R.id.vote_titleBar);
		title_left = (LinearLayout) findViewById(R.id.vote_title_ll_left);
		title_right = (LinearLayout) findViewById(R.id.vote_title_ll_right);
		ModifyStyle.modifyTemplate(VoteFaQiActivity.this, titleBar);

		rb_tab_1 = (RadioButton) findViewById(R.id.word_vote);
		rb_tab_2 = (RadioButton) findViewById(R.id.pic_vote);

		changeBackground(rb_tab_1, rb_tab_2);
		faqiVote = new VoteDialog(VoteFaQiActivity.this);
		faqiVote.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener() {
			

			@Override
			public void confirm() {

				backResult();
			}

			// Resets i and countNum so that a later picture submission counts its uploads from
			// zero again. Then it tells listeners which page to clear.
			@Override
			public void cancle() {
				Intent clear=new Intent();
				clear.setAction(clearVote);
			    i=0;
			    countNum = 3;
				 // Only page indexes 0 and 1 add an extra; any other value would send the
				 // broadcast without one.
				 switch (currIndex) {
				 	case 0:
				 		clear.putExtra(VoteFaQiActivity.class.getName(), 0);
				 		Log.i("dd", "----send0");
				 		break;
				 	case 1:
				 		clear.putExtra(VoteFaQiActivity.class.getName(), 1);
				 		Log.i("dd", "----send1");
				 		break;
				 }
				
				sendBroadcast(clear);
			}

			@Override
			public void back() {
				backResult();
			}
		});

		rb_tab_1.setOnClickListener(new MyOnClickListener());
		rb_tab_2.setOnClickListener(new MyOnClickListener());
		title_left.setOnClickListener(new MyOnClickListener());
		title_right.setOnClickListener(new MyOnClickListener());

	}

	private void InitViewPager() {

		mPager = (ViewPager) findViewById(R.id.vote_viewpager);
		fragmentsList = new ArrayList<BaseFragment>();
		
		wordFragment = new VoteFormWordFragment();
		wordFragment.setDescription(description);
		
		picFragment = new VoteFormPicFragment();
		picFragment.setDescription(description);
		// The order of adding sets the page indexes: the text form is page 0 and the picture form
		// is page 1, which is what currIndex means in sendVote and in the cancel handler.
		fragmentsList.add(wordFragment);
		fragmentsList.add(picFragment);
		adapter = new MyFaQiFragmentPageAdapter(getSupportFragmentManager(), fragmentsList);
		mPager.setAdapter(adapter);
		mPager.setCurrentItem(0);
		// Keeps currIndex in step with swipes, so the title-bar submit button checks the page that
		// is actually shown.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void sendVote() {

		switch (currIndex) {
		case 0:
			String titleString = wordFragment.getTitle();
			isSendWord(titleString);
			break;
		case 1:
			String titleString2 = picFragment.getTitle();
			isSendPic(titleString2);
			break;
		default:
			break;
		}
	}

	/**
	 * The rules, in order: the title must be non-empty; every extra row needs both a picture and a
	 * text; every fixed option needs a picture and a word. picString is read at each index of
	 * wordsString, so it must be at least as long.
	 */
	private void isSendPic(String titleString) {
		List<VoteFaQiInputVo> sendVoteList = picFragment.getList();
		if (titleString == null || titleString.equals("")) {
			new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "写个标题呗！").show();
			return;
		}
		for (int i = 0; i < sendVoteList.size(); i++) {
			if (sendVoteList.get(i).getAddPicString()==null||"".equals(sendVoteList.get(i).getAddPicString())) {
				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请选择个图片吧！").show();
				return;
			}else if (sendVoteList.get(i).getInputString()==null||"".equals(sendVoteList.get(i).getInputString())) {
				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请填写内容描述哟！").show();
				return;
			} 
		}
		String[] picString= picFragment.getPics();
		String[] wordsString = picFragment.getWords();
		for (int i = 0; i < wordsString.length; i++) {
			if (picString[i].equals("")) {
				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请选择个图片吧！").show();
				return;
			}
			if (wordsString[i].equals("")) {
				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请填写内容描述哟！").show();
				return;
			}
		}
		// Every option ends with the separator. For example, words {"a","b"} plus one extra row
		// "c" give "1.a^@*2.b^@*c^@*". Extra rows get no number.
		String options = "";
		for (int i = 0; i < wordsString.length; i++) {
			options += (i + 1) + "." + wordsString[i] + "^@*";
		}
		for (int i = 0; i < sendVoteList.size(); i++) {
			options += sendVoteList.get(i).getInputString() + "^@*";
		}
		/** 图片 */
		sendVote(titleString, options,wordsString,picString,sendVoteList);
		return;

	}

	/**
	 * Same checks as the picture form, without pictures: the title and every extra row's text must
	 * be non-empty, and so must every fixed word.
	 */
	private void isSendWord(String titleString) {

		List<VoteFaQiInputVo> sendVoteList = wordFragment.getList();
		if (titleString == null || titleString.equals("")) {

			new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "写个标题呗！").show();
			return;
		}
		for (int i = 0; i < sendVoteList.size(); i++) {
			if (sendVoteList.get(i).getInputString() == null
					|| "".equals(sendVoteList.get(i).getInputString())) {
				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请填写内容描述哟！").show();
					return;
				}
		}
		String[] wordArray = wordFragment.getWords();
		for (int i = 0; i < wordArray.length; i++) {

			if (wordArray[i].equals("")) {

				new TipoffDialog(VoteFaQiActivity.this, "温馨提示", "请填写内容描述哟！").show();
				return;

			}

		}
		// The separator goes between options only. For example, words {"a","b","c"} plus extra "d"
		// give "1.a^@*2.b^@*3.c^@*4.d". Extra rows are numbered from 4 whatever the length of
		// wordArray.
		String options = "";
		for (int i = 0; i < wordArray.length; i++) {
			if (i == 0) {
				options += "1." + wordArray[0];
			} else {
				options += "^@*" + (i + 1) + "." + wordArray[i];
			}
		}
		for (int i = 0; i < sendVoteList.size(); i++) {
			options += "^@*" + (i + 4) + "." + sendVoteList.get(i).getInputString();
		}
		sendWordVote(titleString, options);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			switch (arg0) {
			case 0:
				if (currIndex == 1) {
					rb_tab_2.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_22);
				}
				changeBackground(rb_tab_1, rb_tab_2);
				rb_tab_1.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_11);
				break;
			case 1:
				if (currIndex == 0) {
					rb_tab_1.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_12);
				}
				changeBackground(rb_tab_2, rb_tab_1);
				rb_tab_2.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_21);
				break;
			}
			currIndex = arg0;
		}

	}

	public class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.vote_title_ll_left:
				// Unlike the back key, this closes the screen without calling backResult, so no
				// result is set.
				finish();
				break;
			case R.id.word_vote:
				mPager.setCurrentItem(0);
				changeBackground(rb_tab_1, rb_tab_2);
				rb_tab_1
						.setBackgroundResource(R.drawable.vote_first_hot_selector);
				break;
			case R.id.pic_vote:
				mPager.setCurrentItem(2);
				changeBackground(rb_tab_2, rb_tab_1);
				rb_tab_2
						.setBackgroundResource(R.drawable.vote_first_joined_selector);
				break;
			case R.id.vote_title_ll_right:
				sendVote();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * The parameters shadow the tab fields, so callers pick which tab comes first. The method also
	 * re-applies the title-bar template after each change.
	 */
	private void changeBackground(RadioButton rb_tab_1, RadioButton rb_tab_2) {

		ModifyStyle.modifyTextColor(VoteFaQiActivity.this, rb_tab_1, rb_tab_2);
		ModifyStyle.modifyTemplate(VoteFaQiActivity.this, titleBar);
	}

	/**
	 * Creates a type "2" vote. On code 44 it shows the server's message. On code 0 it sends one
	 * sendVotePic for each word/picture pair, then one for each extra row, adding the extra rows
	 * to countNum before sending them. Any other code shows the loading-failure text.
	 */
	private void sendVote(final String title, final String options,final String[] words, final String[] pics,
			final List<VoteFaQiInputVo> sendVoteList) {

		sendVote = new MyAsyncTask<VoteSendWordVo>(VoteFaQiActivity.this, false) {

			@Override
			public void exception() {
				showShortToastMessage(getResources().getString(R.string.loading_fail));

			}

			@Override
			public VoteSendWordVo before(Void... params) throws Exception {

				return RemoteImpl.getInstance().faQiVote(title, "2", options, userName);

			}

			@Override
			public void after(VoteSendWordVo result) {

				if("44".equals(String.valueOf(result.getCode()))){
					showShortToastMessage(result.getMessage());
				}else
				if (String.valueOf(result.getCode()).equals("0")) {
					for (int i = 0; i < words.length; i++) {
						sendVotePic(result.getId(), words[i],pics[i]);
					}
					if (sendVoteList.size() > 0) {
						countNum += sendVoteList.size();
						for (int j = 0; j < sendVoteList.size(); j++) {
							sendVotePic(result.getId(), sendVoteList.get(j).getInputString(),sendVoteList.get(j).getAddPicString());
						}

					}
				} else {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
				}
			}
		};
		sendVote.execute();
	}

	/**
	 * Creates a type "1" vote in one request. A null result shows the failure text; code 0 sets
	 * isFaQiVote and opens the dialog; any other code shows the server's message.
	 */
	private void sendWordVote(final String title, final String options) {

		sendVote = new MyAsyncTask<VoteSendWordVo>(VoteFaQiActivity.this, false) {

			@Override
			public void exception() {
				showShortToastMessage(getResources().getString(R.string.loading_fail));

			}

			@Override
			public VoteSendWordVo before(Void... params) throws Exception {

				return RemoteImpl.getInstance().faQiVote(title, "1", options, userName);

			}

			@Override
			public void after(VoteSendWordVo result) {

				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
				} else {
					if (result.getCode() == 0) {

						isFaQiVote = true;
						faqiVote.show();
					} else {
						showShortToastMessage(result.getMessage());
					}
				}
			}
		};
		sendVote.execute();

	}

	/**
	 * Each successful upload raises i. The dialog opens only when i equals countNum exactly. A
	 * failed upload shows a toast and leaves i short, so the dialog is never shown for that
	 * submission.
	 */
	private void sendVotePic(final String id, final String text, final String img) {

		sendVotePic = new MyAsyncTask<voteBaseVo>(VoteFaQiActivity.this, false) {

			@Override
			public void exception() {
				showShortToastMessage(getResources().getString(R.string.loading_fail));

			}

			@Override
			public voteBaseVo before(Void... params) throws Exception {

				return RemoteImpl.getInstance().faQiVotePic(id, text, img,userName);

			}

			@Override
			public void after(voteBaseVo result) {

				if (String.valueOf(result.getCode()).equals("0")) {
					i++;

					if (i == countNum) {
						isFaQiVote = true;
						faqiVote.show();
					}

				} else {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
				}
			}

		};
		sendVotePic.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * backResult sets the result and finishes, then the key is still passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reports back to VotePageActivity with result code 3. The isFaQiVote extra is true once a
	 * text vote was created or every picture upload succeeded.
	 */
	private void backResult() {

		Intent intent = new Intent(VoteFaQiActivity.this, VotePageActivity.class);
		intent.putExtra("isFaQiVote", isFaQiVote);
		setResult(3, intent);
		finish();
	}
}
