package com.pridenix.sinologin.api;

import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;

public interface IRemote {

	/**
	 * 用户登录接口
	 * @param userName 
	 * @param password
	 * @param proIden
	 * @return
	 * @throws Exception 
	 */
	BaseVo login(String userName, String password, String proIden) throws Exception;

	/**
	 * 注册 ， 发送验证码接口
	 * 
	 * @param username
	 * @return
	 * @throws Exception 
	 */
	BaseVo getIdentifyinCode(String username) throws Exception;

	/**
	 * 完成注册
	 * @param phone
	 * @param password
	 * @param proIden
	 * @param inviteCode
	 * @return
	 * @throws Exception 
	 */
	BaseVo completeReight(String phone, String password, String proIden, String inviteCode) throws Exception;

	/**
	 * 验证验证码
	 * 
	 * @param phone
	 * @param vcode
	 * @return
	 * @throws Exception 
	 */
	BaseVo verifyIdentifyinCode(String phone, String vcode) throws Exception;

	/**
	 * 修改密码
	 * @param name
	 * @param oldPass
	 * @param newPass
	 * @return
	 * @throws Exception 
	 */
	BaseVo alterPassword(String name, String oldPass, String newPass) throws Exception;

	/**
	 * 进行免密码登录的时候发送验证码
	 * @param username
	 * @return
	 * @throws Exception 
	 */
	BaseVo NoPasswordLoginCode(String username) throws Exception;

	/**
	 * 免密码登录，获取验证码成功后，校验验证码
	 * @param username
	 * @param vcode
	 * @param proIden
	 * @return
	 * @throws Exception 
	 */
	BaseVo  NoPasswordLogin(String username, String vcode, String proIden) throws Exception;

	/**
	 * 在短信息界面进行忘记密码 ， 发送验证码接口
	 * @param username
	 * @return
	 * @throws Exception 
	 */
	BaseVo sendForgetIdentifyinCode(String username) throws Exception;

	/**
	 * 在短信息界面， 验证忘记密码的验证码 
	 * @param username
	 * @param vcode
	 * @param proIden
	 * @return
	 */
	BaseVo verifyForgetIdentifyinCode(String username, String vcode, String proIden) throws Exception;

	/**
	 * 在短信息界面， 忘记密码修改密码
	 * @param userName
	 * @param newPwd
	 * @return
	 * @throws Exception 
	 */
	BaseVo alterForgetPasswordCode(String userName, String newPwd) throws Exception;
	
	
	/**
	 * 在验证通过 跳转页面之前 的逻辑处理接口
	 * @param userName 用户名
	 * @param pwd 密码
	 * @param inviteCode 邀请码
	 * @return
	 * @throws Exception
	 */
	public LoginVo phpLoginSubmitData(String userName, String pwd, String inviteCode) throws Exception;
	
	
	/**
	 * 获取用户协议内容的方法
	 * @param type 使用类型
	 * @return
	 * @throws Exception
	 */
	PassportVo sinoPassportData(String type) throws Exception;
	
	
}
