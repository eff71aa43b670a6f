/*
 * Reuses the vote web page for the activity rules, changing only the title and loading the rules
 * path under the server base address.
 */
package com.pridenix.dumping.activity;

import com.pridenix.dumping.base.Dumpling_ConnectionUtil;

/**
 * 活动规则的网页
 */
public class Dumpling_ActionRulesActivity extends Dumpling_VoteActivity {

	@Override
	protected String getTitleText() {
		return "活动规则";
	}

	@Override
	protected String getUrl() {
		return Dumpling_ConnectionUtil.URL + "rules";
	}
}
