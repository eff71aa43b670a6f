/*
 * Lazily builds one process-wide HttpClient backed by a pooling connection manager. It uses
 * 30-second connect and socket timeouts and allows up to 20 pooled connections per route.
 */
package com.pridenix.sinologin.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 共享的线程安全HttpClient，连接与读取超时30秒
 */
public class CustomerHttpClient {
	private static final int TIMEOUT = 30000;
	private static HttpClient httpClient;

	/**
	 * synchronized stops two threads from each building a client on the first call; every later
	 * call returns the same instance.
	 */
	public static synchronized HttpClient getInstance() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			params.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
			params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			manager.setDefaultMaxPerRoute(20);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}
}
