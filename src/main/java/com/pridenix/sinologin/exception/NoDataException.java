/*
 * Checked exception that carries only a message, with no cause and no extra fields.
 */
package com.pridenix.sinologin.exception;

/**
 * 服务器没有返回数据
 */
public class NoDataException extends Exception {

	public NoDataException(String message) {
		super(message);
	}
}
