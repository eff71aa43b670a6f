/*
 * Stand-in for the vote and comment actions of the app's back end (por 105, 106, 110-115, 151,
 * 414). It starts from the votes in votes.json beside this file, which a person can edit; votes
 * created, ballots, likes, comments and uploaded option pictures are kept in memory.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VoteBackend {
	private static final int COMMENT_PAGE = 8;

	private final String description;
	private final List<JSONObject> votes = new ArrayList<JSONObject>();
	/** vote id -> (userName -> option id) */
	private final Map<String, Map<String, String>> ballots = new HashMap<String, Map<String, String>>();
	/** "voteId:userName" of those who like a vote */
	private final Set<String> praises = new HashSet<String>();
	/** "/img/vote/..." -> uploaded picture */
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private int nextId = 100;

	VoteBackend() throws Exception {
		InputStream in = VoteBackend.class.getResourceAsStream("votes.json");
		JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		description = seed.getString("description");
		for (Object vote : seed.getJSONArray("votes")) {
			votes.add((JSONObject) vote);
			((JSONObject) vote).put("status", "1");
		}
	}

	Object answer(String por, Map<String, String> p) {
		String user = p.containsKey("userName") ? p.get("userName") : p.get("user_name");
		JSONObject vote = vote(p.get("id"));
		switch (por) {
		case "110":
			return list(p.get("type"), user, Integer.parseInt(p.get("pageNum")), Integer.parseInt(p.get("pageStep")));
		case "111":
			if (empty(user)) {
				return code(1, "请先登录");
			}
			Map<String, String> ballot = ballots(vote);
			boolean first = !ballot.containsKey(user);
			if (first) {
				ballot.put(user, p.get("ops_id"));
			}
			JSONObject state = code(first ? 0 : 45, first ? "投票成功" : "你已经投过票了");
			state.put("options", options(vote));
			return state;
		case "112":
			if (empty(user)) {
				return code(44, "请先登录后再发起投票");
			}
			JSONObject created = new JSONObject(true);
			created.put("id", String.valueOf(nextId++));
			created.put("title", p.get("title"));
			created.put("nickName", UserCentre.account(user) == null ? user : UserCentre.account(user).getString("nickname"));
			created.put("owner", user);
			created.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			created.put("type", p.get("type"));
			created.put("status", "1");
			JSONArray options = new JSONArray();
			for (String text : p.get("options").split("\\^@\\*")) {
				if (!text.isEmpty()) {
					JSONObject option = new JSONObject(true);
					option.put("id", created.getString("id") + options.size());
					option.put("text", text.replaceFirst("^\\d+\\.", ""));
					options.add(option);
				}
			}
			created.put("options", options);
			created.put("comments", new JSONArray());
			votes.add(0, created);
			JSONObject sent = code(0, "发起成功");
			sent.put("id", created.getString("id"));
			return sent;
		case "114":
			for (Object item : vote.getJSONArray("options")) {
				JSONObject option = (JSONObject) item;
				if (option.getString("text").equals(p.get("text"))) {
					String path = "/img/vote/" + option.getString("id") + "." + p.get("suffix");
					pictures.put(path.substring(1), Base64.getMimeDecoder().decode(p.get("img")));
					option.put("img", path);
					return code(0, "上传成功");
				}
			}
			return code(1, "没有这个选项");
		case "113":
			if (vote == null) {
				return code(1, "投票不存在");
			}
			JSONObject details = entity(vote, user);
			details.put("code", 0);
			details.put("if_vote", details.getString("if_vote"));
			details.put("praise", String.valueOf(countPraises(vote)));
			details.put("ifPraise", praises.contains(vote.getString("id") + ":" + user) ? "1" : "0");
			return details;
		case "115":
			if (vote == null || !vote.getString("owner").equals(user)) {
				return code(1, "只能删除自己发起的投票");
			}
			votes.remove(vote);
			return code(0, "删除成功");
		case "105":
			List<Object> hot = new ArrayList<Object>(vote.getJSONArray("comments"));
			hot.sort(Comparator.comparingInt(c -> -Integer.parseInt(((JSONObject) c).getString("likeCount"))));
			int from = Math.min(hot.size(), Integer.parseInt(p.get("limit1")) * COMMENT_PAGE);
			JSONArray floors = new JSONArray();
			for (Object comment : hot.subList(from, Math.min(hot.size(), from + COMMENT_PAGE))) {
				JSONObject floor = new JSONObject(true);
				floor.put("comment", comment);
				floor.put("replys", new JSONArray());
				floors.add(floor);
			}
			JSONObject comments = UserCentre.reply("0", "成功");
			comments.put("list", floors);
			return comments;
		case "106":
			if (empty(user) || empty(p.get("content"))) {
				return code(1, "评论失败");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("id", String.valueOf(nextId++));
			comment.put("userId", p.get("userId"));
			comment.put("userName", URLDecoder.decode(p.get("nike_name"), StandardCharsets.UTF_8));
			comment.put("content", p.get("content"));
			comment.put("userCity", "");
			comment.put("likeCount", "0");
			vote.getJSONArray("comments").add(comment);
			return code(0, "评论成功");
		case "151":
			String praise = p.get("id") + ":" + user;
			if ("1".equals(p.get("isPraise"))) {
				praises.add(praise);
			} else {
				praises.remove(praise);
			}
			return UserCentre.reply("0", "成功");
		case "414":
			return code(0, "成功");
		default:
			return null;
		}
	}

	/** type 1 hot (most ballots first), 2 new, 3 the votes the user created or voted in; pages count from 0 */
	private JSONObject list(String type, String user, int pageNum, int pageStep) {
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		for (JSONObject vote : votes) {
			if (!"3".equals(type) || vote.getString("owner").equals(user) || ballots(vote).containsKey(user)) {
				chosen.add(vote);
			}
		}
		if ("1".equals(type)) {
			chosen.sort(Comparator.comparingInt(v -> -ballots(v).size()));
		}
		JSONObject reply = code(0, description);
		int from = Math.min(chosen.size(), pageNum * pageStep);
		int to = Math.min(chosen.size(), from + pageStep);
		JSONArray list = new JSONArray();
		for (JSONObject vote : chosen.subList(from, to)) {
			list.add(entity(vote, user));
		}
		reply.put("list", list);
		reply.put("ifNext", to < chosen.size() ? 1 : 0);
		return reply;
	}

	/** A vote as the lists show it to this user. */
	private JSONObject entity(JSONObject vote, String user) {
		JSONObject entity = new JSONObject(true);
		for (String key : new String[] { "id", "title", "nickName", "time", "type", "status" }) {
			entity.put(key, vote.getString(key));
		}
		JSONArray options = options(vote);
		entity.put("imgUrl", "http://campus-portal.example/img/avatar.png");
		entity.put("count", String.valueOf(ballots(vote).size()));
		entity.put("comments", String.valueOf(vote.getJSONArray("comments").size()));
		entity.put("if_vote", ballots(vote).getOrDefault(user, "0"));
		entity.put("is_self", vote.getString("owner").equals(user) ? 1 : 0);
		entity.put("options", options);
		return entity;
	}

	private JSONArray options(JSONObject vote) {
		JSONArray options = new JSONArray();
		int total = ballots(vote).size();
		for (Object item : vote.getJSONArray("options")) {
			JSONObject option = (JSONObject) ((JSONObject) item).clone();
			int count = 0;
			for (String chosen : ballots(vote).values()) {
				if (chosen.equals(option.getString("id"))) {
					count++;
				}
			}
			option.put("percentage", total == 0 ? 0 : count * 100 / total);
			options.add(option);
		}
		return options;
	}

	private Map<String, String> ballots(JSONObject vote) {
		return ballots.computeIfAbsent(vote.getString("id"), id -> new HashMap<String, String>());
	}

	private int countPraises(JSONObject vote) {
		int count = 0;
		for (String praise : praises) {
			if (praise.startsWith(vote.getString("id") + ":")) {
				count++;
			}
		}
		return count;
	}

	private JSONObject vote(String id) {
		for (JSONObject vote : votes) {
			if (vote.getString("id").equals(id)) {
				return vote;
			}
		}
		return null;
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}

	private static JSONObject code(int code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}
}
