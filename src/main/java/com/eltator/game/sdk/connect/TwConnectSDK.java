/*
 * Game-facing facade. Each call goes to the channel plugin when TWSDK has one that supports the
 * method, and otherwise to the platform's own screens through TwControlCenter. initSDK must run
 * first: it stores the game callback here and in TWSDK, starts the platform, then builds plugins
 * and forwards onCreate. Platform login, logout and pay results come back through listeners and
 * reach the game through mCallBack. A successful logout also clears the token, the shared session
 * and the float view.
 */
package com.eltator.game.sdk.connect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.eltator.game.sdk.TWPay;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWToken;
import com.eltator.game.sdk.TWUserAdapter;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.base.R;
import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.gamenotice.TwShowGameNotice;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.EltatorManage;
import com.eltator.statistics.util.Util;

/**
 * 游戏与渠道之间的连接：每次调用时，有渠道插件且插件支持该方法就交给插件，否则交给平台自己的界面
 */
public class TwConnectSDK {

	private static final String TAG = "TwConnectSDK";
	private static TwConnectSDK instance;

	/**
	 * Set in initSDK and called by every result path, so initSDK must run before any call that
	 * reports a result.
	 */
	private TwSDKCallBack mCallBack;
	/**
	 * The last request given to sdkPay, kept for getPayParams; each call replaces it.
	 */
	private TWPayParams mPayParams;

	/**
	 * 游戏的回调：初始化 1 成功；登录 0 成功；登出 -82 成功、-83 失败；支付 0 成功、-152 取消
	 */
	public interface TwSDKCallBack {
		public void onInitResult(int code, String msg);

		public void onLoginResult(int code, String uid);

		public void onLogoutResult(int code);

		public void onPayResult(int code);
	}

	public static TwConnectSDK getInstance() {
		if (instance == null) {
			instance = new TwConnectSDK();
		}
		return instance;
	}

	/**
	 * Returns the user plugin only when it exists and supports the named method. Null sends the
	 * caller down the platform path.
	 */
	private TWUserAdapter userPlugin(String method) {
		TWUserAdapter user = TWSDK.getInstance().getUserPlugin();
		if (user != null && user.isSupportMethod(method)) {
			return user;
		}
		return null;
	}

	public void initSDK(Activity act, Bundle savedInstanceState, TwSDKCallBack callBack) {
		mCallBack = callBack;
		// TWSDK needs the same callback for channel init, login and logout results.
		TWSDK.getInstance().setSDKCallBack(callBack);

		TwAppInfo appInfo = new TwAppInfo();
		appInfo.setCtx(act);
		// Ids come from manifest meta-data as ints and are turned into strings; a missing entry
		// becomes "0".
		appInfo.setAppId(String.valueOf(TWHttpUtils.getIntFromMateData(act, "ELTATOR_GAME_ID")));
		appInfo.setAppKey(Util.getStringFromMateData(act, "ELTATOR_APP_KEY"));
		appInfo.setChannelId(String.valueOf(TWHttpUtils.getIntFromMateData(act, "ELTATOR_CHANNELID")));
		// The platform starts before TWSDK.init creates any plugin.
		TwControlCenter.getInstance().inital(appInfo);
		// 个人中心注销等平台结果也要在渠道包里交给游戏
		EltaTorCallBackListener.mOnLoginProcessListener = new LoginListener(act);
		EltatorManage.getInstance().activateGame(act);

		// Plugins are built first, so a channel's TWActivityCallback, if already set, receives the
		// forwarded savedInstanceState.
		TWSDK.getInstance().init(act);
		TWSDK.getInstance().onCreate(savedInstanceState);
		// 没有渠道插件时由平台自己初始化，结果立即告诉游戏
		if (TWSDK.getInstance().getUserPlugin() == null) {
			callBack.onInitResult(1, "init success");
		}
	}

	public void sdkLogin(Activity act) {
		// Without a supporting plugin, the notice flow starts with a listener for this Activity;
		// TwGameNotifyActivity continues to login when the notice closes.
		TWUserAdapter user = userPlugin("login");
		if (user != null) {
			user.login();
		} else {
			TwShowGameNotice.getInstance().show(act, new LoginListener(act));
		}
	}

	/**
	 * 平台自己的登录结果：0 成功时按 TwBaseInfo.gSessionObj 设置用户凭证；-82/-83 为个人中心里注销的结果
	 */
	private class LoginListener extends EltaTorCallBackListener.OnLoginProcessListener {
		/**
		 * Used to read the account name stored for this Activity when the token is built.
		 */
		private Activity mActivity;

		LoginListener(Activity act) {
			mActivity = act;
		}

		@Override
		public void finishLoginProcess(int code) {
			Log.i(TAG, "finishLoginProcess code = " + code);
			if (code == 0) {
				// The shared session must already hold the uid. For example, "1001" gives a token
				// with userID 1001 and this Activity's account name.
				String uid = TwBaseInfo.gSessionObj.getUid();
				TWSDK.getInstance().setUToken(new TWToken(Integer.parseInt(uid),
						TwControlCenter.getInstance().getAccount(mActivity)));
				mCallBack.onLoginResult(0, uid);
			} else if (code == -82 || code == -83) {
				logoutResult(code);
			} else {
				// Any other code goes to the game as a login failure with a null uid.
				mCallBack.onLoginResult(code, null);
			}
		}
	}

	/**
	 * Only -82 clears the token, the shared session and the float view; -83 is only reported.
	 */
	private void logoutResult(int code) {
		if (code == -82) {
			TWSDK.getInstance().setUToken(null);
			TwBaseInfo.gSessionObj = null;
			TwFloatView.getInstance().onDestroyFloatView();
		}
		mCallBack.onLogoutResult(code);
	}

	public void sdkLogout(final Activity act) {
		TWUserAdapter user = userPlugin("logout");
		if (user != null) {
			user.logout();
		} else {
			// The result is posted to the UI thread before logoutResult runs, because logoutResult
			// touches the float view.
			TwControlCenter.getInstance().logout(act, new EltaTorCallBackListener.OnCallbackListener() {
				@Override
				public void callback(final int code) {
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							logoutResult(code);
						}
					});
				}
			});
		}
	}

	public void sdkPay(Activity act, TWPayParams payParams) {
		// Stored before dispatch so either path can read it through getPayParams.
		mPayParams = payParams;
		TWPay pay = TWSDK.getInstance().getPayPlugin();
		// Uses the pay plugin, not the user plugin, and checks support for "pay".
		if (pay != null && pay.isSupportMethod("pay")) {
			pay.pay(payParams);
		} else {
			TwControlCenter.getInstance().pay(act, new EltaTorCallBackListener.OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					// The platform's pay code reaches the game unchanged.
					mCallBack.onPayResult(code);
				}
			});
		}
	}

	public TWPayParams getPayParams() {
		return mPayParams;
	}

	/**
	 * 角色信息：支持时交给渠道，并上报平台服务器
	 */
	public void submitExtendData(Activity act, TWUserExtraData extraData) {
		TWUserAdapter user = userPlugin("submitExtraData");
		if (user != null) {
			user.submitExtraData(extraData);
		}
		// Runs whether or not a plugin took the data, so the platform server gets every report.
		// The user id comes from TwControlCenter, not from the TWToken.
		SystemService.getInstance().upDataToServer(extraData.getDataType(), TwBaseInfo.gAppId,
				TwBaseInfo.gChannelId, extraData.getServerID(), extraData.getServerName(),
				TwControlCenter.getInstance().getUserID(), extraData.getRoleID(), extraData.getRoleName(),
				extraData.getRoleLevel(), extraData.getMoneyNum());
	}

	public void sdkExit(final Activity act) {
		TWUserAdapter user = userPlugin("exit");
		if (user != null) {
			user.exit();
		} else {
			// Without a plugin that supports exit, a platform confirm dialog is shown instead.
			final Dialog dialog = new Dialog(act, R.style.tw_LoginDialog);
			dialog.setContentView(R.layout.tw_exit_fragment);
			dialog.findViewById(R.id.tw_exit_sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					act.finish();
					// Confirming finishes the Activity and then ends the process with status 0;
					// cancelling only dismisses the dialog.
					System.exit(0);
				}
			});
			dialog.findViewById(R.id.tw_exit_cencal).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * The lifecycle methods below pass straight to TWSDK, which forwards them to the channel's
	 * TWActivityCallback when one is set.
	 */
	public void onStart() {
		TWSDK.getInstance().onStart();
	}

	public void onResume() {
		TWSDK.getInstance().onResume();
	}

	public void onPause() {
		TWSDK.getInstance().onPause();
	}

	public void onStop() {
		TWSDK.getInstance().onStop();
	}

	public void onDestroy() {
		TWSDK.getInstance().onDestroy();
	}

	public void onRestart() {
		TWSDK.getInstance().onRestart();
	}

	public void onNewIntent(Intent intent) {
		TWSDK.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		TWSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration configuration) {
		TWSDK.getInstance().onConfigurationChanged(configuration);
	}

	public void onSaveInstanceState(Bundle outState) {
		TWSDK.getInstance().onSaveInstanceState(outState);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		TWSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
