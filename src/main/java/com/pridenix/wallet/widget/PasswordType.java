package com.pridenix.wallet.widget;

/**
 * 密码输入类型
 * 
 * @category 1. 数字输入 2. 普通文本输入 3. 普通文本可见输 4. 用于网页登录框的密码输入
 */
public enum PasswordType {

	NUMBER, TEXT, TEXTVISIBLE, TEXTWEB;

}
