package com.dradatro.activitymodule.beans;

/**
 * 我的活动页的一行：活动的id与名称
 */
public class MyEventItem extends EventItem {
}
