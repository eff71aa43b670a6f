/*
 * Stand-in for the platform back end (api.platproduct.example): the version the app can update to
 * comes from version.json beside this file (edit it to offer another), with a small file served
 * as its download; feedback is stored in memory with the sender's nickname.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformBackend implements AppServer.Backend {
	private static final List<String> FEEDBACK = new ArrayList<String>();

	/** The feedback received so far, each as "nickname: content". */
	public static synchronized List<String> feedback() {
		return new ArrayList<String>(FEEDBACK);
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) throws Exception {
		switch (path) {
		case "version":
			InputStream in = PlatformBackend.class.getResourceAsStream("version.json");
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		// The download is a fixed short text rather than an installable package, so an update that
		// tries to install it fails.
		case "download/meilixiaoyuan.apk":
			return "placeholder apk".getBytes(StandardCharsets.UTF_8);
		case "feedback":
			JSONObject reply = new JSONObject(true);
			int length = p.get("content").length();
			if (length < 10 || length > 140) {
				reply.put("rescode", "1001");
				reply.put("resdesc", "反馈内容为10-140个字");
			} else {
				FEEDBACK.add(p.get("nickName") + ": " + p.get("content"));
				reply.put("rescode", "0000");
				reply.put("resdesc", "感谢你的反馈");
			}
			return reply;
		default:
			return null;
		}
	}
}
