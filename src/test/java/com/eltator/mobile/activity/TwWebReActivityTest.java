/*
 * Opens the web pay page directly with bg wei and a fixed pay URL, then feeds links to its
 * WebViewClient to see which ones it hands to the system. A second test opens a real pay center
 * first, then checks that back on the page closes both and reports -152.
 */
package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.mobile.GameFlow;
import com.eltator.mobile.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Own build: the web pay page that an order opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwWebReActivityTest {
	private static final String PAY_URL = "http://pay.gamesdk.example/pay.html?orderid=TW1";
	@Rule
	public final GameFlow game = GameFlow.own();

	private TwWebReActivity page() {
		Intent intent = new Intent(game.act, TwWebReActivity.class).putExtra("bg", "wei").putExtra("pay_url", PAY_URL);
		// Each call builds a new page, so a finished page is never reused.
		return game.keep(Robolectric.buildActivity(TwWebReActivity.class, intent).setup()).get();
	}

	private static boolean open(TwWebReActivity page, String url) {
		WebView web = page.findViewById(R.id.tw_web_recharge);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Calls the page's WebViewClient directly; true means the page took the link away from the
		// WebView.
		return client.shouldOverrideUrlLoading(web, url);
	}

	@Test
	public void payAppLinksGoToTheSystemAndOtherLinksStay() {
		TwWebReActivity page = page();
		assertEquals(PAY_URL, shadowOf((WebView) page.findViewById(R.id.tw_web_recharge)).getLastLoadedUrl());
		assertFalse(open(page, "http://pay.gamesdk.example/step2"));
		assertFalse(page.isFinishing());

		for (String url : new String[] {"alipays://platformapi/startapp?appId=1", "weixin://wap/pay?prepayid=1"}) {
			// A new page is built for each scheme, because handing a link to the system finishes
			// the page.
			page = page();
			assertTrue(open(page, url));
			Intent system = shadowOf(page).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, system.getAction());
			assertEquals(url, system.getDataString());
			assertTrue(page.isFinishing());
		}

		// with no pay app on the device the page stays and says so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		page = page();
		assertTrue(open(page, "alipays://platformapi/startapp?appId=1"));
		assertFalse(page.isFinishing());
		assertEquals("您未安装支付宝，请安装后重试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesThePageAndThePayCenter() throws Exception {
		game.login();
		TWPayParams pay = new TWPayParams();
		pay.setPrice(6);
		TestSupport.nextClick();
		game.tw.twPay(game.act, pay);
		ControlCenterActivity payCenter = game.center();

		TwWebReActivity page = page();
		// Back goes through onKeyDown, and the pay center opened before the page also finishes.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		TestSupport.waitFor(payCenter::isFinishing);
		game.pause(payCenter);
		assertTrue(game.got.contains("pay -152"));
	}
}
