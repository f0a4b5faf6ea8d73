package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.eltator.TestSupport;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.utils.ImageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Own build: the float button that login shows, its menus, shrinking, snapping and hiding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwPlatformFloatViewTest {
	@Rule
	public final GameFlow game = GameFlow.own();
	private View button;

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Lets the button's posted handling, such as menus and snapping, run after each event.
		TestSupport.waitFor(() -> true);
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private boolean looks(int drawable) {
		Drawable d = game.act.getResources().getDrawable(drawable, null);
		// Compared by constant state, since each getDrawable call returns a new Drawable.
		return d.getConstantState().equals(button.getBackground().getConstantState());
	}

	@Test
	public void floatButtonMenusSnapsShrinksAndHides() throws Exception {
		String account = game.login();
		// The button is added after login, so it may not exist yet.
		TestSupport.waitFor(() -> GameFlow.find(R.id.img_floatwindows) != null);
		button = GameFlow.find(R.id.img_floatwindows);
		assertTrue(button.isShown());

		// a tap on the left opens the left menu; its items open the personal center on their tab
		tap(20, 300);
		View msg = GameFlow.find(R.id.tw_rbtn_float_msg_left);
		assertNotNull(msg);
		msg.performClick();
		Intent center = shadowOf(game.act).getNextStartedActivity();
		assertEquals(ControlCenterActivity.class.getName(), center.getComponent().getClassName());
		// The item passes its tab both as an intent extra and as a saved preference.
		assertEquals(600, center.getIntExtra("intent_view", -1));
		assertEquals(10010, ImageUtils.getIntKeyForValue(game.act, "eltator_personcenter_radiobutton_number"));
		TestSupport.waitFor(() -> !msg.isShown());

		// a drag that ends on the right half snaps to the right edge; a tap then opens the right menu
		int width = (int) ImageUtils.getScreenWidth(game.act);
		touch(MotionEvent.ACTION_DOWN, 20, 300);
		touch(MotionEvent.ACTION_MOVE, width - 100, 400);
		touch(MotionEvent.ACTION_UP, width - 100, 400);
		// Snapped x is the full width, not where the drag ended: width 720 gives 720, not 620.
		assertEquals(width, ((WindowManager.LayoutParams) button.getRootView().getLayoutParams()).x);
		tap(width - 20, 400);
		View right = GameFlow.find(R.id.tw_rbtn_float_gift_right);
		assertNotNull(right);
		right.performClick();
		assertEquals(10011, ImageUtils.getIntKeyForValue(game.act, "eltator_personcenter_radiobutton_number"));

		// the game's pause hides it, its resume shows it again
		game.tw.twOnPause();
		TestSupport.waitFor(() -> !button.isShown());
		game.tw.twOnResume();
		TestSupport.waitFor(() -> button.isShown());

		// about 3 s later it shrinks; touching it brings it back to full size
		TestSupport.waitFor(() -> looks(R.drawable.tw_toolbar_normalbtn_small));
		touch(MotionEvent.ACTION_DOWN, width - 20, 400);
		// The down event alone restores full size; no up is needed.
		assertTrue(looks(R.drawable.tw_toolbar_normalbtn));
		assertFalse(looks(R.drawable.tw_toolbar_normalbtn_small));

		// a login while it shows (as after a registration) shows the new button, which shrinks in turn
		View before = button;
		TwLoginControl.getInstance().startAutoLogin(game.act, account, "pass1234", true);
		// The login adds a new button view instead of reusing the old one.
		TestSupport.waitFor(() -> GameFlow.find(R.id.img_floatwindows) != before);
		button = GameFlow.find(R.id.img_floatwindows);
		TestSupport.waitFor(() -> looks(R.drawable.tw_toolbar_normalbtn_small));
	}
}
