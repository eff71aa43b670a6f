package com.pridenix.sinologin.util;

import com.dradatro.frame.util.SharedPreferenceUtil;

/**
 * 登录用户信息的存取，与frame的SharedPreferenceUtil使用同一文件
 */
public class SPUtils extends SharedPreferenceUtil {
}
