/*
 * Backs the editable option rows of the picture-vote form, one row per VoteFaQiInputVo in the list
 * handed to setList or addData, both of which only replace the list reference. The list must be
 * set before the view asks for its count. Each row shows the picked bitmap or an add button and
 * forwards add-picture and delete taps by position to the CallBackDelete from setOnClickButton.
 * Typed text is written back into the matching list item and cut at 12 characters; the choice
 * field carries the row being edited from beforeTextChanged to afterTextChanged.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteFaQiInputVo;

import java.util.List;

/**
 * 
 * 
 * 图文发起投票(加号)Adapter
 *
 */

public class VoteFaQiPicAdapter extends BaseAdapter {
	private Context context;
	private List<VoteFaQiInputVo> list;
	private CallBackDelete callback;
	/**
	 * Reused by showShortToastMessage, so a new message replaces the shown one instead of queueing
	 * behind it.
	 */
	private Toast mToast; // 字数超限提示
	/**
	 * Set in beforeTextChanged and read in afterTextChanged to choose which list item gets the
	 * text.
	 */
	private int choice = 0;// 选择EditText 的position

	public VoteFaQiPicAdapter(Context context) {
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
			converView = LayoutInflater.from(context).inflate(R.layout.vote_form_pic_item, null);
			viewHolder = new ViewHolder();
			viewHolder.add_pic = (ImageView) converView.findViewById(R.id.vote_faqi_add_pic);
			viewHolder.delete_pic = (Button) converView.findViewById(R.id.vote_delete_list_item);
			viewHolder.ed_input = (EditText) converView.findViewById(R.id.vote_faqi_pic_ed_input);

			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		// 已添加图片则显示图片，否则显示添加按钮
		if (list.get(position).getPicBitmap() != null) {
			viewHolder.add_pic.setImageBitmap(list.get(position).getPicBitmap());
		} else {
			viewHolder.add_pic.setImageResource(R.drawable.vote_faqi_add_pic_selector);
		}
		viewHolder.add_pic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 添加图片事件
				callback.addPic(position);
			}
		});

		viewHolder.delete_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除item事件
				callback.deleteItem(position);
			}
		});
		final ViewHolder holder = viewHolder;
		// A recycled row still has the watcher from its earlier position; without removing it,
		// edits here and the setText below would also write into that other item.
		if (viewHolder.watcher != null) {
			viewHolder.ed_input.removeTextChangedListener(viewHolder.watcher);
		}
		viewHolder.watcher = new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private int num = 12;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				choice = position;// 记录当前编辑的条目
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This stores the text before any trimming; the delete and setText below fire this
				// watcher again, and those nested calls store the shortened text.
				list.get(choice).setInputString(temp.toString());
				selectionStart = holder.ed_input.getSelectionStart();
				selectionEnd = holder.ed_input.getSelectionEnd();
				// With the limit of 12, typing a 13th character at the end gives a selection of
				// 13, so delete(12, 13) drops that character and leaves 12.
				if (temp.length() > num) {
					showShortToastMessage("最多输入" + num + "个字符");
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					holder.ed_input.setText(s);
					holder.ed_input.setSelection(tempSelection);
				}
			}
		};
		viewHolder.ed_input.addTextChangedListener(viewHolder.watcher);
		// The new watcher is already attached, so this setText fires it once and writes the item's
		// own text back to it, or an empty string if that text was null.
		viewHolder.ed_input.setText(list.get(position).getInputString());
		return converView;
	}

	// 添加回调
	public void setOnClickButton(CallBackDelete callBackDelete) {
		// Must be set before a row's add or delete button is tapped, since both handlers call it
		// without a null check.
		this.callback = callBackDelete;
	}

	public interface CallBackDelete {
		public void deleteItem(int position);

		public void addPic(int position);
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
		private ImageView add_pic;
		private EditText ed_input;
		private Button delete_pic;
		private TextWatcher watcher;
	}
}
