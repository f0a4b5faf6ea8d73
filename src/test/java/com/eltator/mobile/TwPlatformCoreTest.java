/*
 * Exercises the own platform through a GameFlow rule that resets the SDK singletons and inits the
 * SDK before each test. It covers logout by the game and from the personal center, the orientation
 * and closing of platform pages, the platform application's crash handling, and reading the saved
 * login config. Tests check the game's callback, activity state, the PlatformServer's received
 * requests or the config returned.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.eltator.TestSupport;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.loginInfo.TwLoginConfig;
import com.eltator.mobile.loginInfo.TwLoginHelper;
import com.eltator.mobile.loginInfo.TwManagerLoginConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Own platform: logout, the platform pages' frame, crash capture and the saved login config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwPlatformCoreTest {
	@Rule
	public final GameFlow game = GameFlow.own();

	@Test
	public void logoutByTheGameAndByThePersonalCenterButton() throws Exception {
		game.login();
		List<Integer> codes = new ArrayList<>();
		// This logout overload takes a listener that receives the code, so -82 is awaited in
		// codes.
		game.tw.twLogout(game.act, codes::add);
		TestSupport.waitFor(() -> codes.contains(-82));

		// A second login works because login() creates a fresh account and openLogin resets the
		// double-click guard.
		game.login();
		ControlCenterActivity c = game.homeTab();
		c.findViewById(R.id.tw_logout_account).performClick();
		// The center's logout both reports -82 to the game and finishes the activity; both happen
		// asynchronously and both are awaited.
		TestSupport.waitFor(() -> game.got.contains("logout -82") && c.isFinishing());
		assertFalse(game.tw.twIsLogined(game.act));
	}

	@Test
	public void pagesUseTheGamesOrientationAndBackOrCloseLeavesThem() throws Exception {
		// The orientation is set before the page opens, and the started activity requests the
		// matching screen orientation.
		game.tw.twSetScreenOrientation(game.tw.getScreenLand());
		game.tw.twEnterForgetPwdCenter(game.act);
		ControlCenterActivity c = game.center();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.getRequestedOrientation());
		assertTrue(GameFlow.page(c) != null);
		// The back key is consumed by the platform activity, which finishes itself.
		assertTrue(c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(c.isFinishing());

		game.tw.twSetScreenOrientation(game.tw.getScreenPort());
		game.tw.twRegister(game.act);
		ControlCenterActivity r = game.center();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, r.getRequestedOrientation());
		ViewGroup topBar = (ViewGroup) r.findViewById(R.id.tw_topbar);
		// The top bar's last child is its close control; a click finishes the page.
		topBar.getChildAt(topBar.getChildCount() - 1).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void crashIsWrittenToAFileAndSentToTheServer() throws Exception {
		Thread t = new Thread(() -> {
			throw new IllegalStateException("boom in game thread");
		});
		// The platform application handles the uncaught exception; the thread is joined first,
		// then the upload is awaited.
		t.setUncaughtExceptionHandler(TwPlatformApplication.getApp());
		t.start();
		t.join();
		TestSupport.waitFor(() -> sentCrash() != null);
		Map<String, String> sent = sentCrash();
		// The report is uploaded under a crash_ file name, and the file of that name is no longer
		// on external storage afterwards.
		assertTrue(sent.get("filename").startsWith("crash_"));
		assertFalse(new File(new File(Environment.getExternalStorageDirectory(), "com.eltator.mobile"),
				sent.get("filename")).exists());
	}

	private Map<String, String> sentCrash() {
		// Picks this test's report from the uploadlog requests by the exception message rather
		// than by its position.
		for (Map<String, String> p : game.server.received("uploadlog")) {
			if (p.get("content").contains("boom in game thread")) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void loginHelperReadsTheSavedConfigUnlessTheSimChanged() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// TwManagerLoginConfig gives the config file's path; the saved JSON is written there
		// directly, in place of an earlier login.
		TwManagerLoginConfig files = new TwManagerLoginConfig(null);
		try (FileWriter w = new FileWriter(files.getFilePath())) {
			w.write("{\"userName\":\"saved01\",\"autoLoginSign\":\"sig\",\"autoLogin\":true,"
					+ "\"isSavePassword\":true,\"simNum\":\"460001\"}");
		}
		TelephonyManager tm = (TelephonyManager) game.act.getSystemService(Context.TELEPHONY_SERVICE);
		// The saved simNum matches the SIM's subscriber id, so the helper accepts the file.
		shadowOf(tm).setSubscriberId("460001");
		TwLoginConfig config = new TwLoginHelper().getLoginConfigFromFile(game.act);
		assertEquals("saved01", config.getmUserName());
		// The file holds no password, yet the helper fills it with eight asterisks.
		assertEquals("********", config.getmPassword());
		assertTrue(config.ismAutoLogin());
		assertTrue(config.ismSavePassword());
		assertTrue(config.isValid());

		shadowOf(tm).setSubscriberId("460002");
		// A different subscriber id makes the helper reject the saved config and return null.
		assertNull(new TwLoginHelper().getLoginConfigFromFile(game.act));
	}
}
