/*
 * Shows a paged, pull-to-refresh list of hot votes and lets the user vote without leaving it. init
 * builds the list and adapter and starts the first load, while onRefresh and onLoadMore set
 * pageNum before calling load. The load task fetches ten items for that page in the background,
 * then after() hands them to setAdapterList, which either replaces or extends the shared list.
 * sendVote updates the tapped item from the server reply and passes it to the hosting
 * VotePageActivity. Each change to list is followed by adapter.addData and notifyDataSetChanged so
 * the rows match the data.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.PhotoBigActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VoteBaseFragment;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteHotListAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.listener.AbOnListViewListener;
import com.pridenix.meilixiaoyuan.pullview.AbPullListView;
import com.pridenix.sinologin.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票管理 最热Fragment
 * 
 */
public class VoteHotFragment extends VoteBaseFragment implements AbOnListViewListener {

	private View view;
	private AbPullListView pullListView;
	public MyAsyncTask<VoteHotListVo> load;
	private MyAsyncTask<VoteState> sendVote;
	private VoteHotListAdapter adapter;
	/**
	 * Zero-based page index sent to the server; 0 makes setAdapterList replace the list instead of
	 * appending to it.
	 */
	private int pageNum = 0;
	/**
	 * Set from the result's ifNext flag; onLoadMore only fetches while this is true.
	 */
	private boolean isHaveNextPage = false;
	private List<VoteHotListVo.ListEntity> list;
	private ImageView noData;
	private String userName;
	private String description;
	private ProgressBar voteBar;
	/**
	 * True while a pull gesture waits for its load, so after() stops the refresh and load-more
	 * indicators once and then clears it.
	 */
	private boolean isPull = false;

	@Override
	public void init() {
		// Created before the first load so the adapter callbacks and setAdapterList always have a
		// list to work on.
		list = new ArrayList<VoteHotListVo.ListEntity>();
		pullListView = (AbPullListView) view.findViewById(R.id.apply_program_pull);
		noData = (ImageView) view.findViewById(R.id.disclose_no_data_img);
		voteBar = (ProgressBar) view.findViewById(R.id.vote_progressBar1);
		voteBar.setVisibility(View.VISIBLE);
		pullListView.setAbOnListViewListener(this);
		adapter = new VoteHotListAdapter(getActivity(), 0);
		pullListView.setAdapter(adapter);
		userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
		load(false, userName);
	}

	@Override
	public void addListener() {
		adapter.setItemClick(new VoteHotListAdapter.CallBackItem() {

			@Override
			public void onGridViewImgItemClick(int position, int ops_position) {
				// The vote is sent only when intentLoginActivity returns false.
				if (!intentLoginActivity()) {
					sendVote(list.get(position).getId(), list.get(position).getOptions().get(ops_position).getId(),
							position, ops_position);
				}
			}

			@Override
			public void onListViewItemClick(int position, int ops_position) {
				if (!intentLoginActivity()) {
					sendVote(list.get(position).getId(), list.get(position).getOptions().get(ops_position).getId(),
							position, ops_position);
				}
			}

			@Override
			public void onGridViewItemClick(int position, int ops_position) {
				Intent intent = new Intent(getActivity(), PhotoBigActivity.class);
				// The whole item and both indexes are passed so the result can be matched back to
				// a row; request code 0 is started on the activity, so its result goes to the
				// activity.
				intent.putExtra("voteItem", (Serializable) list.get(position));
				intent.putExtra("position", ops_position);
				intent.putExtra("type", 0);
				intent.putExtra("item", position);
				getActivity().startActivityForResult(intent, 0);
			}

			@Override
			public void onShare(int position) {
				if (!intentLoginActivity()) {
					((VotePageActivity) getActivity()).setShare(null, "", 0, "", "");
				}
			}
		});
	}

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_apply, null);
		return view;
	}

	public void load(final boolean isShowDialog, String userName) {
		load = new MyAsyncTask<VoteHotListVo>(isShowDialog, getActivity()) {
			@Override
			public void exception() {
			}

			@Override
			public VoteHotListVo before(Void... params) throws Exception {
				String userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
				return RemoteImpl.getInstance().getVoteHotList(String.valueOf(pageNum), "10", "1", userName);
			}

			@Override
			public void after(VoteHotListVo result) {
				voteBar.setVisibility(View.INVISIBLE);
				// Only user-driven loads set isPull; the first load from init just hides voteBar.
				if (isPull) {
					isPull = false;
					pullListView.stopLoadMore();
					pullListView.stopRefresh();
				}
				// A null result shows the empty image and a failure toast, while a non-zero code
				// shows the empty image with no toast.
				if (result == null) {
					noData.setVisibility(View.VISIBLE);
					showShortToastMessage(getActivity().getResources().getString(R.string.loading_fail));
				} else {
					if (result.getCode() == 0) {
						pullListView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.INVISIBLE);
						setAdapterList(result);
						setDescription(result.getMessage());
					} else {
						noData.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		load.execute();
	}

	private void setAdapterList(VoteHotListVo result) {
		// Page 0 clears and refills the list and re-sets the adapter, so a refresh after reaching
		// page 3 leaves only the first 10 items; a later page appends, for example page 1 adds
		// items 11 to 20 after the existing 10.
		if (pageNum == 0) {
			list.clear();
			list.addAll(result.getList());
			adapter.addData(list);
			pullListView.setAdapter(adapter);
		} else {
			list.addAll(result.getList());
			adapter.addData(list);
			adapter.notifyDataSetChanged();
		}
		if (result.getIfNext() == 1) {
			isHaveNextPage = true;
		} else {
			isHaveNextPage = false;
		}
	}

	private void sendVote(final String id, final String ops_id, final int position, final int ops_position) {
		sendVote = new MyAsyncTask<VoteState>(getActivity()) {
			@Override
			public void exception() {
			}

			@Override
			public VoteState before(Void... params) throws Exception {
				String userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
				return RemoteImpl.getInstance().sendVote(id, ops_id, userName);
			}

			@Override
			public void after(VoteState result) {
				if (result == null) {
					showShortToastMessage(getActivity().getResources().getString(R.string.loading_fail));
				} else {
					// Codes 0 and 45 are both handled as a successful vote: the item records the
					// chosen option id as an int, takes the server's option list and has its count
					// raised by one.
					if (String.valueOf(result.getCode()).equals("0") || String.valueOf(result.getCode()).equals("45")) {
						list.get(position).setIf_vote(
								Integer.parseInt(list.get(position).getOptions().get(ops_position).getId()));
						list.get(position).setOptions(result.getOptions());
						list.get(position).setCount(changeCommentNum(list.get(position).getCount()));
						adapter.addData(list);
						adapter.notifyDataSetChanged();
						((VotePageActivity) getActivity()).upDataNewVote(list.get(position), false);

					} else {
						showShortToastMessage(result.getMessage());
					}
				}
			}
		};
		sendVote.execute();
	}

	/**
	 * Adds one to a numeric string, so "7" becomes "8"; a string that does not parse is returned
	 * unchanged because the exception is swallowed.
	 */
	private String changeCommentNum(String commentNum) {
		try {
			commentNum = String.valueOf(Integer.parseInt(commentNum) + 1);
		} catch (final Exception e) {
		}
		return commentNum;
	}

	@Override
	public void onRefresh() {
		isPull = true;
		pageNum = 0;
		userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
		load(false, userName);
	}

	@Override
	public void onLoadMore() {
		// With no next page, pageNum stays as it is and only the load-more indicator is stopped.
		if (isHaveNextPage) {
			isPull = true;
			pageNum = pageNum + 1;
			userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
			load(false, userName);
		} else {
			pullListView.stopLoadMore();
			showShortToastMessage(getString(R.string.no_more_data));
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void changeList(VoteHotListVo.ListEntity voteItemVo, int item, boolean isdelete) {
		// The item is replaced first; when isdelete is true it is then removed, so later rows
		// shift up by one, and item must be a valid index or both calls throw.
		list.set(item, voteItemVo);
		if (isdelete) {
			list.remove(item);
		}
		adapter.addData(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public List<VoteHotListVo.ListEntity> getList() {
		return list;
	}

	public void setList(List<VoteHotListVo.ListEntity> list) {
		this.list = list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
		// Reloads from page 0 only for request code 100 with a non-empty user name, and also
		// reloads the host's fragments at positions 1 and 2, which must be VoteNewFragment and
		// VoteMineJoinFragment for the casts to succeed.
		if (requestCode == 100&& userName != null && !userName.equals("")) {
			pageNum = 0;
			load(false, userName);
			((VoteNewFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(1)).load(false, userName);
			((VoteMineJoinFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(2)).load(false, userName);
		}
	}
}
