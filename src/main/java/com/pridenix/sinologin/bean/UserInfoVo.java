/*
 * User details carried in BaseVo's result: seven String fields, each with a plain getter and
 * setter. Implementing Serializable lets an instance go into a Bundle or an Intent extra through
 * putSerializable or putExtra.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing a field changes the serialized form's version.
 */
public class UserInfoVo implements Serializable {
	private String id;
	private String userName;
	private String nickname;
	private String phone;
	private String sex;
	private String src;
	private String presentAddress;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}
}
