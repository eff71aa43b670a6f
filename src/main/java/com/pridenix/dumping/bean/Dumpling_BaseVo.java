/*
 * Base of dumpling results; page is one static counter shared by every paged query.
 */
package com.pridenix.dumping.bean;

import com.dradatro.frame.entity.SinoBaseEntity;

/**
 * 饺子接口的结果码与信息
 */
public class Dumpling_BaseVo extends SinoBaseEntity {

	/** 分页查询的页码，重新查询第一页前复位 */
	public static int page = 1;

	public static void initPageData() {
		page = 1;
	}
}
