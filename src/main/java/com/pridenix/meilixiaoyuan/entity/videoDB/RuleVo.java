/*
 * Pairs the fields inherited from BaseVo with one ResultVo, whose content string holds the text.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

public class RuleVo extends BaseVo {


    private ResultVo result;

    public ResultVo getResult() {
        return result;
    }

    public void setResult(ResultVo result) {
        this.result = result;
    }
}
