/*
 * Builds request URLs from a server flag plus an endpoint name, sends them over HTTP and returns
 * the reply body as a string. post, postGetKey and postEncrption carry the JSON payload inside the
 * URL and go through httpRequest on HttpURLConnection. postNew instead sends JSON as a POST body
 * through the Apache client from W_CustomerHttpClient, using execute and executeLoad. The
 * URL-based path swaps each "/" in the JSON for "###" before sending and turns "###" back into "/"
 * in the reply.
 */
package com.pridenix.wallet.http;

import com.alibaba.fastjson.JSON;
import com.pridenix.wallet.app.SinoConstans;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.wallet.util.security.Encryption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
public class W_ConnectionUtil {


    private static Date serverDate;

    public static Date getServerDate() {
        return serverDate;
    }

    /**
     * 根据标识返回服务器地址
     */
    public static String getCommentUrl(int whichUrl) {
        String url = "";
        switch (whichUrl) {
            case SinoConstans.SERVER_FLAG:
                url = SinoConstans.SERVER_URL;
                break;
            case SinoConstans.SERVER_Encryption_FLAG:
                url = SinoConstans.SERVER_Encryption_URL;
                break;
            case SinoConstans.SERVER_Coupon_FLAG:
                url = SinoConstans.SERVER_Coupon_URL;
                break;
            // An unknown flag falls back to the main server URL instead of failing.
            default:
                url = SinoConstans.SERVER_URL;
                break;

        }
        return url;
    }


    public static String post(Map<String, Object> params, String name, int urlFlag) throws Exception {
        // For example {"p":"a/b"} becomes {"p":"a###b"}; httpRequest reverses this on the
        // response.
        String json2 = JSON.toJSONString(params).replace("/", "###");
        // The encoded JSON is appended directly after name with no separator, so name must already
        // end where the payload belongs.
        String URLNew = getCommentUrl(urlFlag) + name + URLEncoder.encode(json2, "UTF-8");
        LogUtils.i("发送的请求===" + getCommentUrl(urlFlag) + name + json2);
        String resultMsg = httpRequest(new URL(URLNew));
        return resultMsg;
    }

    public static String postGetKey(String name, int urlFlag) throws Exception {
        String URLNew = getCommentUrl(urlFlag) + name;
        LogUtils.i("发送的请求===" + getCommentUrl(urlFlag) + name);
        String resultMsg = httpRequest(new URL(URLNew));
        return resultMsg;
    }

    public static String postEncrption(Map<String, Object> params, String name, int urlFlag, String key, String skey) throws Exception {
        String json2 = JSON.toJSONString(params).replace("/", "###");
        LogUtils.i("加密前===" + json2);
        // Encryption keeps the key statically, so it has to be set before setEncryption is called.
        Encryption.setSkey(skey);
        String _result = Encryption.setEncryption(json2);
        LogUtils.i("加密后====" + _result);
        // Encoded twice, so a "+" in the ciphertext becomes "%2B" and then "%252B"; the trade id
        // is appended after "&&tradeId=" without encoding.
        String URLNew = getCommentUrl(urlFlag) + name + URLEncoder.encode(URLEncoder.encode(_result, "UTF-8"), "UTF-8") + "&&tradeId=" + key;
        LogUtils.i("发送的请求===" + URLNew);
        String resultMsg = httpRequest(new URL(URLNew));
        return resultMsg;
    }

    /**
     * 发送http请求
     */
    private static String httpRequest(URL httpUrl) {
        try {
            HttpURLConnection huc = (HttpURLConnection) httpUrl.openConnection();
            huc.setRequestProperty("Accept", "application/json");
            huc.setRequestProperty("Content-Type", "application/json");
            // Connect and read each time out after 30 seconds.
            huc.setConnectTimeout(30 * 1000);
            huc.setReadTimeout(30 * 1000);
            huc.setDoInput(true);//允许输入
            huc.setDoOutput(true);//允许输出
            huc.setRequestMethod("POST");
            // getResponseCode is what actually sends the request and waits for the reply. Nothing
            // is written to the body, so the payload travels only in the URL.
            LogUtils.d("返回的响应码：" + huc.getResponseCode());
            String result = "";
            if (huc.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
                String inputLine = null;
                // readLine drops line breaks, so a multi-line reply is joined into one string.
                while ((inputLine = in.readLine()) != null) {
                    result += inputLine;
                }
                in.close();
                LogUtils.d(result);
                result = result.replace("###", "/");
                return result;
            } else {
                huc.getOutputStream().flush();
                huc.getOutputStream().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached for any status other than 200 and after an IOException, so these callers get
        // null instead of an exception.
        return null;
    }

    /**
     * 以JSON请求体发送POST请求
     */
    public static String postNew(Map<String, Object> params, String name, int urlFlag) throws Exception {
        String URLNew = getCommentUrl(urlFlag) + name;
        HttpPost httpost = new HttpPost(URLNew);
        // No "###" substitution is made here, because the JSON travels in the body rather than the
        // URL.
        String json = JSON.toJSONString(params);
        LogUtils.i("请求的url为==" + URLNew);
        LogUtils.i("SUBMIT" + json);
        httpost.setEntity(new StringEntity(json, "UTF-8"));
        return execute(httpost);
    }


    /**
     * 发送请求
     *
     * @return 返回数据
     * @throws Exception
     */

    private static String execute(HttpUriRequest req) throws Exception {
        long startTime = System.currentTimeMillis();
        String result = null;
        HttpResponse response = executeLoad(req);

        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();
            LogUtils.d("返回码" + statusCode);
            // Only a 200 reply has its body read; any other status leaves result null.
            switch (statusCode) {
                case HttpStatus.SC_OK:
                    result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    break;
            }
        }
        long endTime = System.currentTimeMillis();
        String info = "请求：" + "Time:" + (endTime - startTime) + "-->:"
                + String.valueOf(req.getURI());
        LogUtils.d(info);
        // A result that TextUtil.stringIsNull rejects is turned into an Exception naming the URI,
        // so postNew reports failures by throwing.
        if (TextUtil.stringIsNull(result)) {
            throw new Exception("request not data :" + String.valueOf(req.getURI()));
        } else {
            LogUtils.d("返回的result=" + result);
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

        // Every call uses the client returned by W_CustomerHttpClient.getInstance.
        HttpClient httpclient = W_CustomerHttpClient.getInstance();

        // The header is added to the caller's request object before it is executed, so it stays on
        // that request.
        req.addHeader("Accept-Charset", "UTF-8,*");
        HttpResponse response = httpclient.execute(req);

        return response;
    }

}
