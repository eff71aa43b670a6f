/*
 * Stand-in for the dumpling back end (dumpling-api.example) and the share-template service
 * (api.share-service.example). It starts from dumplings.json beside it: the share templates, the
 * pool of dumplings that can be grabbed, the daily grab limits and a user with dumplings. Grabs,
 * claims, shares, made dumplings and their grabbers are kept in memory; the money of a dumpling grabbed
 * while logged in or claimed after login goes to the user's wallet (WalletBackend). A made dumpling is an
 * unpaid order until its payment is marked paid, which only a test's own call does. Codes: 100 ok,
 * 101 refused or not paid, 102 limit reached.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DumplingBackend implements AppServer.Backend {
	private final JSONObject seed;
	private final Map<String, JSONObject> prizes = new HashMap<String, JSONObject>();
	private final Map<String, Integer> grabsBySession = new HashMap<String, Integer>();
	private int next;
	private static DumplingBackend current;

	public DumplingBackend() throws Exception {
		InputStream in = DumplingBackend.class.getResourceAsStream("dumplings.json");
		seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		current = this;
		for (Object user : seed.getJSONObject("users").values()) {// new dumplings are numbered past the seeded ones
			for (Object made : ((JSONObject) user).getJSONArray("made")) {
				next = Math.max(next, Integer.parseInt(((JSONObject) made).getString("dumplingUserPutmoneytid").substring(1)));
			}
		}
	}

	/** For tests only: the payment of this made dumpling went through (Alipay, UMPay or WeChat). */
	public static void markPaid(String id) {
		synchronized (current) {
			current.order(id).put("status", 1);
		}
	}

	/** The made dumpling with this id, of any user. */
	private JSONObject order(String id) {
		for (Object user : seed.getJSONObject("users").values()) {
			for (Object made : ((JSONObject) user).getJSONArray("made")) {
				if (((JSONObject) made).getString("dumplingUserPutmoneytid").equals(id)) {
					return (JSONObject) made;
				}
			}
		}
		return null;
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) {
		String userId = p.get("userId");
		JSONObject user = userId == null || userId.isEmpty() ? null : user(userId);
		switch (path) {
		case "shareTemplate/getShareInfo":
			JSONObject template = (JSONObject) seed.getJSONObject("templates").getJSONObject(p.get("temp_id")).clone();
			String des = p.get("parameter_des");
			if (des != null) {
				JSONObject values = JSON.parseObject(des);
				for (String key : values.keySet()) {
					template.put("content", template.getString("content").replace(key, values.getString(key)));
				}
			}
			return reply("100", template);
		case "myDumpling":
			return reply("100", summary(user));
		case "putDumpPage":
			JSONArray paid = new JSONArray();
			for (Object made : user.getJSONArray("made")) {
				if (((JSONObject) made).getIntValue("status") > 0) {
					JSONObject row = (JSONObject) ((JSONObject) made).clone();
					row.remove("grabbers");
					paid.add(row);
				}
			}
			return reply("100", paid);
		case "getPutDetailPage":
			return reply("100", made(user, p.get("dumplingUserPutmoneytid")).getJSONArray("grabbers"));
		case "markShare":
			user.put("shares", user.getIntValue("shares") + 1);
			return reply("100", null);
		case "changeStatus":
			made(user, p.get("pannikinId")).put("status", 3);
			return reply("100", null);
		case "nowDumplingNumber":
			return reply("100", seed.getJSONArray("pool").size());
		case "loggedOutUserDumplingToplimit":
			return reply("100", seed.getIntValue("logoutLimit"));
		case "loggedOutUserAcquireDumpling":
			String session = p.get("sessionValue");
			int grabs = grabsBySession.getOrDefault(session, 0);
			if (grabs >= seed.getIntValue("logoutLimit")) {
				return reply("102", null);
			}
			grabsBySession.put(session, grabs + 1);
			JSONObject prize = grab(grabs);
			prizes.put(prize.getString("prizeId"), prize);
			return reply("100", grabResult(prize, seed.getIntValue("logoutLimit") - grabs - 1));
		case "loginUserAcquireDumpling":
			int chances = seed.getIntValue("loginLimit") + user.getIntValue("shares") - user.getIntValue("grabs");
			if (chances <= 0) {
				return reply("102", null);
			}
			JSONObject won = grab(user.getIntValue("grabs"));
			user.put("grabs", user.getIntValue("grabs") + 1);
			user.getJSONArray("grabbed").add(won);
			toWallet(userId, won);
			return reply("100", grabResult(won, chances - 1));
		case "getAdvertising":
			JSONObject advertising = new JSONObject();
			advertising.put("voteUrl", seed.getString("voteUrl"));
			return reply("100", advertising);
		case "rules":
			return "<html><body>" + seed.getString("rules") + "</body></html>";
		case "redPackets":
			return makeOrder(user, p);
		case "payment":
			return pay(p);
		case "getPaymentStatus":
			JSONObject order = order(p.get("pannikinId"));
			if (order == null || order.getIntValue("status") == 0) {
				return reply("101", null);
			}
			JSONObject status = new JSONObject();
			status.put("pannikinId", p.get("pannikinId"));
			return reply("100", status);
		case "loggedOutUserGoAndGet":
			for (String id : p.get("prizeidList").split(",")) {
				JSONObject claimed = prizes.remove(id);
				if (claimed != null) {
					user.getJSONArray("grabbed").add(claimed);
					toWallet(userId, claimed);
				}
			}
			return reply("100", null);
		default:
			return null;
		}
	}

	/** An unpaid made dumpling: 1-100 dumplings, 0.01-5000 yuan, 0.01-200 yuan each. */
	private JSONObject makeOrder(JSONObject user, Map<String, String> p) {
		BigDecimal money = new BigDecimal(p.get("dumplingMoney"));
		int number = Integer.parseInt(p.get("dumplingNum"));
		BigDecimal each = money.divide(BigDecimal.valueOf(Math.max(number, 1)), 4, BigDecimal.ROUND_DOWN);
		if (number < 1 || number > 100 || money.compareTo(new BigDecimal("0.01")) < 0 || money.compareTo(new BigDecimal("5000")) > 0
				|| each.compareTo(new BigDecimal("0.01")) < 0 || each.compareTo(new BigDecimal("200")) > 0) {
			JSONObject refused = reply("101", null);
			refused.put("message", "饺子个数为1-100个，总金额0.01-5000元，每个0.01-200元");
			return refused;
		}
		JSONObject made = new JSONObject(true);
		made.put("dumplingUserPutmoneytid", "D" + (++next));
		made.put("dumplingMoney", money);
		made.put("dumplingNum", number);
		made.put("content", p.get("content"));
		made.put("status", 0);
		made.put("time", now());
		made.put("grabbers", new JSONArray());
		user.getJSONArray("made").add(made);
		JSONObject order = new JSONObject();
		order.put("dumplingUserPutmoneytid", made.getString("dumplingUserPutmoneytid"));
		return reply("100", order);
	}

	/** A payment sent encrypted with the wallet's one-time key: the balance pays at once, other channels get what their SDK needs. */
	private JSONObject pay(Map<String, String> p) {
		JSONObject request;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(WalletBackend.encryptKey(p.get("tradeId")).getBytes(StandardCharsets.UTF_8), "AES"));
			String json = new String(cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(p.get("json"), StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			request = JSON.parseObject(json.replace("###", "/"));
		} catch (Exception e) {
			return reply("101", null);
		}
		JSONObject order = order(request.getString("pannikinId"));
		String channel = request.getString("payChannel");
		if (order == null || "1".equals(channel) && order.getIntValue("status") != 0) {
			return reply("101", null);
		}
		JSONObject payment = new JSONObject(true);
		if ("1".equals(channel)) {
			String refused = WalletBackend.spend(request.getString("userId"), request.getString("password"), order.getBigDecimal("dumplingMoney"), "包饺子");
			if (refused != null) {
				JSONObject reply = reply("101", null);
				reply.put("message", refused);
				return reply;
			}
			order.put("status", 1);
		} else if ("2".equals(channel)) {
			payment.put("sign", "out_trade_no=\"" + order.getString("dumplingUserPutmoneytid") + "\"&total_fee=\"" + order.getBigDecimal("dumplingMoney") + "\"");
		} else if ("3".equals(channel)) {
			payment.put("trade_no", "U" + order.getString("dumplingUserPutmoneytid"));
		} else {
			payment.put("appid", "campus-wechat");
			payment.put("partnerid", "campus-partner");
			payment.put("prepayid", "P" + order.getString("dumplingUserPutmoneytid"));
			payment.put("noncestr", Integer.toHexString(next));
			payment.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			payment.put("sign", Integer.toHexString((order.getString("dumplingUserPutmoneytid") + order.getBigDecimal("dumplingMoney")).hashCode()));
		}
		return reply("100", payment);
	}

	private JSONObject user(String userId) {
		JSONObject users = seed.getJSONObject("users");
		if (!users.containsKey(userId)) {
			JSONObject user = new JSONObject();
			user.put("grabbed", new JSONArray());
			user.put("made", new JSONArray());
			users.put(userId, user);
		}
		return users.getJSONObject(userId);
	}

	private static JSONObject made(JSONObject user, String id) {
		for (Object made : user.getJSONArray("made")) {
			if (((JSONObject) made).getString("dumplingUserPutmoneytid").equals(id)) {
				return (JSONObject) made;
			}
		}
		throw new IllegalArgumentException("no dumpling " + id);
	}

	private static JSONObject summary(JSONObject user) {
		BigDecimal price = BigDecimal.ZERO;
		BigDecimal putMoney = BigDecimal.ZERO;
		int coupons = 0;
		int putNumber = 0;
		for (Object grabbed : user.getJSONArray("grabbed")) {
			price = price.add(((JSONObject) grabbed).getBigDecimal("money") == null ? BigDecimal.ZERO : ((JSONObject) grabbed).getBigDecimal("money"));
			coupons += ((JSONObject) grabbed).getIntValue("coupon");
		}
		for (Object made : user.getJSONArray("made")) {
			if (((JSONObject) made).getIntValue("status") > 0) {
				putNumber++;
				putMoney = putMoney.add(((JSONObject) made).getBigDecimal("dumplingMoney"));
			}
		}
		JSONObject summary = new JSONObject(true);
		summary.put("count", user.getJSONArray("grabbed").size());
		summary.put("price", price);
		summary.put("cardNumber", 0);
		summary.put("couponNumber", coupons);
		summary.put("putDumpNumber", putNumber);
		summary.put("putMoney", putMoney);
		summary.put("putMoneyNumber", putNumber);
		summary.put("putCardNumber", 0);
		return summary;
	}

	/** A cash dumpling's money goes to the user's wallet. */
	private static void toWallet(String userId, JSONObject dumpling) {
		if (dumpling.getBigDecimal("money") != null) {
			WalletBackend.credit(userId, dumpling.getBigDecimal("money"), "捞饺子");
		}
	}

	/** The n-th grab takes the pool's dumplings in turn. */
	private JSONObject grab(int n) {
		JSONArray pool = seed.getJSONArray("pool");
		JSONObject prize = (JSONObject) pool.getJSONObject(n % pool.size()).clone();
		prize.put("prizeId", "P" + (++next));
		return prize;
	}

	private static JSONObject grabResult(JSONObject prize, int chancesLeft) {
		JSONObject result = new JSONObject(true);
		result.put("dumpling", prize);
		result.put("money", prize.getBigDecimal("money") == null ? BigDecimal.ZERO : prize.getBigDecimal("money"));
		result.put("coupon", prize.getIntValue("coupon"));
		result.put("count", chancesLeft);
		return result;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static JSONObject reply(String code, Object resultList) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("message", "100".equals(code) ? "成功" : "失败");
		reply.put("resultList", resultList);
		return reply;
	}
}
