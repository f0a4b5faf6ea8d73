package com.eltator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.eltator.statistics.util.Util;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import standin.server.PlatformServer;

/** Shared by the tests: the server stand-in, the network switch, a bounded wait and the reset of platform state. */
public final class TestSupport {
	private static PlatformServer server;
	private static SSLSocketFactory trust;

	/** Starts the stand-in once (per Robolectric sandbox), points the JVM proxy at it and trusts its certificate. */
	public static synchronized PlatformServer server() {
		if (server == null) {
			try {
				// Port 0 lets the system pick a free port; port() reports the chosen one.
				server = new PlatformServer(0);
				trust = server.clientSocketFactory();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		// Set on every call, not only the first, so calling this again restores a proxy that a
		// test changed (as with https.proxyPort 1).
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(trust);
		return server;
	}

	/** Makes the active network connected (Robolectric starts with none). */
	public static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Idles the main looper until the condition holds; fails after about 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is checked after the condition, so a condition that holds on the last idle
		// still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs work posted to the main thread, which callbacks from background threads need
			// before the condition can turn true.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 10 s");
			}
			try {
				// Gives background threads, such as network calls, time to post their results.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A declared field, made accessible. */
	public static Field field(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets a static field: resets a singleton or state that an earlier test in this JVM left behind. */
	public static void set(Class<?> c, String name, Object value) {
		try {
			// The target is null, so this works only for static fields; an instance field throws
			// NullPointerException.
			field(c, name).set(null, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The game's next twLogin/twPay is a fresh tap: lets it through the 1.5 s double-click guard. */
	public static void nextClick() {
		set(Util.class, "mLastClickTime", 0L);
	}
}
