/*
 * Parses an Alipay result string into its status and result values.
 */
package com.pridenix.wallet.util;

/**
 * 支付宝的支付结果：resultStatus={..};memo={..};result={..}，取其中的resultStatus与result
 */
public class PayResult {
	private String resultStatus;
	private String result;

	/**
	 * Takes each part's text between its first '{' and last '}'. resultStatus is tested first
	 * because "result" is also its prefix; e.g. resultStatus={9000};result={ok} gives 9000 and ok.
	 * The memo part is ignored.
	 */
	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			String value = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
			if (part.startsWith("resultStatus")) {
				resultStatus = value;
			} else if (part.startsWith("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
