/*
 * Single shared client for the wallet server's endpoints. Each call starts a parameter map from
 * user(), which adds the stored userId and productId, then adds its own fields. It posts the map
 * through W_ConnectionUtil and parses the JSON reply with fastjson into an entity class, or
 * through a TypeReference for generic lists of maps. Every method passes on whatever the post or
 * the parse throws, and the callers shown here run them inside a MyAsyncTask before step.
 */
package com.pridenix.wallet.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_AlipayEntiy;
import com.pridenix.wallet.entity.W_BalanceEntity;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_Entity;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.entity.W_RsVo;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.wallet.http.W_ConnectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包接口：用户为SinoValueManager中登录的钱包用户
 */
public class RemoteImpl {
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static final RemoteImpl INSTANCE = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return INSTANCE;
	}

	/**
	 * A fresh map is made on every call, so each method can add keys without touching other
	 * requests.
	 */
	private static Map<String, Object> user(Context context) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", SinoValueManager.getUserId(context));
		params.put("productId", SinoValueManager.getProductID(context));
		return params;
	}

	/**
	 * All regular calls go to SERVER_FLAG; getCoupons and getDynamicKey post elsewhere without
	 * using this helper.
	 */
	private static String post(Map<String, Object> params, String path) throws Exception {
		return W_ConnectionUtil.postNew(params, path, SinoConstans.SERVER_FLAG);
	}

	/** 余额、是否设置支付密码、银行卡数 */
	public W_HomeBalanceEntity getBalance(Context context) throws Exception {
		// Sends only the two user fields.
		return JSON.parseObject(post(user(context), "/wallet/balance"), W_HomeBalanceEntity.class);
	}

	/** 余额明细，amountType为空时全部，0收入，1支出 */
	public W_BalanceEntity getDetail(Context context, String page, String amountType, String count) throws Exception {
		Map<String, Object> params = user(context);
		params.put("page", page);
		// amountType is put even when null; the comment above treats an empty value as all types.
		params.put("amountType", amountType);
		params.put("count", count);
		return JSON.parseObject(post(params, "/wallet/detail"), W_BalanceEntity.class);
	}

	/**
	 * Shared by the three pay methods, so each posts the same eight fields (two user fields plus
	 * six order fields) to its own path.
	 */
	private static Map<String, Object> order(Context context, String orderSn, String money, String goodName, String goodDesc,
			String type, String source) {
		Map<String, Object> params = user(context);
		params.put("orderSn", orderSn);
		params.put("money", money);
		params.put("goodName", goodName);
		params.put("goodDesc", goodDesc);
		params.put("type", type);
		params.put("source", source);
		return params;
	}

	/** 支付宝支付：orderSn为空时新建订单，否则为该订单重新支付 */
	public W_AlipayEntiy getAlipay(Context context, String orderSn, String money, String goodName, String goodDesc, String type,
			String source) throws Exception {
		return JSON.parseObject(post(order(context, orderSn, money, goodName, goodDesc, type, source), "/pay/alipay"), W_AlipayEntiy.class);
	}

	public W_UpayEntiy getUpay(Context context, String orderSn, String money, String goodName, String goodDesc, String type,
			String source) throws Exception {
		// Same fields as getAlipay, posted to the upay path and parsed into W_UpayEntiy.
		return JSON.parseObject(post(order(context, orderSn, money, goodName, goodDesc, type, source), "/pay/upay"), W_UpayEntiy.class);
	}

	public W_WechatEntiy getWeChat(Context context, String orderSn, String money, String goodName, String goodDesc, String type,
			String source) throws Exception {
		// Same fields again, posted to the wechat path and parsed into W_WechatEntiy.
		return JSON.parseObject(post(order(context, orderSn, money, goodName, goodDesc, type, source), "/pay/wechat"), W_WechatEntiy.class);
	}

	/** 订单状态：rs为3时已支付 */
	public W_OrderStateEntiy getOrderState(Context context, String orderSn) throws Exception {
		Map<String, Object> params = user(context);
		params.put("orderSn", orderSn);
		// Only orderSn is added, so the state is looked up for the current user's order.
		return JSON.parseObject(post(params, "/pay/state"), W_OrderStateEntiy.class);
	}

	/** 充值记录 */
	public W_Entity<List<Map<String, Object>>> getRechargeRecords(Context context) throws Exception {
		// The anonymous TypeReference subclass keeps the generic type at runtime, so fastjson
		// builds the nested List of Maps instead of a raw object.
		return JSON.parseObject(post(user(context), "/pay/records"), new TypeReference<W_Entity<List<Map<String, Object>>>>() {
		});
	}

	/** 今天输错支付密码的次数 */
	public W_VerifyPassNumVo getUnPassWordNum(Context context) throws Exception {
		// Sends only the user fields; the error count is read from the W_VerifyPassNumVo reply.
		return JSON.parseObject(post(user(context), "/password/errors"), W_VerifyPassNumVo.class);
	}

	/** 是否设置了支付密码，rs为Y/N */
	public W_RsVo getSelectPassWord(Context context) throws Exception {
		return JSON.parseObject(post(user(context), "/password/has"), W_RsVo.class);
	}

	public W_RsVo setPayPassword(Context context, String password) throws Exception {
		Map<String, Object> params = user(context);
		// The password is sent as the string passed in, which the set page has already checked for
		// six digits and a match.
		params.put("password", password);
		return JSON.parseObject(post(params, "/password/set"), W_RsVo.class);
	}

	public W_RsVo updatePayPassword(Context context, String oldPassword, String password) throws Exception {
		Map<String, Object> params = user(context);
		params.put("oldPassword", oldPassword);
		// The old and new passwords go in one request.
		params.put("password", password);
		return JSON.parseObject(post(params, "/password/update"), W_RsVo.class);
	}

	/** 校验支付密码，错误时rs为今天的错误次数 */
	public W_RsVo checkPayPassword(Context context, String password) throws Exception {
		Map<String, Object> params = user(context);
		params.put("password", password);
		// The order pay page reads rs with parseInt when the code is not "100".
		return JSON.parseObject(post(params, "/password/check"), W_RsVo.class);
	}

	/** 提现到银行卡，rs为到账说明 */
	public W_RsVo withdraw(Context context, String money, String bankName, String password) throws Exception {
		Map<String, Object> params = user(context);
		params.put("money", money);
		params.put("bankName", bankName);
		params.put("password", password);
		// The amount and bank name are sent as strings, and no amount parsing happens here.
		return JSON.parseObject(post(params, "/wallet/withdraw"), W_RsVo.class);
	}

	/** 银行卡：bankName, cardNo(尾号), name */
	public W_Entity<List<Map<String, Object>>> getBankCards(Context context) throws Exception {
		// Same generic parse as getRechargeRecords; the list page binds bankName and cardNo from
		// each map.
		return JSON.parseObject(post(user(context), "/card/list"), new TypeReference<W_Entity<List<Map<String, Object>>>>() {
		});
	}

	public W_RsVo addBankCard(Context context, String cardNo, String name) throws Exception {
		Map<String, Object> params = user(context);
		params.put("cardNo", cardNo);
		params.put("name", name);
		// The card number and holder name arrive exactly as typed on the add form.
		return JSON.parseObject(post(params, "/card/add"), W_RsVo.class);
	}

	/** 优惠券：name, description, endTime */
	public W_Entity<List<Map<String, Object>>> getCoupons(Context context) throws Exception {
		// Unlike the other paths, this one has no leading slash and goes to the coupon server
		// flag, bypassing post.
		return JSON.parseObject(W_ConnectionUtil.postNew(user(context), "coupon/list", SinoConstans.SERVER_Coupon_FLAG),
				new TypeReference<W_Entity<List<Map<String, Object>>>>() {
				});
	}

	/** 加密支付用的一次性密钥 */
	public W_DynamicKeyEntity getDynamicKey() throws Exception {
		// postGetKey takes no parameter map, so no user fields are sent.
		return JSON.parseObject(W_ConnectionUtil.postGetKey("/key", SinoConstans.SERVER_Encryption_FLAG), W_DynamicKeyEntity.class);
	}
}
