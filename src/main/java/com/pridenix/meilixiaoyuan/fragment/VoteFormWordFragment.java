/*
 * Builds a vote-creation form with a title field, three fixed word fields and a growable list of
 * option rows shown through an adapter. Text watchers copy trimmed input into title and words as
 * the user types, and trim off input past each field's limit. Add and delete change the list and
 * toggle the add button's visibility. A broadcast on the clear action resets the form; the
 * receiver is registered when the view is created and unregistered in onDestroy. Callers read the
 * results through getTitle, getWords and getList.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.VoteFaQiActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteFaQiWordAdapter;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteFaQiInputVo;
import com.pridenix.meilixiaoyuan.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票管理 word发起投票表单
 * 
 */
public class VoteFormWordFragment extends BaseFragment {

	private View view;
	private Context context;
	private VoteFaQiWordAdapter adapter;
	private MyListView addListView;
	private EditText input_title; // 添加title
	private Button btn_addItem; // 添加item
	private List<VoteFaQiInputVo> list;
	private TextView voteDescription;
	private String description;
	private IntentFilter filter;
	private EditText ed_change1, ed_change2, ed_change3;
	/**
	 * Three slots, indexed 0 to 2, one for each of ed_change1 to ed_change3. They start as empty
	 * strings, so getWords returns no null entries before any typing.
	 */
	private String[] words = { "", "", "" };
	private String title;

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.vote_form_word, null);
		filter = new IntentFilter();
		filter.addAction("com.dradatro.clearvote");
		// Registered here and unregistered in onDestroy; the two calls must stay paired so the
		// receiver is released with the fragment.
		getActivity().registerReceiver(mBroadCastRevevicer, filter);
		// init looks up child views in view, so it must run after the inflate above.
		init();
		return view;
	}

	public void init() {
		context = getActivity();
		adapter = new VoteFaQiWordAdapter(context);
		list = new ArrayList<VoteFaQiInputVo>();
		addListView = (MyListView) view.findViewById(R.id.vote_faqi_word_myListView1);
		// The adapter is handed the same list object that addItem and deleteListItem later change
		// before notifying it.
		adapter.addData(list);
		addListView.setAdapter(adapter);
		input_title = (EditText) view.findViewById(R.id.vote_faqi_word_title);
		ed_change1 = (EditText) view.findViewById(R.id.ed_word_change1);
		ed_change2 = (EditText) view.findViewById(R.id.ed_word_change2);
		ed_change3 = (EditText) view.findViewById(R.id.ed_word_change3);
		btn_addItem = (Button) view.findViewById(R.id.add_btn_item);
		voteDescription = (TextView) view.findViewById(R.id.vote_description);
		// Shows whatever description holds at this moment, so setDescription must be called before
		// the view is created; later calls don't update the text view.
		voteDescription.setText(getDescription());
		addListener();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void addListener() {
		btn_addItem.setOnClickListener(new OnClickListener());
		input_title.addTextChangedListener(new TextWatcher() {

			private CharSequence temp;// 变化后的文本
			private int selectionStart;
			private int selectionEnd;
			private int num = 50;// 限制的最大长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				this.temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed title is stored on every edit. When the check below rewrites the
				// text, setText runs this watcher again and stores the shortened value.
				setTitle(s.toString().trim());
				selectionStart = input_title.getSelectionStart();
				selectionEnd = input_title.getSelectionEnd();
				// Example: with 50 characters, typing a 51st at the end leaves the cursor at 51,
				// so the range 50 to 51 is deleted, which removes the character just typed.
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					input_title.setText(s);
					input_title.setSelection(tempSelection);
				}
			}
		});

		ed_change1.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 变化后的文本
			private int selectionStart;
			private int selectionEnd;
			private int num = 12;// 限制的最大长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				this.temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Slot 0 mirrors this field; the same 12-character cut applies as in the title
				// watcher.
				insertText(s.toString().trim(), 0);
				selectionStart = ed_change1.getSelectionStart();
				selectionEnd = ed_change1.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change1.setText(s);
					ed_change1.setSelection(tempSelection);
				}
			}
		});
		ed_change2.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 变化后的文本
			private int selectionStart;
			private int selectionEnd;
			private int num = 12;// 限制的最大长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				this.temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Slot 1 mirrors the second word field.
				insertText(s.toString().trim(), 1);
				selectionStart = ed_change2.getSelectionStart();
				selectionEnd = ed_change2.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change2.setText(s);
					ed_change2.setSelection(tempSelection);
				}
			}
		});
		ed_change3.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 变化后的文本
			private int selectionStart;
			private int selectionEnd;
			private int num = 12;// 限制的最大长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				this.temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Slot 2 mirrors the third word field.
				insertText(s.toString().trim(), 2);
				selectionStart = ed_change3.getSelectionStart();
				selectionEnd = ed_change3.getSelectionEnd();
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					ed_change3.setText(s);
					ed_change3.setSelection(tempSelection);
				}
			}
		});
		// Row delete buttons inside the adapter report their position here, and it is passed to
		// deleteListItem.
		adapter.setOnClickButton(new VoteFaQiWordAdapter.CallBackDeleteWord() {
			@Override
			public void deleteWordItem(int position) {
				deleteListItem(position);
			}
		});
	}

	/**
	 * One listener dispatches on view id; only the add button is wired to it.
	 */
	private class OnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_btn_item:
				addItem();
				break;
			default:
				break;
			}
		}
	}

	private void addItem() {
		// Adding is allowed while the size is 0 to 5, so the list holds at most six rows. Adding
		// the sixth (size 5 beforehand) hides the button.
		if (list.size() <= 5) {
			VoteFaQiInputVo vo = new VoteFaQiInputVo();
			// The position is the size before adding, so the first row gets "0" and the second
			// gets "1".
			vo.setPosition(String.valueOf(list.size()));
			if (list.size() == 5) {
				btn_addItem.setVisibility(View.GONE);
			}
			list.add(vo);
			adapter.addData(list);
			adapter.notifyDataSetChanged();
		}
	}

	private void deleteListItem(int position) {
		// A size of 6 means the button was hidden. Removing a row makes room, so the button is
		// shown again.
		if (list.size() == 6) {
			btn_addItem.setVisibility(View.VISIBLE);
		}
		// The position must be a valid index into list, or remove throws
		// IndexOutOfBoundsException.
		list.remove(position);
		adapter.addData(list);
		adapter.notifyDataSetChanged();
	}

	private void insertText(String text, int position) {
		words[position] = text;
	}

	public List<VoteFaQiInputVo> getList() {
		// Reads the adapter's list, not the field, so setList alone does not change what this
		// returns.
		return adapter.getList();
	}

	public VoteFaQiWordAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(VoteFaQiWordAdapter adapter) {
		this.adapter = adapter;
	}

	public void setList(List<VoteFaQiInputVo> list) {
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getWords() {
		return words;
	}

	public void setWords(String[] words) {
		this.words = words;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBroadCastRevevicer != null) {
			getActivity().unregisterReceiver(mBroadCastRevevicer);
		}
	}

	private BroadcastReceiver mBroadCastRevevicer = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is keyed by the activity's class name. A broadcast without it defaults to
			// 0 and also clears the form.
			int tag = intent.getIntExtra(VoteFaQiActivity.class.getName(), 0);
			Log.i("dd", "----send" + tag);
			if (tag == 0) {
				if (list != null) {
					list.clear();
				}
				adapter.notifyDataSetChanged();
				// setText(null) fires the watchers, which store an empty title and empty words.
				input_title.setText(null);
				ed_change1.setText(null);
				ed_change2.setText(null);
				ed_change3.setText(null);
				input_title.setFocusable(true);
				input_title.setEnabled(true);
				input_title.requestFocus();
				// The list was just emptied, so the add button is shown again.
				if (btn_addItem.getVisibility() == View.INVISIBLE || btn_addItem.getVisibility() == View.GONE) {
					btn_addItem.setVisibility(View.VISIBLE);
				}
			}
		}
	};
}
