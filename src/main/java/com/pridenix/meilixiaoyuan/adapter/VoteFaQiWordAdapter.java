/*
 * Backs the text-only option rows of the word-vote form, one row per VoteFaQiInputVo in the list
 * given to setList or addData, which only replace the list reference. The list must be set before
 * the view asks for its count. Each row has a delete button that reports its position to the
 * CallBackDeleteWord from setOnClickButton, a label numbered from 4, and an EditText whose text is
 * written back into the list item and cut at 12 characters. The choice field links
 * beforeTextChanged, which records the edited row, to afterTextChanged, which updates that row's
 * item.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteFaQiInputVo;
import com.pridenix.sinologin.util.LogUtil;

import java.util.List;

/**
 * 文字发起投票(加号)Adapter
 * 
 * 
 */
public class VoteFaQiWordAdapter extends BaseAdapter {
	private Context context;
	private List<VoteFaQiInputVo> list;
	private CallBackDeleteWord callback;
	/**
	 * Kept so that repeated over-limit warnings update one toast instead of stacking several.
	 */
	private Toast mToast;// 字数超限提示
	/**
	 * Written in beforeTextChanged and read in afterTextChanged to select the list item that
	 * receives the text.
	 */
	private int choice = 0;// 当前编辑EditText 的position

	public VoteFaQiWordAdapter(Context context) {
		this.context = context;
	}

	public List<VoteFaQiInputVo> getList() {
		return list;
	}

	public void setList(List<VoteFaQiInputVo> list) {
		this.list = list;
	}

	public void addData(List<VoteFaQiInputVo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (converView == null) {
			converView = LayoutInflater.from(context).inflate(R.layout.vote_form_word_item, null);
			viewHolder = new ViewHolder();
			viewHolder.delete_pic = (Button) converView.findViewById(R.id.vote_delete_word_list_item);
			viewHolder.ed_input = (EditText) converView.findViewById(R.id.vote_faqi_ed_input);
			viewHolder.changeNum = (TextView) converView.findViewById(R.id.change_num);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}

		viewHolder.delete_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除item事件
				callback.deleteWordItem(position);
			}
		});

		final ViewHolder holder = viewHolder;
		// Detaching the old watcher keeps a recycled row from writing this row's text into the
		// item of its previous position.
		if (holder.watcher != null) {
			holder.ed_input.removeTextChangedListener(holder.watcher);
		}
		holder.watcher = new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private int num = 12;// 设定最大输入长度

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				choice = position;// 记录当前编辑的EditText
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The full text is stored first; the delete and setText below re-enter this
				// watcher, and those calls store the trimmed text.
				list.get(choice).setInputString(temp.toString());
				selectionStart = holder.ed_input.getSelectionStart();
				selectionEnd = holder.ed_input.getSelectionEnd();
				// Example with num = 12: a 13th character typed at the end puts the cursor at 13,
				// and delete(12, 13) removes it, back to 12 characters.
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					holder.ed_input.setText(s);
					holder.ed_input.setSelection(tempSelection);
				}
			}
		};
		holder.ed_input.addTextChangedListener(holder.watcher);
		LogUtil.e("===================>>>>>"+list.toString());
		// Integer addition happens before the string append, so position 0 shows "选项4" and
		// position 2 shows "选项6".
		viewHolder.changeNum.setText("选项"+(position+4+""));
		// Runs after the new watcher is attached, so it fires that watcher, which copies the
		// item's own text back into it.
		viewHolder.ed_input.setText(list.get(position).getInputString());
		return converView;
	}

	// 添加回调
	public void setOnClickButton(CallBackDeleteWord callBackDelete) {
		this.callback = callBackDelete;
	}

	public interface CallBackDeleteWord {
		public void deleteWordItem(int position);

	}

	/**
	 * 自定义一个Toast, 这个Toast不会有积压的现象
	 * 
	 * @param message
	 *            需要弹出的消息的字串
	 */
	public void showShortToastMessage(String message) {
		if (mToast == null) {
			mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
		}
		mToast.show();
	}

	/**
	 * 如果想让toast消息马上消失，可以调用此方法
	 */
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	private class ViewHolder {
		private EditText ed_input;
		private Button delete_pic;
		private TextView changeNum;
		private TextWatcher watcher;
	}
}
