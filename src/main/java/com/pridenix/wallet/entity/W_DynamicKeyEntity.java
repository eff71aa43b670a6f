/*
 * A one-time key for encrypted payment: an id plus encryptKey, the value Encryption.setSkey can
 * take as its AES key.
 */
package com.pridenix.wallet.entity;

/**
 * 加密支付用的一次性密钥
 */
public class W_DynamicKeyEntity {
	private String id;
	private String encryptKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}
}
