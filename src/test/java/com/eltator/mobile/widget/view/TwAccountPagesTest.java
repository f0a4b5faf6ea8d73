/*
 * Drives the account pages that open in ControlCenterActivity: registering from the login dialog
 * and from the game, changing the password and binding a phone with the code the server sent. It
 * also covers resetting a forgotten password and the real-name check. GameFlow.page tells the
 * pages apart, and toast waits for a given toast text. phone makes a number that changes with each
 * call, so a bind does not collide with an earlier one.
 */
package com.eltator.mobile.widget.view;

import static com.eltator.mobile.GameFlow.page;
import static com.eltator.mobile.GameFlow.text;
import static com.eltator.mobile.GameFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.mobile.GameFlow;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.mobile.status.TwBaseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Own platform: the account pages (register, change password, bind phone, forget/reset password, real name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwAccountPagesTest {
	@Rule
	public final GameFlow game = GameFlow.own();

	private static void toast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String phone() {
		// 139 plus the last eight digits of System.nanoTime, zero-padded: a time ending in 12345
		// gives 13900012345.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	@Test
	public void registerFromTheLoginDialogThenLogsInWithTheNewAccount() throws Exception {
		// An existing account, so the first registration is refused as taken.
		String taken = game.account();
		List<Integer> reg = new ArrayList<>();
		game.tw.twSetRegisterListener(reg::add);
		TwLoginDialog dialog = game.openLogin();
		dialog.findViewById(R.id.tw_account_login_reg).performClick();
		ControlCenterActivity c = game.center();
		assertTrue(page(c) instanceof TwInnerRegisterView);

		type(c, R.id.tw_account_register_account, taken);
		type(c, R.id.tw_account_register_password, "pass1234");
		c.findViewById(R.id.tw_register_button).performClick();
		// A taken name makes the register listener get -95 and shows the already-exists toast.
		TestSupport.waitFor(() -> reg.contains(-95));
		assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());

		// The name is derived from nanoTime, so repeated runs do not hit an account made earlier.
		String name = "reg" + System.nanoTime() % 100000000L;
		type(c, R.id.tw_account_register_account, name);
		c.findViewById(R.id.tw_register_button).performClick();
		// Success reports -92, logs the new account in, finishes the page and closes the login
		// dialog.
		TestSupport.waitFor(() -> game.got.contains("login 0") && c.isFinishing());
		assertTrue(reg.contains(-92));
		assertFalse(dialog.isShowing());
		assertTrue(game.tw.twIsLogined(game.act));
		assertEquals(name, game.tw.twGetAccount(game.act));
	}

	@Test
	public void registerFromTheGameLogsInWithTheNewAccount() throws Exception {
		game.tw.twRegister(game.act);
		ControlCenterActivity c = game.center();
		String name = "reg" + System.nanoTime() % 100000000L;
		type(c, R.id.tw_account_register_account, name);
		type(c, R.id.tw_account_register_password, "pass1234");
		c.findViewById(R.id.tw_register_button).performClick();
		// Registering from the game, without the dialog, also ends logged in as the new account
		// once the page finishes.
		TestSupport.waitFor(() -> c.isFinishing() && game.tw.twIsLogined(game.act));
		assertEquals(name, game.tw.twGetAccount(game.act));
	}

	@Test
	public void changePasswordThenTheLoginDialogOffersTheNewOne() throws Exception {
		String name = game.login();
		ControlCenterActivity c = game.homeTab();
		GameFlow.next(c, R.id.tw_personal_center_changepwd_layout);
		type(c, R.id.tw_changepwd_old_pwd, "wrong12");
		type(c, R.id.tw_changepwd_new_pwd, "newpass1");
		type(c, R.id.tw_changepwd_confirm_pwd, "newpass1");
		c.findViewById(R.id.tw_changepwd_confirm_btn).performClick();
		toast("修改密码失败");
		// Only the old password is retyped, because the new and confirm fields still hold
		// newpass1.
		type(c, R.id.tw_changepwd_old_pwd, "pass1234");
		c.findViewById(R.id.tw_changepwd_confirm_btn).performClick();
		toast("修改密码成功");
		assertTrue(page(c) instanceof TwInnerPersonalCenterView);

		TwLoginDialog dialog = game.openLogin();
		// The login dialog then offers the new password for the account, and logging in with it
		// succeeds.
		assertEquals("newpass1", ((TextView) dialog.findViewById(R.id.tw_account_login_password)).getText().toString());
		game.got.clear();
		dialog.findViewById(R.id.tw_account_login_log).performClick();
		TestSupport.waitFor(() -> game.got.contains("login 0"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bindPhoneWithTheSentCode() throws Exception {
		String name = game.login(), phone = phone();
		ControlCenterActivity c = game.homeTab();
		assertEquals("未绑定", text(c, R.id.tw_personal_center_changebindphone_status));
		GameFlow.next(c, R.id.tw_personal_center_changebindphone_layout);
		// the title bar's 返回 is 16dp: 32 px on this screen
		assertEquals(32f, ((TextView) c.findViewById(R.id.tw_title_left_btn_id)).getTextSize(), 0f);
		type(c, R.id.tw_bindingphone_phone_edit, phone);
		c.findViewById(R.id.tw_bindingphone_phone_Btn).performClick();
		toast("获取验证码成功");
		// The code typed is the one the server recorded for this phone.
		type(c, R.id.tw_bindingphone_code_edit, game.server.sentCode(phone));
		c.findViewById(R.id.tw_bindingphone_code_btn).performClick();
		TestSupport.waitFor(() -> page(c) instanceof TwInnerPersonalCenterView);
		// After binding, the home tab shows the phone as bound and the server holds it for the
		// account.
		assertEquals("已绑定", text(c, R.id.tw_personal_center_changebindphone_status));
		assertEquals(phone, game.server.boundPhone(name));
	}

	@Test
	public void forgetPasswordThenResetItForTheCheckedAccountThenLogin() throws Exception {
		String name = game.login(), phone = phone();
		// Binds a fresh phone through TwLoginControl directly; both calls return 1 here.
		assertEquals(1, TwLoginControl.getInstance().startGetBindingCode(game.act, phone));
		assertEquals(1, TwLoginControl.getInstance().startGetBinding(game.act, game.server.sentCode(phone)));

		TwLoginDialog dialog = game.openLogin();
		dialog.findViewById(R.id.tw_login_forget_password).performClick();
		ControlCenterActivity c = game.center();
		type(c, R.id.tw_forgetpwd_account_edit, name);
		// A number other than the bound one is refused with the mismatch toast.
		type(c, R.id.tw_forgetpwd_phone_edit, "13000000000");
		c.findViewById(R.id.tw_forgetpwd_phone_btn).performClick();
		toast("输入的手机号码与绑定的手机号码不一致");
		type(c, R.id.tw_forgetpwd_phone_edit, phone);
		c.findViewById(R.id.tw_forgetpwd_phone_btn).performClick();
		toast("获取验证码成功");
		type(c, R.id.tw_forgetpwd_code_edit, game.server.sentCode(phone));
		// The account field is changed after the code was sent, yet the reset below still lets
		// name log in with the new password.
		type(c, R.id.tw_forgetpwd_account_edit, "someoneelse");
		c.findViewById(R.id.tw_forgetpwd_code_btn).performClick();
		TestSupport.waitFor(() -> page(c) instanceof TwInnerResetPasswordView);

		type(c, R.id.tw_set_password_new, "newpass2");
		type(c, R.id.tw_set_password_confirm, "newpass2");
		c.findViewById(R.id.tw_set_password_btn).performClick();
		TestSupport.waitFor(c::isFinishing);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

		game.submit(dialog, name, "newpass2", "login 0");
		assertEquals(name, game.tw.twGetAccount(game.act));
	}

	@Test
	public void realNameCheckNeedsAnEighteenCharacterId() throws Exception {
		game.login();
		ControlCenterActivity c = game.homeTab();
		GameFlow.next(c, R.id.tw_personal_center_fcm_layout);
		type(c, R.id.tw_realname_edit, "张三");
		// Ten digits trip the eighteen-character rule.
		type(c, R.id.tw_idCard, "1101011990");
		c.findViewById(R.id.tw_fcm_confirm_btn).performClick();
		toast("请输入18位身份证号码");
		type(c, R.id.tw_idCard, "110101199001011234");
		c.findViewById(R.id.tw_fcm_confirm_btn).performClick();
		TestSupport.waitFor(() -> page(c) instanceof TwInnerPersonalCenterView);
		assertEquals("已认证", text(c, R.id.tw_personal_center_fcm_status));
		// A passing ID marks the session as checked (fcm 1), and setFcm went over TLS.
		assertEquals("1", TwBaseInfo.gSessionObj.getFcm());
		assertTrue(game.server.overTls("setFcm"));
	}
}
