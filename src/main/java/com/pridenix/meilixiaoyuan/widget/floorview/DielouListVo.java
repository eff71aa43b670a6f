/*
 * Extends voteBaseVo with two Comment lists, remen and zuixin, held by reference through getters
 * and setters; each stays null until set.
 */
package com.pridenix.meilixiaoyuan.widget.floorview;

import com.pridenix.meilixiaoyuan.entity.voteDB.voteBaseVo;

import java.util.ArrayList;

public class DielouListVo extends voteBaseVo{
	private ArrayList<Comment> remen;
	private ArrayList<Comment> zuixin;
	
	public ArrayList<Comment> getRemen() {
		return remen;
	}
	public void setRemen(ArrayList<Comment> remen) {
		this.remen = remen;
	}
	public ArrayList<Comment> getZuixin() {
		return zuixin;
	}
	public void setZuixin(ArrayList<Comment> zuixin) {
		this.zuixin = zuixin;
	}

}
