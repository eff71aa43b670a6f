/*
 * Response of the feedback call, holding a result code and a description as strings, filled
 * through the setters during parsing.
 */
package com.dradatro.frame.entity;

public class PersonQuestionVo {
	private String rescode;
	private String resdesc;

	public String getRescode() {
		return rescode;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public String getResdesc() {
		return resdesc;
	}

	public void setResdesc(String resdesc) {
		this.resdesc = resdesc;
	}
}
