/*
 * Singleton that loads the channel configuration from assets, builds the user and pay plugins from
 * class names in that configuration, and reports channel init, login and logout results to the
 * game's TwSDKCallBack. onAppAttachBaseContext must run before init, because init builds plugins
 * only when the properties loaded. TwConnectSDK.initSDK sets the callback before it calls init. A
 * channel login is checked against the server on a new thread and handed back through mainHandler,
 * which sets the shared TwBaseInfo.gSessionObj and the token. Lifecycle calls pass to the
 * registered TWActivityCallback when one is set.
 */
package com.eltator.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.model.LoginReturn;
import com.eltator.sdk.net.service.LoginService;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道框架：读取渠道参数，创建渠道插件，把渠道的初始化、登录、登出结果交给游戏
 */
public class TWSDK {

	private static final String TAG = "TWSDK";
	/**
	 * Created on the first getInstance call and kept after that.
	 */
	private static TWSDK instance;

	private Activity context;
	/**
	 * Null until onAppAttachBaseContext loads the properties, and stays null if the asset cannot
	 * be read; init then builds no plugins.
	 */
	private TWSDKParams developInfo;
	private TWUserAdapter userPlugin;
	private TWPay payPlugin;
	private TWActivityCallback activityCallback;
	private TWAddNewCallBack.GetTokenData tokenCallBack;
	private TwConnectSDK.TwSDKCallBack sdkCallBack;
	private TWToken tokenData;
	/**
	 * Bound to the main looper so onLoginResult can return the server check result to the main
	 * thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public static TWSDK getInstance() {
		if (instance == null) {
			instance = new TWSDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context context) {
		try {
			// Any failure, including a missing asset, is only logged and leaves developInfo
			// unchanged.
			InputStream in = context.getAssets().open("developer_config.properties");
			Properties configs = new Properties();
			configs.load(in);
			in.close();
			developInfo = new TWSDKParams(configs);
		} catch (Exception e) {
			Log.e(TAG, "load developer_config.properties failed", e);
		}
	}

	public void onAppCreate(Application application) {
		Log.i(TAG, "onAppCreate");
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		Log.i(TAG, "onAppConfigurationChanged");
	}

	/**
	 * 创建配置里的用户、支付插件（构造参数为 Activity）
	 */
	public void init(Activity context) {
		// Stored before newPlugin runs, because newPlugin passes this Activity to each plugin
		// constructor.
		this.context = context;
		if (developInfo != null) {
			// Each key names a class. A null user plugin makes TwConnectSDK use the platform's own
			// screens and report init success itself.
			userPlugin = (TWUserAdapter) newPlugin(developInfo.getString("TW_USER"));
			payPlugin = (TWPay) newPlugin(developInfo.getString("TW_PAY"));
		}
	}

	private Object newPlugin(String className) {
		try {
			// Needs a public constructor that takes exactly an Activity. A missing key gives a
			// null class name, and that failure, like any other, is logged and returns null.
			return Class.forName(className).getConstructor(Activity.class).newInstance(context);
		} catch (Exception e) {
			Log.e(TAG, "create plugin " + className + " failed", e);
			return null;
		}
	}

	public Activity getContext() {
		return context;
	}

	public TWSDKParams getSDKParams() {
		return developInfo;
	}

	public TWUserAdapter getUserPlugin() {
		return userPlugin;
	}

	public TWPay getPayPlugin() {
		return payPlugin;
	}

	public void setSDKCallBack(TwConnectSDK.TwSDKCallBack callBack) {
		this.sdkCallBack = callBack;
	}

	public void setActivityCallback(TWActivityCallback callback) {
		this.activityCallback = callback;
	}

	public void setTokenCallBack(TWAddNewCallBack.GetTokenData callBack) {
		this.tokenCallBack = callBack;
	}

	public TWToken getUToken() {
		return tokenData;
	}

	public void setUToken(TWToken token) {
		this.tokenData = token;
	}

	/**
	 * 渠道结果，1 为初始化成功
	 */
	public void onResult(int code, String msg) {
		Log.i(TAG, "onResult code = " + code + " msg = " + msg);
		// sdkCallBack must already be set through setSDKCallBack, which TwConnectSDK.initSDK does.
		sdkCallBack.onInitResult(code, msg);
	}

	/**
	 * 渠道登录成功：在后台向服务器校验，通过后设置用户凭证、回调 token，再告诉游戏
	 */
	public void onLoginResult(final String result) {
		// Read on the calling thread before the worker starts, so the check uses the ids current
		// at call time.
		final String appId = TwBaseInfo.gAppId;
		final String channelId = TwBaseInfo.gChannelId;
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginReturn ret = null;
				String username = null;
				try {
					// result is parsed as JSON. A missing username gives optString's default.
					// Unparsable JSON throws before the server check and leaves ret null.
					username = new JSONObject(result).optString("username");
					// The network call is the reason for the worker thread; the whole result
					// string is sent for checking.
					ret = new LoginService().checkChannelLogin(appId, channelId, result);
				} catch (Exception e) {
					Log.e(TAG, "checkChannelLogin failed", e);
				}
				// Copied into finals so the main-thread Runnable can capture them.
				final LoginReturn loginReturn = ret;
				final String name = username;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Only getRet() == 1 counts as a pass. A null ret from a failed parse or
						// call takes the failure branch.
						if (loginReturn != null && loginReturn.getRet() == 1) {
							TwBaseInfo.gSessionObj = loginReturn;
							// The uid string is parsed as a decimal int; for example, "12345"
							// gives userID 12345 paired with the parsed username.
							tokenData = new TWToken(Integer.parseInt(loginReturn.getUid()), name);
							// Fires before the game hears of the login, so a token listener can
							// already read getUToken.
							if (tokenCallBack != null) {
								tokenCallBack.onGetTokenData();
							}
							// Success goes to the game as 0 with the server uid, unlike onResult's
							// 1.
							sdkCallBack.onLoginResult(0, loginReturn.getUid());
						} else {
							// Any failed check goes to the game as -100 with a null uid.
							sdkCallBack.onLoginResult(-100, null);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Clears the token and shared session before telling the game, so the game sees no stale
	 * credentials. -82 is the logout-success code listed on TwSDKCallBack.
	 */
	public void onLogout() {
		tokenData = null;
		TwBaseInfo.gSessionObj = null;
		sdkCallBack.onLogoutResult(-82);
	}

	/**
	 * Each lifecycle method below forwards only when a TWActivityCallback was set; otherwise it
	 * does nothing.
	 */
	public void onCreate(Bundle savedInstanceState) {
		if (activityCallback != null) {
			activityCallback.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null) {
			activityCallback.onConfigurationChanged(newConfig);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (activityCallback != null) {
			activityCallback.onSaveInstanceState(outState);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityCallback != null) {
			activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
