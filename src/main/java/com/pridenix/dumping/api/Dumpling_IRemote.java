/*
 * Declares the dumpling module's server calls, one method per request, each returning a parsed
 * result object and free to throw any Exception. The implementation is reached through
 * Dumpling_RemoteImpl.getInstance(). The cash dumpling list calls it inside
 * Dumpling_SinoAsyncTask.before on a background thread, where a thrown exception becomes the
 * task's exception callback instead of a crash.
 */
package com.pridenix.dumping.api;

import android.content.Context;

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

import java.util.ArrayList;

/**
 * 饺子模块的服务器接口
 */
public interface Dumpling_IRemote {
	Dumpling_MyDumplingBean queryMydumpling(String userId) throws Exception;

	Dumpling_DumplingNumberBean queryDumplingNum() throws Exception;

	Dumpling_DumplingUserListBean queryDumplingUserList() throws Exception;

	Dumpling_LogOutMaxDumplingCountBean queryLogoutCount() throws Exception;

	/**
	 * The logged-out grab, logoutStart, and the logged-in grab, loginUserDumpling, share one
	 * result type, Dumpling_LogOutAcquireDumplingBean.
	 */
	Dumpling_LogOutAcquireDumplingBean logoutStart() throws Exception;

	Dumpling_BaseVo addAcquireDumplingNum(String userId, Context ctx, int num) throws Exception;

	/**
	 * Takes the prize ids as one string; Dumpling_LogOutAcquireDumpling.prizeId is the id that a
	 * prize grabbed while logged out is claimed with after login.
	 */
	Dumpling_LogOutGetMoneyBean logoutGetMoney(String prizeidList) throws Exception;

	Dumpling_LogOutAcquireDumplingBean loginUserDumpling() throws Exception;

	Dumpling_BaseVo markShareNum(String userId) throws Exception;

	Dumpling_ShareInfo getShareInfo(String temp_id, String picurl, String starName, String prizeMoney, String AllMoney) throws Exception;

	Dumpling_PassportVo sinoPassportData(String type) throws Exception;

	Dumpling_LogIn_BaseVo NoPasswordLoginCode(String userName) throws Exception;

	Dumpling_LogIn_BaseVo NoPasswordLogin(String userName, String vcode, String proIden) throws Exception;

	/**
	 * Amount and count are passed as strings; the result's resultList carries the
	 * dumplingUserPutmoneytid of the new order.
	 */
	Dumpling_DumpingMakeOrderVo DumplingMakeOrder(String dumplingMoney, String dumplingNum,String content) throws Exception;

	/**
	 * All seven parameters are strings, so swapping two still compiles; keep the order. The
	 * result's resultList is the wallet's W_Bkjson payment data.
	 */
	Dumpling_DumplingPayVo DumplingMakePayEncrption(String pannikinId, String password,String goodName,String goodDepice,String payChannel,String tradeId,String uid) throws Exception;

	Dumpling_DumplingPaySuccessVo DumplingPaySuccess(String pannikinId) throws Exception;

	Dumpling_BaseVo changeStatus(String pannikinId) throws Exception;

	Dumpling_AdvertisingBean getAdverty() throws Exception;

	/**
	 * The cash dumpling list passes page 1 and pageNum 100 and shows the entries of the result's
	 * resultList.
	 */
	Dumpling_MyCashDumplingBean queryMyCashdumpling(String userId, int page, int pageNum) throws Exception;

	/**
	 * dumplingUserPutmoneytid names one handed-out cash dumpling; the list screen hands it to the
	 * detail screen in an extra of the same name.
	 */
	Dumpling_CashDumplingDetailBean queryCashdumplingDetail(String userId, String dumplingUserPutmoneytid, int page, int pageNum) throws Exception;

	Dumpling_TimeAction getTimeAxis() throws Exception;

	Dumpling_NewCardVo newCard(String photoUrl, String congratulation, String sendType) throws Exception;

	Dumpling_BaseVo saveCard(String photoUrl, String congratulation, String sendType) throws Exception;

	Dumpling_ShowCardInfoVo showCard(String dumpling_user_put_card_id) throws Exception;

	Dumpling_BaseVo loginCardDumpling(String dumpling_user_put_card_id) throws Exception;

	ArrayList<String> getBlessing() throws Exception;
}
