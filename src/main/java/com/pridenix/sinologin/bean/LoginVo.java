/*
 * Plain data holder for a user's profile: eleven String fields added to SinoBaseEntity, with one
 * getter and one setter for each. No accessor checks or converts its value, so nulls pass straight
 * through and every field stays null until its setter runs.
 */
package com.pridenix.sinologin.bean;

import com.dradatro.frame.entity.SinoBaseEntity;

/**
 * No constructor is declared, so the default no-argument one is used and every field starts null.
 */
public class LoginVo extends SinoBaseEntity {
	/**
	 * Field naming is mixed: some names use underscores (user_name, nick_name) and others run
	 * words together (userid). Each accessor follows its own field's spelling, for example
	 * getUser_name but getUserid.
	 */
	private String user_name;
	private String nick_name;
	private String img;
	private String userid;
	private String sex;
	private String jifen;
	private String remark;
	private String tag;
	private String email;
	private String shengri;
	/**
	 * presentAddress is the only camelCase field here, and its accessors are getPresentAddress and
	 * setPresentAddress.
	 */
	private String presentAddress;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getShengri() {
		return shengri;
	}

	public void setShengri(String shengri) {
		this.shengri = shengri;
	}

	public String getPresentAddress() {
		return presentAddress;
	}

	public void setPresentAddress(String presentAddress) {
		this.presentAddress = presentAddress;
	}
}
