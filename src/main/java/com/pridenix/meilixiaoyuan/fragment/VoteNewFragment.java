/*
 * Shows the newest votes in a pull-to-refresh list, paged from the same remote list call as the
 * other vote tabs. init binds the views and adapter callbacks, then starts the first load.
 * onRefresh and onLoadMore adjust pageNum and isPull before load, and setAdapterList replaces or
 * extends list from the response. Each tap on an option, image or share acts only when
 * intentLoginActivity() returns false. A successful vote updates its row in place and is copied to
 * the hot and joined tabs through VotePageActivity.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.PhotoBigActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VoteBaseFragment;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteHotListAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.voteDB.ShareResultVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.listener.AbOnListViewListener;
import com.pridenix.meilixiaoyuan.pullview.AbPullListView;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票-----最新
 */
public class VoteNewFragment extends VoteBaseFragment implements
		AbOnListViewListener {
	/**
	 * Rows the adapter shows; callbacks index into it by adapter position.
	 */
	private List<VoteHotListVo.ListEntity> list;
	private View view;
	private AbPullListView pullListView;// 自定义的view
	private VoteHotListAdapter adapter;
	private ProgressBar voteBar;
	private ImageView noData;
	/**
	 * Zero-based page sent to the server; refresh and request code 100 set it to 0, and load-more
	 * raises it by one.
	 */
	private int pageNum = 0;
	private boolean isHaveNextPage = false;
	/**
	 * Set only by refresh and load-more, so after() stops the pull indicators just for those
	 * loads.
	 */
	private boolean isPull = false;
	private MyAsyncTask<ShareResultVo> shareTask;
	private MyAsyncTask<VoteState> sendVote;
	public MyAsyncTask<VoteHotListVo> load;
	private String userName ;

	@Override
	public void init() {
		pullListView = (AbPullListView) view.findViewById(R.id.apply_program_pull);
		noData = (ImageView) view.findViewById(R.id.disclose_no_data_img);
		voteBar = (ProgressBar) view.findViewById(R.id.vote_progressBar1);
		// Stays visible until the first load's after() hides it.
		voteBar.setVisibility(View.VISIBLE);
		
		pullListView.setAbOnListViewListener(this);// 实现上拉刷新接口
		list = new ArrayList<VoteHotListVo.ListEntity>();
		adapter = new VoteHotListAdapter(getActivity(), 1);
		pullListView.setAdapter(adapter);// 设置adapter
		userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
		adapter.setItemClick(new VoteHotListAdapter.CallBackItem() {

			@Override
			public void onGridViewImgItemClick(int position, int ops_position) {
				
				if(!intentLoginActivity()){
					sendVote(list.get(position).getId(), list.get(position)
							.getOptions().get(ops_position).getId(), position,
							ops_position);
				}
			}

			@Override
			public void onListViewItemClick(int position, int ops_position) {

				if(!intentLoginActivity()){
					sendVote(list.get(position).getId(), list.get(position)
							.getOptions().get(ops_position).getId(), position,
							ops_position);
				}
			}

			@Override
			public void onGridViewItemClick(int position, int ops_position) {
				if(!intentLoginActivity()){
					Intent intent = new Intent(getActivity(),
							PhotoBigActivity.class);
					// Starts PhotoBigActivity from the host with type 1 and request code 1, where
					// the joined tab uses 2 for both.
					intent.putExtra("voteItem", (Serializable) list
							.get(position));
					intent.putExtra("position", ops_position);
					intent.putExtra("type", 1);
					intent.putExtra("item", position);
					getActivity().startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onShare(int position) {
				if(!intentLoginActivity()){
					((ShareAbstractActivity) getActivity()).setShare(null, "",
							1, "imgUrl", "");
				}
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
	public void load(boolean isShowDialog, final String userName) {

		// This version has no null check on the views, so load must not run before init has bound
		// them.
		load = new MyAsyncTask<VoteHotListVo>(isShowDialog, getActivity()) {
			@Override
			public VoteHotListVo before(Void... params) throws Exception {
				// The third argument "2" is what separates this list from the joined tab's "3";
				// pageNum is read when the task runs.
				return RemoteImpl.getInstance().getVoteHotList(
						String.valueOf(pageNum), "10", "2", userName);
			}

			@Override
			public void after(VoteHotListVo result) {
				voteBar.setVisibility(View.INVISIBLE);
				if (isPull) {
					isPull = false;
					pullListView.stopLoadMore();
					pullListView.stopRefresh();
				}
				// A null result shows the empty image and a toast; a non-zero code shows only the
				// empty image.
				if (result == null) {
					noData.setVisibility(View.VISIBLE);
					showShortToastMessage(getActivity().getResources()
							.getString(R.string.loading_fail));
				} else {
					if (result.getCode() == 0) {
						noData.setVisibility(View.INVISIBLE);
						pullListView.setVisibility(View.VISIBLE);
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
		// Page 0 replaces the rows and sets the adapter again, while later pages append. Example:
		// after pages 0 and 1, list holds both pages in order, and ifNext decides whether a third
		// page can be fetched.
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
		// Passes false as the first argument, like load, where the joined tab uses the
		// one-argument constructor.
		sendVote = new MyAsyncTask<VoteState>(false, getActivity()) {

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

					// if_vote is taken from the old options before the next step replaces them, so
					// the order matters; the option id must parse as an int.
					list.get(position).setIf_vote(
							Integer.parseInt(list.get(position).getOptions()
									.get(ops_position).getId()));

					list.get(position).setOptions(result.getOptions());
					// Adds one to the row's count, e.g. "12" becomes "13".
					list.get(position).setCount(changeCommentNum(list.get(position).getCount()));
					adapter.addData(list);
					// After the redraw, the row is copied to the hot and joined tabs; the host
					// must be a VotePageActivity.
					adapter.notifyDataSetChanged();
					
					((VotePageActivity) getActivity()).upDataHotVote(list
							.get(position), false);
					((VotePageActivity) getActivity()).upDataJoinVote(list
							.get(position), false, true);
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
	 * Returns the value plus one, e.g. "4" becomes "5"; null or non-numeric input comes back
	 * unchanged.
	 */
	private String changeCommentNum(String commentNum) {
		try {
			int objNum = Integer.parseInt(commentNum);
			commentNum = String.valueOf(objNum + 1);
		} catch (Exception e) {
		}
		return commentNum;
	}

	@Override
	public void onRefresh() {
		isPull = true;
		pageNum = 0;
		load(false, userName);
	}

	@Override
	public void onLoadMore() {
		// Loads the next page only when the last response allowed one; otherwise stops the footer
		// and shows a toast.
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
		// Replaces the row at item, then removes it when isdelete is set, so a delete leaves the
		// row gone; item must be in range.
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
		// Replaces the backing list, but the adapter sees it only on its next addData call.
		this.list = list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is handled: when the reread user name is not empty, this tab and
		// the tabs at indexes 0 and 2 reload with it, and the casts depend on that order.
		switch (requestCode) {
		case 100:
			userName = (String) SPUtils.get(getActivity(), "KEY_USER_NAME", "");
			if(userName != null && !userName.equals("")){
				pageNum = 0;
				load(false, userName);
				((VoteHotFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(0)).load(false, userName);
				((VoteMineJoinFragment) ((VotePageActivity) getActivity()).getFragmentsList().get(2)).load(false, userName);
			}
			break;
		}
	}

}
