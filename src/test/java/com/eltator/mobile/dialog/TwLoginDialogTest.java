/*
 * Logs in through the login dialog of the own platform: a wrong password and then a right one,
 * input rules that stop a request from being sent, and the account history popup. That popup
 * refills a saved account along with its saved password. Each test opens the dialog through
 * game.openLogin and reads callback results such as "login 0" from game.got.
 */
package com.eltator.mobile.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.mobile.GameFlow;
import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.status.TwBaseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Own platform: login through TwPlatform.twLogin and the login dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwLoginDialogTest {
	@Rule
	public final GameFlow game = GameFlow.own();

	@Test
	public void wrongPasswordThenLogin() throws Exception {
		String name = game.account();
		TwLoginDialog dialog = game.openLogin();
		// A wrong password gives login -100 and the error toast, keeps the dialog open and leaves
		// the game logged out.
		game.submit(dialog, name, "wrong123", "login -100");
		assertEquals("用户名密码错误！", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(game.tw.twIsLogined(game.act));

		game.submit(dialog, name, "pass1234", "login 0");
		assertFalse(dialog.isShowing());
		// A good login closes the dialog, shows the float view, and makes the account, uid and
		// session id readable through game.tw.
		assertTrue(TwFloatView.getInstance().isShowing());
		assertTrue(game.tw.twIsLogined(game.act));
		assertEquals(name, game.tw.twGetAccount(game.act));
		assertEquals(name, game.tw.twGetAccountName(game.act));
		assertEquals(game.uid, game.tw.twGetUid());
		assertEquals(TwBaseInfo.gSessionObj.getSessionid(), game.tw.twGetSessionId(game.act));
		assertNotNull(game.tw.twGetSessionId(game.act));
	}

	@Test
	public void inputIsCheckedBeforeAnyRequest() throws Exception {
		TwLoginDialog dialog = game.openLogin();
		// The login request count taken before typing must still match at the end, which proves
		// both rejections came before any request.
		int sent = game.server.received("login").size();
		// abc is one character short of the four that the toast asks for.
		GameFlow.type(dialog.getWindow().getDecorView(), R.id.tw_account_login_account, "abc");
		GameFlow.type(dialog.getWindow().getDecorView(), R.id.tw_account_login_password, "pass1234");
		dialog.findViewById(R.id.tw_account_login_log).performClick();
		assertEquals("账号应为4—20个数字，字母或下划线", ShadowToast.getTextOfLatestToast());
		GameFlow.type(dialog.getWindow().getDecorView(), R.id.tw_account_login_account, "abcd");
		// 12345 is rejected for its password length.
		GameFlow.type(dialog.getWindow().getDecorView(), R.id.tw_account_login_password, "12345");
		dialog.findViewById(R.id.tw_account_login_log).performClick();
		assertEquals("密码长度错误", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> true);
		assertEquals(sent, game.server.received("login").size());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void historyPopupOffersSavedAccountsAndLogsInWithTheSavedPassword() throws Exception {
		// Two logins in a row leave two saved accounts, and the dialog prefills the latest one.
		String first = game.login(), second = game.login();

		TwLoginDialog dialog = game.openLogin();
		assertEquals(second, ((TextView) dialog.findViewById(R.id.tw_account_login_account)).getText().toString());
		dialog.findViewById(R.id.tw_account_login_more).performClick();
		// The popup lives in the dialog's private pop field, which is read by reflection.
		PopupWindow pop = (PopupWindow) TestSupport.field(TwLoginDialog.class, "pop").get(dialog);
		assertTrue(pop.isShowing());
		ListView list = (ListView) pop.getContentView();
		int rows = list.getAdapter().getCount();
		assertTrue(rows >= 2);
		int at = -1;
		for (int i = 0; i < rows; i++) {
			// the adapter gives each row and its views the row's position as id
			TextView row = (TextView) ((android.view.ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
			// Clicking the row whose first child shows the first account picks that account.
			if (row.getText().toString().equals(first)) {
				at = i;
				row.performClick();
			}
		}
		assertTrue(at >= 0);
		assertFalse(pop.isShowing());
		assertEquals(first, ((TextView) dialog.findViewById(R.id.tw_account_login_account)).getText().toString());
		// The saved password is filled in along with the account.
		assertEquals("pass1234", ((TextView) dialog.findViewById(R.id.tw_account_login_password)).getText().toString());

		game.got.clear();
		dialog.findViewById(R.id.tw_account_login_log).performClick();
		TestSupport.waitFor(() -> game.got.contains("login 0"));
		// Logging in with the saved password sends encrypt md5 in the login request.
		assertEquals("md5", game.server.received("login").get(game.server.received("login").size() - 1).get("encrypt"));
		assertEquals(first, game.tw.twGetAccount(game.act));
	}
}
