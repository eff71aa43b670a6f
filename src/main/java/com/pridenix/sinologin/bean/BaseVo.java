/*
 * Adds a UserInfoVo result to the fields inherited from SinoBaseEntity.
 */
package com.pridenix.sinologin.bean;

import com.dradatro.frame.entity.SinoBaseEntity;

/**
 * 用户中心接口的返回：code为结果码，result为用户信息
 */
public class BaseVo extends SinoBaseEntity {
	private UserInfoVo result;

	public UserInfoVo getResult() {
		return result;
	}

	public void setResult(UserInfoVo result) {
		this.result = result;
	}
}
