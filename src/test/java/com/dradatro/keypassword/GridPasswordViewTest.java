/*
 * Drives the six-cell password grid through its custom keyboard. Keys are sent straight to the
 * KeyboardView's action listener. The test checks that cells fill and clear as digits are typed
 * and deleted. It also checks that the listener receives the password once it has six digits, that
 * the keyboard then hides, and that a seventh digit is ignored.
 */
package com.dradatro.keypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

	@Test
	public void fillsItsCellsAsDigitsAreTypedAndHandsOverTheSixDigitPassword() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		GridPasswordView grid = new GridPasswordView(activity);
		root.addView(grid);
		// The keyboard layout goes in the same window, so KeyboardUtil can find
		// R.id.keyboard_view.
		root.addView(activity.getLayoutInflater().inflate(R.layout.pwd_keyboard_view, root, false));
		activity.setContentView(root);
		final String[] handed = new String[1];
		// The listener may be called on every change, so only a six-digit value is recorded.
		grid.setPasswordListener(pass -> {
			if (pass.length() == 6) {
				handed[0] = pass;
			}
		});
		grid.setKeyUtil(new KeyboardUtil(activity, grid.getEditText()));
		KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		// The action listener has no public getter, so it is fetched by reflection to send key
		// codes without touch events.
		KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");

		for (char c : "12345".toCharArray()) {
			keys.onKey(c, null);
		}
		// After five digits the fifth cell, child 5, shows a dot and child 6 is still empty.
		assertEquals("●", ((TextView) grid.getChildAt(5)).getText().toString());
		assertEquals("", ((TextView) grid.getChildAt(6)).getText().toString());
		assertNull(handed[0]);
		// Delete empties the fifth cell and drops the last digit, leaving "1234".
		keys.onKey(Keyboard.KEYCODE_DELETE, null);
		assertEquals("", ((TextView) grid.getChildAt(5)).getText().toString());
		assertEquals("1234", grid.getPassWord());

		keys.onKey('8', null);
		keys.onKey('9', null);
		// The sixth digit completes the password, hands it to the listener and hides the keyboard.
		assertEquals("123489", handed[0]);
		assertEquals(View.GONE, keyboard.getVisibility());
		keys.onKey('7', null);
		// The grid is full, so a seventh key leaves the password unchanged.
		assertEquals("123489", grid.getPassWord());
	}
}
