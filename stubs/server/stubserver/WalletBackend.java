/*
 * Stand-in for the wallet's back ends (wallet-api.example, encrypt-api.example for payment keys,
 * ticket-api.example for coupons). Payment is billing and is not rebuilt: this keeps, per user, the
 * balance (0 at first), its details, the orders and their state, the pay password and today's wrong
 * tries, bank cards and coupons, in memory. It never marks an order paid by itself: only a test's
 * own call to markPaid() does. Codes: 100 ok, 101 not logged in, 102 refused, 103 wrong password,
 * 104 too many wrong passwords, 105 balance short.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WalletBackend implements AppServer.Backend {
	private static final int MAX_WRONG_PASSWORDS = 3;
	private static final BigDecimal MAX_RECHARGE = new BigDecimal("5000");
	private static final Map<String, JSONObject> WALLETS = new HashMap<String, JSONObject>();
	private static final Map<String, JSONObject> ORDERS = new HashMap<String, JSONObject>();
	private static final Map<String, String> KEYS = new HashMap<String, String>();
	private static int nextOrder = 1;

	/** For tests only: the payment of this order went through. */
	public static synchronized void markPaid(String tradeSn) {
		JSONObject order = ORDERS.get(tradeSn);
		order.put("state", "3");
		credit(order.getString("userId"), order.getBigDecimal("money"), order.getString("goodName"));
	}

	/** Money that reaches a user's wallet: a paid recharge, or a dumpling grabbed or claimed. */
	static synchronized void credit(String userId, BigDecimal money, String title) {
		JSONObject wallet = wallet(userId);
		wallet.put("balance", wallet.getBigDecimal("balance").add(money));
		wallet.put("balanceChange", "Y");
		detail(wallet, 0, title, money);
	}

	/** The newest order of this user, as its trade_sn. */
	public static synchronized String latestOrder(String userId) {
		String latest = null;
		for (JSONObject order : ORDERS.values()) {
			if (order.getString("userId").equals(userId) && (latest == null || order.getString("trade_sn").compareTo(latest) > 0)) {
				latest = order.getString("trade_sn");
			}
		}
		return latest;
	}

	/** The one-time key handed out under this id, for the back ends that decrypt a payment. */
	public static synchronized String encryptKey(String id) {
		return KEYS.get(id);
	}

	/** Pays from the balance with the pay password: null when paid, else the refusal's message. */
	public static synchronized String spend(String userId, String password, BigDecimal money, String title) {
		JSONObject wallet = wallet(userId);
		JSONObject wrong = checkPassword(wallet, password);
		if (wrong != null) {
			return wrong.getString("msg");
		}
		if (wallet.getBigDecimal("balance").compareTo(money) < 0) {
			return "余额不足";
		}
		wallet.put("balance", wallet.getBigDecimal("balance").subtract(money));
		detail(wallet, 1, title, money);
		return null;
	}

	private static JSONObject wallet(String userId) {
		JSONObject wallet = WALLETS.get(userId);
		if (wallet == null) {
			wallet = new JSONObject(true);
			wallet.put("balance", BigDecimal.ZERO);
			wallet.put("balanceChange", "N");
			wallet.put("details", new JSONArray());
			wallet.put("cards", new JSONArray());
			wallet.put("wrong", 0);
			JSONArray coupons = new JSONArray();
			coupons.add(coupon("新用户5元代金券", "满20元可用", "2027-06-30"));
			coupons.add(coupon("食堂9折券", "校园食堂消费可用", "2027-01-31"));
			wallet.put("coupons", coupons);
			WALLETS.put(userId, wallet);
		}
		return wallet;
	}

	private static JSONObject coupon(String name, String description, String endTime) {
		JSONObject coupon = new JSONObject(true);
		coupon.put("name", name);
		coupon.put("description", description);
		coupon.put("endTime", endTime);
		return coupon;
	}

	private static void detail(JSONObject wallet, int amountType, String title, BigDecimal money) {
		JSONObject detail = new JSONObject(true);
		detail.put("amountType", amountType);
		detail.put("title", title);
		detail.put("money", money.setScale(2).toPlainString());
		detail.put("time", now());
		wallet.getJSONArray("details").add(0, detail);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) {
		if (path.equals("key")) {
			JSONObject key = new JSONObject(true);
			key.put("id", UUID.randomUUID().toString());
			key.put("encryptKey", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
			KEYS.put(key.getString("id"), key.getString("encryptKey"));
			return key;
		}
		String userId = p.get("userId");
		if (userId == null || userId.isEmpty()) {
			return reply("101", "请先登录", null);
		}
		JSONObject wallet = wallet(userId);
		switch (path) {
		case "wallet/balance":
			JSONObject rs = new JSONObject(true);
			rs.put("isHasPass", wallet.containsKey("password") ? "Y" : "N");
			rs.put("balance", wallet.getBigDecimal("balance").setScale(2).toPlainString());
			rs.put("bankCardNum", wallet.getJSONArray("cards").size());
			rs.put("balanceChange", wallet.getString("balanceChange"));
			wallet.put("balanceChange", "N");
			return reply("100", "成功", rs);
		case "wallet/detail":
			JSONArray chosen = new JSONArray();
			for (Object detail : wallet.getJSONArray("details")) {
				if (p.get("amountType").isEmpty() || p.get("amountType").equals(((JSONObject) detail).getString("amountType"))) {
					chosen.add(detail);
				}
			}
			int count = Integer.parseInt(p.get("count"));
			int from = Math.min(chosen.size(), (Integer.parseInt(p.get("page")) - 1) * count);
			JSONObject page = reply("100", "成功", new JSONArray(chosen.subList(from, Math.min(chosen.size(), from + count))));
			page.put("num", Math.max(1, (chosen.size() + count - 1) / count));
			return page;
		case "pay/alipay":
		case "pay/upay":
		case "pay/wechat":
			return pay(path.substring(4), userId, p);
		case "pay/state":
			JSONObject order = ORDERS.get(p.get("orderSn"));
			return order == null ? reply("102", "订单不存在", null) : reply("100", "成功", order.getString("state"));
		case "pay/records":
			JSONArray records = new JSONArray();
			for (JSONObject each : ORDERS.values()) {
				if (each.getString("userId").equals(userId)) {
					JSONObject record = new JSONObject(true);
					record.put("title", each.getString("goodName"));
					record.put("money", each.getBigDecimal("money").setScale(2).toPlainString());
					record.put("time", each.getString("time"));
					record.put("orderSn", each.getString("trade_sn"));
					record.put("payStyle", each.getIntValue("payStyle"));
					record.put("payState", "3".equals(each.getString("state")) ? "1" : "3");
					record.put("code", "100");
					record.put("bkjson", each.getJSONObject("payment"));
					records.add(record);
				}
			}
			records.sort((a, b) -> ((JSONObject) b).getString("orderSn").compareTo(((JSONObject) a).getString("orderSn")));
			return reply("100", "成功", records);
		case "password/has":
			return reply("100", "成功", wallet.containsKey("password") ? "Y" : "N");
		case "password/errors":
			JSONObject errors = reply("100", "成功", null);
			errors.put("errCount", wallet.getIntValue("wrong"));
			errors.put("description", "今天已输错" + wallet.getIntValue("wrong") + "次，输错" + MAX_WRONG_PASSWORDS + "次后今天不能再支付");
			return errors;
		case "password/set":
			if (wallet.containsKey("password")) {
				return reply("102", "已设置过支付密码", null);
			}
			wallet.put("password", p.get("password"));
			return reply("100", "支付密码设置成功", null);
		case "password/update":
			JSONObject wrongOld = checkPassword(wallet, p.get("oldPassword"));
			if (wrongOld != null) {
				return wrongOld;
			}
			wallet.put("password", p.get("password"));
			return reply("100", "支付密码修改成功", null);
		case "password/check":
			JSONObject wrong = checkPassword(wallet, p.get("password"));
			return wrong != null ? wrong : reply("100", "成功", null);
		case "wallet/withdraw":
			JSONObject refused = checkPassword(wallet, p.get("password"));
			if (refused != null) {
				return refused;
			}
			BigDecimal money = new BigDecimal(p.get("money"));
			if (money.compareTo(wallet.getBigDecimal("balance")) > 0) {
				return reply("105", "余额不足", null);
			}
			wallet.put("balance", wallet.getBigDecimal("balance").subtract(money));
			detail(wallet, 1, "提现到" + p.get("bankName"), money);
			return reply("100", "提现申请成功", "预计2小时内到账");
		case "card/list":
			return reply("100", "成功", wallet.getJSONArray("cards"));
		case "card/add":
			if (!p.get("cardNo").matches("\\d{16,19}") || p.get("name").isEmpty()) {
				return reply("102", "请输入正确的卡号与持卡人姓名", null);
			}
			JSONObject card = new JSONObject(true);
			card.put("bankName", "中国银行");
			card.put("cardNo", p.get("cardNo").substring(p.get("cardNo").length() - 4));
			card.put("name", p.get("name"));
			wallet.getJSONArray("cards").add(card);
			return reply("100", "添加成功", null);
		case "t2o-ticket-center-server/coupon/list":
			return reply("100", "成功", wallet.getJSONArray("coupons"));
		default:
			return null;
		}
	}

	/** null when the password is right; else the refusal, with today's wrong tries counted. */
	private static JSONObject checkPassword(JSONObject wallet, String password) {
		// The wrong-try count is never cleared in this stub, so after three wrong passwords every
		// password, even the right one, is refused until the server restarts, though the messages
		// speak of today's tries.
		if (wallet.getIntValue("wrong") >= MAX_WRONG_PASSWORDS) {
			return reply("104", "今天输错支付密码次数已达上限", String.valueOf(wallet.getIntValue("wrong")));
		}
		if (password == null || !password.equals(wallet.getString("password"))) {
			wallet.put("wrong", wallet.getIntValue("wrong") + 1);
			return reply("103", "支付密码错误", String.valueOf(wallet.getIntValue("wrong")));
		}
		return null;
	}

	/** A payment order for a new recharge (orderSn empty) or for an order not paid yet; a refusal keeps the order. */
	private static JSONObject pay(String method, String userId, Map<String, String> p) {
		JSONObject order = ORDERS.get(p.get("orderSn"));
		JSONObject unchanged = new JSONObject(true);
		unchanged.put("trade_sn", order == null ? "" : p.get("orderSn"));
		if (order == null) {
			BigDecimal money;
			try {
				money = new BigDecimal(p.get("money"));
			} catch (NumberFormatException e) {
				return reply("102", "金额有误", unchanged);
			}
			if (money.signum() <= 0 || money.compareTo(MAX_RECHARGE) > 0 || money.scale() > 2) {
				return reply("102", "单笔充值金额为0.01-5000元", unchanged);
			}
			order = new JSONObject(true);
			order.put("trade_sn", String.format("W%08d", nextOrder++));
			order.put("userId", userId);
			order.put("money", money);
			order.put("goodName", p.get("goodName"));
			order.put("time", now());
			order.put("state", "1");
			ORDERS.put(order.getString("trade_sn"), order);
		} else if ("3".equals(order.getString("state"))) {
			return reply("102", "订单已支付", unchanged);
		}
		String tradeSn = order.getString("trade_sn");
		// The ids and signs below only copy the shape of a provider's order info and are made up,
		// so a provider's real payment SDK given them does not complete a payment; an order
		// becomes paid only through markPaid().
		JSONObject payment = new JSONObject(true);
		payment.put("trade_sn", tradeSn);
		if (method.equals("alipay")) {
			order.put("payStyle", 2);
			payment.put("appId", "campus-alipay");
			payment.put("seller", "campus-wallet");
			payment.put("sign", "out_trade_no=\"" + tradeSn + "\"&total_fee=\"" + order.getBigDecimal("money") + "\"");
		} else if (method.equals("upay")) {
			order.put("payStyle", 3);
			payment.put("mer_id", "campus-umpay");
			payment.put("trade_no", "U" + tradeSn);
		} else {
			order.put("payStyle", 4);
			payment.put("appId", "campus-wechat");
			payment.put("appid", "campus-wechat");
			payment.put("partnerid", "campus-partner");
			payment.put("prepayid", "P" + tradeSn);
			payment.put("noncestr", UUID.randomUUID().toString().substring(0, 8));
			payment.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			payment.put("sign", Integer.toHexString((tradeSn + order.getBigDecimal("money")).hashCode()));
		}
		order.put("payment", payment);
		return reply("100", "成功", payment);
	}

	private static JSONObject reply(String code, String msg, Object rs) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("msg", msg);
		reply.put("rs", rs);
		return reply;
	}
}
