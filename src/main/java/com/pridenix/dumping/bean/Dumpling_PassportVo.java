package com.pridenix.dumping.bean;

import com.pridenix.sinologin.bean.PassportVo;

/**
 * 通行证说明
 */
public class Dumpling_PassportVo extends PassportVo {

}
