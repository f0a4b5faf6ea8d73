package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Own-platform build (no TWSDK attach, no plugins): TwConnectSDK hands the calls to the own platform. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkOwnBuildTest {

	private final TwPlatform tw = TwPlatform.getInstance();
	private final SdkQuickBuildTest.Game game = new SdkQuickBuildTest.Game();
	private Activity act;

	@Before
	public void setUp() throws Exception {
		// a quick-build test in the same JVM leaves its TWSDK (params, plugins) behind
		SdkQuickBuildTest.set(TWSDK.class, "instance", null, null);
		TestSupport.server().addAccount("owner01", "secret01");
		TestSupport.online();
		SdkQuickBuildTest.nextClick();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		tw.twInitSDK(act, null, game);
	}

	@Test
	public void initAtOnceThenLoginAndLogoutGoThroughTheOwnPlatform() throws Exception {
		assertEquals(java.util.List.of("init 1"), game.got);

		tw.twLogin(act);
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TwLoginDialog);
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.tw_account_login_account)).setText("owner01");
		((EditText) login.findViewById(R.id.tw_account_login_password)).setText("secret01");
		login.findViewById(R.id.tw_account_login_log).performClick();
		TestSupport.waitFor(() -> game.got.contains("login 0"));
		assertTrue(tw.twIsLogined(act));
		assertEquals(game.uid, tw.twGetUid());
		assertEquals("owner01", TWSDK.getInstance().getUToken().getUsername());

		tw.twLogout(act);
		TestSupport.waitFor(() -> game.got.contains("logout -82"));
		assertFalse(tw.twIsLogined(act));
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
