/*
 * Carries a page of comment floors, a separate list of floors, and two code/message pairs named
 * hot and new. All members are plain accessors, and nothing links the page contents to list.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.util.ArrayList;

public class NewReviewsNVo {
	private Page<CommentFloorVo> page;
	private ArrayList<CommentFloorVo> list;
	private String hotCode;
	public String getHotCode() {
		return hotCode;
	}

	public void setHotCode(String hotCode) {
		this.hotCode = hotCode;
	}

	public String getHotCodeMsg() {
		// The field is declared further down with a capital H, so the setter assigns HotCodeMsg
		// without this; renaming it means editing both accessors and toString.
		return HotCodeMsg;
	}

	public void setHotCodeMsg(String hotCodeMsg) {
		HotCodeMsg = hotCodeMsg;
	}

	public String getNewCode() {
		return newCode;
	}

	public void setNewCode(String newCode) {
		this.newCode = newCode;
	}

	public String getNewCodeMsg() {
		return newCodeMsg;
	}

	public void setNewCodeMsg(String newCodeMsg) {
		this.newCodeMsg = newCodeMsg;
	}

	private String HotCodeMsg;
	private String newCode;
	private String newCodeMsg;

	public Page<CommentFloorVo> getPage() {
		return page;
	}

	public void setPage(Page<CommentFloorVo> page) {
		this.page = page;
	}

	public ArrayList<CommentFloorVo> getList() {
		return list;
	}

	public void setList(ArrayList<CommentFloorVo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// Includes every field, so list prints each CommentFloorVo's own toString in turn.
		return "NewReviewsNVo [page=" + page + ", list=" + list + ", hotCode="
				+ hotCode + ", HotCodeMsg=" + HotCodeMsg + ", newCode="
				+ newCode + ", newCodeMsg=" + newCodeMsg + "]";
	}

}
