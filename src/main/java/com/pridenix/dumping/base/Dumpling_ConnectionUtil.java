/*
 * Sends POST requests to the dumpling server and returns the response body as UTF-8 text;
 * parseJson turns that text into a bean with fastjson. post and postAllUrl URL-encode the
 * parameters into the body. postEncrptionDumpling instead encrypts them as JSON, appends them to
 * the URL and sends an empty body. Every path goes through request, which uses 10-second connect
 * and read timeouts and lets connection and HTTP errors reach the caller as exceptions.
 */
package com.pridenix.dumping.base;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.util.LogUtils;
import com.pridenix.wallet.util.security.Encryption;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 饺子服务器的请求：参数以表单提交，返回JSON文本
 */
public class Dumpling_ConnectionUtil {
	public static final String URL = "http://dumpling-api.example/";

	public static String post(Map<String, Object> params, String action) throws Exception {
		return postAllUrl(params, URL, action);
	}

	public static String postAllUrl(Map<String, Object> params, String baseUrl, String action) throws Exception {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Each key and value is encoded separately and joined with "&": {a=1, b=x y}
				// becomes "a=1&b=x+y", and a null value is sent as the text "null".
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return request(baseUrl + action, form.toString());
	}

	/** 加密的请求：参数加密后拼在action之后，tradeId为动态密钥的id，key为密钥 */
	public static String postEncrptionDumpling(Map<String, Object> params, String action, String tradeId, String key) throws Exception {
		// The key goes to Encryption as static state just before setEncryption uses it, so these
		// two calls must stay in this order.
		Encryption.setSkey(key);
		// Slashes in the JSON are replaced by "###" before encrypting; the cipher text is then
		// URL-encoded twice and appended straight after action, followed by "&&tradeId=" and the
		// trade id.
		String encrypted = Encryption.setEncryption(JSON.toJSONString(params).replace("/", "###"));
		return request(URL + action + URLEncoder.encode(URLEncoder.encode(encrypted, "UTF-8"), "UTF-8") + "&&tradeId=" + tradeId, "");
	}

	/**
	 * Returns null on any parse failure, so callers cannot tell a malformed response from an empty
	 * one.
	 */
	public static <T> T parseJson(String json, Class<T> cls) {
		try {
			return JSON.parseObject(json, cls);
		} catch (Exception e) {
			return null;
		}
	}

	private static String request(String url, String form) throws Exception {
		LogUtils.d("dumpling url:" + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		// Copies in 4 KB chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(bytes)) > 0;) {
			buffer.write(bytes, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}
}
