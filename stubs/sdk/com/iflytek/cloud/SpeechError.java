/* Stand-in for iFlytek's speech error (see ui.RecognizerDialog). */
package com.iflytek.cloud;

public class SpeechError extends Exception {

	/**
	 * Takes no error code, while iFlytek's SpeechError also offers getErrorCode().
	 */
	public SpeechError(String description) {
		super(description);
	}

	public String getErrorDescription() {
		return getMessage();
	}
}
