/*
 * Drives TwPlatform without the Application override the other tests use, so calls go to the
 * QuickSDK channel. Each job is checked by the lines that channel logs under its tags, by the
 * requests the PlatformServer received and by the codes the game's callback got. setUp clears the
 * ThirdSDK singleton and builds a fresh GameFlow, which goes online, resets the double-click guard
 * and opens the game's activity. tearDown closes what GameFlow opened, since GameFlow is not a
 * rule here.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.tw.zenvenix.control.ThirdSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import standin.server.PlatformServer;

/** Quick build (TwPlatformApplication + QuickSDK plugins): each channel job from TwPlatform. */
@RunWith(RobolectricTestRunner.class)
public class SdkQuickBuildTest {

	private final TwPlatform tw = TwPlatform.getInstance();
	private GameFlow game;
	private PlatformServer server;
	private Activity act;

	/**
	 * Collects the messages Robolectric captured for one log tag, in the order they were logged,
	 * so tests can match exact lines or their order.
	 */
	static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	@Before
	public void setUp() {
		// Clears the channel singleton so each test's init starts afresh instead of reusing an
		// earlier test's state in this JVM.
		TestSupport.set(ThirdSDK.class, "mInstance", null);
		game = new GameFlow();
		server = game.server;
		act = game.act;
	}

	@After
	public void tearDown() {
		// Clears the platform's dialogs, then pauses, stops and destroys the opened activities
		// newest first.
		game.after();
	}

	/**
	 * Init comes first; login code 0 reaches the game asynchronously, so it is awaited rather than
	 * asserted at once.
	 */
	private void login() throws Exception {
		tw.twInitSDK(act, null, game);
		tw.twLogin(act);
		TestSupport.waitFor(() -> game.got.contains("login 0"));
	}

	@Test
	public void initReachesGameThroughQuickSdk() {
		tw.twInitSDK(act, null, game);
		// The init result arrives synchronously on this build: the list is checked without
		// waiting.
		assertEquals(List.of("init 1"), game.got);
		assertTrue(logs("QuickSDK").contains("init productCode = mfmcc_product"));
	}

	@Test
	public void failedInitIsRetriedByLoginAndTheLoginRunsOnceInitReturns() throws Exception {
		// Reads the private configs Properties of the SDK params so the product code can be
		// blanked; with it empty, init gives the game nothing.
		Properties p = (Properties) TestSupport.field(TWSDKParams.class, "configs").get(TWSDK.getInstance().getSDKParams());
		p.setProperty("QUICK_PRODUCTCODE", "");
		tw.twInitSDK(act, null, game);
		tw.twLogin(act);
		// Login started init again, and still no init, no channel login, nothing for the game.
		assertEquals(2, logs("QuickSDK").stream().filter(m -> m.startsWith("init")).count());
		assertFalse(logs("QuickSDK").stream().anyMatch(m -> m.startsWith("login")));
		assertTrue(game.got.isEmpty());

		// Restoring the code and initing again lets init succeed, and the login held since twLogin
		// then runs by itself: the game gets init 1 and then login 0 with no second twLogin.
		p.setProperty("QUICK_PRODUCTCODE", "mfmcc_product");
		tw.twInitSDK(act, null, game);
		TestSupport.waitFor(() -> game.got.contains("login 0"));
		assertEquals(List.of("init 1", "login 0"), game.got);
	}

	@Test
	public void loginIsCheckedWithTheServerAndSetsTheSession() throws Exception {
		tw.twInitSDK(act, null, game);
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(ConnectivityManager.class);
		// With no active network the first twLogin stops before the channel login, so no channel
		// login for 100001 is logged.
		shadowOf(cm).setActiveNetworkInfo(null);
		tw.twLogin(act);
		assertFalse(logs("QuickSDK").contains("login 100001"));

		TestSupport.online();
		// Resets the 1.5 s double-click guard; otherwise this second twLogin so soon after the
		// first would be ignored.
		TestSupport.nextClick();
		tw.twLogin(act);
		TestSupport.waitFor(() -> game.got.contains("login 0"));
		// The channel login is checked with the server: the first channel_login request carries
		// channel 2 and the channel's openid inside its data field.
		Map<String, String> check = server.received("channel_login").get(0);
		assertEquals("2", check.get("channel"));
		assertTrue(check.get("data").contains("\"openid\":\"100001\""));
		assertTrue(tw.twIsLogined(act));
		assertEquals(game.uid, tw.twGetUid());
		assertNotNull(tw.twGetSessionId(act));
		// The session's username is the channel's uid 100001 prefixed with quick_.
		assertEquals("quick_100001", TWSDK.getInstance().getUToken().getUsername());
		// the token callback hid the "正在进入游戏" progress dialog
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
	}

	@Test
	public void logoutClearsTheLogin() throws Exception {
		login();
		// switching the account logs out and in again
		game.got.clear();
		ThirdSDK.getInstance().switchLogin();
		TestSupport.waitFor(() -> game.got.contains("login 0"));
		assertEquals("logout -82", game.got.get(0));

		tw.twLogout(act);
		// Unlike the personal-center path, twLogout's -82 is checked without waiting, so here it
		// reaches the game before twLogout returns.
		assertTrue(game.got.contains("logout -82"));
		assertFalse(tw.twIsLogined(act));
		assertNull(tw.twGetUid());
	}

	@Test
	public void personalCenterLogoutReachesTheGame() throws Exception {
		login();
		ControlCenterActivity c = game.homeTab();
		c.findViewById(R.id.tw_logout_account).performClick();
		TestSupport.waitFor(() -> game.got.contains("logout -82"));
		assertFalse(tw.twIsLogined(act));
	}

	@Test
	public void payGoesToQuickSdkAndIsAnsweredUnpaid() {
		tw.twInitSDK(act, null, game);
		TWPayParams pay = new TWPayParams();
		pay.setProductId("p60");
		pay.setProductName("60钻石");
		pay.setPrice(6);
		pay.setBuyNum(1);
		pay.setRoleId("r1");
		pay.setOrderID("o1");
		tw.twPay(act, pay);
		// The product name 60钻石 shows up in the channel log as goods name 钻石 with count 60, and
		// the int price 6 as amount 6.0.
		assertTrue(logs("QuickSDK").contains("pay order = o1 goods = p60 钻石 count = 60 amount = 6.0 role = r1"));
		assertTrue(logs("quick").contains("支付失败"));
		// The pay params the game passed are kept on TwConnectSDK after the call.
		assertEquals(pay, TwConnectSDK.getInstance().getPayParams());
	}

	@Test
	public void roleDataGoesToQuickSdkAndTheServer() throws Exception {
		login();
		TWUserExtraData data = new TWUserExtraData();
		// The channel logs type 2 as a role creation and type 3 as not one, as the two expected
		// lines below show.
		data.setDataType(2);
		data.setServerID("s1");
		data.setRoleID("r1");
		data.setRoleName("张三");
		data.setRoleLevel("5");
		tw.submitExtendData(act, data);
		data.setDataType(3);
		tw.submitExtendData(act, data);
		// Only the last two QuickSDK lines are compared, because init and login logged earlier
		// lines under the same tag.
		assertEquals(List.of("setGameRoleInfo create = true server = s1 role = r1 张三",
				"setGameRoleInfo create = false server = s1 role = r1 张三"),
				logs("QuickSDK").subList(logs("QuickSDK").size() - 2, logs("QuickSDK").size()));
		// The server upload runs in the background; both submits must reach /user/getUserInfo/
		// before the first request's fields are read.
		TestSupport.waitFor(() -> server.received("/user/getUserInfo/").size() >= 2);
		Map<String, String> up = server.received("/user/getUserInfo/").get(0);
		assertEquals("r1", up.get("roleID"));
		// The upload's userid is the uid the game received with login 0.
		assertEquals(game.uid, up.get("userid"));
	}

	@Test
	public void exitShowsTheAdaptersDialogAndBackClosesIt() {
		tw.twInitSDK(act, null, game);
		tw.TwExit(act);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("返回", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The looper is idled because an AlertDialog button dismisses its dialog through a posted
		// message, not within performClick.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lifecycleReachesQuickSdkAndSplashReachesYsdkOnlyOnChannel56() throws Exception {
		tw.twInitSDK(act, null, game);
		Intent intent = new Intent("x");
		tw.twOnStart();
		tw.twOnRestart();
		tw.twOnResume();
		tw.twOnPause();
		tw.twOnStop();
		tw.twOnNewIntent(intent);
		tw.twOnActivityResult(7, 0, null);
		tw.twOnDestroy();
		List<String> q = logs("QuickSDK");
		// No lifecycle call above issues onCreate, so the first onCreate comes from twInitSDK;
		// from there the nine calls must appear in order, with request code 7 for the activity
		// result.
		assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
				"onActivityResult 7", "onDestroy"), q.subList(q.indexOf("onCreate"), q.size()));

		tw.twOnSplashCreate(act);
		tw.twOnSplashResume(act);
		// Splash calls reach YSDK only on channel 56, and the app's metadata has no such channel
		// id yet, so nothing is logged.
		assertTrue(logs("YSDK").isEmpty());
		// Sets ELTATOR_CHANNELID to 56 in the package info Robolectric serves, which the following
		// splash calls pick up.
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName())
				.applicationInfo.metaData.putInt("ELTATOR_CHANNELID", 56);
		tw.twOnSplashCreate(act);
		tw.twOnSplashResume(act);
		tw.twOnSplashNewIntent(intent);
		// Splash create logs onCreate and handles the activity's own intent; splash new intent
		// handles the intent passed in.
		assertEquals(List.of("onCreate", "handleIntent " + act.getIntent(), "onResume", "handleIntent " + intent),
				logs("YSDK"));
	}
}
