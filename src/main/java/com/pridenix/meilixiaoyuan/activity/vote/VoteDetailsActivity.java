/*
 * Shows the details of one vote and lets the signed-in user vote on it, praise it, comment on it
 * and delete it if they posted it. The vote is fetched in the background and kept in
 * voteContentVo, and every later handler reads that object. Options appear in a grid when the vote
 * type is "2" and in a list otherwise. Hot comments load one page at a time, and the next page
 * loads when the scroll view reaches its bottom. On back or after a delete, backResult returns the
 * vote state to the launching screen using voteType as the result code.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.VoteCommentListAdapter;
import com.pridenix.meilixiaoyuan.adapter.VoteContentGridViewAdapter;
import com.pridenix.meilixiaoyuan.adapter.VoteContentListViewAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.dialog.VoteDetailsInputDialog;
import com.pridenix.meilixiaoyuan.dialog.VoteDialog;
import com.pridenix.meilixiaoyuan.entity.videoDB.LikeIsPraiseVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentInfo;
import com.pridenix.meilixiaoyuan.entity.voteDB.HotCommentVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteDetails;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.entity.voteDB.voteBaseVo;
import com.pridenix.meilixiaoyuan.widget.MyGridView;
import com.pridenix.meilixiaoyuan.widget.MyListView;
import com.pridenix.meilixiaoyuan.widget.Voice;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;

import java.net.URLEncoder;

import net.tsz.afinal.FinalBitmap;

/**
 * 投票详情
 * 
 */
public class VoteDetailsActivity extends ShareAbstractActivity {

	private VoteDialog deleteDialog;
	private VoteDetailsInputDialog inputDialog;
	/**
	 * Becomes true after a vote succeeds here, or is set from a returned vote screen's isGoVote
	 * extra; it goes back to the caller as isGoVote.
	 */
	private boolean isVote = false;
	/**
	 * Set only after the server confirms a delete, just before the screen finishes.
	 */
	private boolean isDelete = false;
	/**
	 * List position of this vote in the caller, defaulting to -1. Together with voteType it
	 * decides whether backResult sends any result.
	 */
	public int item;
	/**
	 * Launch type, defaulting to -1; it is also the result code given to setResult. Only type 2
	 * offers deleting one's own vote.
	 */
	public int voteType;
	/**
	 * Zero-based comment page index; the scroll listener increments it when another page is known
	 * to exist.
	 */
	public int page=0;
	/**
	 * List entry passed in by the caller; it feeds the grid adapter and is returned unchanged in
	 * backResult.
	 */
	private VoteHotListVo.ListEntity data;
	/**
	 * Static flag set once a login started from this screen returns with a user id.
	 */
	public static boolean isGoLoginChange=false;
	/**
	 * Null until the first successful details load. Voting, commenting, footprint recording and
	 * deleting all read its id.
	 */
	private VoteDetails voteContentVo;
	private TextView voteName;
	private TextView voteTime;
	private TextView voteContent;
	private TextView voteMember;
	private TextView voteComment;
	private TextView voteLabel;
	private TextView voteShare, voteShare_Pic;
	private ImageView votePhoto, noData;
	FinalBitmap fb;
	private MyGridView myGridView;
	private MyListView myListView;
	private LinearLayout hotCommentLayout;
	private VoteContentGridViewAdapter picAdapter;
	private VoteContentListViewAdapter listAdapter;
	private MyAsyncTask<VoteDetails> voteContentLoad;
	MyAsyncTask<HotCommentVo> commentDataLoad;
	private MyListView lv_voteComment;
	private String voteId;
	private ScrollView voteScrollView;
	VoteCommentListAdapter adapter;
	private LinearLayout deleteLayout;
	private MyAsyncTask<VoteState> sendVote;
	private MyAsyncTask<voteBaseVo> deleteVote;

	private ImageView btn_voice;
	private Button btn_comment;
	private ImageView btn_share;
	private ImageView btn_like;
	private TextView tv_zan; // 赞数量
	MyAsyncTask<LikeIsPraiseVo> zanLoad;
	MyAsyncTask<CommentInfo> commentLoad;

	/**
	 * Channel value sent with comment and praise requests.
	 */
	private static final String IS_APPLY_CHANNEL = "1";
	/**
	 * Praise state as "1" or "0", taken from the details and toggled by loadZanNum before each
	 * request.
	 */
	private String isPraise = "";// 被赞状态
	String userId; // 用户ID
	String userIcon;
	String nickName;
	String userName;
	/**
	 * Local praise count, adjusted after each confirmed praise toggle so the screen does not
	 * reload the details.
	 */
	private int zanNum; // 赞数
	/**
	 * Guards loadZanNum so that only one praise request runs at a time; it is reset when the
	 * request completes or fails.
	 */
	private boolean isLoad = true;

	/**
	 * Intent extra key that carries the vote id.
	 */
	public static String OBJ_ID = "id";
	private static final String IS_ZAN = "1";
	private static final String IS_NO_ZAN = "0";
	MyAsyncTask<voteBaseVo> zujiLoad;
	/**
	 * True only when the last comment page returned exactly 8 entries. The scroll listener
	 * requests another page only while it is true.
	 */
	private boolean mHasLoad = false;// 是否还有更多评论可加载
	String userCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_details);
		mTemplateTitleText.setTextColor(Color.WHITE);
		mTemplateTitleText.setText("投票详情");
		// Cached profile values from shared preferences. An empty string means no user is stored.
		userId = (String) SPUtils.get(this, "KEY_USER_ID", "");// 用户ID
		nickName = (String) SPUtils.get(this, "KEY_NICK_NAME", "");// 昵称
		userIcon = (String) SPUtils.get(this, "KEY_USER_ICON", "");// 头像
		userCity = (String) SPUtils.get(this, "KEY_USER_ADDRESS", "");// 城市
		userName = (String) SPUtils.get(this, "KEY_USER_NAME", "");// 用户名

		// The real screen width is stored in the global Constants before init creates the
		// adapters.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Constants.WINDOW_WIDTH = dm.widthPixels;

		init();
	}

	public void init() {

		Intent intent = getIntent();
		voteId = intent.getStringExtra(OBJ_ID);
		// Both type and item default to -1 when absent, and -1 in either one stops backResult from
		// setting a result.
		voteType = intent.getIntExtra("type", -1);
		item = intent.getIntExtra("item", -1);
		data = (VoteHotListVo.ListEntity) intent.getSerializableExtra("data");
		noData = (ImageView) findViewById(R.id.disclose_no_data_img);
		hotCommentLayout = (LinearLayout) findViewById(R.id.hot_comment_layout);
		deleteDialog = new VoteDialog(this, "确定要删除吗", "", "取消", "确定");
		fb = FinalBitmap.create(this);
		inputDialog = new VoteDetailsInputDialog(this);
		lv_voteComment = (MyListView) findViewById(R.id.vote_details_myListView1);
		votePhoto = (ImageView) findViewById(R.id.vote_photo);
		myGridView = (MyGridView) findViewById(R.id.vote_pic_gd);
		myListView = (MyListView) findViewById(R.id.vote_myListView1);
		voteName = (TextView) findViewById(R.id.vote_name);
		voteTime = (TextView) findViewById(R.id.vote_time);
		voteContent = (TextView) findViewById(R.id.vote_content);
		voteMember = (TextView) findViewById(R.id.member);
		voteComment = (TextView) findViewById(R.id.comment);
		voteLabel = (TextView) findViewById(R.id.vote_label);
		voteShare = (TextView) findViewById(R.id.share);
		tv_zan = (TextView) findViewById(R.id.tv_zan_num);
		voteShare_Pic = (TextView) findViewById(R.id.share_pic);
		deleteLayout = (LinearLayout) findViewById(R.id.layout_right);
		voteScrollView = (ScrollView) findViewById(R.id.vote_details_scroll);
		// The grid adapter starts with the caller's list entry; details are added to it later in
		// showData.
		picAdapter = new VoteContentGridViewAdapter(VoteDetailsActivity.this,
				data);
		listAdapter = new VoteContentListViewAdapter(VoteDetailsActivity.this);

		btn_voice = (ImageView) findViewById(R.id.btn_voice);
		btn_comment = (Button) findViewById(R.id.btn_comment);
		btn_like = (ImageView) findViewById(R.id.btn_like);
		btn_share = (ImageView) findViewById(R.id.btn_share);
		// 点击监听
		btn_voice.setOnClickListener(new OnClickListener());
		// OnClickListener here is the private inner class at the bottom of this activity, not
		// View's interface, so every button goes through its login check.
		btn_comment.setOnClickListener(new OnClickListener());
		btn_like.setOnClickListener(new OnClickListener());
		btn_share.setOnClickListener(new OnClickListener());
		deleteLayout.setOnClickListener(new OnClickListener());
		
		// Text confirmed in the input dialog is posted directly as a new comment.
		inputDialog.setOnInputString(new VoteDetailsInputDialog.CallBackInput() {
			@Override
			public void doOk() {
			}

			@Override
			public void inputString(String inputString) {
				setComment(inputString);
			}
		});

		// The comment adapter is attached before the first page loads so that later results have a
		// place to go.
		adapter = new VoteCommentListAdapter(this);
		lv_voteComment.setAdapter(adapter);
		// Details and page 0 of the comments start in parallel; neither one waits for the other.
		loadVoteDetails(voteId);
		getHotData(voteId);
		// Loads the next comment page when the finger lifts at the bottom of the scroll view.
		voteScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					View contentView = ((ScrollView) v).getChildAt(0);
					// Bottom test: content 2000 px, scrollY 1200 and viewport 800 gives 2000 <=
					// 2000, so page goes from 0 to 1 if mHasLoad is true.
					if (contentView.getMeasuredHeight() <= v.getScrollY() + v.getHeight() && mHasLoad) // 是否达到底部
					{
						page++;
						getHotData(voteId);
					}
				}
				// Returning false lets the ScrollView keep handling the touch and scroll normally.
				return false;
			}

		});
	}

	/**
	 * 结果返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		// Request 3 returns a commentNum delta, which is added to the shown comment count before
		// the comments are refetched.
		case 3:
			if (data != null) {
				int num = data.getIntExtra("commentNum",0);
				voteContentVo.setComments(changeCommentNum(voteContentVo.getComments(), num));
				voteComment.setText(voteContentVo.getComments());
				picAdapter.notifyDataSetChanged();
				getHotData(voteId);
			}
			break;
		// After a login request, both loads are repeated only if the application now holds a user
		// id.
		case 100:
			if(!TextUtils.isEmpty(FlyApplication.user_id)){
				isGoLoginChange=true;
				getHotData(voteId);
				loadVoteDetails(voteId);
			}
			break;
		// Requests 0 to 2 return the vote flag and list position, and then the details are
		// reloaded.
		case 0:
		case 1:
		case 2:
			if (data != null) {
				isVote = data.getBooleanExtra("isGoVote", false);
				item = data.getIntExtra("item", -1);
				loadVoteDetails(voteId);
			}
			break;

		}

	}

	/**
	 * Builds the result for the caller. The launching intent is reused, so its original extras
	 * stay alongside the new ones.
	 */
	private void backResult() {
		if (voteType != -1 && item != -1) {
			Intent intent = getIntent();
			intent.putExtra("voteItem", data);
			intent.putExtra("isdelete", isDelete);
			intent.putExtra("isGoVote", isVote);
			intent.putExtra("item", item);
			setResult(voteType, intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result has to be set before the default back handling finishes the activity, or the
		// caller would get none.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示加载的数据
	 * 
	 * @param voteContentVo
	 */
	private void showData(final VoteDetails voteContentVo) {

		// Fills the views from the loaded details and wires the vote handlers, which capture this
		// details object.
		voteScrollView.setVisibility(View.VISIBLE);
		voteName.setText(voteContentVo.getNickName());
		voteComment.setText(voteContentVo.getComments());
		voteContent.setText(voteContentVo.getTitle());
		voteMember.setText(voteContentVo.getCount());
		voteShare.setText(voteContentVo.getPraise());
		voteTime.setText(voteContentVo.getTime());
		// The text that normally shows the praise count becomes a delete label only for one's own
		// vote in type 2; otherwise the delete area is hidden.
		if (voteContentVo.getIs_self() == 1 && voteType == 2) {
			voteShare.setText("删除");
			voteShare_Pic.setBackgroundResource(R.drawable.vote_join_delete_selector);
		} else {
			deleteLayout.setVisibility(View.INVISIBLE);
		}
		// 设置点赞

		try {
			// A praise value that is missing or not numeric counts as 0, which hides the count
			// view.
			zanNum = Integer.valueOf(voteContentVo.getPraise());
		} catch (Exception e) {
			zanNum = 0;
		}

		if (zanNum == 0) {
			tv_zan.setVisibility(View.INVISIBLE);
		} else {
			tv_zan.setVisibility(View.VISIBLE);
		}

		tv_zan.setText(zanNum + "");
		// The praise flag is kept as a string so that it can be compared with IS_ZAN and
		// IS_NO_ZAN.
		isPraise = String.valueOf(voteContentVo.getIfPraise());

		if (IS_ZAN.equals(String.valueOf(voteContentVo.getIfPraise()))) {
			btn_like.setImageResource(R.mipmap.btn_like_normal);
		} else {
			btn_like.setImageResource(R.mipmap.btn_like_selected);
		}
		// The status label is shown only on the user's own votes.
		if (voteContentVo.getIs_self() ==1) {
			getStatusBg(voteContentVo, voteLabel);
		} else {
			voteLabel.setVisibility(View.INVISIBLE);
		}
		fb.display(votePhoto, voteContentVo.getImgUrl());
		// Type "2" uses the picture grid and any other type uses the list. Options are handed to
		// an adapter only when present.
		if (voteContentVo.getType().equals("2")) {
			myListView.setVisibility(View.GONE);
			myGridView.setVisibility(View.VISIBLE);
			if (voteContentVo.getOptions() != null) {
				picAdapter.addData(voteContentVo);
				myGridView.setAdapter(picAdapter);
			}

		} else {
			myGridView.setVisibility(View.GONE);
			myListView.setVisibility(View.VISIBLE);
			if (voteContentVo.getOptions() != null) {
				listAdapter.addData(voteContentVo);
				myListView.setAdapter(listAdapter);
			}
		}
		// Tapping a grid option's bar runs the same checks as a list item click below.
		picAdapter.setProgressBarClick(new VoteContentGridViewAdapter.CallBackBar() {

			@Override
			public void onProgressBarClick(int position) {
				if (!intentLoginActivity()) {
					// Status "0" (not approved) and "2" (under review) block voting, and any other
					// status allows it.
					if (voteContentVo.getStatus().equals("0")) {
						Toast.makeText(VoteDetailsActivity.this, "该投票未通过~~不能投票", Toast.LENGTH_SHORT)
								.show();
					} else if (voteContentVo.getStatus().equals("2")) {
						Toast.makeText(VoteDetailsActivity.this, "该投票审核中~~不能投票",
								0).show();
					} else {
						// An if_vote of "0" means the user has not voted yet. The tapped position
						// is passed twice because it also indexes the server's returned options.
						if (voteContentVo.getIf_vote().equals("0")) {
							sendVote(voteContentVo.getId(),
									voteContentVo.getOptions().get(position)
											.getId(), position, position);
						} else {
							Toast.makeText(VoteDetailsActivity.this, "您已投过票", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
		});
		// List clicks repeat the grid checks: login first, then status, then whether the user
		// already voted.
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!intentLoginActivity()) {

					if (voteContentVo.getStatus().equals("0")) {
						Toast.makeText(VoteDetailsActivity.this, "该投票未通过~~不能投票", Toast.LENGTH_SHORT)
								.show();
					} else if (voteContentVo.getStatus().equals("2")) {
						Toast.makeText(VoteDetailsActivity.this, "该投票审核中~~不能投票",
								0).show();
					} else {
						if (voteContentVo.getIf_vote().equals("0")) {
							sendVote(voteContentVo.getId(),
									voteContentVo.getOptions().get(position)
											.getId(), position, position);
						} else {
							Toast.makeText(VoteDetailsActivity.this, "您已投过票", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
		});
	}

	/**
	 * Sets the own-vote status label from the numeric status. Status 0, 1 and 2 get text and a
	 * red, green or blue background, and any other number leaves the label untouched.
	 */
	private void getStatusBg(VoteDetails voteContentVo, TextView tv_label) {
		// The status must be a numeric string, because parseInt throws on anything else.
		switch (Integer.parseInt(voteContentVo.getStatus())) {
		case 0:
			tv_label.setText(getResources().getString(R.string.vote_weitongguo));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_red);
			tv_label.setVisibility(View.VISIBLE);
			break;
		case 1:
			tv_label.setText(getResources().getString(R.string.vote_yitongguo));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_green);
			tv_label.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_label.setText(getResources()
					.getString(R.string.vote_shenchazhong));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_blue);
			tv_label.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 游客 -- 跳转至登录页面
	 */
	public boolean intentLoginActivity() {
		// Reads the stored user id again on each call, so a login made elsewhere counts at once.
		String userId = (String) SPUtils.get(VoteDetailsActivity.this,
				"KEY_USER_ID", "");
		boolean isVisite = false;
		if (TextUtils.isEmpty(userId) || "".equals(userId)) {
			Intent intent = new Intent(VoteDetailsActivity.this,
					LoginActivity.class);
			// Request code 100 brings control back to onActivityResult, which reloads once a user
			// id exists. The true return tells callers to skip their action.
			startActivityForResult(intent, 100);
			isVisite = true;
		}
		return isVisite;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 加载投票内容
	 */
	private void loadVoteDetails(final String id) {
		// Fetches the vote details in the background. On success it stores them in voteContentVo
		// and renders them.
		voteContentLoad = new MyAsyncTask<VoteDetails>(
				VoteDetailsActivity.this) {
			@Override
			public void exception() {
				noData.setVisibility(View.VISIBLE);
				showShortToastMessage(getResources().getString(R.string.loading_fail));
			}

			@Override
			public VoteDetails before(Void... params) throws Exception {
				// The user name is read in the background step and sent with the request.
				String userName = (String) SPUtils.get(VoteDetailsActivity.this,
						"KEY_USER_NAME", "");
				VoteDetails result = RemoteImpl.getInstance().voteContent(id,
						userName);
				return result;
			}

			@Override
			public void after(VoteDetails result) {
				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
					return;
				}
				// Code 0 is the only success; any other code shows the no-data image.
				if (result.getCode() == 0) {
					noData.setVisibility(View.INVISIBLE);
					voteContentVo = result;
					showData(result);
				} else {
					noData.setVisibility(View.VISIBLE);
				}
			}
		};
		voteContentLoad.execute();
	}

	/**
	 * 发表评论
	 * 
	 * @param commentContent
	 */
	public void setComment(final String commentContent) {
		// Posts a comment, then bumps the shown count, refreshes the comments and records a
		// footprint.
		commentLoad = new MyAsyncTask<CommentInfo>(true, this) {

			@Override
			public void exception() {
				showShortToastMessage(getResources().getString(R.string.loading_fail));
			}

			@Override
			public CommentInfo before(Void... params) throws Exception {
				// Profile values are read again so that a login made after onCreate is used.
				userId = (String) SPUtils.get(VoteDetailsActivity.this, "KEY_USER_ID", "");
				userName = (String) SPUtils.get(VoteDetailsActivity.this, "KEY_USER_NAME", "");
				nickName = (String) SPUtils.get(VoteDetailsActivity.this, "KEY_NICK_NAME", "");
				// The nickname is URL-encoded as UTF-8 before sending, and the comment text is
				// passed as typed.
				return RemoteImpl.getInstance()
						.sendCommentContent(IS_APPLY_CHANNEL,
								voteContentVo.getId(), userId, userName,
								commentContent, URLEncoder.encode(nickName,"UTF-8"));
			}

			@Override
			public void after(CommentInfo result) {
				LogUtil.e(result + "pinglun");
				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
					return;
				}
				// On code 0 the count goes up by 1 locally instead of reloading the details.
				if (result.getCode() == 0) {
					showShortToastMessage(getResources().getString(R.string.comment_success));
					voteContentVo.setComments(changeCommentNum(
									voteContentVo.getComments(), 1));
					voteComment.setText(voteContentVo.getComments());
					 getHotData(voteId);
					setZuJi();
				}

			}
		};
		commentLoad.execute();
	}

	
	/**
	 * Adds num to a numeric string, so "12" with 1 gives "13".
	 */
	private String changeCommentNum(String commentNum,int num) {
		int intCommentNum;
		try {
			intCommentNum = Integer.parseInt(commentNum);
			commentNum = String.valueOf(intCommentNum + num);
		} catch (Exception e) {
		}
		
		
		// If parsing fails, the input string is returned unchanged, so "abc" stays "abc".
		return commentNum;
	}
	/**
	 * Sends the vote title and id with fixed values and the user name; the result and any error
	 * are ignored.
	 */
	public void setZuJi() {
		zujiLoad = new MyAsyncTask<voteBaseVo>(false, this) {
			@Override
			public void exception() {
			}

			@Override
			public voteBaseVo before(Void... params) throws Exception {
				voteBaseVo result = RemoteImpl.getInstance().setPersonalZuJi(
						voteContentVo.getTitle(), voteContentVo.getId(), "投票",
						"1", "1", userName);
				return result;
			}

			@Override
			public void after(voteBaseVo result) {
			}
		};
		zujiLoad.execute();
	}

	/**
	 * Fetches one page of hot comments for the vote and hands the list to the comment adapter.
	 */
	public void getHotData(final String voteId) {
		commentDataLoad = new MyAsyncTask<HotCommentVo>(this, false) {

			@Override
			public void exception() {
			}

			@Override
			public HotCommentVo before(Void... params) throws Exception {
				Log.e("VoteDeatlisActivity",
						"http://campus.example/app/?por=105&id=" + voteId
								+ "&type=" + 1 + "&limit="+page);
				// The request carries the vote id, a fixed type 1 and the page value read when the
				// background step runs.
				HotCommentVo result = RemoteImpl.getInstance().getCommentHotList(
						"http://campus.example/app/?por=105&id=" + voteId
								+ "&type=" + 1 + "&limit1="+page);
				return result;
			}

			@Override
			public void after(HotCommentVo result) {
			
				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
					return;
				}
				if (result.getCode().equals(Constants.CONNECTION_SUCCESS)) {

					if (result.getList() != null && result.getList().size() > 0) {
						// A full page is 8 entries: exactly 8 allows another page, fewer stops
						// paging.
						if (result.getList().size() == 8) {
							mHasLoad = true;
						} else if(result.getList().size() < 8){
							mHasLoad = false;
						}
						hotCommentLayout.setVisibility(View.VISIBLE);
					} else {
						mHasLoad = false;
						// An empty first page hides the comment section. An empty later page only
						// stops paging and keeps what is already shown.
						if (page == 0) {
							hotCommentLayout.setVisibility(View.GONE);
						}
					}
					// The adapter receives the list even when it is empty or null.
					adapter.addData(result.getList());
				}
			}
		};
		commentDataLoad.execute();
	}

	/**
	 * 赞
	 */
	private void loadZanNum() {
		// Toggles praise. isPraise flips before the request so that the request carries the new
		// state.
		if (isLoad) {
			isLoad = false;
			// "1" becomes "0" and anything else becomes "1", including the initial empty string.
			if (isPraise.equals(IS_ZAN)) {
				isPraise = IS_NO_ZAN;
			} else {
				isPraise = IS_ZAN;
			}
			zanLoad = new MyAsyncTask<LikeIsPraiseVo>(false, this) {
				@Override
				public void exception() {
					// The guard is released on failure so that the user can try again.
					isLoad = true;
					showShortToastMessage(getResources().getString(R.string.loading_fail));
				}

				@Override
				public LikeIsPraiseVo before(Void... params) throws Exception {
					userName = (String) SPUtils.get(VoteDetailsActivity.this,
							"KEY_USER_NAME", "");
					LikeIsPraiseVo result = RemoteImpl.getInstance()
							.getPraiseData(voteId, IS_APPLY_CHANNEL, isPraise,
									userName);
					return result;
				}

				@Override
				public void after(LikeIsPraiseVo result) {
					// The guard is released first, whatever the server answer is.
					isLoad = true;
					LogUtil.e(result + "zan");
					if (result.getCode().equals("0")) {
						if (isPraise.equals(IS_ZAN)) {
							setZanBg();
							zanNum++;
							tv_zan.setText(zanNum + "");
							showShortToastMessage(getString(R.string.zan));
						} else {
							setZanBg();
							// Un-praising never takes the count below zero, so a count of 0 stays
							// 0.
							if (zanNum > 0) {
								zanNum--;
							} else {
								zanNum = 0;
							}

							tv_zan.setText(zanNum + "");
							showShortToastMessage(getString(R.string.cancelZan));
						}
						if (zanNum == 0) {
							tv_zan.setVisibility(View.INVISIBLE);
						} else {
							tv_zan.setVisibility(View.VISIBLE);
						}
					} else {
						showShortToastMessage(result.getMessage());
					}
				}
			};
			zanLoad.execute();
		}
	}

	/**
	 * 赞背景
	 */
	private void setZanBg() {
		// Chooses the like icon from the current isPraise, with the same mapping showData uses.
		if (isPraise.equals(IS_ZAN)) {
			btn_like.setImageResource(R.mipmap.btn_like_normal);
		}
		if (isPraise.equals(IS_NO_ZAN)) {
			btn_like.setImageResource(R.mipmap.btn_like_selected);
		}
	}

	/**
	 * Handles every button on the screen, but only for a signed-in user; a visitor is sent to
	 * login instead.
	 */
	private class OnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(!intentLoginActivity()){
			switch (v.getId()) {
			case R.id.btn_voice:
				// When the global speak flag equals the stop value, a notice is shown instead of
				// the input dialog.
				if (Constants.usre_is_speak.equals(Constants.usre_stop_speak)) {
					showToast(getResources().getString(R.string.stop_speak));
				} else {
					inputDialog.show();
					// The voice button also opens the dialog and starts Voice input aimed at the
					// dialog's text field.
					Voice.getInstance().transition(VoteDetailsActivity.this,
							inputDialog.getEd_input());
				}
				break;
			case R.id.btn_comment:
				if (Constants.usre_is_speak.equals(Constants.usre_stop_speak)) {
					showToast(getResources().getString(R.string.stop_speak));
				} else {
					inputDialog.show();
				}
				break;
			case R.id.btn_like:
				loadZanNum();
				break;
			case R.id.btn_share:
				// Sharing goes through the base class helper with null and empty arguments and
				// mode 2.
				setShare(null, "", 2, "", "");
				break;
			case R.id.layout_right:
				// The confirm callback deletes the loaded vote, so the details must already be
				// loaded when this runs.
				deleteDialog
						.setOnVoteDialogClickListener(new VoteDialog.OnVoteDialogClickListener() {
							@Override
							public void cancle() {
							}

							@Override
							public void confirm() {
								deleteVote(voteContentVo.getId(), item);
							}

							@Override
							public void back() {
							}
						});
				// The dialog opens only for the user's own vote, and any exception from showing it
				// is swallowed.
				if (voteContentVo.getIs_self() == 1) {
					try {
						deleteDialog.show();
					} catch (Exception e) {
					}
				}
				break;
			}
		}}
	}

	/**
	 * Sends a vote for one option and then updates the local details so the screen refreshes
	 * without a reload.
	 */
	private void sendVote(final String id, final String ops_id,
			int position, final int ops_position) {
		sendVote = new MyAsyncTask<VoteState>(VoteDetailsActivity.this) {

			@Override
			public void exception() {
				showShortToastMessage(getResources().getString(R.string.loading_fail));
			}

			@Override
			public VoteState before(Void... params) throws Exception {
				userName = (String) SPUtils.get(VoteDetailsActivity.this, "KEY_USER_NAME", "");
				VoteState result = RemoteImpl.getInstance().sendVote(id, ops_id, userName);
				return result;
			}

			@Override
			public void after(VoteState result) {
				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
				} else {
					// Codes 0 and 45 both count as success and update the screen; any other code
					// shows the server message.
					if (String.valueOf(result.getCode()).equals("0")
							|| String.valueOf(result.getCode()).equals("45")) {
						isVote = true;
						// if_vote is set to the chosen option's id from the server's returned
						// options, so later taps show the already-voted toast.
						voteContentVo.setIf_vote(result.getOptions()
								.get(ops_position).getId());
						// The participant count goes up by one, or stays as it was if it is not
						// numeric.
						voteContentVo.setCount(changeCommentNum(voteContentVo.getCount(), 1));
						voteMember.setText(voteContentVo.getCount());
						if (voteContentVo.getType().equals("2")) {
							picAdapter.addData(voteContentVo);
							picAdapter.notifyDataSetChanged();
						} else {
							listAdapter.addData(voteContentVo);
							listAdapter.notifyDataSetChanged();
						}
					} else {
						showShortToastMessage(result.getMessage());
					}
				}
			}
		};
		sendVote.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Deletes the vote on the server. Success sets the result for the caller and closes the
	 * screen.
	 */
	private void deleteVote(final String id, int position) {
		deleteVote = new MyAsyncTask<voteBaseVo>(false, this) {
			@Override
			public void exception() {

			}

			@Override
			public voteBaseVo before(Void... params) throws Exception {
				voteBaseVo result = RemoteImpl.getInstance().deleteVote(id,
						userName);
				return result;
			}

			@Override
			public void after(voteBaseVo result) {

				if (result == null) {
					showShortToastMessage(getResources().getString(R.string.loading_fail));
					return;
				}
				// Only code 0 is a success; any other code shows a fixed failure message.
				if (String.valueOf(result.getCode()).equals("0")) {
					isDelete = true;
					backResult();
					finish();
				} else {
					showShortToastMessage("删除投票失败");
				}

			}
		};
		deleteVote.execute();
	}

}
