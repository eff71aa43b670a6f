/*
 * Drives a six-digit payment-password keypad. The constructor finds the keyboard view and its
 * layout by resource name and sends every key press to inputKey, which edits the EditText and
 * reports to the FinishListener. Several instances can share one KeyboardView: showKeyboard tags
 * the view with its current owner, so a hideKeyboard call from an earlier owner leaves it visible.
 */
package com.dradatro.keypassword;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 支付密码的数字键盘：页面布局中的keyboard_view显示pwd_symbols键盘，按键写入edit并通知FinishListener
 */
public class KeyboardUtil {
	private static final int PASSWORD_LENGTH = 6;

	private final KeyboardView keyboardView;
	private final EditText edit;
	private FinishListener finishListener;

	public KeyboardUtil(Activity activity, EditText edit) {
		this.edit = edit;
		// Both resources are found by name, so the hosting layout needs a view keyboard_view and
		// an xml resource pwd_symbols; if the view is missing, findViewById returns null and the
		// next line throws.
		keyboardView = (KeyboardView) activity.findViewById(MResource.getIdByName(activity, "id", "keyboard_view"));
		keyboardView.setKeyboard(new Keyboard(activity, MResource.getIdByName(activity, "xml", "pwd_symbols")));
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
			@Override
			public void onKey(int primaryCode, int[] keyCodes) {
				inputKey(primaryCode);
			}

			@Override
			public void onPress(int primaryCode) {
			}

			@Override
			public void onRelease(int primaryCode) {
			}

			@Override
			public void onText(CharSequence text) {
			}

			@Override
			public void swipeLeft() {
			}

			@Override
			public void swipeRight() {
			}

			@Override
			public void swipeDown() {
			}

			@Override
			public void swipeUp() {
			}
		});
	}

	/**
	 * Done hides the keyboard and delete removes the last character. Digits are added only while
	 * fewer than six are present; any other key, or a seventh digit, returns without calling the
	 * listener. After each delete or append, onFinished gets the whole current text, so it fires
	 * on every change, not only at six digits.
	 */
	private void inputKey(int primaryCode) {
		Editable editable = edit.getText();
		if (primaryCode == Keyboard.KEYCODE_DONE) {
			hideKeyboard();
			return;
		}
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (editable.length() == 0) {
				return;
			}
			editable.delete(editable.length() - 1, editable.length());
			if (finishListener != null) {
				// Passes the new length, which is the index of the removed character: deleting
				// from "123" reports 2.
				finishListener.deleteChar(editable.length());
			}
		} else if (primaryCode >= '0' && primaryCode <= '9' && editable.length() < PASSWORD_LENGTH) {
			editable.append((char) primaryCode);
			if (finishListener != null) {
				// Passes the index of the digit just written: 0 for the first, 5 for the sixth.
				finishListener.onInputChar(editable.length() - 1);
			}
		} else {
			return;
		}
		if (finishListener != null) {
			finishListener.onFinished(editable.toString());
		}
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/** 显示键盘，由本密码框使用 */
	public void showKeyboard() {
		// Marks this instance as owner so that hideKeyboard from another instance has no effect.
		keyboardView.setTag(this);
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		if (keyboardView.getTag() == this) {// 键盘已转给下一个密码框时不隐藏
			keyboardView.setVisibility(View.GONE);
		}
	}

	public interface FinishListener {
		void onInputChar(int pos);

		void onFinished(String pwd);

		void deleteChar(int pos);
	}
}
