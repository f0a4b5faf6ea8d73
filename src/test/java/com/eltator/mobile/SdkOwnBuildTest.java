/*
 * Drives the own-platform build through TwPlatform and checks what reaches the game's callback.
 * The GameFlow rule resets the SDK and float-view singletons, inits the SDK before each test and
 * closes opened activities after it. Each test then reads the callback list, the login state, the
 * float view or the latest dialog.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;
import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.TwFloatView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Own-platform build (no TWSDK attach, no plugins): TwConnectSDK hands the calls to the own platform. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkOwnBuildTest {

	@Rule
	public final GameFlow game = GameFlow.own();
	private final TwPlatform tw = game.tw;
	private final Activity act = game.act;

	@Test
	public void initAtOnceThenLoginAndLogoutGoThroughTheOwnPlatform() {
		// twInitSDK already ran inside GameFlow.own, so its code is in the list before any wait.
		assertEquals(java.util.List.of("init 1"), game.got);

		String name = game.login();
		assertTrue(tw.twIsLogined(act));
		assertEquals(game.uid, tw.twGetUid());
		assertEquals(name, TWSDK.getInstance().getUToken().getUsername());
		TestSupport.waitFor(() -> TwFloatView.getInstance().isShowing());

		tw.twLogout(act);
		// The logout code -82 reaches the game asynchronously, so the test waits for it before
		// checking state.
		TestSupport.waitFor(() -> game.got.contains("logout -82"));
		assertFalse(tw.twIsLogined(act));
		assertFalse(TwFloatView.getInstance().isShowing());
	}

	@Test
	public void exitShowsTheOwnDialogAndCancelClosesIt() {
		tw.TwExit(act);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.tw_exit_cencal).performClick();
		assertFalse(exit.isShowing());
	}
}
