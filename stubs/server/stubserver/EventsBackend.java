/*
 * Stand-in for the events back end (userapp.example): the events come from events.json beside this
 * file, which a person can edit; what users do (applying for an event, collecting one, deleting a
 * collection) is kept in memory. The event pages are plain HTML pages, images a blank placeholder.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EventsBackend implements AppServer.Backend {
	private final JSONObject seed;
	private final JSONArray events;
	/** {userid, event id, apply_time} */
	private final List<String[]> applications = new ArrayList<String[]>();
	/** {praise_id, userid, event id} */
	private final List<String[]> praises = new ArrayList<String[]>();
	private int nextPraiseId = 1;

	EventsBackend() throws Exception {
		InputStream in = EventsBackend.class.getResourceAsStream("events.json");
		seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		events = seed.getJSONArray("events");
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) throws Exception {
		String user = p.get("userid");
		switch (path) {
		case "indexList":
			return page(UserCentre.reply("0", "成功"), events, p);
		case "applyCount":
			JSONObject counts = UserCentre.reply("0000", "成功");
			counts.put("apply_count", String.valueOf(mine(applications, 0, user).size()));
			counts.put("collect_count", String.valueOf(mine(praises, 1, user).size()));
			return counts;
		case "applyList":
			JSONArray applied = new JSONArray();
			for (String[] application : mine(applications, 0, user)) {
				JSONObject item = (JSONObject) event(application[1]).clone();
				item.put("apply_time", application[2]);
				applied.add(item);
			}
			return page(UserCentre.reply("0000", "成功"), applied, p);
		case "praiseList":
			JSONArray collected = new JSONArray();
			for (String[] praise : mine(praises, 1, user)) {
				JSONObject item = (JSONObject) event(praise[2]).clone();
				item.put("praise_id", praise[0]);
				collected.add(item);
			}
			return page(UserCentre.reply("0000", "成功"), collected, p);
		case "praiseDel":
			List<String[]> deleted = new ArrayList<String[]>();
			for (String id : p.get("praise_id").split(",")) {
				String[] praise = find(praises, 0, id);
				if (praise == null) {
					return UserCentre.reply("1001", "收藏不存在，删除失败");
				}
				deleted.add(praise);
			}
			praises.removeAll(deleted);
			return UserCentre.reply("0000", "删除成功");
		case "addNum":
			return UserCentre.reply("0000", "成功");
		case "active":
			return page(event(p.get("id")), "<p>" + event(p.get("id")).getString("share_content") + "</p>"
					+ "<a href=\"/active/apply?id=" + p.get("id") + "&user_id=" + p.get("user_id") + "\">报名</a> "
					+ "<a href=\"/active/praise?id=" + p.get("id") + "&user_id=" + p.get("user_id") + "\">收藏</a>");
		case "active/apply":
			if (find(mine(applications, 0, p.get("user_id")), 1, p.get("id")) == null) {
				applications.add(new String[] { p.get("user_id"), p.get("id"),
						new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) });
			}
			return "<html><head><title>活动报名</title></head><body>报名成功：" + event(p.get("id")).getString("name") + "</body></html>";
		case "active/praise":
			if (find(mine(praises, 1, p.get("user_id")), 2, p.get("id")) == null) {
				praises.add(new String[] { String.valueOf(nextPraiseId++), p.get("user_id"), p.get("id") });
			}
			return page(event(p.get("id")), "<p>已收藏</p>");
		default:
			return path.startsWith("img/") ? Placeholder.PNG : null;
		}
	}

	private JSONObject page(JSONObject reply, JSONArray all, Map<String, String> p) {
		int size = Integer.parseInt(p.get("size"));
		int from = Math.min(all.size(), (Integer.parseInt(p.get("page")) - 1) * size);
		reply.put("active_url", seed.getString("active_url"));
		reply.put("img_url", seed.getString("img_url"));
		reply.put("list", all.subList(from, Math.min(all.size(), from + size)));
		return reply;
	}

	private static String page(JSONObject event, String body) {
		return "<html><head><title>" + event.getString("name") + "</title></head><body><h1>" + event.getString("name")
				+ "</h1>" + body + "</body></html>";
	}

	private JSONObject event(String id) {
		for (int i = 0; i < events.size(); i++) {
			if (events.getJSONObject(i).getString("id").equals(id)) {
				return events.getJSONObject(i);
			}
		}
		throw new IllegalArgumentException("no event " + id);
	}

	private static List<String[]> mine(List<String[]> rows, int userColumn, String user) {
		List<String[]> mine = new ArrayList<String[]>();
		for (String[] row : rows) {
			if (row[userColumn].equals(user)) {
				mine.add(row);
			}
		}
		return mine;
	}

	private static String[] find(List<String[]> rows, int column, String value) {
		for (String[] row : rows) {
			if (row[column].equals(value)) {
				return row;
			}
		}
		return null;
	}
}
