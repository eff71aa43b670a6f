/*
 * Stand-in for the app's own back end (its vote actions are in VoteBackend): POST http://app-server.example/app/ and GET
 * http://app.example/app/?... with a "por" action code, and the pictures and video files on
 * campus-portal.example. Videos and banners come from videos.json beside this file, which a person
 * can edit; likes, favourites and what each user has watched are kept in memory. Pictures are a
 * blank placeholder and video files a few placeholder bytes.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppBackend implements AppServer.Backend {
	private static final String MEDIA = "http://campus-portal.example";
	private static final byte[] VIDEO = "placeholder video".getBytes(StandardCharsets.UTF_8);

	private final VoteBackend votes = new VoteBackend();
	private final JSONArray banners;
	private final JSONArray videos;
	/** "joinType:videoId:userId" for likes (1) and favourites (2) */
	private final Set<String> joins = new HashSet<String>();
	/** "videoId:userId" for the videos a user has watched */
	private final Set<String> watched = new HashSet<String>();

	AppBackend() throws Exception {
		InputStream in = AppBackend.class.getResourceAsStream("videos.json");
		JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		banners = seed.getJSONArray("banners");
		videos = seed.getJSONArray("videos");
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) {
		if (votes.pictures.containsKey(path)) {
			return votes.pictures.get(path);
		}
		if (path.startsWith("img/")) {
			return Placeholder.PNG;
		}
		if (path.startsWith("video/")) {
			return VIDEO;
		}
		if (!path.matches("app/?") || p.get("por") == null) {
			return null;
		}
		String user = p.get("userId");
		switch (p.get("por")) {
		case "1201":
			JSONObject home = UserCentre.reply("0", "成功");
			home.put("ljq_ad", banners);
			home.put("look_video", list(videos, p, 1, user));
			return home;
		case "1202":
			List<Object> more = list(videos, p, Integer.parseInt(p.get("page")), user);
			JSONObject page = UserCentre.reply(more.isEmpty() ? "1" : "0", more.isEmpty() ? "没有更多视频了" : "成功");
			page.put("more_video", more);
			return page;
		case "1204":
			if (video(p.get("videoId")) == null) {
				return UserCentre.reply("1", "该视频不存在");
			}
			JSONObject detail = (JSONObject) video(p.get("videoId")).clone();
			detail.putAll(UserCentre.reply("0", "成功"));
			detail.put("video_url", MEDIA + "/video/" + detail.getString("id") + ".mp4");
			detail.put("video_img", "/img/video" + detail.getString("id") + ".png");
			detail.put("intro", Base64.getEncoder().encodeToString(detail.getString("intro").getBytes(StandardCharsets.UTF_8)));
			detail.put("zan", joins.contains("1:" + p.get("videoId") + ":" + user) ? "1" : "2");
			detail.put("collect", joins.contains("2:" + p.get("videoId") + ":" + user) ? "1" : "2");
			detail.put("video_zan", String.valueOf(count("1:" + p.get("videoId") + ":")));
			detail.put("record", watched.add(p.get("videoId") + ":" + user) ? "0" : "1");
			return detail;
		case "1205":
		case "1303":
			if (user == null || user.isEmpty()) {
				return UserCentre.reply("-1", "请先登录");
			}
			String join = p.get("joinType") + ":" + p.get("objId") + ":" + user;
			boolean changed = "1205".equals(p.get("por")) ? joins.add(join) : joins.remove(join);
			JSONObject result = UserCentre.reply(changed ? "0" : "1", changed ? "成功" : "重复操作");
			result.put("tag", p.get("joinType"));
			return result;
		case "1206":
			JSONArray others = new JSONArray();
			for (Object video : videos) {
				if (!((JSONObject) video).getString("id").equals(p.get("videoId"))) {
					others.add(video);
				}
			}
			JSONObject rec = UserCentre.reply("0", "成功");
			p.put("periods", "1");
			rec.put("result", list(others, p, Integer.parseInt(p.get("page")), user));
			return rec;
		default:
			return votes.answer(p.get("por"), p);
		}
	}

	/** One page of size x periods videos, newest first, each with its picture and whether the user watched it. */
	private List<Object> list(JSONArray all, Map<String, String> p, int page, String user) {
		int count = Integer.parseInt(p.get("size")) * Integer.parseInt(p.get("periods"));
		int from = Math.min(all.size(), (page - 1) * count);
		JSONArray slice = new JSONArray();
		for (Object item : all.subList(from, Math.min(all.size(), from + count))) {
			JSONObject video = (JSONObject) ((JSONObject) item).clone();
			video.put("video_img", "/img/video" + video.getString("id") + ".png");
			video.put("record", watched.contains(video.getString("id") + ":" + user) ? "1" : "0");
			slice.add(video);
		}
		return slice;
	}

	private JSONObject video(String id) {
		for (Object video : videos) {
			if (((JSONObject) video).getString("id").equals(id)) {
				return (JSONObject) video;
			}
		}
		return null;
	}

	private int count(String prefix) {
		int count = 0;
		for (String join : joins) {
			if (join.startsWith(prefix)) {
				count++;
			}
		}
		return count;
	}
}
