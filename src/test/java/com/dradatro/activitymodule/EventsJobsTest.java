/*
 * Exercises the event screens against the test server at userapp.example. Each test uses a fresh
 * user id, so the apply and favourite lists it builds through the event page links start empty.
 * The tests cover the paged event list with its pull refresh and login gate, and the detail
 * WebView with its title mapping, back and share. They also cover the my-events hub counts, the
 * applied list with its empty state, and favourite deletion, including a repeated delete the
 * server refuses. The helpers read list rows past the extra row the list places before the data,
 * and wait on background loads with Wait.until.
 */
package com.dradatro.activitymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.activitymodule.activity.EventDetailActivity;
import com.dradatro.activitymodule.activity.EventListActivity;
import com.dradatro.activitymodule.activity.MyApplyActivity;
import com.dradatro.activitymodule.activity.MyCollectActivity;
import com.dradatro.activitymodule.activity.MyEventActivity;
import com.pridenix.eatsaysolidsay.R;
import com.pridenix.sinologin.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import testsupport.AppTest;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest extends AppTest {
	/**
	 * Static, so the id keeps rising across tests in one run: the first test uses 500, the next
	 * 501, and so on.
	 */
	private static int nextUser = 500;
	private String user;

	@Before
	public void newUser() {
		user = String.valueOf(nextUser++);
		// FlyApplication.user_id is the id the app sends, so it must match the id used for the
		// server links.
		FlyApplication.user_id = user;
	}

	/**
	 * Reads the whole body as UTF-8 text. It is used to drive the event page actions and to check
	 * what the server returns.
	 */
	private static String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return body;
	}

	/** What the event page's links do for the user. */
	private void onEventPage(String action, int event) throws Exception {
		get("http://userapp.example/active/" + action + "?id=" + event + "&user_id=" + user);
	}

	/**
	 * The adapter counts one extra row before the data and one after it, so 12 adapter rows mean
	 * 10 data rows.
	 */
	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getCount() - 2;
	}

	/**
	 * Builds the view for a data row straight from the adapter; the +1 skips the row before the
	 * data.
	 */
	private static View row(ListView list, int index) {
		return list.getAdapter().getView(index + 1, null, list);
	}

	/** A row as the list shows it on the screen. */
	private static View shownRow(ListView list, int index) {
		// Click handlers set up by the list only exist on laid-out children, so this waits for the
		// child to be attached.
		Wait.until(() -> list.getChildCount() > index + 1);
		return list.getChildAt(index + 1);
	}

	/**
	 * Presses at y=10, drags to y=400 and releases within 100 ms: a 390-pixel downward pull from
	 * the top that the list takes as a refresh.
	 */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void eventsTabListsPagesRefreshesAndOpensAnEventOnlyWhenLoggedIn() {
		// Clears any stored login id, so only FlyApplication.user_id decides the login state in
		// this test.
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_ID", "");
		EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.xlv_event);
		Wait.until(() -> rows(list) == 10);
		// A footer click loads page two; 12 rows means the second page holds 2 events.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Wait.until(() -> rows(list) == 12);
		// Row 10, the first row of page two, shows the ended marker, and row 0 does not.
		assertEquals(View.VISIBLE, row(list, 10).findViewById(R.id.llayout_eventend).getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.llayout_eventend).getVisibility());
		pull(list);
		// A refresh goes back to the first page of 10 rows.
		Wait.until(() -> rows(list) == 10);

		// With an empty user id, a tap on an event shows the login toast and starts nothing.
		FlyApplication.user_id = "";
		row(list, 0).findViewById(R.id.iv_event).performClick();
		assertEquals("请登录后再进行此操作！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		FlyApplication.user_id = user;
		row(list, 0).findViewById(R.id.iv_event).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("Activity_Id", -1));
		assertEquals("http://userapp.example/img/singer.png", detail.getStringExtra("PicUrl"));
	}

	@Test
	public void eventDetailLoadsTheEventPageAndItsTitleFollowsThePage() throws Exception {
		// The Url extra carries the product id and the user, and the WebView must load it
		// unchanged.
		String url = "http://userapp.example/active?id=2&product_id=XN01_SINOSNS_MLXY&user_id=" + user + "&user_name=13800000000";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
				.putExtra("Activity_Id", 2).putExtra("Title", "春季运动会报名").putExtra("Content", "一起奔跑吧")
				.putExtra("Url", url).putExtra("PicUrl", "http://userapp.example/img/sports.png").putExtra("Type", "2")
				.putExtra("share_url", "http://userapp.example/active?id=2");
		EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.wv_event_detail);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Fetches the same page directly to confirm the server's title matches the Title extra
		// shown in the header.
		assertTrue(get(url).contains("<title>春季运动会报名</title>"));
		TextView title = (TextView) detail.findViewById(R.id.tv_title);
		assertEquals("春季运动会报名", title.getText().toString());

		String applyPage = get("http://userapp.example/active/apply?id=2&user_id=" + user);
		assertTrue(applyPage.contains("<title>活动报名</title>"));
		// Feeds the title straight to the chrome client: the page title "活动报名" is shown as "报名".
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "活动报名");
		assertEquals("报名", title.getText().toString());
		// With a page in the WebView's history, back stays in the activity and the last loaded URL
		// is again the detail page.
		detail.findViewById(R.id.imgbtn_back).performClick();
		assertFalse(detail.isFinishing());
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "活动详情");
		detail.findViewById(R.id.imgbtn_share).performClick();
		// Share opens the panel, and in the test environment it ends through the cancel callback's
		// toast.
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myEventsShowsTheCountsAndOpensEachList() throws Exception {
		// Two applications and one favourite are registered first, so the hub should show counts
		// of 2 and 1.
		onEventPage("apply", 1);
		onEventPage("apply", 3);
		onEventPage("praise", 4);
		MyEventActivity hub = Robolectric.buildActivity(MyEventActivity.class).setup().get();
		ListView rows = (ListView) hub.findViewById(R.id.lv_myevent);
		Wait.until(() -> "我的报名(2)".equals(((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString()));
		assertEquals("我的收藏(1)", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
		// Position 0 opens the applied list and position 1 the favourites list.
		rows.performItemClick(null, 0, 0);
		assertEquals(MyApplyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		rows.performItemClick(null, 1, 1);
		assertEquals(MyCollectActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myApplicationsListsTheEventsAppliedFor() throws Exception {
		onEventPage("apply", 5);
		onEventPage("apply", 12);
		MyApplyActivity apply = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
		ListView list = (ListView) apply.findViewById(R.id.xlv_myapply);
		// Events 5 and 12 were applied for, so the list holds exactly 2 rows.
		Wait.until(() -> rows(list) == 2);
		assertEquals("社团招新嘉年华", ((TextView) row(list, 0).findViewById(R.id.tv_itemname)).getText().toString());
		assertEquals("活动已结束", ((TextView) row(list, 1).findViewById(R.id.tv_status)).getText().toString());
		assertEquals(View.GONE, apply.findViewById(R.id.rlayout_no_data).getVisibility());
		// A footer click with nothing more to load hides the footer and leaves the rows unchanged.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Wait.until(() -> list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.GONE);
		assertEquals(2, rows(list));
	}

	@Test
	public void anEmptyApplicationListOffersToGoBackToTheEventsTab() {
		// A fresh user has no applications, so the no-data panel appears.
		ActivityController<MyApplyActivity> controller = Robolectric.buildActivity(MyApplyActivity.class).setup();
		MyApplyActivity apply = controller.get();
		Wait.until(() -> apply.findViewById(R.id.rlayout_no_data).getVisibility() == View.VISIBLE);
		apply.findViewById(R.id.btn_no_data).performClick();
		assertTrue(apply.isFinishing());
		// The no-data button finishes with result code 546, the code the caller reads to switch
		// back to the events tab.
		assertEquals(546, shadowOf(apply).getResultCode());
	}

	@Test
	public void aLongPressedFavouriteIsDeletedOnTheServerAndTheListReloaded() throws Exception {
		onEventPage("praise", 6);
		onEventPage("praise", 7);
		MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView list = (ListView) collect.findViewById(R.id.xlv_mycollect);
		Wait.until(() -> rows(list) == 2);
		// The long press must go to a laid-out row, because the delete dialog is wired on the
		// shown child.
		shownRow(list, 0).findViewById(R.id.flayout_item).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the confirmed delete the list reloads with one row, and the server's favourites
		// list for this user still holds the remaining event.
		Wait.until(() -> rows(list) == 1);
		assertEquals("英语角", ((TextView) row(list, 0).findViewById(R.id.tv_collectname)).getText().toString());
		assertTrue(get("http://userapp.example/praiseList" + URLEncoder.encode("{\"userid\":\"" + user + "\",\"size\":10,\"page\":1}", "UTF-8")).contains("英语角"));
	}

	@Test
	public void aDeleteTheServerRefusesIsReportedAndTheListRefreshed() throws Exception {
		onEventPage("praise", 8);
		MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView list = (ListView) collect.findViewById(R.id.xlv_mycollect);
		Wait.until(() -> rows(list) == 1);
		// The view is kept after the list reloads, so the second long press acts on an item the
		// server has already deleted.
		View staleRow = shownRow(list, 0);
		staleRow.findViewById(R.id.flayout_item).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first delete succeeds and reports through the reload toast.
		Wait.until(() -> "重新加载！".equals(ShadowToast.getTextOfLatestToast()));
		staleRow.findViewById(R.id.flayout_item).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Repeating the delete on the stale row makes the server refuse it, and its message is
		// shown as a toast.
		Wait.until(() -> "收藏不存在，删除失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
