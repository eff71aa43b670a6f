/*
 * Groups one top-level comment with its list of replies and a display flag. Serializable, so
 * instances can be passed whole through Java serialization.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentFloorVo implements Serializable {
	/**
	 * Starts false. toString leaves it out, so two printed floors can look identical while
	 * differing in this flag.
	 */
	private boolean isShow = false;
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	private CommentItemVo comment;
	private ArrayList<CommentItemVo> replys;

	public CommentItemVo getComment() {
		return comment;
	}

	public void setComment(CommentItemVo comment) {
		this.comment = comment;
	}

	public ArrayList<CommentItemVo> getReplys() {
		return replys;
	}

	public void setReplys(ArrayList<CommentItemVo> replys) {
		this.replys = replys;
	}

	@Override
	public String toString() {
		return "CommentFloorVo [comment=" + comment + ", replys=" + replys + "]";
	}
	
}
