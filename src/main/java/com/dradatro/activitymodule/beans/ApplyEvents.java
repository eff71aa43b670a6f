package com.dradatro.activitymodule.beans;

/**
 * 我报名的活动列表
 */
public class ApplyEvents extends EventPage<ApplyEventItem> {
}
