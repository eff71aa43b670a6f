/*
 * Runs a three-tab vote screen whose hot, new and joined lists are fragments paged by a ViewPager.
 * Tab clicks and page swipes both lead to onViewPageSelected, which restyles the tabs and records
 * currIndex. Results from the detail screens (request codes 0–2) and the launch screen (code 3)
 * return through onActivityResult. There the list that made the request is patched at a known
 * position, and each other list is searched for the vote id on a worker thread. The worker posts
 * the found index to a Handler built on the main thread, which calls changeList. Request code 100
 * with a non-empty username reloads every list whose load field is set.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MyFragmentVotePagerAdapter;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.fragment.VoteHotFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteMineJoinFragment;
import com.pridenix.meilixiaoyuan.fragment.VoteNewFragment;
import com.pridenix.meilixiaoyuan.utils.ModifyStyle;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;

//投票页面
public class VotePageActivity extends ShareAbstractActivity {
	/**
	 * 最热投票
	 */
	private VoteHotFragment hotFragment;
	/**
	 * 最近投票
	 */
	private VoteNewFragment newFragment;
	/**
	 * 参与投票
	 */
	private VoteMineJoinFragment joinFragment;
	/**
	 * 滑动切换组件
	 */
	private ViewPager mPager;
	/**
	 * 当前页
	 */
	private int currIndex = 0;
	
	private TextView tv_back;
	private TextView tv_faqi;
	private RadioButton rb_tab_1;
	private RadioButton rb_tab_2;
	private RadioButton rb_tab_3;
	/**
	 * Order fixes the page index: 0 hot, 1 new, 2 joined, matching the switch cases in
	 * onViewPageSelected and the request codes handled in onActivityResult.
	 */
	private ArrayList<VoteBaseFragment> fragmentsList;

	public static final String ClearVoteContent = "com.dradatro.clearvote";
	private String userName;
	/**
	 * Key of the boolean result extra read only for request code 3; when true, the joined list
	 * reloads.
	 */
	public static final String isFaQiVote="isFaQiVote";
	public static final String isDeleteVote="isdelete";
	/**
	 * Boolean result extra; when true, the joined list is reloaded rather than searched and
	 * patched.
	 */
	public static final  String isGoVote = "isGoVote";
	private LinearLayout titleBar;
	/**
	 * Each update call replaces these threads and handlers, and a worker reads its handler field
	 * only when it finds a match, so it posts to whichever handler is current at that moment.
	 */
	private Thread hotThread;
	private Thread newThread;
	private Thread joinThread;
	private Handler hotHandler = null;
	private Handler newHandler = null;
	private Handler joinHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		isTemplate=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_list);
		InitTextView();
		InitViewPager();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stores the screen width in pixels in a shared static that other code can read.
		Constants.WINDOW_WIDTH = dm.widthPixels;
		userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies tab styling for currIndex so the tab backgrounds match the shown page after
		// returning to this screen.
		changeBackground(rb_tab_1, rb_tab_2, rb_tab_3);
		onViewPageSelected(currIndex);
	}

	

	/**
	 * 初始化头标
	 */
	private void InitTextView() {
		titleBar = (LinearLayout) findViewById(R.id.vote_titleBar);
		tv_back = (TextView) findViewById(R.id.vote_tv_left);
		tv_faqi = (TextView) findViewById(R.id.vote_tv_right);
		rb_tab_1 = (RadioButton) findViewById(R.id.host_vote);
		rb_tab_2 = (RadioButton) findViewById(R.id.latest_vote);
		rb_tab_3 = (RadioButton) findViewById(R.id.joined_vote);

		rb_tab_1.setOnClickListener(new MyOnClickListener());
		rb_tab_2.setOnClickListener(new MyOnClickListener());
		rb_tab_3.setOnClickListener(new MyOnClickListener());
		tv_back.setOnClickListener(new MyOnClickListener());
		tv_faqi.setOnClickListener(new MyOnClickListener());

	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vote_viewpager);
		fragmentsList = new ArrayList<VoteBaseFragment>();

		hotFragment = new VoteHotFragment();
		newFragment = new VoteNewFragment();
		joinFragment = new VoteMineJoinFragment();

		fragmentsList.add(hotFragment);
		fragmentsList.add(newFragment);
		fragmentsList.add(joinFragment);

		// The adapter is kept only in this local variable; swipes reach onViewPageSelected solely
		// through the listener registered with it.
		MyFragmentVotePagerAdapter adapter = new MyFragmentVotePagerAdapter(getSupportFragmentManager(), mPager, fragmentsList);
		adapter.setOnExtraPageChangeListener(new MyFragmentVotePagerAdapter.OnExtraPageChangeListener() {
			/**
			 * 滑动tab
			 */
			@Override
			public void onExtraPageSelected(int i) {
				onViewPageSelected(i);
			}
		});
	}

	/**
	 * 设置viewPage页的改变
	 * 
	 * @param index
	 */
	private void onViewPageSelected(int index) {
		// The selected tab gets its "1" image and the others their unselected images; e.g. index 1
		// gives tab2 tabs_31, tab1 tabs_12 and tab3 tabs_22. Any index outside 0–2 changes nothing
		// but is still stored in currIndex.
		switch (index) {
		case 0:
			changeBackground(rb_tab_1, rb_tab_2, rb_tab_3);
			rb_tab_2.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_32);
			rb_tab_3.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_22);
			rb_tab_1.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_11);
			break;
		case 1:
			changeBackground(rb_tab_2, rb_tab_1, rb_tab_3);
			rb_tab_1.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_12);
			rb_tab_3.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_22);
			rb_tab_2.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_31);
			break;
		case 2:
			changeBackground(rb_tab_3, rb_tab_2, rb_tab_1);
			rb_tab_1.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_12);
			rb_tab_2.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_32);
			rb_tab_3.setBackgroundResource(R.mipmap.plaza_vote_home_tabs_21);
			break;
		default:
			break;
		}
		currIndex = index;
	}

	public class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.vote_tv_left:
				finish();
				break;
			case R.id.host_vote:
				mPager.setCurrentItem(0);
				changeBackground(rb_tab_1, rb_tab_2, rb_tab_3);
				rb_tab_1.setBackgroundResource(R.drawable.vote_first_hot_selector);
				break;
			case R.id.latest_vote:
				mPager.setCurrentItem(1);
				changeBackground(rb_tab_2, rb_tab_1, rb_tab_3);
				rb_tab_2.setBackgroundResource(R.drawable.vote_first_latest_selector);
				break;
			case R.id.joined_vote:
				mPager.setCurrentItem(2);
				changeBackground(rb_tab_3, rb_tab_2, rb_tab_1);
				rb_tab_3.setBackgroundResource(R.drawable.vote_first_joined_selector);
				break;
			case R.id.vote_tv_right:
				// Reads the stored user name again on each click because a login may have happened
				// while this screen was open; an empty or missing name blocks launching.
				userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
				if (TextUtils.isEmpty(userName) || "".equals(userName)) {
					Toast.makeText(VotePageActivity.this, "请登录后再进行此操作！", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(VotePageActivity.this, VoteFaQiActivity.class);
					// Starts the launch screen with the hot list's description; its result comes
					// back under request code 3.
					intent.putExtra("description", hotFragment.getDescription());
					startActivityForResult(intent, 3);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Callers pass the tab being selected first; the parameters shadow the same-named fields, so
	 * ModifyStyle receives tabs in the caller's order. Also reapplies the template to titleBar on
	 * every call.
	 */
	private void changeBackground(RadioButton rb_tab_1, RadioButton rb_tab_2, RadioButton rb_tab_3) {
		ModifyStyle.modifyTextColor(this,rb_tab_1,rb_tab_2,rb_tab_3);
		ModifyStyle.modifyTemplate(this, titleBar);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login success is judged from the static username in the sinologin Constants class, not
		// from SPUtils, though the reloads below pass the SPUtils name.
		if (requestCode == 100 && com.pridenix.sinologin.system.Constants.username != null
				&& !com.pridenix.sinologin.system.Constants.username.equals("")) {// 判断是否登录成功
			// A non-null load field is taken to mean the fragment has loaded, so only those
			// fragments are reloaded, each with false and a freshly read user name.
			if (hotFragment.load != null) {// 判断最热投票是否加载
				userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
				hotFragment.load(false, userName);
			}
			if (newFragment.load != null) {// 判断最新投票是否加载
				userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
				newFragment.load(false, userName);
			}
			if (joinFragment.load != null) {// 判断参与投票是否加载
				userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
				joinFragment.load(false, userName);
			}
		} else {
			if(data!=null){
				final VoteHotListVo.ListEntity voteItemVo = (VoteHotListVo.ListEntity) data.getSerializableExtra("voteItem");// item项
				// Codes 0–2 go on only when a voteItem extra is present; code 3 goes on without
				// one, since it reads only the isFaQiVote flag.
				if (requestCode == 3 || voteItemVo != null) {
					boolean isdelete = data.getBooleanExtra(isDeleteVote, false);// 是否删除
					boolean  isVote=data.getBooleanExtra(isGoVote, false);//是否重新加载参与投票列表
					int item;
					switch (requestCode) {
					// Code 0 comes from the hot list: it is patched at the returned position
					// (skipped when item is the default -1), and the new and joined lists are
					// still synced by id.
					case 0:
						item = data.getIntExtra("item", -1);
						// 1最上缓存数据，更新数据显示
						if (hotFragment != null && item != -1) {
							hotFragment.changeList(voteItemVo, item, isdelete);
						}
						upDataNewVote(voteItemVo, isdelete);
						upDataJoinVote(voteItemVo, isdelete,isVote);
						break;
					case 1:
						item = data.getIntExtra("item", -1);
						// 1最上缓存数据，更新数据显示
						if (newFragment != null && item != -1) {
							newFragment.changeList(voteItemVo, item, isdelete);
						}
						upDataHotVote(voteItemVo, isdelete);
						upDataJoinVote(voteItemVo, isdelete,isVote);
						break;
						
					// Code 2 comes from the joined list, so the isGoVote flag is not used and only
					// the hot and new lists are synced.
					case 2:
						item = data.getIntExtra("item", -1);
						// 1最上缓存数据，更新数据显示
						if (joinFragment != null && item != -1) {
							joinFragment.changeList(voteItemVo, item, isdelete);
						}
						upDataHotVote(voteItemVo, isdelete);
						upDataNewVote(voteItemVo, isdelete);
						break;
					// After a launch, only the joined list is reloaded, and only when the result
					// reports success.
					case 3:
						boolean isFaQi = data.getBooleanExtra(isFaQiVote, false);
						if (isFaQi) {// 判断是否发起投票成功
							if (joinFragment.load != null) {// 判断参与投票是否加载
								userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
								joinFragment.load(false, userName);
							}
						}
						break;
					default:
						break;
					}

				}
			}
		}
	}


	public ArrayList<VoteBaseFragment> getFragmentsList() {
		return fragmentsList;
	}

	/**
	 * Replaces only this field; the adapter was given the list in InitViewPager.
	 */
	public void setFragmentsList(ArrayList<VoteBaseFragment> fragmentsList) {
		this.fragmentsList = fragmentsList;
	}

	/**
	 * The Handler is built on the calling thread, the main thread when called from
	 * onActivityResult, so changeList runs there with msg.what as the list position found by the
	 * worker.
	 */
	public void upDataHotVote(final VoteHotListVo.ListEntity voteItemVo, final boolean isDelete) {
		hotHandler = new Handler(){
			 @Override  
	            public void handleMessage(Message msg) {  
	                super.handleMessage(msg);  
	                hotFragment.changeList(voteItemVo, msg.what, isDelete);  
	            }  
	        }; 
		
	
		// The handler is assigned before the worker starts, so the worker finds it non-null when
		// it matches.
		hotVoteThread(voteItemVo.getId());
	}

	public void upDataNewVote(final VoteHotListVo.ListEntity voteItemVo, final boolean isDelete) {
		newHandler = new Handler(){
			 @Override  
	            public void handleMessage(Message msg) {  
	                super.handleMessage(msg);  
	                newFragment.changeList(voteItemVo, msg.what, isDelete);
	            }  
	        }; 
		
	
		newVoteThread(voteItemVo.getId());
	}

	public void upDataJoinVote(final VoteHotListVo.ListEntity voteItemVo, final boolean isDelete,boolean isGo) {
		// When isGo is true, the whole joined list is reloaded, provided it has loaded, instead of
		// being searched for the vote id.
		if (isGo) {
			if (joinFragment.load != null) {// 判断参与投票是否加载
				userName = (String) SPUtils.get(VotePageActivity.this, "KEY_USER_NAME", "");
				joinFragment.load(false, userName);
			}
		} else {
			joinHandler = new Handler() {
                  @Override  
	            public void handleMessage(Message msg) {  
	                super.handleMessage(msg);  
	                joinFragment.changeList(voteItemVo, msg.what, isDelete);  
	            }  
			};

			joinVoteThread(voteItemVo.getId());
		}
	}
	

	/**
	 * 最热投票数据更新
	 * 
	 * @param voteId
	 */
	private void hotVoteThread(final String voteId) {
		// Scans the hot list in order, comparing each id with equals; the first match sends its
		// index, e.g. a match at position 4 sends message 4, which becomes changeList(vo, 4,
		// isDelete). A null fragment or list, or no match, sends nothing and leaves the list as it
		// was.
		hotThread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (hotFragment == null || hotFragment.getList() == null) {
					return;
				} else {
					for (int i = 0; i < hotFragment.getList().size(); i++) {
						if (hotFragment.getList().get(i).getId().equals(voteId)) {
							if (hotHandler != null) {
								hotHandler.sendEmptyMessage(i);
							}

							return;
						}
					}

				}

			}
		});
		hotThread.start();
	}
	
	/**
	 * 最新投票数据更新
	 * 
	 * @param voteId
	 */
	private void newVoteThread(final String voteId) {
		// Same scan as hotVoteThread over the new list; only the first matching position is posted
		// to newHandler.
		newThread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (newFragment == null || newFragment.getList() == null) {
					return;
				} else {
					for (int i = 0; i < newFragment.getList().size(); i++) {
						if (newFragment.getList().get(i).getId().equals(voteId)) {
							if (newHandler != null) {
								newHandler.sendEmptyMessage(i);
							}

							return;
						}
					}

				}

			}
		});
		newThread.start();
	}
	
	/**
	 * 参与投票页数据更新
	 * 
	 * @param voidId
	 */
	private void joinVoteThread(final String voidId) {
		// Same scan over the joined list; no match means joinHandler gets no message and
		// changeList is not called.
		joinThread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (joinFragment == null || joinFragment.getList() == null) {
					return;
				} else {
					for (int i = 0; i < joinFragment.getList().size(); i++) {
						if (joinFragment.getList().get(i).getId().equals(voidId)) {
							if (joinHandler != null) {
								joinHandler.sendEmptyMessage(i);
							}
							return;
						}
					}

				}

			}
		});
		joinThread.start();
	}
}
