/*
 * Encrypts with a key held in a static field shared by every caller, so the last setSkey call
 * wins.
 */
package com.pridenix.wallet.util.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付参数加密：AES（密钥为服务器给的一次性密钥），结果为Base64
 */
public class Encryption {
	private static String skey;

	public static void setSkey(String key) {
		skey = key;
	}

	/**
	 * setSkey must run first. The key's UTF-8 length must be 16, 24 or 32 bytes, or init throws.
	 */
	public static String setEncryption(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(skey.getBytes("UTF-8"), "AES"));
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
