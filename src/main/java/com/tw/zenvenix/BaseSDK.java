/*
 * Wraps a third-party login and payment SDK behind channel-neutral entry points such as initSDK,
 * loginSDK, paySDK and exit, each of which logs a line and calls an abstract hook that a subclass
 * implements. A shared SDKState field, which the subclass advances, sets the order of calls: a
 * loginSDK call made before initialization starts init instead, and records the request so that a
 * later initSDK call logs in. The class also owns one loading dialog and a cached exit
 * confirmation builder. It builds the JSON login payload that is handed to TWSDK.
 */
package com.tw.zenvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.eltator.game.sdk.TWAddNewCallBack;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWSDKTools;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.statistics.util.Util;

import org.json.JSONObject;

public abstract class BaseSDK {

	/**
	 * Constants run from least to most progressed, and isInited and isLogined compare ordinals, so
	 * a new constant must be inserted at the position that matches its progress.
	 */
	public enum SDKState {
		// 默认
		StateDefault,
		// 初始化中
		StateIniting,
		// 初始化完毕
		StateInited,
		// 登陆中
		StateLogin,
		// 登陆成功
		StateLogined
	}

	// sdk的状态
	protected SDKState state = SDKState.StateDefault;

	/**
	 * Set when loginSDK finds the SDK uninitialized, and read by initSDK once init() returns;
	 * nothing in this class clears it.
	 */
	private boolean loginAfterInit;

	/**
	 * Null whenever no loading dialog is showing. showProgressDialog creates one only while the
	 * field is null, and hideProgressDialog resets it, so at most one dialog exists at a time.
	 */
	private ProgressDialog loadingDialog = null;
	/**
	 * Global switch read by TwLog: when it is true, messages print even if the caller passes
	 * false.
	 */
	public static boolean mLogflag = false;
	/**
	 * Built on the first exit request and reused on later ones, so the buttons and handlers are
	 * set up only once.
	 */
	private AlertDialog.Builder mExitDialog;

	/**
	 * 解析sdk需要的参数
	 */
	private void parseSDKParams(TWSDKParams params) {
		Log.i("eltator", "f get params");
		getParams(params);
	}

	/**
	 * 初始化sdk
	 */
	public void initSDK(TWSDKParams params) {
		// Parameters are stored before init() runs because the subclass's init uses values that
		// getParams saved, such as the product code and key.
		parseSDKParams(params);
		Log.i("eltator", "f init sdk");
		init();

		// Logs in only if loginSDK ran earlier while uninitialized. loginSDK checks state again,
		// so if state has not yet reached StateInited it calls init() again rather than login().
		if (loginAfterInit) {
			loginSDK();
		}
	}

	protected void Logi(String str) {
		Log.i("eltator", str);
	}

	/**
	 * 登陆
	 */
	public void loginSDK() {
		Log.i("eltator", "f login sdk");

		// Registered on every call, before the init check, so the token callback is set whether
		// login starts now or after a later initSDK.
		TWSDK.getInstance().setTokenCallBack(new TWAddNewCallBack.GetTokenData() {
			@Override
			public void onGetTokenData() {
				Log.i("eltator", "f gettoken success");
				getTokenSuccess();
			}
		});

		// While uninitialized, the request is remembered and init() is started here; login itself
		// waits for an initSDK call to see the flag.
		if (!isInited()) {
			loginAfterInit = true;
			init();
		} else {
			// With no network nothing happens: state is unchanged and no login is attempted.
			if (TWSDKTools.isNetworkAvailable(TWSDK.getInstance().getContext())) {
				// StateLogin is set before login(), so isLogined stays false until the subclass
				// moves state to StateLogined.
				state = SDKState.StateLogin;
				login();
			}
		}
	}

	public void logoutSDK() {
		Log.i("eltator", "f logout sdk");
		logout();
	}

	/**
	 * A channel with role data to report overrides this; the base has nothing to send.
	 */
	public void submitExtendData(TWUserExtraData extraData) {
		Log.i("eltator", "f submitExtendData sdk");
	}

	public void exit() {
		Log.i("eltator", "f exit sdk");
		showExitDialog();
	}

	/**
	 * Login starts as soon as logout() returns.
	 */
	public void switchLogin() {
		Log.i("eltator", "f switchLogin sdk");
		logoutSDK();
		loginSDK();
	}

	public void paySDK(TWPayParams params) {
		Log.i("eltator", "f pay sdk");
		pay(params);
	}

	/**
	 * 是否初始化完毕
	 */
	private boolean isInited() {
		// True for StateInited, StateLogin and StateLogined, because each is declared at or after
		// StateInited.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	/**
	 * 是否登录完毕
	 */
	public boolean isLogined() {
		// Only StateLogined passes, since it is the last constant.
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}

	/**
	 * Does nothing while a dialog is already up, so the first message stays until
	 * hideProgressDialog runs. The dialog cannot be cancelled by back press or by an outside
	 * touch.
	 */
	protected void showProgressDialog(Activity context, String title) {
		if (null == loadingDialog) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setMessage(title);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			loadingDialog.show();
		}
	}

	/**
	 * Dismisses the stored dialog and clears the field so that the next show builds a fresh one;
	 * with no dialog showing it does nothing.
	 */
	protected void hideProgressDialog(Activity context) {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Builds the string passed to TWSDK.onLoginResult from the channel user's id, name and token
	 * plus device, agent and site ids read from the host context, for example
	 * {"openid":"42","username":"a",...}. If a put throws, the trace is printed and the partly
	 * filled object is still returned.
	 */
	protected String getThirdLoginParam(String openid, String username, String access_token) {
		JSONObject json = new JSONObject();

		try {
			json.put("openid", openid);
			json.put("username", username);
			json.put("access_token", access_token);
			json.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
			json.put("agent_id", CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()));
			json.put("site_id", CommonFunctionUtils.getPlaceId(TWSDK.getInstance().getContext()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		TwLog.logi("eltator", "third login param openid = " + openid, true);

		return json.toString();
	}

	protected abstract void getParams(TWSDKParams params);

	/**
	 * Reached through the token callback that loginSDK registers.
	 */
	protected abstract void getTokenSuccess();

	protected abstract void init();

	/**
	 * Runs from the exit dialog's confirm button just before System.exit(0).
	 */
	protected abstract void sureExit();

	protected abstract void login();

	protected abstract void logout();

	/**
	 * Confirm runs sureExit and then ends the process with System.exit(0); the negative button
	 * only closes the dialog.
	 */
	protected void showExitDialog() {
		if (mExitDialog != null) {
			mExitDialog.show();
		} else {
			mExitDialog = new AlertDialog.Builder(TWSDK.getInstance().getContext()).setTitle("系统提示")
					.setMessage("确认退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							sureExit();
							System.exit(0);
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
			mExitDialog.show();
		}
	}

	protected abstract void pay(TWPayParams params);

	/**
	 * Thin wrappers over android.util.Log that print when the call's flag is true or
	 * BaseSDK.mLogflag is set; every call in these files passes true.
	 */
	public static class TwLog {

		public static void logi(String tag, String msg, boolean flog) {
			if (flog || BaseSDK.mLogflag) {

				Log.i(tag, msg);
			}
		}

		public static void loge(String tag, String msg, boolean flog) {
			if (flog || BaseSDK.mLogflag) {
				Log.e(tag, msg);
			}
		}

		public static void logw(String tag, String msg, boolean flog) {
			if (flog || BaseSDK.mLogflag) {
				Log.w(tag, msg);
			}
		}
	}
}
