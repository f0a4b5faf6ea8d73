/*
 * Checks the login order when the server flags a game notice: setUp turns the flag on and tearDown
 * turns it off. The test walks twLogin through the notice activity and closes it. Only then does
 * it find a new login dialog showing and log in with it.
 */
package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.ImageView;

import com.eltator.TestSupport;
import com.eltator.mobile.activity.TwGameNotifyActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.mobile.utils.ImageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Own build: when the server says show=1, twLogin shows the game notice first, then the login dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwPlatformGameNoticeTest {
	@Rule
	public final GameFlow game = GameFlow.own();

	@Before
	public void setUp() {
		game.server.setNoticeShown(true);
	}

	@After
	public void tearDown() {
		// The flag is turned off again so that later tests do not open the notice in front of
		// their login.
		game.server.setNoticeShown(false);
	}

	@Test
	public void noticeComesBeforeTheLoginDialog() throws Exception {
		String name = game.account();
		// Kept so the later checks can tell a newly shown login dialog from any instance that
		// existed before twLogin.
		Dialog before = TwLoginDialog.getInstance();
		TestSupport.nextClick();
		game.tw.twLogin(game.act);
		TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(game.act).peekNextStartedActivity() != null);
		TwGameNotifyActivity notice = game.next(TwGameNotifyActivity.class);
		assertEquals("http://www.gamesdk.example/img/notice.png", notice.getIntent().getStringExtra("address"));
		// The notice window is stretched to the full screen width.
		assertEquals((int) ImageUtils.getScreenWidth(game.act), notice.getWindow().getAttributes().width);
		ImageView image = notice.findViewById(R.id.tw_img_gamenotife);
		TestSupport.waitFor(() -> image.getDrawable() != null);
		// While the notice is open, no new login dialog may be showing yet.
		assertFalse(TwLoginDialog.getInstance() != before && TwLoginDialog.getInstance().isShowing());

		notice.findViewById(R.id.tw_img_closegamenotice).performClick();
		assertTrue(notice.isFinishing());
		TestSupport.waitFor(() -> TwLoginDialog.getInstance() != before && TwLoginDialog.getInstance().isShowing());
		game.submit(TwLoginDialog.getInstance(), name, "pass1234", "login 0");
		assertTrue(game.tw.twIsLogined(game.act));
	}
}
