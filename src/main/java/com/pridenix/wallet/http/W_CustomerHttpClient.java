package com.pridenix.wallet.http;

import com.pridenix.sinologin.http.CustomerHttpClient;

/**
 * 钱包请求使用的共享HttpClient
 */
public class W_CustomerHttpClient extends CustomerHttpClient {
}
