package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.base.R;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.statistics.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.PlatformServer;

/** Own-platform build steps shared by the UI tests: the game's activity, its callback, a login. */
public class UiFlow implements TwConnectSDK.TwSDKCallBack {
	public final List<String> got = Collections.synchronizedList(new ArrayList<>());
	public final PlatformServer server = TestSupport.server();
	public final Activity act;
	private final List<ActivityController<?>> opened = new ArrayList<>();

	public void onInitResult(int code, String msg) { got.add("init " + code); }
	public void onLoginResult(int code, String uid) { got.add("login " + code); }
	public void onLogoutResult(int code) { got.add("logout " + code); }
	public void onPayResult(int code) { got.add("pay " + code); }

	/** A game on the own platform (no plugins, nobody logged in) that has inited the SDK. */
	public UiFlow() throws Exception {
		// Robolectric gives each test new windows; these singletons hold the last test's
		set(TWSDK.class, "instance", null);
		set(TwFloatView.class, "mInstance", null);
		TestSupport.online();
		act = keep(Robolectric.buildActivity(Activity.class).setup()).get();
		TwPlatform.getInstance().twInitSDK(act, null, this);
	}

	static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** The game's next twLogin/twPay is a fresh tap, not a double click. */
	public static void nextClick() throws Exception {
		set(Util.class, "mLastClickTime", 0L);
	}

	/** Registers a new account, then logs in with it through twLogin and the login dialog. */
	public String login() throws Exception {
		String name = register();
		Dialog before = TwLoginDialog.getInstance();
		nextClick();
		TwPlatform.getInstance().twLogin(act);
		TestSupport.waitFor(() -> TwLoginDialog.getInstance() != before && TwLoginDialog.getInstance().isShowing());
		submitLogin(TwLoginDialog.getInstance(), name);
		return name;
	}

	/** Registers a new account through the code's register path. */
	public String register() {
		String name = "ui" + System.nanoTime() % 100000000L;
		assertEquals(-92, TwLoginControl.getInstance().startRegister(act, name, "pass1234"));
		return name;
	}

	public void submitLogin(Dialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.tw_account_login_account)).setText(name);
		((EditText) dialog.findViewById(R.id.tw_account_login_password)).setText("pass1234");
		dialog.findViewById(R.id.tw_account_login_log).performClick();
		TestSupport.waitFor(() -> got.contains("login 0"));
	}

	/** Starts the activity that the code asked to start last, as Android would. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T started = keep(Robolectric.buildActivity(type, intent).setup()).get();
		TestSupport.waitFor(() -> true);
		return started;
	}

	public <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
		opened.add(controller);
		return controller;
	}

	/** Pauses the activity (as Android does after finish()). */
	public void pause(Activity a) {
		for (ActivityController<?> c : opened) {
			if (c.get() == a) {
				c.pause();
			}
		}
	}

	/** Destroys what the test opened, so the platform's shared fragments are free again. */
	public void close() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			ActivityController<?> c = opened.get(i);
			for (Runnable step : new Runnable[] {c::pause, c::stop, c::destroy}) {
				try {
					step.run();
				} catch (RuntimeException e) {
					// already done by the test
				}
			}
		}
	}

	/** The newest window (activity, dialog or popup) holding a view with this id. */
	@SuppressWarnings("unchecked")
	public static <V extends View> V find(int id) {
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		String[] names = g.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = g.getRootView(names[i]).findViewById(id);
			if (v != null) {
				return (V) v;
			}
		}
		return null;
	}
}
