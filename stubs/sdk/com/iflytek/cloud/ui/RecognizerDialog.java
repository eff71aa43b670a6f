/*
 * Stand-in for iFlytek's speech recognition dialog: there is no speech service here, so showing it
 * hands an error back to the listener at once, as the SDK does when the service can't be reached.
 */
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, Object initListener) {
	}

	public void setParameter(String key, String value) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (listener != null) {
			listener.onError(new SpeechError("语音服务不可用"));
		}
	}
}
