/*
 * Sends requests to the backend and returns the response body as a string. The form path turns a
 * parameter map into a UTF-8 form body and POSTs it to the fixed base URL through a fresh
 * HttpClient. It turns any non-200 status or blank body into a NoDataException and can store the
 * body in a file cache named from the parameters. A second path opens an HttpURLConnection on a
 * given address with 30-second timeouts and joins the response lines into a string. It returns an
 * empty string for non-200 responses.
 */
package com.pridenix.meilixiaoyuan.dao;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.exception.NoDataException;
import com.pridenix.sinologin.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 后台连接
 */
public class ConnectionUtil {

    public static final String URL = "http://app-server.example/app/";
    public static final String COMMENT_NEW_URL = "http://app-server.example/app/?";
    public static final String COMMENT_REPLY_URL = "http://app-server.example/app/?";

    private static final String UTF8 = "UTF-8";
    private static final String UTF8_ES = "UTF-8,*";
    private static final String ACCEPT = "Accept-Charset";

    private static final String RESPONSE_STATUS = "响应状态码：";
    private static final String REQUEST_URL = "请求：URL:-->:";
    private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
    private static final String APP_JSON = "APPLICATION/JSON";
    private static final String CONNECTION_JSON = "json";

    // 默认不缓存
    private static boolean isCacheDefault = false;

    public static String post(Map<String, Object> params) throws Exception {
	// Without an explicit flag the response is not cached.
	return post(params, isCacheDefault);
    }

    public static String post(Map<String, Object> params, boolean cache) throws Exception {
	LogUtil.e(REQUEST_URL + URL);
	HttpPost httpost = new HttpPost(URL);
	// 参数
	List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	if (params != null) {
	    for (String key : params.keySet()) {
		// Null values are sent as empty strings rather than the text "null". Pair order follows
		// the map's key iteration.
		nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "" : params.get(key).toString()));
		LogUtil.e("key:" + key + ", value:" + params.get(key));
	    }
	}
	httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
	// 执行post
	return execute(httpost, cache, FileLocalCache.getFileName("", params));
    }

    private static String execute(HttpUriRequest req, boolean cache, String fileName) throws Exception {
	// 获取当前时间 用于计算http请求耗时时间
	long startTime = System.currentTimeMillis();
	String result = null;
	HttpResponse response = executeLoad(req);
	// 得到应答的字符串
	if (response != null) {
	    int statusCode = response.getStatusLine().getStatusCode();
	    LogUtil.d(RESPONSE_STATUS + statusCode);
	    // Only status 200 yields a body. Any other code leaves result null, which leads to the
	    // NoDataException below.
	    switch (statusCode) {
	    case HttpStatus.SC_OK:
		result = EntityUtils.toString(response.getEntity(), UTF8);
		LogUtil.e("result-->", result);
		break;

	    default:
	    }
	}

	// 获取当前时间 用于计算http请求耗时时间
	long endTime = System.currentTimeMillis();

	String info = "请求：Time:" + (endTime - startTime) + "-->:" + String.valueOf(req.getURI());
	LogUtil.d(info);

	// 判断返回值是否为空
	if (result == null || "".equals(result.trim())) { throw new NoDataException("request not data :" + String.valueOf(req.getURI())); }
	LogUtil.e(RESPONSE_PARAMS + result);
	// 是不是要缓存
	if (cache) FileLocalCache.saveFile(fileName, result);
	return result;
    }

    public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
	HttpClient httpclient = new DefaultHttpClient();
	// Each call creates a new DefaultHttpClient and adds an Accept-Charset header that prefers
	// UTF-8 but accepts any charset.
	req.addHeader(ACCEPT, UTF8_ES);
	HttpResponse response =  httpclient.execute(req);// 执行请求
	return response;
    }
    
    /**
     * 新接口.
     * @param json
     * @param type
     * @param whichUrl
     * @return
     * @throws Exception
     */
	public static String send(String json, String type,
			int whichUrl) throws Exception {

		String url = null;
		// fastjson serialises a String as a quoted JSON string literal, so abc becomes "abc"
		// including the quotes.
		json = JSON.toJSONString(json);
		return httpRequest(json, type, url);
	}

	public static String httpRequest(final String u, String type, String url)
			throws Exception {
		// The first parameter is the address that is opened; the third parameter is not read.
		URL url2 = new URL(u);
		HttpURLConnection huc = (HttpURLConnection) url2.openConnection();
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty("Accept-Charset", "utf-8");
		huc.setRequestProperty("contentType", "utf-8");
		huc.setConnectTimeout(30 * 1000);
		huc.setReadTimeout(30 * 1000);
		huc.setDoInput(true);
		// Any type other than "get", in any letter case, goes out as POST, and so does null,
		// because equalsIgnoreCase(null) is false.
		if ("get".equalsIgnoreCase(type)) {
			huc.setRequestMethod("GET");
		} else {
			huc.setRequestMethod("POST");
		}

		String result = "";
		if (huc.getResponseCode() == 200) {
			final BufferedReader in = new BufferedReader(
					new InputStreamReader(huc.getInputStream()));
			String s;
			while ((s = in.readLine()) != null) {
				// readLine drops line terminators, so a multi-line body comes back joined with no
				// separators.
				result += s;
			}
			in.close();
			LogUtil.e("result-->" + result);
		}

		return result;
	}

	/**
	 * Indexes 0 to 3 all map to the same comment URL, and any other index gives an empty string.
	 */
	private static String getCommentUrl(int index) {
		switch (index) {
		case 0:
			return COMMENT_NEW_URL;
		case 1:
			return COMMENT_NEW_URL;
		case 2:
			return COMMENT_NEW_URL;

		case 3:
			return COMMENT_NEW_URL;
		default:
			return "";
		}
	}
    
    
}
