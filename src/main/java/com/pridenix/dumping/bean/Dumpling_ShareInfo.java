/*
 * Share template result from getShareInfo, kept in Dumpling_SinoConfig's static fields; the
 * content sits in resultList.
 */
package com.pridenix.dumping.bean;

/**
 * 分享模板
 */
public class Dumpling_ShareInfo extends Dumpling_BaseVo {
	private Dumpling_ShareInfoResultList resultList;

	public Dumpling_ShareInfoResultList getResultList() {
		return resultList;
	}

	public void setResultList(Dumpling_ShareInfoResultList resultList) {
		this.resultList = resultList;
	}
}
