/*
 * Holds one input entry: text, a picture-related string, a position and an Android Bitmap, each
 * with a plain getter and setter.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import android.graphics.Bitmap;

public class VoteFaQiInputVo {
	private String inputString;
	private String addPicString;
	/**
	 * position is a String, so the caller must convert it before any numeric use.
	 */
	private String position;
	public String getInputString() {
		return inputString;
	}
	public void setInputString(String inputString) {
		this.inputString = inputString;
	}
	public String getAddPicString() {
		return addPicString;
	}
	public void setAddPicString(String addPicString) {
		this.addPicString = addPicString;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
	
	/**
	 * Holds a strong reference to the Bitmap, keeping the image reachable for as long as this
	 * object is reachable.
	 */
	private Bitmap picBitmap;
	
	
	public Bitmap getPicBitmap() {
		return picBitmap;
	}
	public void setPicBitmap(Bitmap picBitmap) {
		this.picBitmap = picBitmap;
	}
	@Override
	public String toString() {
		return "VoteFaQiInputVo [inputString=" + inputString
				+ ", addPicString=" + addPicString + ", position=" + position
				+ ", picBitmap=" + picBitmap + "]";
	}
	
}
