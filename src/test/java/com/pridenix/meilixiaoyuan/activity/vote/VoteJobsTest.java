/*
 * Exercises the voting screens: VotePageActivity with its hot, latest and joined pages,
 * VoteFaQiActivity for creating text and picture votes, VoteDetailsActivity for ballots and
 * comments, and PhotoBigActivity for voting from a large photo. A user is logged in by writing the
 * phone as both name and id into SPUtils. The home page lists carry a header row and a footer row,
 * so the helpers subtract two from the adapter count and search only the rows between them.
 * Screens opened for result are built from getNextStartedActivityForResult, and asynchronous loads
 * are awaited with Wait.until.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.EditText;
import android.widget.GridView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.dialog.TipoffDialog;
import com.pridenix.meilixiaoyuan.dialog.VoteDialog;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.fragment.VoteFormPicFragment;
import com.pridenix.meilixiaoyuan.view.RoundProgressBar;
import com.pridenix.sinologin.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoteJobsTest extends AppTest {

	/**
	 * Uses the phone as the user id too, so ballots and comments are keyed by the phone; sendVote
	 * below passes "13900000011" for this reason.
	 */
	private static void login(String phone) {
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_NAME", phone);
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_ID", phone);
	}

	/** The list of the vote home's page i. */
	private static ListView page(VotePageActivity home, int i) {
		// Index 0 is the hot page, 1 the latest and 2 the joined page, matching the tab taps
		// below. getView is null until the fragment is created, so callers check it before calling
		// this.
		View page = home.getFragmentsList().get(i).getView();
		return (ListView) page.findViewById(R.id.apply_program_pull);
	}

	/**
	 * Returns -1 while no adapter is set, so a wait for "> 0" or "== 0" cannot pass early.
	 * Otherwise it discounts the header and footer, e.g. an adapter count of 12 gives 10.
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
	}

	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The row of the list that shows the vote with this title. */
	private static View row(ListView list, String title) {
		// Index 0 and the last index are skipped, being the header and footer that rows()
		// discounts. A missing title fails the test with that title in the message.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(text(row, R.id.vote_content))) {
				return row;
			}
		}
		throw new AssertionError("no vote " + title);
	}

	/**
	 * Returns only once the hot page exists and holds at least one vote, so callers can search it
	 * at once.
	 */
	private static VotePageActivity home() {
		VotePageActivity home = Robolectric.buildActivity(VotePageActivity.class).setup().get();
		Wait.until(() -> home.getFragmentsList().get(0).getView() != null && rows(page(home, 0)) > 0);
		return home;
	}

	/** The details of this vote, opened from its row on the vote home's hot list. */
	private static VoteDetailsActivity details(String title) {
		VotePageActivity home = home();
		row(page(home, 0), title).performClick();
		// Rows open their details for result, so the intent comes from the for-result queue, not
		// from getNextStartedActivity.
		return Robolectric.buildActivity(VoteDetailsActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
	}

	/**
	 * The hot page starts with 10 rows, and tapping the footer loads more. Latest then shows at
	 * least 3 votes, and joined shows none for this new user. Back on hot, the row count equals
	 * the count after loading, so the extra page is kept across tab switches.
	 */
	@Test
	public void voteHomeListsHotNewAndJoinedVotesAndKeepsTheLoadedPages() {
		login("13900000009");
		VotePageActivity home = Robolectric.buildActivity(VotePageActivity.class).setup().get();
		Wait.until(() -> home.getFragmentsList().get(0).getView() != null && rows(page(home, 0)) == 10);
		ListView hot = page(home, 0);
		// Swiping is capped at 40 so the loop ends even if the footer never shows.
		for (int swipe = 0; swipe < 40 && !hot.findViewById(R.id.xlistview_footer_content).isShown(); swipe++) {
			Finger.swipeUp(hot);
		}
		Finger.tap(hot.findViewById(R.id.xlistview_footer_content));
		Wait.until(() -> rows(page(home, 0)) > 10);
		int loaded = rows(page(home, 0));

		Finger.tap(home.findViewById(R.id.latest_vote));
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vote_viewpager)).getCurrentItem());
		Wait.until(() -> rows(page(home, 1)) >= 3);
		Finger.tap(home.findViewById(R.id.joined_vote));
		Wait.until(() -> home.getFragmentsList().get(2).getView() != null && rows(page(home, 2)) == 0);
		Finger.tap(home.findViewById(R.id.host_vote));
		assertEquals(loaded, rows(page(home, 0)));
	}

	/**
	 * An empty form is rejected with a TipoffDialog, and a title with two options is still
	 * rejected. A third option lets the form through to a VoteDialog, and confirming it sets
	 * result code 3.
	 */
	@Test
	public void aTextVoteIsCreatedAfterTheFormChecksAndShowsInTheNewList() {
		login("13900000010");
		VotePageActivity start = home();
		start.findViewById(R.id.vote_tv_right).performClick();
		VoteFaQiActivity faqi = Robolectric.buildActivity(VoteFaQiActivity.class,
				shadowOf(start).getNextStartedActivityForResult().intent).setup().get();
		Wait.untilFound(faqi, R.id.vote_faqi_word_title);
		Finger.tap(faqi.findViewById(R.id.vote_title_ll_right));
		assertTrue(ShadowDialog.getLatestDialog() instanceof TipoffDialog);
		type(faqi, R.id.vote_faqi_word_title, "周末去哪儿");
		type(faqi, R.id.ed_word_change1, "爬山");
		type(faqi, R.id.ed_word_change2, "看电影");
		Finger.tap(faqi.findViewById(R.id.vote_title_ll_right));
		assertTrue(ShadowDialog.getLatestDialog() instanceof TipoffDialog);
		type(faqi, R.id.ed_word_change3, "图书馆");
		Finger.tap(faqi.findViewById(R.id.vote_title_ll_right));
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof VoteDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_confirm).performClick();
		assertEquals(3, shadowOf(faqi).getResultCode());

		VotePageActivity home = home();
		home.findViewById(R.id.latest_vote).performClick();
		Wait.until(() -> rows(page(home, 1)) > 0);
		// Index 1 is the first vote row after the header, and it holds the new vote.
		assertEquals("周末去哪儿", text(page(home, 1).getAdapter().getView(1, null, page(home, 1)), R.id.vote_content));
	}

	/**
	 * Switching to the picture form creates the fragment kept in the private field picFragment,
	 * which is read by reflection.
	 */
	@Test
	public void aPictureVoteUploadsAPhotoPerOption() throws Exception {
		login("13900000013");
		VoteFaQiActivity faqi = Robolectric.buildActivity(VoteFaQiActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VoteFaQiActivity.class).putExtra("description", "说明")).setup().get();
		Finger.tap(faqi.findViewById(R.id.pic_vote));
		VoteFormPicFragment form = ReflectionHelpers.getField(faqi, "picFragment");
		Wait.until(() -> form.getView() != null);
		int[] pictures = { R.id.vote_faqi_add_pic1, R.id.vote_faqi_add_pic2, R.id.vote_faqi_add_pic3 };
		for (int id : pictures) {
			form.getView().findViewById(id).performClick();
			Bitmap cropped = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			// Robolectric runs no picker or cropper, so a 4x4 bitmap is delivered as the "data"
			// extra of a PHOTORESOULT result right after each slot's click. The vote thus ends up
			// with three pictures, as the grid count below checks.
			form.onActivityResult(VoteFormPicFragment.PHOTORESOULT, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		}
		type(faqi, R.id.ed_input_title, "最美宿舍");
		type(faqi, R.id.ed_input_change1, "一号楼");
		type(faqi, R.id.ed_input_change2, "二号楼");
		type(faqi, R.id.ed_input_change3, "三号楼");
		Finger.tap(faqi.findViewById(R.id.vote_title_ll_right));
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof VoteDialog && ShadowDialog.getLatestDialog().isShowing());
		VotePageActivity home = home();
		home.findViewById(R.id.latest_vote).performClick();
		Wait.until(() -> rows(page(home, 1)) > 0);
		View row = row(page(home, 1), "最美宿舍");
		assertEquals(3, ((GridView) row.findViewById(R.id.vote_pic_gd)).getAdapter().getCount());
		// The left title button finishes the form screen.
		Finger.tap(faqi.findViewById(R.id.vote_title_ll_left));
		assertTrue(faqi.isFinishing());
	}

	@Test
	public void commentsAreLimitedToOneHundredFortyCharactersAndVoiceAnswersWithoutAService() {
		login("13900000014");
		VoteDetailsActivity details = details("你最喜欢的食堂窗口");
		details.findViewById(R.id.btn_comment).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		EditText text = (EditText) input.findViewById(R.id.dialong_ed_comment);
		// Appends one character at a time at the cursor, as typing would. After 141 tries the
		// field holds 140 characters and shows its warning.
		for (int i = 0; i < 141; i++) {
			text.setSelection(text.length());
			text.getText().insert(text.length(), "长");
		}
		assertEquals(140, text.getText().length());
		assertEquals(View.VISIBLE, input.findViewById(R.id.comment_warning).getVisibility());
		// After the voice button the field still holds nothing but the typed characters.
		details.findViewById(R.id.btn_voice).performClick();
		assertEquals("", ((EditText) input.findViewById(R.id.dialong_ed_comment)).getText().toString().replace("长", ""));
	}

	@Test
	public void voteDetailsLoadTheNextCommentsAtTheirEndAndShowAWrittenCommentOnce() {
		login("13900000015");
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_NICK_NAME", "用户0015");
		VoteDetailsActivity details = details("你最喜欢的食堂窗口");
		ListView comments = (ListView) details.findViewById(R.id.vote_details_myListView1);
		// The first load brings 8 comments.
		Wait.until(() -> comments.getAdapter().getCount() == 8);
		// the finger drags the details to their end and lifts there
		ScrollView scroll = (ScrollView) details.findViewById(R.id.vote_details_scroll);
		// Runs main-looper work posted within one second, so the page has settled before the
		// scroll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// An up event at the bottom of the scroll is what loads the next comments, taking the
		// count from 8 to 10.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Wait.until(() -> comments.getAdapter().getCount() == 10);

		Finger.tap(details.findViewById(R.id.btn_comment));
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.dialong_ed_comment)).setText("食堂加油");
		Finger.tap(input.findViewById(R.id.dialog_ok));
		Wait.until(() -> details.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
		Wait.until(() -> comments.getAdapter().getCount() == 11);
		// Lets another second of posted work run, then rechecks 11, so a late second copy of the
		// comment would fail the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(11, comments.getAdapter().getCount());
		// The written comment sits last, at index 10, under the KEY_NICK_NAME nickname.
		View written = comments.getAdapter().getView(10, null, comments);
		assertEquals("食堂加油", text(written, R.id.floor_content));
		assertEquals("用户0015", text(written, R.id.floor_username));

		scroll.scrollTo(0, comments.getTop());
		// This tap has no assertion; the test passes as long as it does not throw.
		Finger.tap(comments.getChildAt(0).findViewById(R.id.img_floor_photo));
	}

	@Test
	public void voteDetailsCountsOneBallotAndTakesAComment() throws Exception {
		login("13900000011");
		// The first ballot changes the member text. A second ballot shows the "already voted"
		// toast, and a direct sendVote by the same user for the same vote returns code 45.
		VoteDetailsActivity details = details("期末考试周图书馆是否通宵开放");
		ListView options = (ListView) details.findViewById(R.id.vote_myListView1);
		Wait.until(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
		String before = text(details.getWindow().getDecorView(), R.id.member);
		options.performItemClick(null, 0, 0);
		Wait.until(() -> !before.equals(text(details.getWindow().getDecorView(), R.id.member)));
		options.performItemClick(null, 1, 1);
		assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
		assertEquals(45, RemoteImpl.getInstance().sendVote("3", "32", "13900000011").getCode());

		details.findViewById(R.id.btn_comment).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.dialong_ed_comment)).setText("支持通宵开放");
		input.findViewById(R.id.dialog_ok).performClick();
		Wait.until(() -> details.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
		ListView comments = (ListView) details.findViewById(R.id.vote_details_myListView1);
		// A vote that starts with no comments shows exactly 1 once the comment is written.
		Wait.until(() -> comments.getAdapter().getCount() == 1);
	}

	@Test
	public void aBallotFromTheBigPhotoGoesBackToTheList() {
		login("13900000012");
		VotePageActivity home = home();
		View row = row(page(home, 0), "最美校园一角");
		GridView pictures = (GridView) row.findViewById(R.id.vote_pic_gd);
		// Grid position 1 opens the big photo for result. Clicking its progress bar casts the
		// ballot, and the bar reaches 100.
		pictures.performItemClick(null, 1, 1);
		Intent big = shadowOf(home).getNextStartedActivityForResult().intent;
		PhotoBigActivity photo = Robolectric.buildActivity(PhotoBigActivity.class, big).setup().get();
		photo.findViewById(R.id.vote_progress).performClick();
		Wait.until(() -> ((RoundProgressBar) photo.findViewById(R.id.vote_progress)).getProgress() == 100);
		photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Hands the photo screen's result back to the home screen as the framework would, because
		// the two activities were built separately. The voteItem extra carries the vote with
		// if_vote 22.
		shadowOf(home).receiveResult(big, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		VoteHotListVo.ListEntity voted = (VoteHotListVo.ListEntity) shadowOf(photo).getResultIntent().getSerializableExtra("voteItem");
		assertEquals(22, voted.getIf_vote());
		assertEquals("最美校园一角", voted.getTitle());
	}
}
