/*
 * Exercises the video screens: the date-grouped list in VideoFragment, VideoHomeActivity with its
 * banner gallery, VideoMore for a single date, and VideoPlayingActivity with its ad, video and
 * likes. The helpers build a row view straight from a list's adapter, read a TextView's text, and
 * describe the next started activity as short class name plus one string extra, e.g.
 * ".activity.video.VideoPlayingActivity:2". Paging is driven by clicking the footer child of the
 * pull container. Every load finishes asynchronously, so results are awaited with Wait.until.
 */
package com.pridenix.meilixiaoyuan.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.fragment.VideoFragment;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.UserCentre;
import testsupport.AppTest;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends AppTest {

	/**
	 * A null convertView makes the adapter build a fresh view from its current data, so the list
	 * need not be laid out or scrolled.
	 */
	private static View group(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so consecutive calls read consecutive
	 * launches.
	 */
	private static String started(android.app.Activity from, String extra) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + ":" + intent.getStringExtra(extra);
	}

	/**
	 * The fragment is hosted in a plain FragmentActivity whose content is a container with a
	 * generated id. The first page has 4 date groups. The first group is 2026-12-08, with 7 videos
	 * and a visible "more", while group 2 hides "more". Clicking grid position 1 opens video id 2.
	 */
	@Test
	public void videoTabGroupsTheRecentVideosByDateAndOpensOne() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout container = new FrameLayout(host);
		container.setId(View.generateViewId());
		host.setContentView(container);
		host.getSupportFragmentManager().beginTransaction().add(container.getId(), new VideoFragment()).commit();
		ListView list = (ListView) Wait.untilFound(host, R.id.video_programs);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		View first = group(list, 0);
		assertEquals("2026-12-08", text(first, R.id.type_name));
		assertEquals(View.VISIBLE, first.findViewById(R.id.more).getVisibility());
		assertEquals(View.INVISIBLE, group(list, 2).findViewById(R.id.more).getVisibility());
		GridView grid = (GridView) first.findViewById(R.id.video_grid);
		assertEquals(7, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertEquals(".activity.video.VideoPlayingActivity:2", started(host, VideoPlayingActivity.VIDEOID));

		// the second page brings a date of its own, whose "more" shows that date's videos
		View footer = ((ViewGroup) host.findViewById(R.id.ab_pull_listview)).getChildAt(2);
		// The footer is child 2 of ab_pull_listview. One click loads the next page, which adds one
		// group (4 becomes 5). That group's "more" opens VideoMore for 2026-10-30, which holds 6
		// videos.
		footer.performClick();
		Wait.until(() -> list.getAdapter().getCount() == 5);
		group(list, 4).findViewById(R.id.more).performClick();
		Intent more = shadowOf(host).getNextStartedActivity();
		assertEquals("2026-10-30", more.getStringExtra(VideoMore.VIDEO_DATE));
		GridView dateVideos = (GridView) Robolectric.buildActivity(VideoMore.class, more).setup().get().findViewById(R.id.video_more);
		Wait.until(() -> dateVideos.getAdapter() != null && dateVideos.getAdapter().getCount() == 6);

		// A further click finds no more videos: a toast appears and the footer becomes GONE.
		footer.performClick();
		Wait.until(() -> "没有更多视频了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, footer.getVisibility());
	}

	/**
	 * On the home screen, the first group's "more" opens VideoMore with that group's date, and
	 * banner position 0 opens video id 1.
	 */
	@Test
	public void videoHomeShowsTheBannersAndOpensMoreOfADate() {
		VideoHomeActivity home = Robolectric.buildActivity(VideoHomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.video_programs);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		group(list, 0).findViewById(R.id.more).performClick();
		assertEquals(".activity.video.VideoMore:2026-12-08", started(home, VideoMore.VIDEO_DATE));
		android.widget.Gallery banners = (android.widget.Gallery) home.findViewById(R.id.video_pager);
		banners.performItemClick(null, 0, 0);
		assertEquals(".activity.video.VideoPlayingActivity:1", started(home, VideoPlayingActivity.VIDEOID));
	}

	/**
	 * For 2026-12-01 the grid holds 2 videos, and position 0 is video id 8. The footer here is
	 * child 1 of ab_pull_gridview. Clicking it with nothing left to load hides it and leaves the
	 * count at 2.
	 */
	@Test
	public void moreVideosShowsOnlyThatDateAndEndsWhenTheServerHasNoMore() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMore.class).putExtra(VideoMore.VIDEO_DATE, "2026-12-01");
		VideoMore more = Robolectric.buildActivity(VideoMore.class, intent).setup().get();
		GridView grid = (GridView) more.findViewById(R.id.video_more);
		Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		assertEquals(".activity.video.VideoPlayingActivity:8", started(more, VideoPlayingActivity.VIDEOID));
		View footer = ((ViewGroup) more.findViewById(R.id.ab_pull_gridview)).getChildAt(1);
		footer.performClick();
		Wait.until(() -> footer.getVisibility() == View.GONE);
		assertEquals(2, grid.getAdapter().getCount());
	}

	/**
	 * Storing only KEY_USER_ID is enough for liking here. The player view gains two children, the
	 * VideoView and the ad ImageView, and the ad image is visible first.
	 */
	@Test
	public void watchingPlaysTheAdsThenTheVideoAndALikeIsCounted() {
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_ID", UserCentre.createAccount("13800000020", "secret").getString("id"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayingActivity.class).putExtra(VideoPlayingActivity.VIDEOID, "1");
		VideoPlayingActivity playing = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
		ViewGroup player = (ViewGroup) playing.findViewById(R.id.course_main_videoplayview);
		Wait.until(() -> player.getChildCount() == 2);
		VideoView video = (VideoView) player.getChildAt(0);
		ImageView adImage = (ImageView) player.getChildAt(1);
		assertEquals(View.VISIBLE, adImage.getVisibility());
		// Advances the main looper's clock by 3 seconds, so delayed posts run and the ad video's
		// URI is set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("http://campus-portal.example/video/ad1.mp4", shadowOf(video).getVideoURIString());
		// Robolectric plays no media, so ending the ad means calling the completion listener
		// directly. That switches the VideoView to the video's own URI.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("http://campus-portal.example/video/1.mp4", shadowOf(video).getVideoURIString());
		Wait.until(() -> "十佳歌手决赛".equals(text(playing, R.id.video_name)));
		assertEquals("十佳歌手决赛全程回放", text(playing, R.id.txt_intro).trim());

		// The like count goes from "0" to "1". A second screen built for the same video also shows
		// "1", so the like is stored by the backend rather than only in the view.
		TextView likes = (TextView) playing.findViewById(R.id.txt_zan);
		assertEquals("0", likes.getText().toString());
		playing.findViewById(R.id.lin_zan).performClick();
		Wait.until(() -> "1".equals(likes.getText().toString()));
		VideoPlayingActivity again = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
		Wait.until(() -> "1".equals(((TextView) again.findViewById(R.id.txt_zan)).getText().toString()));
	}

	/**
	 * With no KEY_USER_ID stored, liking starts LoginActivity, and for video 2 the ad image ends
	 * up GONE.
	 */
	@Test
	public void likingWhileLoggedOutOpensTheLoginAndAnUnknownVideoIsReported() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayingActivity.class).putExtra(VideoPlayingActivity.VIDEOID, "2");
		VideoPlayingActivity playing = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
		Wait.until(() -> playing.findViewById(R.id.lin_zan).isClickable());
		playing.findViewById(R.id.lin_zan).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
		ViewGroup player = (ViewGroup) playing.findViewById(R.id.course_main_videoplayview);
		assertEquals(View.GONE, player.getChildAt(1).getVisibility());

		// Replaces the extra in the same intent object, so the next build asks for id 999, which
		// is reported with a toast.
		intent.putExtra(VideoPlayingActivity.VIDEOID, "999");
		Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup();
		Wait.until(() -> "该视频不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
