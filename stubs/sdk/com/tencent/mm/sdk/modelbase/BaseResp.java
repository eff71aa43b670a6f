/* Stand-in for the WeChat SDK's answer: errCode 0 paid, -1 failed, -2 cancelled; type 5 is a payment. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	private final int type;

	public BaseResp(int type, int errCode) {
		this.type = type;
		this.errCode = errCode;
	}

	public int getType() {
		return type;
	}
}
