package com.pridenix.wallet.entity;

/**
 * 微信支付订单
 */
public class W_WechatEntiy extends W_Entity<RsWechat> {
}
