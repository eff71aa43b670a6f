/*
 * Shows the current user's joined votes in a pull-to-refresh list, fetched page by page from
 * RemoteImpl into the list field that the adapter draws from. init binds the views and adapter
 * callbacks, then starts the first load. onRefresh and onLoadMore set pageNum and isPull before
 * calling load, and setAdapterList either replaces or extends list from the response. Votes and
 * deletions run as their own MyAsyncTask and, on success, edit list in place and re-notify the
 * adapter; a successful vote is also copied to the hot and newest tabs through VotePageActivity.
 * createViewAdded must run before init, since init looks its views up in the inflated view.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.PhotoBigActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VoteBaseFragment;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteJoinListAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.dialog.VoteDialog;
import com.pridenix.meilixiaoyuan.entity.voteDB.ShareResultVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.entity.voteDB.voteBaseVo;
import com.pridenix.meilixiaoyuan.listener.AbOnListViewListener;
import com.pridenix.meilixiaoyuan.pullview.AbPullListView;
import com.pridenix.sinologin.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的投票---我参与的
 */
public class VoteMineJoinFragment extends VoteBaseFragment implements
		AbOnListViewListener {
	
	/**
	 * Backing rows for the adapter; every callback indexes into it by adapter position, so it must
	 * stay in step with what the adapter was last given.
	 */
	private List<VoteHotListVo.ListEntity> list;
	private View view;
	private AbPullListView pullListView;// 自定义的view

	private VoteJoinListAdapter adapter;
	private ProgressBar voteBar;
	private ImageView noData;

	/**
	 * Zero-based page index sent to the server; set to 0 on refresh and on request code 100, and
	 * incremented only when the last response allowed another page.
	 */
	private int pageNum = 0;
	/**
	 * Mirrors the last response's ifNext flag, where 1 means true; onLoadMore fetches only while
	 * it is set.
	 */
	private boolean isHaveNextPage = false;
	/**
	 * True only while a pull refresh or load-more is in flight, so after() knows to stop the
	 * list's pull indicators; the first load from init leaves it false.
	 */
	private boolean isPull = false;
	private MyAsyncTask<ShareResultVo> shareTask;
	private MyAsyncTask<VoteState> sendVote;
	private MyAsyncTask<voteBaseVo> deleteVote;
	public MyAsyncTask<VoteHotListVo> load;
	private VoteDialog deleteDialog;
	/**
	 * Read from SPUtils under KEY_USER_NAME, defaulting to an empty string, and reread on request
	 * code 100.
	 */
	private String userName ;

	public VoteMineJoinFragment() {
		super();
	}

	@Override
	public void init() {
		list = new ArrayList<VoteHotListVo.ListEntity>();
		pullListView = (AbPullListView) view.findViewById(R.id.apply_program_pull);
		noData = (ImageView) view.findViewById(R.id.disclose_no_data_img);
		voteBar = (ProgressBar) view.findViewById(R.id.vote_progressBar1);
		voteBar.setVisibility(View.VISIBLE);
		pullListView.setAbOnListViewListener(this);// 实现上拉刷新接口

		adapter = new VoteJoinListAdapter(getActivity());
		pullListView.setAdapter(adapter);// 设置adapter
		
		// One dialog is reused for every delete; its listener is replaced on each onDeleteItem, so
		// confirm acts on the row tapped last.
		deleteDialog = new VoteDialog(getActivity(), "确定要删除吗", "", "取消","确定" );
		userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
		adapter.setItemClick(new VoteJoinListAdapter.CallBackJoinItem() {

			@Override
			public void onListViewItemClick(final int position,
					final int ops_position) {
				// The vote id comes from the row and the option id from the tapped option; both
				// positions go along so after() can update that same row.
				sendVote(list.get(position).getId(), list.get(position)
						.getOptions().get(ops_position).getId(), position,
						ops_position);
			}

			@Override
			public void onGridViewItemClick(int position, int ops_position) {
				Intent intent = new Intent(getActivity(),
						PhotoBigActivity.class);
				// The whole row is passed as a Serializable, and the host activity starts the
				// screen with request code 2 and type 2, so the result is delivered to the
				// activity's onActivityResult.
				intent.putExtra("voteItem", (Serializable) list
						.get(position));
				intent.putExtra("position", ops_position);
				intent.putExtra("type", 2);
				intent.putExtra("item", position);

				getActivity().startActivityForResult(intent, 2);
			}

			@Override
			public void onDeleteItem(final int position) {
				deleteDialog.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener() {
					
					@Override
					public void cancle() {
					}
					
					@Override
					public void back() {
					}

					@Override
					public void confirm() {
						deleteVote(list.get(position).getId(), position);
					}
				});
				// Only rows whose is_self is 1 open the delete dialog; any other value calls
				// setShare on the host, which must be a ShareAbstractActivity.
				if(list.get(position).getIs_self()==1){
					deleteDialog.show();
				}else{
					((ShareAbstractActivity) getActivity()).setShare(null, "", 1, "", "");
				}
				
			}

			@Override
			public void onGridViewImgItemClick(int position, int ops_position) {
				sendVote(list.get(position).getId(), list.get(position)
						.getOptions().get(ops_position).getId(), position,
						ops_position);
			}
		});
		
		load(false, userName);

	}

	@Override
	public void addListener() {

	}

	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_apply, null);
		return view;
	}

	/**
	 * 加载数据
	 */
	public void load(final boolean isShowDialog, final String userName) {
		// Returns without loading when the views are not yet bound, for example when another tab
		// calls load before this fragment's init has run.
		if (voteBar == null || pullListView == null || noData == null) {
			return;
		}
		load = new MyAsyncTask<VoteHotListVo>(isShowDialog, getActivity()) {
			@Override
			public VoteHotListVo before(Void... params) throws Exception {
				// The third argument "3" is the only difference from the newest tab's "2"; pageNum
				// is read when the task runs, not when load is called.
				return RemoteImpl.getInstance().getVoteHotList(
						String.valueOf(pageNum), "10", "3", userName);
			}

			@Override
			public void after(VoteHotListVo result) {
				voteBar.setVisibility(View.INVISIBLE);
				if (isPull) {
					isPull = false;
					pullListView.stopLoadMore();
					pullListView.stopRefresh();
				}
				// A null result shows the empty image and a failure toast; a non-zero code shows
				// only the empty image.
				if (result == null) {
					noData.setVisibility(View.VISIBLE);
					showShortToastMessage(getActivity().getResources()
							.getString(R.string.loading_fail));
				} else {
					if (result.getCode() == 0) {
						pullListView.setVisibility(View.VISIBLE);
						noData.setVisibility(View.INVISIBLE);
						setAdapterList(result);
					} else {
						noData.setVisibility(View.VISIBLE);
					}

				}

			}

			@Override
			public void exception() {

			}
		};
		load.execute();
	}

	/**
	 * 设置数据
	 * 
	 * @param result
	 */
	private void setAdapterList(VoteHotListVo result) {
		// Page 0 clears and refills the rows and sets the adapter again; later pages append.
		// Example: refresh, then one load-more leaves pageNum at 1 with both pages in list in
		// order.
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

	/**
	 * 发起投票
	 */
	private void sendVote(final String id, final String ops_id,
			final int position, final int ops_position) {
		sendVote = new MyAsyncTask<VoteState>(getActivity()) {

			@Override
			public VoteState before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendVote(id, ops_id,userName);
			}

			@Override
			public void after(VoteState result) {
				if (result == null) {
					showShortToastMessage(getActivity().getResources()
							.getString(R.string.loading_fail));
				} else if (String.valueOf(result.getCode()).equals("0")
						|| String.valueOf(result.getCode()).equals("45")) {

					// if_vote is read from the old options at ops_position before the next step
					// swaps in the server's options, so reversing these two steps would read the
					// new list; the option id must parse as an int.
					list.get(position).setIf_vote(
							Integer.parseInt(list.get(position).getOptions()
									.get(ops_position).getId()));

					list.get(position).setOptions(result.getOptions());
					// Raises the row's count by one through changeCommentNum.
					list.get(position).setCount(changeCommentNum(list.get(position).getCount()));
					adapter.addData(list);
					// After the redraw, the changed row is copied to the hot and newest tabs; the
					// cast requires the host to be a VotePageActivity.
					adapter.notifyDataSetChanged();

					((VotePageActivity) getActivity()).upDataHotVote(list
							.get(position), false);
					((VotePageActivity) getActivity()).upDataNewVote(list
							.get(position), false);
				} else {
					showShortToastMessage(result.getMessage());
				}

			}

			@Override
			public void exception() {

			}
		};
		sendVote.execute();
	}

	/**
	 * Adds one to a numeric string, e.g. "7" becomes "8"; a null or non-numeric value is returned
	 * unchanged because the parse exception is caught.
	 */
	private String changeCommentNum(String commentNum) {
		try {
			int objNum = Integer.parseInt(commentNum);
			commentNum = String.valueOf(objNum + 1);
		} catch (Exception e) {
		}
		return commentNum;
	}

	/**
	 * 删除自己的投票
	 */
	private void deleteVote(final String id, final int position) {
		deleteVote = new MyAsyncTask<voteBaseVo>(false, getActivity()) {
			@Override
			public voteBaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().deleteVote(id,userName);
			}

			@Override
			public void after(voteBaseVo result) {

				if (result == null) {
					showShortToastMessage(getActivity().getResources()
							.getString(R.string.loading_fail));
					return;
				}

				// On code 0, removes the row at the position captured when the dialog was opened.
				if (String.valueOf(result.getCode()).equals("0")) {
					list.remove(position);
					adapter.addData(list);
					adapter.notifyDataSetChanged();
				} else {
					showShortToastMessage(result.getMessage());
				}
			}

			@Override
			public void exception() {

			}
		};
		deleteVote.execute();
	}

	@Override
	public void onRefresh() {
		// Restarts from page 0; setAdapterList will then replace the rows.
		isPull = true;
		pageNum = 0;
		load(false, userName);
	}

	@Override
	public void onLoadMore() {
		// Fetches the next page only if the last response allowed it; otherwise stops the footer
		// and shows a no-more-data toast.
		if (isHaveNextPage) {
			isPull = true;
			++pageNum;
			load(false, userName);
		} else {
			pullListView.stopLoadMore();
			showShortToastMessage(getString(R.string.no_more_data));
		}

	}

	public void changeList(VoteHotListVo.ListEntity voteItemVo, int item,
			boolean isdelete) {
		// Replaces the row at item, then removes it when isdelete is set, so a delete ends with
		// the row gone; item must be a valid index.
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
		// Swaps the backing list without passing it to the adapter, which only sees it on the next
		// addData call.
		this.list = list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is handled: the user name is reread, and when it is not empty all
		// three vote tabs reload with it. The casts assume the host's fragment list holds the hot,
		// newest and joined fragments at indexes 0, 1 and 2.
		switch (requestCode) {
		case 100:
			userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
			if(userName != null && !userName.equals("")){
				pageNum = 0;
				load(false, userName);
				((VoteHotFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(0)).load(false, userName);
				((VoteNewFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(1)).load(false, userName);
			}
			break;
		}
	}

}
