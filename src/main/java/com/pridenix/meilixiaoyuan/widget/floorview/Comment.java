/*
 * Serializable holder for one comment entry: a tag, an int objType, one CommentInfoVo in info and
 * a list of CommentInfoVo in liebiao, each read and replaced through plain getters and setters.
 */
package com.pridenix.meilixiaoyuan.widget.floorview;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
	private String tag;
	private int objType;
	private CommentInfoVo info;
	private ArrayList<CommentInfoVo> liebiao;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public CommentInfoVo getInfo() {
		return info;
	}

	public void setInfo(CommentInfoVo info) {
		this.info = info;
	}

	public ArrayList<CommentInfoVo> getLiebiao() {
		return liebiao;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show through getLiebiao.
	 */
	public void setLiebiao(ArrayList<CommentInfoVo> liebiao) {
		this.liebiao = liebiao;
	}

}
