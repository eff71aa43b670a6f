package com.pridenix.wallet.entity;

/**
 * 借记卡支付订单
 */
public class W_UpayEntiy extends W_Entity<RsUpay> {
}
