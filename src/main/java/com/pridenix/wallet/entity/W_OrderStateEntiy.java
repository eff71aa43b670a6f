package com.pridenix.wallet.entity;

/**
 * 订单状态：rs为3时已支付
 */
public class W_OrderStateEntiy extends W_RsVo {
}
