/*
 * A singleton client for the platform and user-centre calls. Each method packs its arguments into
 * a parameter map or a list of form pairs and sends them through one of three ConnectionUtil
 * calls. titlePost gets a full address, made of SinoConstans.URL plus a path. post gets only a
 * method name. httpPost gets a pair list and a path. fastjson parses the reply text into the value
 * type that belongs to that call, and any network or parsing exception goes straight up to the
 * caller.
 */
package com.dradatro.frame.api;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.app.SinoConstans;
import com.dradatro.frame.entity.PersonQuestionVo;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.dradatro.frame.entity.ValidateCodeVo;
import com.dradatro.frame.entity.VersionVo;
import com.dradatro.frame.http.ConnectionUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 平台与用户中心接口
 */
public class RemoteImpl {
	/**
	 * Created when the class loads, and getInstance returns this one object; the class holds no
	 * per-call state, so the methods share nothing between requests.
	 */
	private static final RemoteImpl INSTANCE = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return INSTANCE;
	}

	/** 意见反馈 */
	public PersonQuestionVo userQuestion(String content, String nickName, String createDate) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("nickName", nickName);
		params.put("createDate", createDate);
		// The product id is fixed to the app's user-centre mark rather than taken from the caller,
		// unlike getVersionVo, where the caller supplies it.
		params.put("productId", SinoConstans.USER_CENTER_APPMARK);
		// The address is SinoConstans.URL with "feedback" appended, so a URL constant without a
		// trailing separator would join the two words directly.
		return JSON.parseObject(ConnectionUtil.titlePost(SinoConstans.URL + "feedback", params), PersonQuestionVo.class);
	}

	/** 检查新版本 */
	public VersionVo getVersionVo(String productId) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", productId);
		return JSON.parseObject(ConnectionUtil.titlePost(SinoConstans.URL + "version", params), VersionVo.class);
	}

	/** 修改个人信息 */
	public SinoBaseEntity editPersonalInformation(String uniquelyCode, String userId, String nickname, String sex,
			String address) throws Exception {
		// The server's field names differ from the parameter names: userId is sent as "id" and
		// address as "presentAddress", so renaming a key here changes what the server sees.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uniquelyCode", uniquelyCode);
		params.put("id", userId);
		params.put("nickname", nickname);
		params.put("sex", sex);
		params.put("presentAddress", address);
		// Only the name "editUserInfo" is passed, with no SinoConstans.URL prefix, so this call
		// and getInformation rely on ConnectionUtil.post for the rest of the address.
		return JSON.parseObject(ConnectionUtil.post("editUserInfo", params), SinoBaseEntity.class);
	}

	/** 获取用户信息 */
	public ResponseEntity getInformation(String userId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", userId);
		return JSON.parseObject(ConnectionUtil.post("getUserInfo", params), ResponseEntity.class);
	}

	/** 用户中心表单接口，path如"/findCode" */
	public ValidateCodeVo getUserCenterResultData(ArrayList<NameValuePair> list, String path) throws Exception {
		// Every form call through here is parsed as ValidateCodeVo, whatever path it went to;
		// callers read the code and message from that one shape.
		return JSON.parseObject(ConnectionUtil.httpPost(list, path), ValidateCodeVo.class);
	}

	/** 修改密码，密码放在请求体中 */
	public ValidateCodeVo getUpdatePass(String userId, String oldPwd, String newPwd) throws Exception {
		// The pairs go in as id, oldPwd, newPwd, and the path "/updatePwd" keeps the leading slash
		// that getUserCenterResultData expects.
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("id", userId));
		list.add(new BasicNameValuePair("oldPwd", oldPwd));
		list.add(new BasicNameValuePair("newPwd", newPwd));
		return getUserCenterResultData(list, "/updatePwd");
	}
}
