/*
 * Builds the request for each remote call the app makes around dumplings, cards, payments and
 * login, posts it, and turns the response text into a bean. Most methods fill a HashMap with the
 * fixed product code, sysType "2" and the IMEI from Dumpling_SinoConstans as sessionValue. Each
 * then adds its own fields, posts the map through Dumpling_ConnectionUtil under an endpoint name,
 * and hands the text to parseJson or fastjson. The login and agreement calls go through
 * LogIn_ConnectionUtil instead, whose post takes the endpoint name first. Methods that read
 * USER_ID or USER_NAME send whatever those static fields hold when the call is made, so those
 * fields must be set before such calls.
 */
package com.pridenix.dumping.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pridenix.dumping.base.Dumpling_ConnectionUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_AdvertisingBean;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_DumpingMakeOrderVo;
import com.pridenix.dumping.bean.Dumpling_DumplingNumberBean;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.pridenix.dumping.bean.Dumpling_DumplingUserListBean;
import com.pridenix.dumping.bean.Dumpling_LogIn_BaseVo;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.Dumpling_LogOutGetMoneyBean;
import com.pridenix.dumping.bean.Dumpling_LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.Dumpling_NewCardVo;
import com.pridenix.dumping.bean.Dumpling_PassportVo;
import com.pridenix.dumping.bean.Dumpling_ShareInfo;
import com.pridenix.dumping.bean.Dumpling_ShowCardInfoVo;
import com.pridenix.dumping.bean.Dumpling_TimeAction;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyDumplingBean;
import com.pridenix.dumping.net.LogIn_ConnectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dumpling_RemoteImpl implements Dumpling_IRemote{
	
	/**
	 * Created eagerly when the class loads and handed out by getInstance. The class keeps no
	 * instance fields, so each call depends only on its arguments and the static values in
	 * Dumpling_SinoConstans.
	 */
	private static Dumpling_RemoteImpl instance = new Dumpling_RemoteImpl();
	public static Dumpling_RemoteImpl getInstance() {
		return instance;
	}
	
	/**
	 * Takes the user id from the caller rather than from Dumpling_SinoConstans.USER_ID. Nothing is
	 * caught here, so any exception from the post or the parse reaches the caller.
	 */
	@Override
	public Dumpling_MyDumplingBean queryMydumpling(String userId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		String json = Dumpling_ConnectionUtil.post(params, "myDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_MyDumplingBean.class);
	}

	/**
	 * Sends no user id, only the product and device fields, so nothing in the request ties the
	 * count to a user.
	 */
	@Override
	public Dumpling_DumplingNumberBean queryDumplingNum() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		String json = Dumpling_ConnectionUtil.post(params, "nowDumplingNumber");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumplingNumberBean.class);
	}

	/**
	 * Same request shape as queryDumplingNum; only the endpoint name differs.
	 */
	@Override
	public Dumpling_DumplingUserListBean queryDumplingUserList() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		String json = Dumpling_ConnectionUtil.post(params, "acquireDumplingUserList");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_DumplingUserListBean.class);
	}

	/**
	 * Like the other logged-out calls, this identifies the caller only by the IMEI sent as
	 * sessionValue.
	 */
	@Override
	public Dumpling_LogOutMaxDumplingCountBean queryLogoutCount() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		String json = Dumpling_ConnectionUtil.post(params, "loggedOutUserDumplingToplimit");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutMaxDumplingCountBean.class);
	}

	/**
	 * Sends no user fields. loginUserDumpling reuses this response type for the logged-in path.
	 */
	@Override
	public Dumpling_LogOutAcquireDumplingBean logoutStart() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		String json = Dumpling_ConnectionUtil.post(params, "loggedOutUserAcquireDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutAcquireDumplingBean.class);
	}
	
	/**
	 * num goes into the map as an Integer, while the other fields are strings. The user id comes
	 * from the argument, not from Dumpling_SinoConstans.
	 */
	@Override
	public Dumpling_BaseVo addAcquireDumplingNum(String userId, Context ctx, int num)
			throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("userId", userId);
		params.put("number", num);
		String json = Dumpling_ConnectionUtil.post(params, "addAcquireDumplingChance");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}
	

	/**
	 * Unlike the logged-out calls above, this one also sends USER_ID, and USER_NAME under the key
	 * phone. prizeidList is passed through as one string, so any list formatting is up to the
	 * caller.
	 */
	@Override
	public Dumpling_LogOutGetMoneyBean logoutGetMoney(String prizeidList)
			throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("prizeidList", prizeidList);
		params.put("phone", Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, "loggedOutUserGoAndGet");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutGetMoneyBean.class);
	}
	
	/**
	 * Logged-in counterpart of logoutStart, with the same response type plus USER_ID and USER_NAME
	 * as phone.
	 */
	@Override
	public Dumpling_LogOutAcquireDumplingBean loginUserDumpling() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("phone", Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, "loginUserAcquireDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_LogOutAcquireDumplingBean.class);
	}

	/**
	 * Takes the user id as an argument, and the result is only the base status bean.
	 */
	@Override
	public Dumpling_BaseVo markShareNum(String userId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("userId", userId);
		String json = Dumpling_ConnectionUtil.post(params, "markShare");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	/**
	 * Sends none of the product or device fields, and posts through postAllUrl with its own base
	 * address instead of the default one.
	 */
	@Override
	public Dumpling_ShareInfo getShareInfo(String temp_id, String picurl, String starName,
							String prizeMoney, String AllMoney) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("temp_id", temp_id);
		params.put("productid", "");
		params.put("share_plat", "all");
		params.put("picurl", picurl);
		// parameter_des is built by string concatenation as single-quoted JSON-like text, with the
		// values inserted verbatim, and TextUtils.isEmpty treats null as empty. For example,
		// starName "A", prizeMoney "5" and a null AllMoney give
		// {'@starName':'A','@prizeMoney':'5'}. If AllMoney is "20", the second branch runs
		// afterwards and replaces that text with {'@allMoney':'20'}. If all three are empty, the
		// key is left out.
		String requestJson = "";
		if (!TextUtils.isEmpty(starName) && !TextUtils.isEmpty(prizeMoney)) {
			requestJson =  "{\'@starName\':\'" + starName + "\',\'@prizeMoney\':\'" + prizeMoney + "\'}";
			params.put("parameter_des", requestJson);
		}
		if (!TextUtils.isEmpty(AllMoney)) {
			requestJson = "{\'@allMoney\':\'" + AllMoney + "\'}";
			params.put("parameter_des", requestJson);
		}
		String json = Dumpling_ConnectionUtil.postAllUrl(params, "http://api.share-service.example/shareTemplate/", "getShareInfo");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_ShareInfo.class);
	}

	//获取新红包协议
	@Override	
	public Dumpling_PassportVo sinoPassportData(String type) throws Exception {

		// Login-side calls use LogIn_ConnectionUtil.post(index, params), which takes the endpoint
		// first, the reverse of Dumpling_ConnectionUtil.post. They also parse with fastjson
		// directly instead of parseJson.
		String index = "getAgreement";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String json = LogIn_ConnectionUtil.post(index, params);
		Dumpling_PassportVo dataVo = JSON.parseObject(json,Dumpling_PassportVo.class);
		return dataVo;
	}

	@Override
	public Dumpling_LogIn_BaseVo NoPasswordLoginCode(String userName) throws Exception {
		// Asks by userName alone. It sends type "3", which NoPasswordLogin also sends, so the code
		// request and its validation go out with the same type.
		String index = "findCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("type","3");
		String json = LogIn_ConnectionUtil.post(index, params);
		Dumpling_LogIn_BaseVo dataVo = JSON.parseObject(json,Dumpling_LogIn_BaseVo.class);
		return dataVo;
	}

	@Override
	public Dumpling_LogIn_BaseVo NoPasswordLogin(String userName, String vcode, String proIden) throws Exception {
		// Sends vcode back for the same userName with type "3", and passes proIden through
		// unchanged.
		String index = "validateLoginCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		params.put("vcode",vcode);
		params.put("proIden",proIden);
		params.put("type","3");
		String json = LogIn_ConnectionUtil.post(index, params);
		Dumpling_LogIn_BaseVo dataVo = JSON.parseObject(json,Dumpling_LogIn_BaseVo.class);
		return dataVo;
	}

	/**
	 * 红包下单
	 * @param dumplingMoney 红包金额
	 * @param dumplingNum 红包个数
	 * @param content 红包寄语
	 * @return
	 * @throws Exception
     */
	@Override
	public Dumpling_DumpingMakeOrderVo DumplingMakeOrder(String dumplingMoney, String dumplingNum,String content)
			throws Exception {
		// Money and count are posted as the caller's strings, with no conversion or check here.
		// The user comes from USER_ID and USER_NAME, not from the arguments.
		String index = "redPackets";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue",Dumpling_SinoConstans.IMEI);
		params.put("dumplingMoney",dumplingMoney);
		params.put("dumplingNum",dumplingNum);
		params.put("content",content);
		params.put("phone",Dumpling_SinoConstans.USER_NAME);
		String json = Dumpling_ConnectionUtil.post(params, index);
		Dumpling_DumpingMakeOrderVo dataVo = JSON.parseObject(json,Dumpling_DumpingMakeOrderVo.class);
		return dataVo;
	}

	/**
	 * 红包支付(加密)
	 *
	 * @param pannikinId 支付方式Id
	 * @param password   支付密码
	 * @param goodName	 商品名
	 * @param goodDepice 描述
	 * @param payChannel 支付渠道
	 * @param tradeId	 订单Id
	 * @param uid	 	 加密用的key
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dumpling_DumplingPayVo DumplingMakePayEncrption(String pannikinId, String password,String goodName,String goodDepice,String payChannel,String tradeId,String uid)
			throws Exception {
		// tradeId goes into the map and is also passed to postEncrptionDumpling as its own
		// argument, while uid is handed only to that helper and never enters the map. The endpoint
		// string carries a ?json= suffix, unlike the plain endpoint names used elsewhere.
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue",Dumpling_SinoConstans.IMEI);
		params.put("pannikinId",pannikinId);
		params.put("password",password);
		params.put("tradeId",tradeId);
		params.put("goodName",goodName);
		params.put("goodDepice",goodDepice);
		params.put("payChannel",payChannel);
		String json = Dumpling_ConnectionUtil.postEncrptionDumpling(params,"payment?json=",tradeId,uid);
		Dumpling_DumplingPayVo dataVo = JSON.parseObject(json,Dumpling_DumplingPayVo.class);
		return dataVo;
	}

	/**
	 * 红包支付状态查询
	 * @param pannikinId 支付方式Id
	 * @return
	 * @throws Exception
     */
	@Override
	public Dumpling_DumplingPaySuccessVo DumplingPaySuccess(String pannikinId) throws Exception{
		// Uses the plain post, not the encrypting one, with the same pannikinId given to the
		// payment call, and parses with fastjson.
		String index = "getPaymentStatus";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue",Dumpling_SinoConstans.IMEI);
		params.put("pannikinId",pannikinId);
		String json = Dumpling_ConnectionUtil.post(params,index);
		Dumpling_DumplingPaySuccessVo dataVo = JSON.parseObject(json,Dumpling_DumplingPaySuccessVo.class);
		return dataVo;
	}

	@Override
	public Dumpling_BaseVo changeStatus(String pannikinId) throws Exception {
		// Sends only pannikinId and USER_ID, without the product or device fields the other calls
		// add. It logs the raw response at error level before parsing.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pannikinId",pannikinId);
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		String json = Dumpling_ConnectionUtil.post(params, "changeStatus");
		Log.e("changeStatus", "json==" +json);
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	@Override
	public Dumpling_AdvertisingBean getAdverty() throws Exception {
		// Posts an empty map, so the request has no parameters.
		String json = Dumpling_ConnectionUtil.post(new HashMap<String,Object>(), "getAdvertising");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_AdvertisingBean.class);
	}

	// --------------------------------------------摇钱包
	@Override
	public Dumpling_MyCashDumplingBean queryMyCashdumpling(String userId, int page, int pageNum) throws Exception {
		// page is passed as given, and pageNum is sent under the key size. For page 2 and pageNum
		// 10, the map holds page=2 and size=10, both as Integer values.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("page", page);
		params.put("size", pageNum);
		String json = Dumpling_ConnectionUtil.post(params, "putDumpPage");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_MyCashDumplingBean.class);
	}

	@Override
	public Dumpling_CashDumplingDetailBean queryCashdumplingDetail(String userId, String dumplingUserPutmoneytid, int page, int pageNum) throws Exception {
		// Same paging as queryMyCashdumpling, narrowed to one record by dumplingUserPutmoneytid.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("dumplingUserPutmoneytid", dumplingUserPutmoneytid);
		params.put("page", page);
		params.put("size", pageNum);
		String json = Dumpling_ConnectionUtil.post(params, "getPutDetailPage");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_CashDumplingDetailBean.class);
	}

	@Override
	public Dumpling_TimeAction getTimeAxis() throws Exception {
		// Sends no user id, only the product and device fields.
		Map<String, Object> params = new HashMap<>();
		params.put("productCode","XN01_SINOSNS_MLXY");
		params.put("sysType","2");
		params.put("sessionValue",Dumpling_SinoConstans.IMEI);
        String json = Dumpling_ConnectionUtil.post(params, "getTimeAxis");
        Dumpling_TimeAction action = Dumpling_ConnectionUtil.parseJson(json, Dumpling_TimeAction.class);
        return action;
	}

	@Override
	public Dumpling_NewCardVo newCard(String photoUrl, String congratulation,
			String sendType) throws Exception {
		// Posts to newCardDumpling, the same endpoint saveCard uses, but reads the response
		// envelope by hand instead of through parseJson.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("card_pic", photoUrl);
		params.put("card_wish", congratulation);
		params.put("send_type", sendType);
		String json = Dumpling_ConnectionUtil.post(params, "newCardDumpling");
		JSONObject jsonObject = new JSONObject(json);
		Log.e("Dumpling_NewCardVo", json);
		// The JSONObject constructor and getInt throw JSONException on malformed text or a missing
		// or non-numeric code, and that reaches the caller. Only code 100 leads to parsing.
		int code = jsonObject.getInt("code");
		Dumpling_NewCardVo newCardVo = null;
		if (100 == code) {
			// getString sits outside the try, so a missing result field is thrown to the caller. A
			// result that fastjson can't turn into Dumpling_NewCardVo is only printed and leaves
			// null, so callers get null both for any code other than 100 and for an unreadable
			// result.
			String result = jsonObject.getString("result");
			try {
				newCardVo = JSON.parseObject(result, Dumpling_NewCardVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newCardVo;
	}

	@Override
	public Dumpling_BaseVo saveCard(String photoUrl, String congratulation,
			String sendType) throws Exception {
		// Same request as newCard, but the whole response is parsed into the base status bean.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("card_pic", photoUrl);
		params.put("card_wish", congratulation);
		params.put("send_type", sendType);
		String json = Dumpling_ConnectionUtil.post(params, "newCardDumpling");
		// throws on a malformed response before it is parsed
		new JSONObject(json);
		Log.e("Dumpling_NewCardVo", json);
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	@Override
	public Dumpling_ShowCardInfoVo showCard(String dumpling_user_put_card_id) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("dumpling_user_put_card_id", dumpling_user_put_card_id);
		String json = Dumpling_ConnectionUtil.post(params, "showCard");
		// Same envelope handling as newCard. Bad outer JSON or a missing code or result field is
		// thrown, while a code other than 100 or an unparsable result returns null.
		JSONObject jsonObject = new JSONObject(json);
		int code = jsonObject.getInt("code");
		Dumpling_ShowCardInfoVo cardInfo = null;
		if (100 == code) {
			String result = jsonObject.getString("result");
			try {
				cardInfo = JSON.parseObject(result, Dumpling_ShowCardInfoVo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cardInfo;
	}

	@Override
	public Dumpling_BaseVo loginCardDumpling(String dumpling_user_put_card_id)
			throws Exception {
		// The request differs from showCard only by endpoint, and the response is read as the base
		// status bean.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Dumpling_SinoConstans.USER_ID);
		params.put("productCode", "XN01_SINOSNS_MLXY");
		params.put("sysType", "2");
		params.put("sessionValue", Dumpling_SinoConstans.IMEI);
		params.put("dumpling_user_put_card_id", dumpling_user_put_card_id);
		String json = Dumpling_ConnectionUtil.post(params, "loginCardDumpling");
		return Dumpling_ConnectionUtil.parseJson(json, Dumpling_BaseVo.class);
	}

	@Override
	public ArrayList<String> getBlessing() throws Exception {
		// Passes null instead of a parameter map, unlike getAdverty, which passes an empty one.
		String json = Dumpling_ConnectionUtil.post(null, "getBlessing");
		ArrayList<String> blessings = null;
		// Any JSONException, such as a missing resultList or one that is not an array, makes the
		// method return null. An empty resultList returns an empty list. Errors from the post
		// itself sit outside the try and reach the caller.
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray resultList = jsonObject.getJSONArray("resultList");
			blessings = new ArrayList<String>();
			for (int i = 0; i < resultList.length(); i++) {
				blessings.add(resultList.getString(i));
			}
		} catch (JSONException e) {
			Log.e("getBlessing", "JSONException==" + e.getMessage());
			blessings = null;
		}
		return blessings;
	}
}
