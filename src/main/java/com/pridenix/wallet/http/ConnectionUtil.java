/*
 * Sends JSON POST requests and returns the response body as text. postNew builds the address from
 * a numeric server flag, resolved by getCommentUrl, plus a path, while post takes a complete
 * address. Both serialize the parameter map with fastjson into a UTF-8 body and hand it to
 * execute. execute sends it through executeLoad, which adds an Accept-Charset header and uses the
 * client from W_CustomerHttpClient. It keeps the body only for status 200 and otherwise ends in an
 * exception.
 */
package com.pridenix.wallet.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.wallet.app.SinoConstans;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.TextUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * @description 网络请求处理类
 */
public class ConnectionUtil {

	/**
	 * This header value prefers UTF-8 but accepts any charset.
	 */
	private static final String UTF8_ES = "UTF-8,*";
	private static final String APP_JSON = "APPLICATION/JSON";
	private static final String ACCEPT ="Accept-Charset";
	private static final String CONNECTION_JSON ="json";
	private static final String UTF8 ="UTF-8";
	private static Date serverDate;
	
	public static Date getServerDate() {
		return serverDate;
	}

	private static final String TERMINAL_ID = "terminalId";
	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";
	private static final String RESPONSE_STATUS ="响应状态码：";

	/**
	 * 发送请求
	 * 
	 * @return 返回数据
	 * @throws Exception
	 */

	private static String execute(HttpUriRequest req) throws Exception {
		// The timing covers sending the request and reading the body, and it is logged with the
		// URI whether or not the call succeeds.
		long startTime = System.currentTimeMillis();
		String result = null;
		HttpResponse response = executeLoad(req);
		
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtils.d(RESPONSE_STATUS + statusCode);
			// Only status 200 reads the body; any other code leaves result null, which the check
			// below turns into an exception, so callers never get a non-200 body.
			switch (statusCode) {
			case HttpStatus.SC_OK:
				result = EntityUtils.toString(response.getEntity(),UTF8);
				break;
			}
		}
		long endTime = System.currentTimeMillis();
		String info = "请求：" + "Time:" + (endTime - startTime) + "-->:"
				+ String.valueOf(req.getURI());
		LogUtils.d(info);
		// A missing body, whether from a null response or a non-200 status, raises an Exception
		// naming the URI instead of returning null.
		if (TextUtil.stringIsNull(result)) {
			throw new Exception("request not data :" + String.valueOf(req.getURI()));
		} else {
			LogUtils.d(RESPONSE_PARAMS + result);
		}

		return result;
	}

	/**
	 * 返回响应实体
	 * 
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static HttpResponse executeLoad(HttpUriRequest req) throws ClientProtocolException,
			IOException {
		
		HttpClient httpclient = W_CustomerHttpClient.getInstance();
		// addHeader appends rather than replaces, so passing the same request object twice gives
		// it two Accept-Charset headers.
		req.addHeader(ACCEPT, UTF8_ES);
		HttpResponse response = httpclient.execute(req);
		
		return response;
	}

	/**
	 * 以JSON请求体发送POST请求
	 * 
	 * */
	public static String postNew(Map<String, Object>params,String name,int urlFlag)throws Exception{
		// For example, flag 2 with name "x.action" posts to the coupon base followed by
		// "x.action", while an unknown flag such as 7 falls back to SERVER_URL.
		String  URLNew = getCommentUrl(urlFlag)+name;
		HttpPost httpost=new HttpPost(URLNew);
		String json =JSON.toJSONString(params);
		LogUtils.i("请求的url为=="+URLNew);
		LogUtils.i("SUBMIT"+json);
		// The explicit UTF-8 charset keeps non-ASCII text such as Chinese values intact in the
		// request body.
		httpost.setEntity(new StringEntity(json,UTF8));
		return execute(httpost);
	}
	
	/**
	 * 根据标识返回服务器地址
	 */
	public static String getCommentUrl(int whichUrl){
		String url = "";
		// The default branch repeats the flag 0 result, so any unrecognised flag still resolves to
		// a usable address.
		switch(whichUrl){
		case SinoConstans.SERVER_FLAG:
			url = SinoConstans.SERVER_URL;
			break;
		case SinoConstans.SERVER_Encryption_FLAG:
			url = SinoConstans.SERVER_Encryption_URL;
			break;
			case SinoConstans.SERVER_Coupon_FLAG:
				url = SinoConstans.SERVER_Coupon_URL;
				break;
		default:
			url = SinoConstans.SERVER_URL;
			break;
		
		}
		return url;
	}

	/**
	 * @throws Exception
	 *
	 *  以JSON请求体向完整地址发送POST请求
	 *
	 * */
	public static String post(Map<String, Object> params, String name, String empty)throws Exception{
		// Here name is the full request address, and no base is put in front of it.
		String  URLNew = name;
		HttpPost httpost=new HttpPost(URLNew);
		String json =JSON.toJSONString(params);
		LogUtils.i("请求的url为=="+URLNew);
		LogUtils.i("SUBMIT"+json);
		httpost.setEntity(new StringEntity(json,UTF8));
		return execute(httpost);
	}
}
