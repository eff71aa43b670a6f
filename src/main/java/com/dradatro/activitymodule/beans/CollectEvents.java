package com.dradatro.activitymodule.beans;

/**
 * 我收藏的活动列表
 */
public class CollectEvents extends EventPage<CollectEventItem> {
}
