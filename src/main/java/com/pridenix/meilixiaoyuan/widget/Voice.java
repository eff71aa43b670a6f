/*
 * Opens the speech recognition dialog, set for Mandarin Chinese in the poi domain, through one
 * shared instance. transition feeds results straight into an EditText, while transitionNoListener
 * expects the calling Context to handle results itself. Each call builds a new dialog and stores
 * it in the same field.
 */
package com.pridenix.meilixiaoyuan.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pridenix.meilixiaoyuan.utils.JsonParser;
import com.pridenix.sinologin.util.LogUtil;

public class Voice {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static Voice voice = new Voice();

	public static Voice getInstance() {
		return voice;
	}

	/**
	 * Holds only the most recently built dialog; each transition call replaces it.
	 */
	private RecognizerDialog isrDialog;

	/**
	 * 语音识别结果追加到输入框ed
	 * 
	 * @param context
	 * @param ed
	 */
	public void transition(Context context, final EditText ed) {
		isrDialog = new RecognizerDialog(context, null);// 语音输入
		isrDialog.setParameter("domain", "poi");
		isrDialog.setParameter("language", "zh_cn");
		isrDialog.setParameter("accent", "mandarin");

		isrDialog.setListener(new RecognizerDialogListener() {
			@Override
			public void onResult(RecognizerResult result, boolean arg1) {
				// Runs on every result callback whatever the second flag says, so each piece of
				// recognized text is appended after what the field already holds.
				String text = JsonParser.parseIatResult(result.getResultString());// 语音插入发表框
				ed.append(text);
				// Moving the cursor to the end keeps later typing or results after the inserted
				// text.
				ed.setSelection(ed.getText().toString().length());// 光标移到文字后
				LogUtil.i("语音文字text==" + text);
			}

			@Override
			public void onError(SpeechError speechError) {
				LogUtil.i("com.iflytek.cloud.speech.error=="
						+ speechError.getErrorDescription());
			}
		});
		isrDialog.show();
	}

	/**
	 * context需实现RecognizerDialogListener监听
	 * 
	 * @param context
	 */
	public void transitionNoListener(Context context) {
		isrDialog = new RecognizerDialog(context, null);// 语音输入
		isrDialog.setParameter("domain", "poi");
		isrDialog.setParameter("language", "zh_cn");
		isrDialog.setParameter("accent", "mandarin");
		// If the context is not a listener, a toast is shown, but the dialog still opens with no
		// listener set by this call.
		if (context instanceof RecognizerDialogListener) {
			isrDialog.setListener((RecognizerDialogListener) context);
		} else {
			Toast.makeText(context, "请先实现RecognizerDialogListener监听", Toast.LENGTH_SHORT).show();
		}
		isrDialog.show();
	}

	public interface VoiceEndListener {
		public void start();

		public void end();

		public void error();
	}

}
