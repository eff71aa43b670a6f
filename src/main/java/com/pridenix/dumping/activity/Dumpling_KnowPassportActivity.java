package com.pridenix.dumping.activity;

import com.pridenix.sinologin.activity.login.KnowPassportActivity;

/**
 * 快速登录的用户协议，与登录模块的“了解中诺通行证”相同
 */
public class Dumpling_KnowPassportActivity extends KnowPassportActivity {
}
