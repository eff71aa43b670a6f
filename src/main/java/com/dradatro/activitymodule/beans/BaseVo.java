package com.dradatro.activitymodule.beans;

import com.dradatro.frame.entity.SinoBaseEntity;

/**
 * 接口返回的结果码与信息
 */
public class BaseVo extends SinoBaseEntity {
}
