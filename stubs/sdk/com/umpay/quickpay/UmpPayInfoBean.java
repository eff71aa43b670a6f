/* Stand-in for UMPay's payer details (see UmpayQuickPay); the app fills none of them. */
package com.umpay.quickpay;

public class UmpPayInfoBean {
}
