/*
 * Login result; the user data sits under result, not resultList.
 */
package com.pridenix.dumping.bean;

/**
 * 用户中心登录的结果
 */
public class Dumpling_LogIn_BaseVo extends Dumpling_BaseVo {
	private Dumpling_UserInfoVo result;

	public Dumpling_UserInfoVo getResult() {
		return result;
	}

	public void setResult(Dumpling_UserInfoVo result) {
		this.result = result;
	}
}
