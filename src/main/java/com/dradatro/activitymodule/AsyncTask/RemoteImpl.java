/*
 * Wraps each remote call of the activity module in one synchronous method: it fills a HashMap with
 * request fields, posts it through ConnectionUtil, and turns the JSON reply string into a bean
 * with fastjson. Callers reach the single shared instance through getInstance and use it as an
 * IRemote. Most methods post to a ".action" path and decode a BaseVo, while the event methods near
 * the end use a three-argument post overload with a short name and decode paging beans. Many
 * requests read ucenterId or user_id from static fields of FlyApplication at call time, so those
 * must be set before such calls. Every method declares throws Exception, so network and parse
 * failures reach the caller.
 */
package com.dradatro.activitymodule.AsyncTask;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;
import com.dradatro.frame.http.ConnectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton: the private constructor blocks outside instantiation, and the JVM runs the
 * static initializer once, so every caller gets the same object. No per-call state is stored on
 * the instance, so concurrent calls share only the FlyApplication statics they read.
 */
public class RemoteImpl implements IRemote {
    private static final String TAG = RemoteImpl.class.getSimpleName();
    /**
     * Typed as IRemote so callers depend only on the interface and never on this class's own
     * members.
     */
    private static IRemote remote = new RemoteImpl();

    /**
     * Sent as "size" by getEventList, getApplyList and getCollectList, so each page requests ten
     * rows; changing it changes which rows a given page number refers to.
     */
    private static final int PAGE_SIZE = 10;

    public static IRemote getInstance() {
        return remote;
    }

    private RemoteImpl() {
    }

    @Override
    public BaseVo saveOrUpdateCollection(String ownerId, String customerId, String deleteFlag) throws Exception {
        // In these methods the variable named result holds the endpoint path handed to
        // ConnectionUtil.post, not the reply; the reply arrives in str.
        String result = "collect/collect_saveOrUpdateCollection.action";
        Map<String, Object> params = new HashMap<>();
        // Read from the static field at call time, so a user switch is picked up on the next call;
        // a null value is accepted by HashMap and passed on as is.
        params.put("ucenterId", FlyApplication.ucenterId);
        params.put("ownerId", ownerId);
        params.put("customerId", customerId);
        params.put("deleteFlag", deleteFlag);
        String str = ConnectionUtil.post(params, result);
        // fastjson maps the reply's JSON fields onto BaseVo by name; malformed JSON makes
        // parseObject throw, and that exception leaves through the throws clause.
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }


    @Override
    public BaseVo savePraiseById(String praiseId, String customerId, String praiseType, String typeId, String deleteFlag) throws Exception {

        // All five arguments are forwarded without checks, so any validation of praiseType or
        // deleteFlag has to happen in the caller or on the server.
        String result = "praise/praise_savePraiseById.action";
        Map<String, Object> params = new HashMap<>();
        params.put("praiseId", praiseId);
        params.put("customerId", customerId);
        params.put("praiseType", praiseType);
        params.put("typeId", typeId);
        params.put("deleteFlag", deleteFlag);
        params.put("ucenterId", FlyApplication.ucenterId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo saveVideoComment(String videoId, String customerId, String commentContent) throws Exception {
        // The comment text is sent exactly as given; no trimming or length check happens here.
        String result = "videoComment/videoComment_saveVideoComment.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("videoId", videoId);
        params.put("ucenterId", FlyApplication.ucenterId);
        params.put("customerId", customerId);
        params.put("commentContent", commentContent);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateOwnerCommentByCustomerId(String customerId, String ownerCommentId) throws Exception {
        // Unlike the collection and praise calls, this request carries no ucenterId, only the two
        // ids.
        String result = "ownerComment/ownerComment_updateOwnerCommentByCustomerId.action";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("ownerCommentId", ownerCommentId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateCustomerPwdApp(String phone, String oldPwd, String pwd, String confirmPwd) throws Exception {
        // All three password fields go out as given; nothing here checks that pwd and confirmPwd
        // match.
        String result = "customer/customer_updateCustomerPwdApp.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("oldPwd", oldPwd);
        params.put("confirmPwd", confirmPwd);
        params.put("pwd", pwd);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo cancleOrder(String customerId, String seatId) throws Exception {
        // Two-argument overload of cancleOrder; Java picks between this one and
        // cancleOrder(String) by argument count alone, and each posts to a different action.
        String result = "seatOrder/seatOrder_updateSeatOrderCancelById.action";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("seatId", seatId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo deleteOrderSeat(String customerId, String seatId) throws Exception {
        // Same action and same two fields as seatOrder_updateSeatOrderByCustomer, so both methods
        // send identical requests.
        String result = "seatOrder/seatOrder_updateSeatOrderByCustomer.action";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("seatId", seatId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo getBaseVo(String phone, String oldPwd, String pwd, String confirmPwd) throws Exception {
        // Same action and fields as updateCustomerPwdApp; only the order of the put calls differs,
        // and a HashMap does not keep insertion order anyway.
        String result = "customer/customer_updateCustomerPwdApp.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("oldPwd", oldPwd);
        params.put("pwd", pwd);
        params.put("confirmPwd", confirmPwd);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo cancleJoin(String userId, String activityId) throws Exception {
        // Identifies the activity both by the passed userId and by the global ucenterId.
        String result = "activity/activity_deleteActivityByCustomerId.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("activityId", activityId);
        params.put("ucenterId", FlyApplication.ucenterId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo joinActivity(String userId, String activityId, String phone) throws Exception {
        // The phone is sent with the join request alongside the user, activity and ucenterId.
        String result = "activity/activity_addDraw.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("ucenterId", FlyApplication.ucenterId);
        params.put("activityId", activityId);
        params.put("phone", phone);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo getCouponList(String userId, String couponId) throws Exception {
        // Posts to the same coupon-saving action with the same two fields as getCoupon and returns
        // a BaseVo rather than a list.
        String result = "couponApp/couponApp_saveUserCoupon.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("couponId", couponId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateCollectoinById(String collectionId) throws Exception {
        // Targets one collection record by its own id plus ucenterId, unlike
        // saveOrUpdateCollection, which addresses it by owner and customer.
        String result = "collect/collect_updateCollectoinById.action";
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        params.put("ucenterId", FlyApplication.ucenterId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo getPersonSettingModify(String user_id, String icon, String imageName, String sex, String nickname) throws Exception {
        String result = "customer/customer_updateUserInfo.action";
        Map<String, Object> params = new HashMap<>();
        // The user_id argument is sent under the key customerId; icon and imageName travel as
        // plain strings.
        params.put("customerId", user_id);
        params.put("icon", icon);
        params.put("imageName", imageName);
        params.put("sex", sex);
        params.put("nickname", nickname);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo clearOutOfDateActivity(String userId) throws Exception {
        // Sends only userId; which activities count as out of date is decided by the server, not
        // here.
        String result = "activity/activity_deleteActivityList.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo getCoupon(String userId, String couponId) throws Exception {
        String result = "couponApp/couponApp_saveUserCoupon.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("couponId", couponId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updatePwd(String phone, String oldPwd) throws Exception {
        // Two-field form; updateUcenterPwd below posts a different action and adds channel and
        // type.
        String result = "customer/customer_updatePwd.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("oldPwd", oldPwd);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateUcenterPwd(String phone, String oldPwd) throws Exception {
        String result = "customer/customer_updateUcenterPwd.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("oldPwd", oldPwd);
        // Uses the literal "android" as channel, whereas saveCustomerApp sends
        // FlyApplication.UMENT_CHANNEL, so the two requests can carry different channel values.
        params.put("channel","android");
        params.put("type","2");
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo saveCustomerApp(String phone, String pwd, String confirmPwd) throws Exception {
        String result = "customer/customer_saveCustomerApp.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("confirmPwd", confirmPwd);
        // Channel is taken from the application constant at call time, and type is fixed to the
        // same "2" used by updateUcenterPwd.
        params.put("channel", FlyApplication.UMENT_CHANNEL);
        params.put("type", "2");
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo cancleOrder(String orderId) throws Exception {
        // Single-argument overload; posts the same action and key as updateOrderFinishState.
        String result = "order/order_updateOrderFinishState.action";
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo confirmCode(String timephone, String random) throws Exception {
        // Both values are forwarded as given; the reply's BaseVo carries the server's verdict.
        String result = "customer/customer_getCode.action";
        Map<String, Object> params = new HashMap<>();
        params.put("timephone", timephone);
        params.put("random", random);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public String getHotAd(String userId) throws Exception {
        // Returns the raw reply string without parsing, so the caller decides how to decode it.
        String result = "hotAd/hotAd_getHotAd.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String str = ConnectionUtil.post(params, result);
        return str;
    }

    @Override
    public BaseVo deletePassedCouponList(String userId) throws Exception {
        // Only the user id is sent; which coupons get removed is decided by the server.
        String result = "couponApp/couponApp_deleteCouponList.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateOwnerMessageReadStatus(String ownerMessageId) throws Exception {
        // Marks one message by its id alone; no user or ucenter id accompanies it.
        String result = "ownerMessage/ownerMessage_updateOwnerMessageReadStatus.action";
        Map<String, Object> params = new HashMap<>();
        params.put("ownerMessageId", ownerMessageId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo deleteOwnerMessage(String userId, String appId) throws Exception {
        // Sends userId with appId, unlike updateOwnerMessageReadStatus, which sends only a message
        // id.
        String result = "ownerMessage/ownerMessage_deleteOwnerMessage.action";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appId", appId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo collectMerchant(String ownerId, String customerId, String deleteFlag) throws Exception {
        // Same action and same four fields as saveOrUpdateCollection, so the two methods produce
        // identical requests.
        String result = "collect/collect_saveOrUpdateCollection.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ownerId", ownerId);
        params.put("customerId", customerId);
        params.put("deleteFlag", deleteFlag);
        params.put("ucenterId", FlyApplication.ucenterId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }


    @Override
    public BaseVo deleteCustomerOrder(String customerId) throws Exception {
        // Sends only customerId; deleteOrder below posts the same action and adds orderId.
        String result = "order/order_deleteCustomerOrder.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo updateOrderFinishState(String customerId) throws Exception {
        String result = "order/order_updateOrderFinishState.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", customerId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo saveFeedbackUser(String ownerId, String Content, String systemType, String appType) throws Exception {
        // The argument named Content goes out under the lowercase key "content".
        String result = "feedback/feedbackapp_saveFeedbackUser.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ownerId", ownerId);
        params.put("content", Content);
        params.put("systemType", systemType);
        params.put("appType", appType);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }


    @Override
    public BaseVo shareIntegral(String ucenterId) throws Exception {
        // Takes ucenterId as an argument instead of reading FlyApplication.ucenterId, and always
        // sends flag "0".
        String result = "share/share_shareIntegral.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ucenterId", ucenterId);
        params.put("flag", "0");
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo seatOrder_updateSeatOrderByCustomer(String customerId, String seatId) throws Exception {
        // Same action and fields as deleteOrderSeat.
        String result = "seatOrder/seatOrder_updateSeatOrderByCustomer.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        params.put("seatId", seatId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo getCollectState(String ownerId, String customerId) throws Exception {
        // Only the owner and customer ids are sent; the collection state is read by the caller
        // from the returned BaseVo.
        String result = "collect/collect_getcollentionByCustomerId.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ownerId", ownerId);
        params.put("customerId", customerId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public BaseVo deleteOrder(String userId, String orderId) throws Exception {
        // The userId argument is sent under the key customerId together with the order id.
        String result = "order/order_deleteCustomerOrder.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", userId);
        params.put("orderId", orderId);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public String updatePayType(String tradeCode, String payType) throws Exception {

        String result = "";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tradeCode", tradeCode);
        params.put("payType", payType);
        return result;
    }

    @Override
    public BaseVo deleteComment(String delType, String ownerCommentId, String ownerCommentIds) throws Exception {
        // Sends the delete type, one comment id and a multi-id string together; all three keys are
        // put even when some values are null.
        String result = "ownerComment/ownerComment_deleteOwnerCommentByCustomerId.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("delType", delType);
        params.put("ownerCommentId", ownerCommentId);
        params.put("ownerCommentIds", ownerCommentIds);
        String str = ConnectionUtil.post(params, result);
        BaseVo baseVo = JSON.parseObject(str, BaseVo.class);
        return baseVo;
    }

    @Override
    public Events getEventList(int pageNum) throws Exception {
        // Short name used with the three-argument post overload instead of a ".action" path.
        String index = "indexList";
        Map<String, Object> params = new HashMap<>();
        // The product id is a fixed literal here, while getApplyList and getMyEvent take it from
        // the caller.
        params.put("product_id", "XN01_SINOSNS_MLXY");
        params.put("size", PAGE_SIZE);
        // pageNum is boxed to Integer and sent unchanged; for example pageNum 2 sends page=2 with
        // size=10.
        params.put("page", pageNum);

        String str = ConnectionUtil.post(params, index, 1);
        Events events = JSON.parseObject(str, Events.class);
        return events;
    }

    @Override
    public MyEvent getMyEvent(int productId) throws Exception {
        // Same three-argument post form as the other event calls; the reply decodes to a MyEvent.
        String index = "applyCount";

        Map<String, Object> params = new HashMap<String, Object>();
        // The int product id is boxed; the user comes from FlyApplication.user_id under the
        // lowercase key "userid", unlike the "userId" key of the ".action" calls.
        params.put("product_id", productId);
        params.put("userid", FlyApplication.user_id);
        String str = ConnectionUtil.post(params, index, 1);

        MyEvent myEvent = JSON.parseObject(str, MyEvent.class);

        return myEvent;
    }

    @Override
    public ApplyEvents getApplyList(String productId, int pageNum) throws Exception {
        // Takes productId as a String while getMyEvent takes an int; both end up under the
        // product_id key.
        String index = "applyList";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("product_id", productId);
        params.put("userid", FlyApplication.user_id);
        params.put("size", PAGE_SIZE);
        // Paged like getEventList: for pageNum 1 the request carries page=1 and size=10 with the
        // current user's id.
        params.put("page", pageNum);
        String str = ConnectionUtil.post(params, index, 1);

        ApplyEvents applyEvents = JSON.parseObject(str, ApplyEvents.class);

        return applyEvents;
    }

    @Override
    public CollectEvents getCollectList(int pageNum) throws Exception {
        // Pairs the fixed product id with the current user, so the list is scoped to that user.
        String index = "praiseList";

        Map<String, Object> params = new HashMap<>();
        params.put("product_id", "XN01_SINOSNS_MLXY");
        params.put("userid", FlyApplication.user_id);
        params.put("size", PAGE_SIZE);
        params.put("page", pageNum);
        // The reply decodes into CollectEvents; a reply that does not fit that bean makes
        // parseObject throw.
        String str = ConnectionUtil.post(params, index, 1);

        CollectEvents collectEvents = JSON.parseObject(str, CollectEvents.class);

        return collectEvents;
    }

    @Override
    public BaseVo sendShareToServer(int productId, int activityId) throws Exception {
        // Both ids are ints boxed into the map together with the current user's id.
        String index = "addNum";

        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("userid", FlyApplication.user_id);
        params.put("activity_id", activityId);

        String str = ConnectionUtil.post(params, index, 1);

        BaseVo result = JSON.parseObject(str, BaseVo.class);

        return result;
    }

    @Override
    public BaseVo deleteCollectList(List<String> idList) throws Exception {
        // Deletes several entries in one request by joining their ids into a single field.
        String index = "praiseDel";


        Map<String, Object> params = new HashMap<>();
        String ids = "";
        // Joins the ids with commas and no trailing separator: ["3","7","9"] becomes "3,7,9" and
        // ["5"] becomes "5". An empty list leaves ids as "", and a null list throws
        // NullPointerException at size().
        for (int i = 0; i < idList.size(); i++) {
            if (i == idList.size() - 1) {
                ids += idList.get(i);
            } else {
                ids += idList.get(i) + ",";
            }
        }
        // Debug log of the joined string, useful to check the exact value sent to the server.
        Log.d(TAG, "ids:" + ids);
        // The whole comma-separated string is sent as one praise_id value.
        params.put("praise_id", ids);

        // Same three-argument post form as the other event calls; the reply decodes to a plain
        // BaseVo.
        String str = ConnectionUtil.post(params, index, 1);

        BaseVo result = JSON.parseObject(str, BaseVo.class);

        return result;
    }
}
