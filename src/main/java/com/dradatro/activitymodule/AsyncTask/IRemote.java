package com.dradatro.activitymodule.AsyncTask;

import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;

import java.util.List;

/**
* @功能描述: 功能接口
* @文件名称: IRemote.java
*/
public interface IRemote {

    /**
     * 根据条件获取活动列表数据
     *
     * @param page
     */
    Events getEventList(int page) throws Exception;

    /**
     * @param userId
     * @return
     * @throws Exception
     */
    public String getHotAd(String userId) throws Exception;

    /**
     * @param url
     * @param activityId
     * @param userId
     * @param isCancel
     * @return
     * @throws Exception
     */
    public BaseVo getBaseVo(String url, String activityId, String userId, String isCancel) throws Exception;

    /**
     * @param activityId
     * @param userId
     * @param phone
     * @return
     * @throws Exception
     */
    public BaseVo joinActivity(String activityId, String userId, String phone) throws Exception;

    /**
     * 根据用户id获取我申请的活动列表
     *
     * @param userId
     * @param page
     */
    public ApplyEvents getApplyList(String userId, int page) throws Exception;

    /**
     * 取消我的配票
     *
     * @param orderId
     * @param userId
     * @return
     * @throws Exception
     */
    public BaseVo cancleOrder(String orderId, String userId) throws Exception;


    /**
     * 取消参与活动
     * @param activityId
     * @param userId
     * @return
     * @throws Exception
     */
    public BaseVo cancleJoin(String activityId, String userId) throws Exception;

    /**
     * 删除订单
     *
     * @param orderId
     * @param userId
     * @return
     * @throws Exception
     */
    public BaseVo deleteOrder(String orderId, String userId) throws Exception;

    /**
     * 清除过期活动
     *
     * @param   userId
     * @return
     * @throws Exception
     */
    public BaseVo clearOutOfDateActivity(String userId) throws Exception;


    /**
     * 修改密码接口（用于用户密码修改）
     *
     * @param phone
     * @param pwd
     * @return
     * @throws Exception
     */
    public BaseVo updatePwd(String phone, String pwd) throws Exception;

    /**
     * 注册接口
     *
     * @param phone
     * @param info
     * @param version
     * @return
     * @throws Exception
     */
    public BaseVo saveCustomerApp(String phone, String info, String version) throws Exception;

    /**
     * @param user
     * @param pwd
     * @return
     * @throws Exception
     */
    public BaseVo updateUcenterPwd(String user, String pwd) throws Exception;

    /**
     * @param phone
     * @param code
     * @return
     * @throws Exception
     */
    public BaseVo confirmCode(String phone, String code) throws Exception;


    /**
     * @param phone
     * @param mac
     * @return
     * @throws Exception
     */
    public BaseVo deleteOrderSeat(String phone, String mac) throws Exception;

    /**
     * 获取我创建的活动列表数据
     *
     * @param page
     */
    public MyEvent getMyEvent(int page) throws Exception;

    public BaseVo savePraiseById(String me, String oInfoId, String praCount, String pasCount, String h) throws Exception;

    public BaseVo saveVideoComment(String activityId, String userId, String offset) throws Exception;

    /**
     * 获取收藏活动
     *
     * @param page
     * @return
     * @throws Exception
     */
    public CollectEvents getCollectList(int page) throws Exception;

    /**
     * 删除收藏活动
     *
     * @param sessionIdList
     * @return
     * @throws Exception
     */
    public BaseVo deleteCollectList(List<String> sessionIdList) throws Exception;

    public BaseVo updateCollectoinById(String tag) throws Exception;

    /**
     * 查询用户是否收藏
     */
    public BaseVo getCollectState(String activityId, String userId) throws Exception;

    /**
     * 保存和更改用户收藏
     */
    public BaseVo saveOrUpdateCollection(String activityId, String userId, String stateCode) throws Exception;

    /**
     * 收藏商户
     */
    public BaseVo collectMerchant(String merchantId, String userId, String stateCode) throws Exception;

    /**
     * 分享+1 积分
     */
    public BaseVo shareIntegral(String userId) throws Exception;

    /**
     * 您确认付款接口
     * @param orderId 订单id
     */
    public BaseVo updateOrderFinishState(String orderId) throws Exception;

    /**
     * 发送分享数据到服务器
     * @param type      分享渠道一：手机端App分享活动到微信朋友圈；二：手机端App分享活动到微信好友；三：手机端App分享活动到QQ；四：手机端App分享活动到新浪微博；
     * @param eventId   活动id
     * @return
     * @throws Exception
     */
    public BaseVo sendShareToServer(int type, int eventId) throws Exception;

    /**
     * 删除过期优惠券 操作
     */
    public BaseVo deletePassedCouponList(String userId) throws Exception;

    /**
     * 获取优惠券界面数据
     */
    public BaseVo getCouponList(String id, String query) throws Exception;

    /**
     * 获取优惠券接口
     */
    public BaseVo getCoupon(String id, String query) throws Exception;

    /**
     @功能描述 :修改支付方式
     */
    public String updatePayType(String id, String query) throws Exception;

    /**
     * 删除我的点评
     */
    public BaseVo deleteComment(String objectId, String userId, String commentId) throws Exception;

    /**
     * 拉去用户改动接口
     * @param userId
     * @param nickname
     * @param mail
     * @param province
     * @param accountNumber
     * @return
     * @throws Exception
     */
    public BaseVo getPersonSettingModify(String userId,String nickname,String mail,String province,String accountNumber) throws Exception;

    /**
     * 修改用户密码
     */
    public BaseVo updateCustomerPwdApp(String userId, String phone, String oldPwd, String newPwd) throws Exception;

    /**
     * 修改用户评论
     */
    public BaseVo updateOwnerCommentByCustomerId(String userId, String comment) throws Exception;

    /**
     * 更新消息已读状态
     */
    public BaseVo updateOwnerMessageReadStatus(String infoId) throws Exception;

    /**
     * 删除消息
     */
    public BaseVo deleteOwnerMessage(String userId, String infoId) throws Exception;
    /**
     * 反馈接口
     */
    public BaseVo saveFeedbackUser(String userId, String title, String content, String stateCode) throws Exception;

    /**
     *  取消订单
     * @param sessionId    订单id
     * @throws Exception
     */
    public BaseVo cancleOrder(String sessionId) throws Exception;

    /**
     * 删除用户取消订单
     * @param sessionId
     * @return
     * @throws Exception
     */
    public BaseVo deleteCustomerOrder(String sessionId) throws Exception;
    /**
     * 订单确定接口
     * @param sessionId
     * @param ownerName
     * @return
     * @throws Exception
     */
    public BaseVo seatOrder_updateSeatOrderByCustomer(String sessionId,String ownerName) throws Exception;

}
