package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.mobile.floatView.TwFloatView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.PlatformServer;

/**
 * The game's side in the tests: its activity and callback (what it got), a login through the dialog, the
 * activities the code starts. As a rule it closes what it opened after each test.
 */
public class GameFlow extends ExternalResource implements TwConnectSDK.TwSDKCallBack {
	/**
	 * Synchronized because callbacks may arrive on other threads while the test thread reads the
	 * list in waitFor.
	 */
	public final List<String> got = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Starting the server here also points the proxy at it before any SDK call is made.
	 */
	public final PlatformServer server = TestSupport.server();
	public final TwPlatform tw = TwPlatform.getInstance();
	public final Activity act;
	public String uid;
	private final List<ActivityController<?>> opened = new ArrayList<>();
	/**
	 * Appended to the nanoTime part so two names made on the same tick still differ.
	 */
	private static int n;

	public void onInitResult(int code, String msg) { got.add("init " + code); }
	public void onLoginResult(int code, String uid) { this.uid = uid; got.add("login " + code); }
	public void onLogoutResult(int code) { got.add("logout " + code); }
	public void onPayResult(int code) { got.add("pay " + code); }

	/** The game's activity, online, its next tap fresh; the SDK not inited yet. */
	public GameFlow() {
		// Robolectric starts with no active network, so it is connected before anything else runs.
		TestSupport.online();
		TestSupport.nextClick();
		// Kept so after() can tear this activity down.
		act = keep(Robolectric.buildActivity(Activity.class)).setup().get();
	}

	/** A game on the own platform (plain Application, no plugins, nobody logged in) that has inited the SDK. */
	public static GameFlow own() {
		// Robolectric gives each test new windows; these singletons hold the last test's (or a quick build's TWSDK)
		TestSupport.set(TWSDK.class, "instance", null);
		TestSupport.set(TwFloatView.class, "mInstance", null);
		GameFlow game = new GameFlow();
		// This flow is the callback, so the init code lands in got.
		game.tw.twInitSDK(game.act, null, game);
		return game;
	}

	/** A new account on the stand-in, password pass1234. */
	public String account() {
		// Example: nanoTime 1234567890123 % 100000000 gives 67890123, and with n = 0 the name is
		// game678901230.
		String name = "game" + System.nanoTime() % 100000000L + (n++);
		server.addAccount(name, "pass1234");
		return name;
	}

	/** The game taps login: the login dialog that twLogin opens. */
	public TwLoginDialog openLogin() {
		// The old instance is remembered so the wait below ends only on a dialog opened by this
		// call.
		TwLoginDialog before = TwLoginDialog.getInstance();
		// Without this, a tap within 1.5 s of the previous one is dropped by the click guard.
		TestSupport.nextClick();
		tw.twLogin(act);
		TestSupport.waitFor(() -> TwLoginDialog.getInstance() != before && TwLoginDialog.getInstance().isShowing());
		return TwLoginDialog.getInstance();
	}

	/** Logs a new account in through twLogin and the login dialog; its name. */
	public String login() {
		String name = account();
		submit(openLogin(), name, "pass1234", "login 0");
		return name;
	}

	/** Fills the login dialog, taps login and waits for the game's login code. */
	public void submit(Dialog dialog, String name, String password, String expect) {
		View root = dialog.getWindow().getDecorView();
		// Cleared first so an earlier entry equal to expect cannot end the wait at once.
		got.clear();
		type(root, R.id.tw_account_login_account, name);
		type(root, R.id.tw_account_login_password, password);
		root.findViewById(R.id.tw_account_login_log).performClick();
		// Waits for the exact entry, such as "login 0", not a prefix.
		TestSupport.waitFor(() -> got.contains(expect));
	}

	/** Starts the activity that the code asked to start last, as Android would. */
	public <T extends Activity> T next(Class<T> type) {
		// Robolectric only records started intents; this takes the latest one, and it is null if
		// none was started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T started = keep(Robolectric.buildActivity(type, intent)).setup().get();
		// An always-true wait idles the main looper once, letting the new activity's posted work
		// run.
		TestSupport.waitFor(() -> true);
		return started;
	}

	/** Starts the platform page that the code asked for last. */
	public ControlCenterActivity center() {
		return next(ControlCenterActivity.class);
	}

	/** Opens the personal center's home tab. */
	public ControlCenterActivity homeTab() {
		tw.twEnterPersonalCenter(act);
		ControlCenterActivity c = center();
		// The tab's views appear only after the click is handled, hence the wait for one of them.
		c.findViewById(R.id.tw_personcenter_homepage).performClick();
		TestSupport.waitFor(() -> c.findViewById(R.id.tw_personal_center_changepwd_layout) != null);
		return c;
	}

	/** The page shown in a platform activity. */
	public static View page(ControlCenterActivity c) {
		// The shown page is taken to be the first child of tw_content.
		return ((ViewGroup) c.findViewById(R.id.tw_content)).getChildAt(0);
	}

	/** Clicks a view and waits until the page shown in the activity changes. */
	public static void next(ControlCenterActivity c, int id) {
		View before = page(c);
		c.findViewById(id).performClick();
		// Compared by identity: a page replaced by a new view counts as a change.
		TestSupport.waitFor(() -> page(c) != before);
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	public static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The newest window (activity, dialog or popup) holding a view with this id. */
	@SuppressWarnings("unchecked")
	public static <V extends View> V find(int id) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		String[] names = g.getViewRootNames();
		// Walks from the end so the most recently added window wins when several hold the id.
		for (int i = names.length - 1; i >= 0; i--) {
			View v = g.getRootView(names[i]).findViewById(id);
			if (v != null) {
				return (V) v;
			}
		}
		// Null when no window holds the id yet; callers wait for non-null first.
		return null;
	}

	public <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
		opened.add(controller);
		return controller;
	}

	/** Pauses the activity (as Android does after finish()). */
	public void pause(Activity a) {
		for (ActivityController<?> c : opened) {
			// Identity match; activities not registered through keep are left alone.
			if (c.get() == a) {
				c.pause();
			}
		}
	}

	/** Destroys what the test opened, so the platform's shared fragments are free for the next test. */
	@Override
	protected void after() {
		// Dialogs are cleared before the activities below are destroyed.
		TwLoginControl.clearAllDialog();
		// Reverse order, so the last opened activity is torn down first.
		for (int i = opened.size() - 1; i >= 0; i--) {
			ActivityController<?> c = opened.get(i);
			// Each step runs on its own, so a controller already paused or stopped still gets
			// destroyed.
			for (Runnable step : new Runnable[] {c::pause, c::stop, c::destroy}) {
				try {
					step.run();
				} catch (RuntimeException e) {
					// already past that state
				}
			}
		}
	}
}
