package com.pridenix.dumping.bean;

import com.pridenix.sinologin.bean.UserInfoVo;

/**
 * 登录的用户
 */
public class Dumpling_UserInfoVo extends UserInfoVo {

}
