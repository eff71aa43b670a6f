/*
 * Holds the content text the passport pages display, next to the fields inherited from
 * SinoBaseEntity.
 */
package com.pridenix.sinologin.bean;

import com.dradatro.frame.entity.SinoBaseEntity;

public class PassportVo extends SinoBaseEntity {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
