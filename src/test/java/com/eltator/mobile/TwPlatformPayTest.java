/*
 * Drives the pay flow of a logged-in game. payCenter fills a TWPayParams with a fixed product,
 * server, role and order id, then calls twPay to open the pay center. Each test picks a pay method
 * and checks what the server receives, which activity starts, which dialog shows or what result
 * the game gets. Alipay and WeChat count as absent until a test installs their package, and the
 * price decides which methods are offered.
 */
package com.eltator.mobile;

import static com.eltator.mobile.GameFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.activity.TwWebReActivity;
import com.eltator.mobile.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Own build: twPay → pay center (9001) → order → web pay page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwPlatformPayTest {
	@Rule
	public final GameFlow game = GameFlow.own();

	/**
	 * Returns the ControlCenterActivity that twPay opened; the price is in yuan, as the 6 → "6元"
	 * check below shows.
	 */
	private ControlCenterActivity payCenter(int price) throws Exception {
		TWPayParams pay = new TWPayParams();
		pay.setProductName("60钻石");
		pay.setPrice(price);
		pay.setServerId("s1");
		pay.setRoleName("勇者");
		pay.setOrderID("cp-order-1");
		TestSupport.nextClick();
		game.tw.twPay(game.act, pay);
		return game.center();
	}

	@Test
	public void payCenterOrdersAndOpensThePayUrl() throws Exception {
		String account = game.login();
		ControlCenterActivity pc = payCenter(6);
		// WeChat is the preselected method, and the page shows the price, the game and the role
		// name taken from the params.
		assertTrue(pc.findViewById(R.id.tw_weChatButton).isSelected());
		assertEquals("微信", text(pc, R.id.tw_show_exchange_rate_text));
		assertEquals("6元", text(pc, R.id.tw_pay_fragment_pay_money));
		assertEquals("mfmcc", text(pc, R.id.tw_pay_fragment_pay_game));
		assertEquals("勇者", text(pc, R.id.tw_pay_fragment_pay_account));

		// Registering the Alipay package with the shadow package manager lets the sure button
		// place an order instead of showing the not-installed dialog that the next test gets.
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(pc.getPackageManager()).installPackage(alipay);
		pc.findViewById(R.id.tw_alipayButton).performClick();
		assertEquals("支付宝", text(pc, R.id.tw_show_exchange_rate_text));
		pc.findViewById(R.id.tw_sure_button).performClick();
		TestSupport.waitFor(pc::isFinishing);

		List<Map<String, String>> orders = game.server.received("alipay");
		// The newest alipay request is the one this test placed; its fields come from the params
		// set in payCenter.
		Map<String, String> order = orders.get(orders.size() - 1);
		assertEquals("cp-order-1", order.get("orderid"));
		assertEquals("60钻石", order.get("productname"));
		assertEquals("6", order.get("money"));
		// The order then opens the web pay page with bg alipay and a pay URL whose order id starts
		// with TW.
		Intent web = shadowOf(pc).getNextStartedActivity();
		assertEquals(TwWebReActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("alipay", web.getStringExtra("bg"));
		assertTrue(web.getStringExtra("pay_url").startsWith("http://pay.gamesdk.example/pay.html?orderid=TW"));
		assertEquals(account, game.tw.twGetAccount(pc));
	}

	@Test
	public void missingAlipayOrWechatShowsItsDialog() throws Exception {
		game.login();
		ControlCenterActivity pc = payCenter(6);
		// No WeChat package is installed, so the preselected method stops at the not-installed
		// dialog.
		pc.findViewById(R.id.tw_sure_button).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您未安装微信，请安装后重试！",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tw_pay_intercept_msg)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.tw_pay_intercept_okButtom).performClick();
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		pc.findViewById(R.id.tw_alipayButton).performClick();
		pc.findViewById(R.id.tw_sure_button).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您未安装支付宝，请安装后重试！",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tw_pay_intercept_msg)).getText().toString());
		// A missing pay app leaves the pay center open.
		assertFalse(pc.isFinishing());

		// the system rebuilds a dialog it restores from its class and arguments: the message comes back
		Dialog before = ShadowDialog.getLatestDialog();
		// The dialog fragment now on screen is rebuilt from its class name and arguments alone, so
		// the message has to travel in the arguments to come back.
		Fragment shown = pc.getFragmentManager().findFragmentByTag("");
		((DialogFragment) Fragment.instantiate(pc, shown.getClass().getName(), shown.getArguments()))
				.show(pc.getFragmentManager(), "restored");
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您未安装支付宝，请安装后重试！",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tw_pay_intercept_msg)).getText().toString());
	}

	@Test
	public void leavingThePayCenterWithoutPayingGivesMinus152() throws Exception {
		game.login();
		ControlCenterActivity pc = payCenter(6);
		pc.findViewById(R.id.tw_title_bar_button_left).performClick();
		TestSupport.waitFor(pc::isFinishing);
		// The -152 result is only checked after game.pause on the closed pay center.
		game.pause(pc);
		assertTrue(game.got.contains("pay -152"));
	}

	@Test
	public void payWithoutLoginOnlyToasts() throws Exception {
		TestSupport.nextClick();
		game.tw.twPay(game.act, new TWPayParams());
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(game.act).getNextStartedActivity());
	}

	@Test
	public void aboveThreeThousandOnlyUnionPayIsOffered() throws Exception {
		game.login();
		ControlCenterActivity pc = payCenter(3000);
		// At 3000 the normal methods still apply: Alipay is offered and WeChat stays selected.
		assertEquals(View.VISIBLE, pc.findViewById(R.id.tw_alipayButton).getVisibility());
		assertTrue(pc.findViewById(R.id.tw_weChatButton).isSelected());

		// One yuan more hides Alipay and WeChat and selects UnionPay, which the started page
		// receives as bg upmp.
		pc = payCenter(3001);
		assertEquals(View.GONE, pc.findViewById(R.id.tw_alipayButton).getVisibility());
		assertEquals(View.GONE, pc.findViewById(R.id.tw_weChatButton).getVisibility());
		assertTrue(pc.findViewById(R.id.tw_upmpButton).isSelected());
		pc.findViewById(R.id.tw_sure_button).performClick();
		TestSupport.waitFor(pc::isFinishing);
		assertEquals("upmp", shadowOf(pc).getNextStartedActivity().getStringExtra("bg"));
	}
}
