/*
 * Adds an options list, typed by VoteHotListVo.ListEntity.OptionsEntity, to the fields inherited
 * from voteBaseVo. toString prints only options and leaves out the inherited fields.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.util.List;

public class VoteSuccessVo extends voteBaseVo {
	private List<VoteHotListVo.ListEntity.OptionsEntity> options;

	public List<VoteHotListVo.ListEntity.OptionsEntity> getOptions() {
		return options;
	}

	public void setOptions(List<VoteHotListVo.ListEntity.OptionsEntity> options) {
		this.options = options;
	}

	@Override
	public String toString() {
		return "VoteSuccessVo [options=" + options + "]";
	}
	
}
