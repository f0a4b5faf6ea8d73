/*
 * Calls TwLoginControl's login, register and change-password methods directly and asserts the
 * integer codes they return from the PlatformServer. setUp routes HTTP(S) through that server,
 * clears the float-view singleton, opens an activity and initialises TwControlCenter with an app
 * id, key and that activity before each test. The codes come back from each call itself, so no
 * waiting is needed except for the device-info upload.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.eltator.TestSupport;
import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login, register and change password through TwLoginControl against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwLoginControlTest {
	private Activity act;
	private final TwLoginControl control = TwLoginControl.getInstance();

	@Before
	public void setUp() {
		TestSupport.server();
		// a login shows the float button; the one of an earlier test belongs to windows Robolectric has dropped
		TestSupport.set(TwFloatView.class, "mInstance", null);
		act = Robolectric.buildActivity(Activity.class).setup().get();
		TwAppInfo info = new TwAppInfo();
		info.setAppId("1001");
		info.setAppKey("key");
		info.setCtx(act);
		TwControlCenter.getInstance().inital(info);
	}

	@Test
	public void loginChecksPlainAndMd5Passwords() {
		TestSupport.server().addAccount("login01", "secret1");
		// A wrong password gives -4; the right one logs in whether the last flag is true or false.
		assertEquals(-4, control.startAutoLogin(act, "login01", "wrong11", true));
		assertEquals(0, control.startAutoLogin(act, "login01", "secret1", true));
		assertEquals(0, control.startAutoLogin(act, "login01", "secret1", false));
		assertNotNull(TwBaseInfo.gSessionObj.getUid());
		assertNotNull(TwBaseInfo.gSessionObj.getSessionid());
	}

	@Test
	public void registerRefusesATakenAccount() {
		// Registering a new name returns -92 rather than 0, yet the account exists afterwards: a
		// second register gives -95 and logging in with the first password gives 0.
		assertEquals(-92, control.startRegister(act, "newuser1", "secret1"));
		assertEquals(-95, control.startRegister(act, "newuser1", "secret2"));
		assertEquals(0, control.startAutoLogin(act, "newuser1", "secret1", true));
	}

	@Test
	public void changePasswordNeedsTheOldOne() {
		TestSupport.server().addAccount("changer1", "secret1");
		assertEquals(0, control.startAutoLogin(act, "changer1", "secret1", true));
		assertEquals(-85, control.startChangePassword(act, "changer1", "notmine1", "secret2"));
		// A correct old password returns -84 and the change takes effect: the old password then
		// fails with -4 and the new one logs in, while a wrong old password gives -85.
		assertEquals(-84, control.startChangePassword(act, "changer1", "secret1", "secret2"));
		assertEquals(-4, control.startAutoLogin(act, "changer1", "secret1", true));
		assertEquals(0, control.startAutoLogin(act, "changer1", "secret2", true));
	}

	@Test
	public void initUploadsTheDeviceInfo() {
		// Nothing is called here: the upload starts from setUp's TwControlCenter init, and the
		// test passes once the eltator_is_upload flag reads false.
		TestSupport.waitFor(() -> !ImageUtils.getStringKeyForBoolValue(act, "eltator_is_upload"));
	}

	@Test
	public void failedCallGivesTheCallersFailureCode() {
		// Port 1 makes HTTPS through the proxy fail to connect, so each call returns its own
		// failure code: -100 for login, -99 for register.
		System.setProperty("https.proxyPort", "1");
		try {
			assertEquals(-100, control.startAutoLogin(act, "nobody1", "secret1", true));
			assertEquals(-99, control.startRegister(act, "nobody1", "secret1"));
		} finally {
			// Calling server() again puts the proxy port back for later tests, even when an assert
			// above fails.
			TestSupport.server();
		}
	}
}
