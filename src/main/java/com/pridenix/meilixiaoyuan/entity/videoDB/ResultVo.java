/*
 * Wraps a single text content value, and RuleVo carries one instance of it as its result.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

/**
 * @? 规则
 */
public class ResultVo {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
