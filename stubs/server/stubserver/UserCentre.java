/*
 * Stand-in for the user centre (sign-in is not rebuilt here): it keeps accounts (phone, password,
 * id, nickname, ...) and SMS codes in memory. "Sending" a code makes a 6-digit code for that phone
 * and prints it in the server's log, as the phone would receive it; a test reads it with smsCode().
 * Result codes as the app branches on them: 1 ok, 0 failed, 99 too many codes, 100 no such user,
 * 101 phone already registered, 102 wrong password, 203 malformed phone.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class UserCentre implements AppServer.Backend {
	private static final int MAX_CODES_PER_PHONE = 5;

	private static final Map<String, JSONObject> ACCOUNTS = new HashMap<String, JSONObject>();
	private static final Map<String, String> PASSWORDS = new HashMap<String, String>();
	private static final Map<String, String> CODES = new HashMap<String, String>();
	private static final Map<String, Integer> CODES_SENT = new HashMap<String, Integer>();
	private static final Set<String> VERIFIED = new HashSet<String>();
	private static final Random RANDOM = new Random();
	private static int nextId = 1000;

	/** The last SMS code sent to this phone, as the phone would have received it. */
	public static synchronized String smsCode(String phone) {
		for (String type : new String[] { "1", "2", "3" }) {
			if (CODES.containsKey(type + phone)) {
				return CODES.get(type + phone);
			}
		}
		return null;
	}

	/** Opens an account, as registering through the app does. */
	public static synchronized JSONObject createAccount(String phone, String password) {
		JSONObject user = new JSONObject(true);
		user.put("id", String.valueOf(nextId++));
		user.put("userName", phone);
		user.put("phone", phone);
		user.put("nickname", "用户" + phone.substring(phone.length() - 4));
		user.put("sex", "");
		user.put("src", "");
		user.put("presentAddress", "");
		ACCOUNTS.put(phone, user);
		PASSWORDS.put(phone, password);
		return user;
	}

	public static synchronized JSONObject account(String phone) {
		return ACCOUNTS.get(phone);
	}

	static synchronized JSONObject accountById(String id) {
		for (JSONObject user : ACCOUNTS.values()) {
			if (user.getString("id").equals(id)) {
				return user;
			}
		}
		return null;
	}

	@Override
	public synchronized Object answer(String path, Map<String, String> p) {
		String phone = p.containsKey("userName") ? p.get("userName") : p.get("phone");
		String type = p.get("type");
		JSONObject user = phone == null ? null : ACCOUNTS.get(phone);
		switch (path) {
		case "authlogin":
			if (user == null) {
				return reply("100", "该用户不存在");
			}
			return p.get("pwd").equals(PASSWORDS.get(phone)) ? reply("1", "登录成功", user) : reply("102", "密码错误");
		case "findCode":
			return sendCode(phone, type, user);
		case "validateLoginCode":
			if ("3".equals(type)) {
				// passwordless login (the dumplings' form of authValidateLoginCode)
				return checkCode(type, phone, p.get("vcode"), false) ? reply("1", "登录成功", user) : reply("0", "验证码错误");
			}
			return checkCode(type, phone, p.get("vcode"), true) ? reply("1", "验证成功") : reply("0", "验证码错误");
		case "authValidateLoginCode":
			if (user == null) {
				return reply("100", "该用户不存在");
			}
			return checkCode(type, phone, p.get("vcode"), false) ? reply("1", "登录成功", user) : reply("0", "验证码错误");
		case "registeredUser":
			if (user != null) {
				return reply("101", "该手机号已注册");
			}
			if (!VERIFIED.remove("1" + phone)) {
				return reply("0", "请先验证手机号");
			}
			return reply("1", "注册成功", createAccount(phone, p.get("pwd")));
		case "updateAppPwd":
			if (user == null) {
				return reply("100", "该用户不存在");
			}
			if (!VERIFIED.remove("2" + phone) && !checkCode("2", phone, p.get("vcode"), false)) {
				return reply("0", "请先验证手机号");
			}
			PASSWORDS.put(phone, p.get("pwd"));
			return reply("1", "密码重置成功");
		case "updatePwd":
			user = accountById(p.get("id"));
			if (user == null) {
				return reply("100", "该用户不存在");
			}
			if (!p.get("oldPwd").equals(PASSWORDS.get(user.getString("userName")))) {
				return reply("102", "旧密码错误");
			}
			PASSWORDS.put(user.getString("userName"), p.get("newPwd"));
			return reply("1", "密码修改成功");
		case "editUserInfo":
		case "getUserInfo":
			user = accountById(p.get("id"));
			if (user == null) {
				return reply("100", "该用户不存在");
			}
			for (String field : new String[] { "nickname", "sex", "presentAddress" }) {
				if (p.containsKey(field)) {
					user.put(field, p.get(field));
				}
			}
			return reply("1", "成功", user);
		case "getAgreement":
			JSONObject agreement = reply("1", "");
			agreement.put("content", "1".equals(type)
					? "美丽校园用户协议：使用本应用即表示你同意遵守校园社区的规定，不发布违法或侵权的内容。"
					: "中诺通行证：一个手机号即可登录中诺旗下所有应用，密码与资料在各应用间通用。");
			return agreement;
		default:
			return null;
		}
	}

	private JSONObject sendCode(String phone, String type, JSONObject user) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return reply("203", "手机号有误");
		}
		if ("1".equals(type) && user != null) {
			return reply("101", "该手机号已注册，可直接登录");
		}
		if (!"1".equals(type) && user == null) {
			return reply("100", "该手机号未注册");
		}
		// CODES_SENT is never cleared in this stub, so five codes per phone last until the server
		// restarts, though the refusal speaks of a daily limit.
		int sent = CODES_SENT.getOrDefault(phone, 0);
		if (sent >= MAX_CODES_PER_PHONE) {
			return reply("99", "今日获取验证码次数已达上限");
		}
		CODES_SENT.put(phone, sent + 1);
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		CODES.put(type + phone, code);
		System.out.println("[user centre] SMS to " + phone + ": your code is " + code);
		return reply("1", "验证码已发送");
	}

	/** A right code is used up; remember = keep the phone as verified for the next step. */
	private boolean checkCode(String type, String phone, String vcode, boolean remember) {
		String key = type + phone;
		if (vcode == null || !vcode.equals(CODES.get(key))) {
			return false;
		}
		CODES.remove(key);
		if (remember) {
			VERIFIED.add(key);
		}
		return true;
	}

	static JSONObject reply(String code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}

	private static JSONObject reply(String code, String message, JSONObject user) {
		JSONObject reply = reply(code, message);
		reply.put("result", user);
		return reply;
	}
}
