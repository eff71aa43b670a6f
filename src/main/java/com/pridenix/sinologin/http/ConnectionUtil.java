/*
 * HTTP helpers with two transports. postJSON, post and postPhp build an Apache HttpPost with a
 * JSON or form-encoded body and send it through the shared client from CustomerHttpClient in
 * executeLoad, and execute turns anything other than a non-blank 200 body into NoDataException.
 * The two send overloads append data to a URL and go through HttpURLConnection in httpRequest,
 * which returns an empty string on a non-200 status. Each method that takes a parameter map clears
 * it after reading, so callers must not reuse the map.
 */
package com.pridenix.sinologin.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.exception.NoDataException;
import com.pridenix.sinologin.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求公用方法类
 */

public class ConnectionUtil {
	private static final String ACCEPT = "Accept-Charset";
	private static final String UTF8_ES = "UTF-8,*";
	private static final String UTF8 = "UTF-8";
	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_STATUS = "响应状态码：";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
	private static final String CONNECTION_JSON = "json";
	private static final String APP_JSON = "APPLICATION/JSON";
	//API接口 URL地址    
	public static final String URL = "http://api.ucenter.example/";
	//userCenter服务器 URL地址    
	public static final String PHP_URL = "http://192.168.10.11:93/app?";
	
	/**
	 * post方式请求服务器(json方式)
	 * 
	 * @param params
	 *            请求参数
	 * @return
	 * @throws Exception 
	 */
	public static String postJSON(final Map<String, Object> params)
			throws Exception {
		LogUtil.d(REQUEST_URL + URL);
		// The request goes to the bare URL with no endpoint name appended, and the whole map is
		// serialized as one JSON body.
		HttpPost httpost = new HttpPost(URL);
		String json = JSON.toJSONString(params);
		// The JSON string is already built, so clearing the map here does not change the body.
		params.clear();
		LogUtil.d("json==>" + json);
		StringEntity se = new StringEntity(json,UTF8);
		httpost.setEntity(se);
		httpost.setHeader(CONNECTION_JSON, APP_JSON);
		httpost.setHeader("Content-Type", APP_JSON);
		
		LogUtil.e("url==>",URL);
		LogUtil.e("post-->",json);
		return execute(httpost);
	}
	
	/**
	 * post方式请求服务器
	 * 
	 * @param index
	 *            接口名，拼接在URL之后
	 * @param params
	 *            请求参数
	 * @return
	 * @throws Exception 
	 */
	public static String post(String index, Map<String, Object> params) throws Exception {
		// URL ends in a slash, so index must not start with one: "authlogin" becomes URL +
		// "authlogin".
		String url = URL + index;
		LogUtil.d(REQUEST_URL + url);
		HttpPost httpost = new HttpPost(url);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				// A null value is sent as an empty string; any other value is sent through its
				// toString.
				nvps.add(new BasicNameValuePair(key, params.get(key)==null?"":params.get(key).toString()));
				// 密码类参数不写入日志
				Object logValue = key.toLowerCase().contains("pwd") ? "***" : params.get(key);
				LogUtil.e("key:"+key+", value:"+logValue);
			}
			// The map is cleared only after the loop, because clearing it while its keySet is
			// being walked would throw ConcurrentModificationException.
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}

	
	/**
	 * post方式请求服务器
	 * 
	 * @param params
	 *            请求参数
	 * @return
	 * @throws Exception 
	 */
	public static String postPhp(Map<String, Object> params) throws Exception {
		LogUtil.d(REQUEST_URL + PHP_URL);
		// This works the same as post, but it always targets PHP_URL with no endpoint suffix.
		HttpPost httpost = new HttpPost(PHP_URL);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key)==null?"":params.get(key).toString()));
				// 密码类参数不写入日志
				Object logValue = key.toLowerCase().contains("pwd") ? "***" : params.get(key);
				LogUtil.e("key:"+key+", value:"+logValue);
			}
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	
	
	/**
	 * 传输数据 
	 * @param params
	 * @param which_url 为2或3时，对json数据进行两次URL编码
	 * @return
	 * @throws Exception
	 */
	public static String send(Map<String, Object> params, String method,int which_url) throws Exception {
		String result = null;
		String fileName = null;
		String json = JSON.toJSONString(params);
		if(which_url == 2||which_url == 3){
			// The JSON is encoded twice, so "{" becomes "%7B" and then "%257B"; for any other
			// which_url, the raw JSON goes into the URL.
			json =URLEncoder.encode(URLEncoder.encode(json, "utf-8"),"utf-8");
		}
		params.clear();		
		// getCommentUrl adds nothing, so the JSON follows URL directly.
		String purl = URL + getCommentUrl(which_url) + json;
		LogUtil.e(REQUEST_URL + "---" + method + "------" + purl);
		
		result = httpRequest(purl, method, fileName);	
		return result;
	}
	
	
	/**
	 * 传输数据，url拼接在PHP_URL之后
	 * @param url
	 * @param which_url
	 * @return
	 * @throws Exception
	 */
	public static String send(String url, String method,int which_url) throws Exception {
		String result = null;
		String fileName = null;
		// No encoding is applied here; the caller must encode any values in url.
		String purl = PHP_URL + url;
		LogUtil.e(REQUEST_URL + "---" + method + "------" + purl);
		
		result = httpRequest(purl, method, fileName);	
		return result;
	}

	/**
	 * @return 根据which_url返回的url，目前总是空字符串
	 */
	private static String getCommentUrl(int which_url){
		String netUrl = "";
		return netUrl;
	}
	
	/**
	 * @param method "get" 为GET请求, 其他为POST请求
	 * @throws Exception
	 */
	private static String httpRequest(String u, String method,String fileName) throws Exception {
		URL url = new URL(u);
		HttpURLConnection huc = (HttpURLConnection) url.openConnection();
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty("Accept-Charset", "utf-8");
		huc.setRequestProperty("contentType", "utf-8");
		// Both the connect and the read time out after 30 seconds.
		huc.setConnectTimeout(30*1000);
        huc.setReadTimeout(30*1000);
        huc.setDoInput(true);
		// Any method other than "get", in any case, is sent as POST.
		if ("get".equalsIgnoreCase(method))
			huc.setRequestMethod("GET");
		else
			huc.setRequestMethod("POST");
		String result = "";
		// Calling getResponseCode sends the request; on a non-200 status the body is not read and
		// "" is returned.
		if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// The reader uses the platform default charset, and readLine drops line breaks, so a
			// reply over several lines comes back joined on a single line.
			BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
			String line;
			while ((line = in.readLine()) != null)
				result += line;
			in.close();
			LogUtil.e("result-->"+result);
		} 
		return result;
	}
	
	/**
	 * 发送请求至服务器，并返回数据字符串，当返回码不为200或没有数据则抛出异常。
	 * 
	 * @param req
	 *            请求对象，增加请求头等属性后直接调用该方法请求。
	 * @return 服务器返回值
	 * @throws Exception 
	 */
	private static String execute(HttpUriRequest req) throws Exception {
		// The elapsed time covers the send and the reading of the body, and it is logged even when
		// the call then throws.
		long startTime = System.currentTimeMillis();
		String result = null;
		HttpResponse response = executeLoad(req);
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtil.d(RESPONSE_STATUS + statusCode);
			if (statusCode == 200) {
				// Only a 200 response is read, with its body decoded as UTF-8; any other status
				// leaves result null.
				result = EntityUtils.toString(response.getEntity(), UTF8);
			}
		}
		long endTime = System.currentTimeMillis();
		String info = "请求：Time:" + (endTime - startTime) + "-->:" + req.getURI();
		LogUtil.d(info);
		// A null or whitespace-only result becomes NoDataException, so callers of execute never
		// get an empty string.
		if (result == null || "".equals(result.trim())) {
			throw new NoDataException("request not data :" + req.getURI());
		}
		LogUtil.d(RESPONSE_PARAMS + result);
		return result;
	}



	/**
	 * 使用共享的httpClient 发送请求
	 * 
	 * @param req
	 * @return
	 * @throws Exception
	 */
	public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
		CustomerHttpClient.getInstance();
		HttpClient httpclient = CustomerHttpClient.getInstance();
		// Each request gets Accept-Charset "UTF-8,*" before it goes through the shared client.
		req.addHeader(ACCEPT, UTF8_ES);
		HttpResponse response = httpclient.execute(req);
		return response;
	}

}
