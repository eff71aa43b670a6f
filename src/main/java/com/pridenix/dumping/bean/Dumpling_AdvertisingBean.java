/*
 * Advertising result: resultList holds a single Advertising object, not a list, whose voteUrl is
 * the vote page address.
 */
package com.pridenix.dumping.bean;

/**
 * 广告：首页的投票活动地址，为空时没有投票
 */
public class Dumpling_AdvertisingBean extends Dumpling_BaseVo {
	private Advertising resultList;

	public Advertising getResultList() {
		return resultList;
	}

	public void setResultList(Advertising resultList) {
		this.resultList = resultList;
	}

	public static class Advertising {
		private String voteUrl;

		public String getVoteUrl() {
			return voteUrl;
		}

		public void setVoteUrl(String voteUrl) {
			this.voteUrl = voteUrl;
		}
	}
}
