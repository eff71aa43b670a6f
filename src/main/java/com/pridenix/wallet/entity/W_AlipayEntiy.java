package com.pridenix.wallet.entity;

/**
 * 支付宝支付订单
 */
public class W_AlipayEntiy extends W_Entity<RsAplipay> {
}
