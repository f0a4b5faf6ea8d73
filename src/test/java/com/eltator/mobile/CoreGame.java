package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.statistics.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.PlatformServer;

/** CORE tests: a game on the own platform (plain Application) that has inited the SDK; records its callbacks. */
public class CoreGame implements TwConnectSDK.TwSDKCallBack {
	public final List<String> got = Collections.synchronizedList(new ArrayList<>());
	public final PlatformServer server = TestSupport.server();
	public final TwPlatform tw = TwPlatform.getInstance();
	public final Activity act;
	public String uid;
	private final List<ActivityController<?>> opened = new ArrayList<>();
	private static int n;

	public void onInitResult(int code, String msg) { got.add("init " + code); }
	public void onLoginResult(int code, String uid) { this.uid = uid; got.add("login " + code); }
	public void onLogoutResult(int code) { got.add("logout " + code); }
	public void onPayResult(int code) { got.add("pay " + code); }

	public CoreGame() throws Exception {
		set(TWSDK.class, "instance", null);
		TestSupport.online();
		act = keep(Robolectric.buildActivity(Activity.class)).setup().get();
		tw.twInitSDK(act, null, this);
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** A new account on the stand-in, password pass1234. */
	public String account() {
		String name = "core" + System.nanoTime() % 100000000L + (n++);
		server.addAccount(name, "pass1234");
		return name;
	}

	/** The game taps login: the login dialog that twLogin opens. */
	public TwLoginDialog openLogin() throws Exception {
		TwLoginDialog before = TwLoginDialog.getInstance();
		set(Util.class, "mLastClickTime", 0L);
		tw.twLogin(act);
		TestSupport.waitFor(() -> TwLoginDialog.getInstance() != before && TwLoginDialog.getInstance().isShowing());
		return TwLoginDialog.getInstance();
	}

	/** Logs in through the dialog and waits for the given login code. */
	public void login(String name, String password, String expect) throws Exception {
		submit(openLogin(), name, password, expect);
	}

	public void submit(View root, String name, String password, String expect) {
		got.clear();
		type(root, R.id.tw_account_login_account, name);
		type(root, R.id.tw_account_login_password, password);
		root.findViewById(R.id.tw_account_login_log).performClick();
		TestSupport.waitFor(() -> got.contains(expect));
	}

	public void submit(TwLoginDialog dialog, String name, String password, String expect) {
		submit(dialog.getWindow().getDecorView(), name, password, expect);
	}

	/** Starts the platform page that the code asked for last, as Android would. */
	public ControlCenterActivity center() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ControlCenterActivity.class.getName(), intent.getComponent().getClassName());
		ControlCenterActivity c = keep(Robolectric.buildActivity(ControlCenterActivity.class, intent)).setup().get();
		TestSupport.waitFor(() -> true);
		return c;
	}

	/** Opens the personal center's home tab. */
	public ControlCenterActivity homeTab() {
		tw.twEnterPersonalCenter(act);
		ControlCenterActivity c = center();
		c.findViewById(R.id.tw_personcenter_homepage).performClick();
		TestSupport.waitFor(() -> c.findViewById(R.id.tw_personal_center_changepwd_layout) != null);
		return c;
	}

	/** Clicks a view and waits until the page shown in the activity changes. */
	public static void next(ControlCenterActivity c, int id) {
		View page = ((android.view.ViewGroup) c.findViewById(R.id.tw_content)).getChildAt(0);
		c.findViewById(id).performClick();
		TestSupport.waitFor(() -> ((android.view.ViewGroup) c.findViewById(R.id.tw_content)).getChildAt(0) != page);
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	public static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	public <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
		opened.add(controller);
		return controller;
	}

	/** Destroys what the test opened, so the platform's shared fragments are free for the next test. */
	public void close() {
		TwLoginControl.clearAllDialog();
		for (int i = opened.size() - 1; i >= 0; i--) {
			ActivityController<?> c = opened.get(i);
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
