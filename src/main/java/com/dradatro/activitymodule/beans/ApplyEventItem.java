/*
 * An event entry that also carries the time the user applied, shown as plain text in the
 * applied-events list.
 */
package com.dradatro.activitymodule.beans;

/**
 * 我报名的活动
 */
public class ApplyEventItem extends EventItem {
	private String apply_time;

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
}
