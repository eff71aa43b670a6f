package com.pridenix.sinologin.bean;

/**
 * 用户中心接口的返回：code为结果码，result为用户信息
 */
public class BaseVo {
	private String code;
	private String message;
	private UserInfoVo result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public UserInfoVo getResult() {
		return result;
	}

	public void setResult(UserInfoVo result) {
		this.result = result;
	}
}
