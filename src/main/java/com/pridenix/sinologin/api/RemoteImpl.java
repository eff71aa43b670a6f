/*
 * Client-side gateway for account operations: each method packs its arguments into a parameter map
 * or query string, hands it to ConnectionUtil for a blocking HTTP call, and maps the JSON reply
 * with fastjson onto a BaseVo, LoginVo or PassportVo. One eagerly built singleton serves all
 * callers and keeps no per-call state. Only the JSON parsing is guarded: when a reply cannot be
 * parsed, a fixed code-120 reply is parsed in its place, while network errors and NoDataException
 * from ConnectionUtil reach the caller. The verification-code calls share endpoints and are told
 * apart by the type parameter.
 */
package com.pridenix.sinologin.api;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.http.ConnectionUtil;
import com.pridenix.sinologin.system.Constants;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RemoteImpl implements IRemote {
	
	/**
	 * 单例模式
	 */
	private static IRemote remote = new RemoteImpl();
	/**
	 * With the constructor private and the static instance created when the class loads,
	 * getInstance always returns that same object.
	 */
	private RemoteImpl(){
	}
	public static IRemote getInstance(){
		return remote;
	}
	
	/**json 解析异常的时候返回的字符串*/
	private String JsonException = "{code:120,message:'数据异常'}";
	
	/**
	 * 登录接口
	 */
	public BaseVo login(String phone, String password, String proIden) throws Exception {
		// The phone number goes out under the userName key, and the form is posted to
		// ConnectionUtil.URL + "authlogin".
		String index = "authlogin"; 
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", phone);
		map.put("pwd", password);
		map.put("proIden", proIden);
		// ConnectionUtil.post empties the map once it has encoded it, and it throws
		// NoDataException on a non-200 status or a blank body; that call sits outside the try
		// below, so the exception reaches the caller instead of turning into the code-120 reply.
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			// When fastjson throws on the reply, the fixed JsonException text is parsed instead,
			// so the caller gets a value object rather than an exception.
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 注册发送验证码
	 */
	public BaseVo getIdentifyinCode(String phone) throws Exception {
		//type1  登录的验证码
		String index = "findCode";
		Map<String, Object> map = new HashMap<String, Object>();
		// The same number is sent under both phone and userName, and type "1" selects the login
		// code on the shared findCode endpoint.
		map.put("phone", phone);
		map.put("userName", phone);
		map.put("type", "1");
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 完成注册
	 */
	public BaseVo completeReight(String phone, String password, String proIden, String inviteCode) throws Exception {
		//inviteCode  邀请码 这里没有
		String index = "registeredUser";
		Map<String, Object> map = new HashMap<String, Object>();
		// The form carries only userName, pwd and proIden.
		map.put("userName", phone);
		map.put("pwd", password);
		map.put("proIden", proIden);
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 验证验证码是否正确
	 */
	public BaseVo verifyIdentifyinCode(String phone, String vcode) throws Exception {
		//type 1 登录的时候获取验证码
		String index = "validateLoginCode";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", phone);
		// This shares validateLoginCode with verifyForgetIdentifyinCode; only type "1" against "2"
		// sets the two calls apart.
		map.put("vcode", vcode);
		map.put("type", "1");
		map.put("proIden", "YOUR_PRO_IDEN");		
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 在账户安全界面修改密码
	 */
	public BaseVo alterPassword(String id, String old, String newPass) throws Exception {
		//oldPwd 原密码
		//newPwd 新密码
		String index = "updatePwd";
		Map<String, Object> map = new HashMap<String, Object>();
		// The user is found by id and must give the old password, unlike alterForgetPasswordCode,
		// which uses userName and no old password.
		map.put("id", id);
		map.put("oldPwd", old);
		map.put("newPwd", newPass);
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 免密码登录 - 获取验证码
	 */
	public BaseVo NoPasswordLoginCode(String username) throws Exception {
		//没有密码登录的  type  是  3
		String index = "findCode";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", username);
		// Only userName is sent here, with no phone key, so this differs from the type 1 and type
		// 2 requests to findCode.
		map.put("type", "3");
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 免密码登录 - 校验验证码
	 */
	public BaseVo NoPasswordLogin(String username, String vcode, String proIden) throws Exception {
		// The endpoint is authValidateLoginCode, not validateLoginCode, and proIden comes from the
		// caller.
		String index = "authValidateLoginCode";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", username);
		map.put("vcode", vcode);
		map.put("proIden", proIden);	
		//免密码登录 获取验证码的  type  是  3
		map.put("type", "3");
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 在短信息界面进行忘记密码 ， 发送验证码接口
	 * @param username
	 * @return
	 * @throws Exception 
	 */
	public BaseVo sendForgetIdentifyinCode(String username) throws Exception {
		String index = "findCode";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", username);
		// Like getIdentifyinCode, the same value is sent as both userName and phone.
		map.put("phone", username);
		//这里的TYPE 是 2  是忘记密码功能的验证码
		map.put("type", "2");
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 在短信息界面， 验证忘记密码的验证码 
	 * @param username
	 * @param vcode
	 * @param proIden
	 * @return
	 * @throws Exception 
	 */
	public BaseVo verifyForgetIdentifyinCode(String username, String vcode,	String proIden) throws Exception {
		String index = "validateLoginCode";
		Map<String, Object> map = new HashMap<String, Object>();
		//type 1表示登录验证码，2表示忘记密码的验证码，3表示没有密码登录的验证码
		map.put("userName", username);
		map.put("vcode", vcode);
		map.put("proIden", proIden);		
		//这个  校验忘记密码的校验码  TYPE  2
		map.put("type", "2");
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 在短信息界面， 忘记密码修改密码
	 * @param userName
	 * @param newPwd
	 * @return
	 * @throws Exception 
	 */
	public BaseVo alterForgetPasswordCode(String userName, String newPwd) throws Exception {
		//更新app端密码
		//userName 用户名
		//pwd 新密码
		String index = "updateAppPwd";
		Map<String, Object> map = new HashMap<String, Object>();
		// No verification code is sent with this request; only the user name and the new password
		// are posted to updateAppPwd.
		map.put("userName", userName);
		map.put("pwd", newPwd);
		String json = ConnectionUtil.post(index, map);
		BaseVo vo;
		try {
			vo = JSON.parseObject(json, BaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseVo.class);
		}
		return vo;
	}

	/**
	 * 把登录用户的资料提交给服务器端
	 */
	@Override
	public LoginVo phpLoginSubmitData(String userName, String pwd,
			String inviteCode) throws Exception {
		// User fields come from the static Constants values, not from parameters, so they must be
		// set before this call.
		String protocolCode = "9000";
		String userId = Constants.userId;
		String sex = Constants.sex;
		String nickName = Constants.nickname;
		String jifen = "";
		String src = Constants.userIcon;
		String inviteCode_null = inviteCode;
		// nickName is the only value that gets percent-encoded; the one-argument URLEncoder.encode
		// uses the platform default charset, so "Li Lei" becomes "Li+Lei".
		nickName = URLEncoder.encode(nickName);
		// The other values are joined as they are, so jifen is always sent empty ("jifen=") and a
		// null inviteCode shows up as the text "null" through string concatenation.
		String url = "por="+protocolCode+"&userName="+userName+"&userId="+userId+"&sex="+sex+"&nickName="+nickName+"&jifen="+jifen+"&src="+src+"&inviteCode="+inviteCode_null;
		// This goes through HttpURLConnection rather than the shared HttpClient, so a non-200
		// status gives an empty string to the parser instead of a NoDataException.
		String json = ConnectionUtil.send(url, "post",2);
		LoginVo vo;
		try {
			vo = JSON.parseObject(json, LoginVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, LoginVo.class);
		}
		return vo;
	}
	
	/**
	 * Posts the caller's type to getAgreement and maps the reply onto a PassportVo, with the same
	 * code-120 fallback when parsing fails.
	 */
	@Override
	public PassportVo sinoPassportData(String type) throws Exception {
		String index = "getAgreement";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		String json = ConnectionUtil.post(index, map);
		PassportVo vo;
		try {
			vo = JSON.parseObject(json, PassportVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, PassportVo.class);
		}
		return vo;
	}
	
}
