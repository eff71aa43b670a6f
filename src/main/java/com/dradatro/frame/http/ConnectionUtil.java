/*
 * Sends HTTP POST requests to a few fixed or configurable servers and returns the response body as
 * a string. There are two paths. Form-encoded bodies go through Apache HttpClient, either via
 * execute and executeLoad or through a client the method builds itself. JSON placed in the URL
 * goes through HttpURLConnection in httpRequest, which swaps "/" for "###" before sending and back
 * after reading. Most form builders empty the caller's map once copied, and execute, httpPost and
 * httpRequest return null unless the status is 200.
 */
package com.dradatro.frame.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 功能描述：网络请求类
 */
public class ConnectionUtil {
	private static final String URL = "http://userapp.example/";
	private static final String UTF8 = "UTF-8";
	private static final String USERCENTERURL = "http://ucenter.example/";
	private static final String ACCEPT = "Accept-Charset";

	private static Date serverDate;

	private static final String LOGIN_URL = "http://ucenter.example/";
	private static final String UTF8_ES = "UTF-8,*";
	private static final String RESPONSE_STATUS = "响应状态码：";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
	/**
	 * Returns the shared static Date itself rather than a copy, so every caller sees the same
	 * mutable instance.
	 */
	public static Date getServerDate(){
		return serverDate;
	}

	/*
	 * 以表单方式提交参数
	 */
	public static String postActivity(Map<String, Object> params, String name, int urlFlag)
			throws Exception {
		// No separator is added, so name is appended directly to the base chosen by urlFlag.
		String URLNew = ConnectionUtil.getCommentUrl(urlFlag) + name;
		HttpPost httpost = new HttpPost(URLNew);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				// A null value is sent as an empty string, and every pair is also logged at error
				// level.
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
						: params.get(key).toString()));
				LogUtils.e("key:" + key + ", value:" + params.get(key));

			}
			// The caller's map is emptied after copying, so it cannot be reused for another
			// request.
			params.clear();
		}
		LogUtils.d("URLNew:" + URLNew);
		LogUtils.d("nvps:" + nvps);
		httpost.setEntity(new UrlEncodedFormEntity(nvps, ConnectionUtil.UTF8));
		return execute(httpost);
	}
	private static final String COMMENT_URL1 = "http://192.168.10.86:8080/api/v10";
	/**
	 * Read once when the class loads, from the system property frame.server174 if it is set;
	 * changing the property later has no effect.
	 */
	private static final String COMMENT_URL2 = System.getProperty("frame.server174", "http://192.168.10.174:8081/");
	public static String getCommentUrl(int whichUrl) {
		String str = "";
		// Only 0 and 1 are recognised; any other flag, such as 5 or -1, falls back to
		// COMMENT_URL1, the same as 0.
		switch (whichUrl) {
		case 0:
			str = COMMENT_URL1;
			break;
		case 1:
			str = COMMENT_URL2;
			break;
		default:
			str = COMMENT_URL1;
			break;
		}
		return str;
	}
	/*
	 * 参数转为JSON后拼接在URL中提交
	 */
	public static String post(Map<String, Object> params, String name, int urlFlag)
			throws Exception {
		String json = JSON.toJSONString(params);
		// Every "/" in the JSON becomes "###" before URL-encoding; httpRequest turns "###" back
		// into "/" in the reply.
		String json2 = json.replace("/", "###");
		
		// The encoded JSON lands exactly where name ends, so name must carry any needed separator.
		String URLNew = ConnectionUtil.getCommentUrl(urlFlag) + name 
				+ URLEncoder.encode(json2, UTF8);
		LogUtils.i("发送的请求===" + ConnectionUtil.getCommentUrl(urlFlag) + name+ json2);
		return httpRequest(new URL(URLNew));
	}
	
	public static String post1(Map<String, Object> params, String name)
			throws Exception {
		String json = JSON.toJSONString(params);
		String json2 = json.replace("/", "###");
		// Unlike post with urlFlag, no base is prepended, so name must be a complete address.
		String URLNew =  name 
				+ URLEncoder.encode(json2, UTF8);
		LogUtils.i("发送的请求===" + URLNew);
		return httpRequest(new URL(URLNew));
	}
	/**
	 * 请求服务器
	 * @param url：服务器地址+参数
	 */
	public static String post(String url) throws Exception {
		
		LogUtils.i("发送的请求===" + url);
		// The string is used verbatim, so any query text in it must already be encoded.
		return httpRequest(new URL(url));
	}
	/*
	 * 以表单方式向用户中心提交参数
	 */
	public static String post(String index, Map<String, Object> params)
			throws Exception {
		String postUrl = USERCENTERURL  + index;
		HttpPost httpost = new HttpPost(postUrl);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
						: params.get(key).toString()));
			}
			// The map is cleared after copying, as in postActivity.
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, ConnectionUtil.UTF8));
		return execute(httpost);
	}

	/**
	 * 向服务器发送消息，失败时返回null
	 */
	private static String httpRequest(URL url) {
		try {
			// 创建连接
			HttpURLConnection huc = (HttpURLConnection) url.openConnection();
			huc.setRequestProperty("Accept", "application/json");
			huc.setRequestProperty("Content-Type", "application/json");
			// Connect and read timeouts are each 30 seconds; the data travels in the URL, and no
			// body is written.
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);
			huc.setDoInput(true);// 允许读取
			huc.setDoOutput(true);// 允许写入
			huc.setRequestMethod("POST");
			// getResponseCode sends the request and caches the status, so the second call on the
			// next line does not send it again.
			LogUtils.d("返回的响应码：" + huc.getResponseCode());
			String result = "";
			if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						huc.getInputStream()));
				String line;
				while ((line = in.readLine()) != null) {
					// Lines are joined without separators, so line breaks in the body are dropped.
					result += line;
				}
				in.close();
				return result.replace("###", "/");
			} else {// 清除发送请求后缓存的内容
				huc.getOutputStream().flush();
				huc.getOutputStream().close();
			}
		} catch (IOException e) {
			// An IOException is only printed, and null is returned, the same as for a non-200
			// status.
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 请求消息
	 */
	private static String execute(HttpUriRequest req) throws Exception {
		// The timing covers client creation, sending and the wait for the response.
		long startMillis = System.currentTimeMillis();
		HttpResponse response = executeLoad(req);
		String result = null;
		if (null != response) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtils.d(RESPONSE_STATUS + statusCode);
			// Only status 200 reads the body; every other code leaves result null.
			switch (statusCode) {
			case 200:
				// UTF-8 is used only when the response declares no charset of its own.
				result =  EntityUtils.toString(response.getEntity(), UTF8);
				LogUtils.e(result);
				break;
			}
		}
		long endMillis = System.currentTimeMillis();
		String str = "请求：" + "Time:" + (endMillis - startMillis)
				+ "-->:" + String.valueOf(req.getURI());
		LogUtils.d(str);
		if(TextUtil.stringIsNull(result)){
		}
		LogUtils.d(RESPONSE_PARAMS + result);
		return result;
	}
	
	public static HttpResponse executeLoad(HttpUriRequest req)
			throws Exception {

		// A new client is made on every call, and no timeouts are set here, unlike httpPost.
		HttpClient httpclient = new DefaultHttpClient();
		// This modifies the request object that was passed in.
		req.addHeader(ACCEPT, UTF8_ES);
		HttpResponse response = httpclient.execute(req);
		return response;
	}
	
	public static String httpPost(ArrayList<NameValuePair> pairList, String url)
			throws Exception {
		HttpPost httpPost = new HttpPost(USERCENTERURL + url);
		// pairList is used as given and is not cleared.
		httpPost.setEntity(new UrlEncodedFormEntity(pairList, UTF8));
		LogUtils.e("url：" + USERCENTERURL + url);
		HttpClient httpClient = new DefaultHttpClient();
		// Connect and socket timeouts are both 30 seconds.
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		httpClient.getParams().setParameter(
				CoreConnectionPNames.SO_TIMEOUT, 30000);
		HttpResponse response = httpClient.execute(httpPost);
		LogUtils.e("返回的响应码：" + response.getStatusLine().getStatusCode());
		String result = null;
		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity responseEntity = response.getEntity();
			// No charset argument is given, so the library default applies when the response names
			// none.
			result = EntityUtils.toString(responseEntity);
			LogUtils.i(result);
		} else {
			result = null;
		}
		return result;
	}
	
	public static String post(Map<String, Object> params, String name)
			throws Exception {
		String URLNew = URL  + name;
		HttpPost httpost = new HttpPost(URLNew);
		// The whole map is sent as one form field named "json", not as separate pairs.
		String json = JSON.toJSONString(params);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (json != null) {
		} else {
			json = null;
		}
		nvps.add(new BasicNameValuePair("json", json));
		if (params != null) {
			for (String key : params.keySet()) {
			}
			// The map is cleared after serialisation, as in the other form methods.
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	/**
	 * http post 请求
	 * 
	 * @param path
	 * @param params
	 * @return
	 */
	public static String titlePost(String path, Map<String, String> params)
			throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(path);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// params must not be null here; unlike the other builders, there is no check.
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			nvps.add(new BasicNameValuePair(key, params.get(key)));
			// The key is passed as the log tag and the value as the message.
			Log.d("key:" + key, ", value:" + (String) params.get(key));
		}
		String result = null;
		try {
			httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
			// The status code is not checked, so an error page's body is returned like any other.
			HttpResponse response = client.execute(httpost);
			
			result = EntityUtils.toString(response.getEntity(), UTF8);
			Log.d("result==", result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null && !result.equals("")) {
		}

		return result;
	}
}
