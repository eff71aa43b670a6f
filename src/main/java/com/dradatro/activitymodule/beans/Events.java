package com.dradatro.activitymodule.beans;

/**
 * 活动列表
 */
public class Events extends EventPage<EventItem> {
}
