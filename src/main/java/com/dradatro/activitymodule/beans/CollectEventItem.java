/*
 * An event entry that also carries a praise_id string alongside the shared event fields.
 */
package com.dradatro.activitymodule.beans;

/**
 * 我收藏的活动
 */
public class CollectEventItem extends EventItem {
	private String praise_id;

	public String getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(String praise_id) {
		this.praise_id = praise_id;
	}
}
