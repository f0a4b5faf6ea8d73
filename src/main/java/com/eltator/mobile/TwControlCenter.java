/*
 * Connects the host game's account calls to the login control and the view switcher, keeping its
 * state in this singleton and in static fields. Most methods do one of three things: store a
 * caller's listener in a static slot of EltaTorCallBackListener, write TwBaseInfo globals, or open
 * a view through TwChangeCenterView. inital needs a complete TwAppInfo before it sets the app id,
 * key and context and clears any session. login and register save the context that registerSuccess
 * later passes to autoLogin, and setmDialog supplies the dialog that autoLogin shows and closes
 * when the background login finishes.
 */
package com.eltator.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.eltator.game.sdk.TWSDK;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.sdk.net.model.LoginInfo;

import java.util.Collections;
import java.util.List;

/**
 * Facade over the login, payment and account views; state lives in this singleton and in static
 * fields of TwBaseInfo and EltaTorCallBackListener.
 */
public class TwControlCenter {
	/**
	 * Created lazily on the first getInstance call and then shared by every caller.
	 */
	private static TwControlCenter instance;
	/**
	 * Set through setmDialog; autoLogin shows it and closes it in onPostExecute.
	 */
	private Dialog mDialog;
	private List<LoginInfo> mList;
	/**
	 * Starts true, is cleared by cancelDialog, and is changed by setContinue; read back through
	 * isContinue.
	 */
	private boolean isContinue = true;
	private static final String TAG = "TwControlCenter";
	/**
	 * Context from the latest login or register call, which registerSuccess reuses.
	 */
	private Context mContext;

	public static TwControlCenter getInstance() {
		if (instance == null) {
			instance = new TwControlCenter();
		}
		return instance;
	}

	/**
	 * Runs TwLoginControl.startAutoLogin off the main thread and sends its integer result as the
	 * what code of an empty message to the login process handler, or only logs if no handler is
	 * set.
	 */
	public void autoLogin(final Context context, final String userName, final String password, final boolean isInput) {
		final AsyncTask<Void, Integer, Integer> asyncTask = new AsyncTask<Void, Integer, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				return TwLoginControl.getInstance().startAutoLogin(context, userName, password, isInput);
			}

			@Override
			protected void onPostExecute(Integer result) {
				CommonFunctionUtils.cancelDialog(mDialog);
				if (EltaTorCallBackListener.mOnLoginProcessListener != null) {
					EltaTorCallBackListener.mOnLoginProcessListener.sendEmptyMessage(result);
				} else {
					Log.d(TAG, "EltaTorCallBackListener.mOnLoginProcessListener = null");
				}
				super.onPostExecute(result);
			}
		};
		// With a stored dialog, dismissing it cancels the login task and returns to the previous
		// view; without one, the task still runs but nothing can cancel it this way.
		if (mDialog != null) {
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.d(TAG, "autoLogin: autoLogin dialog onDismiss listener");
					if (asyncTask != null) {
						asyncTask.cancel(true);
					}
					TwChangeCenterView.back(context);
				}
			});
			mDialog.show();
		}
		asyncTask.execute();

	}

	/**
	 * Besides closing the dialog, makes isContinue report false until setContinue(true) is called.
	 */
	public void cancelDialog() {
		CommonFunctionUtils.cancelDialog(mDialog);
		isContinue = false;
	}

	/**
	 * A null listener leaves any earlier password listener in place.
	 */
	public void changePassword(Context context, String userName, String oldPass, String newPass, final EltaTorCallBackListener.OnCallbackListener mChangePasswordListener) {
		if (mChangePasswordListener != null) {
			EltaTorCallBackListener.mChangePasswordListener = mChangePasswordListener;
		}
		TwLoginControl.getInstance().startChangePasswordThread(context, userName, oldPass, newPass);
	}

	public int enterAppPromotion(Context context) {
		return -1;
	}

	public void enterForgetPwdCenter(Context context) {
		TwChangeCenterView.toShowView(context, -1, 604);
	}

	public void enterPersonalCenter(Context context) {
		// Writes a fixed value under the radio button preference before the personal center view
		// opens.
		ImageUtils.setSharePreferences(context, "eltator_personcenter_radiobutton_number", 10009);
		TwChangeCenterView.toShowView(context, -1, 600);
	}

	public String getAccount(Context context) {
		return ImageUtils.getStringKeyForValue(context, "eltator_account");
	}

	/**
	 * Returns null whenever isLogin fails, even if a session object is still held.
	 */
	public String getSessionId(Context context) {
		if (!isLogin(context)) {
			return null;
		}
		if (TwBaseInfo.gSessionObj != null) {
			return TwBaseInfo.gSessionObj.getSessionid();
		} else {
			return null;
		}
	}

	/**
	 * Unlike getSessionId, skips the isLogin check and returns the uid of any held session.
	 */
	public String getUserID() {
		if (TwBaseInfo.gSessionObj != null) {
			return TwBaseInfo.gSessionObj.getUid();
		} else {
			return null;
		}
	}

	public void inital(TwAppInfo appInfo) {
		// Does nothing unless appInfo, its context, app id and app key are all non-null; the
		// channel id may be null.
		if (appInfo != null && appInfo.getCtx() != null && appInfo.getAppId() != null && appInfo.getAppKey() != null) {
			TwBaseInfo.gAppId = appInfo.getAppId();
			TwBaseInfo.gAppKey = appInfo.getAppKey();
			TwBaseInfo.gContext = appInfo.getCtx();
			TwBaseInfo.gChannelId = appInfo.getChannelId();
			TwPlatformApplication.getApp();
			// Drops any session left from an earlier login.
			TwBaseInfo.gSessionObj = null;

			com.eltator.mobile.base.R.init(appInfo.getCtx());
			// Upload only runs when the stored boolean preference is set.
			boolean isUploadInfo = ImageUtils.getStringKeyForBoolValue(appInfo.getCtx(), "eltator_is_upload");
			if (isUploadInfo) {
				TwLoginControl.getInstance().uploadInfo(appInfo.getCtx());
			}
		}
	}

	public boolean isContinue() {
		return isContinue;
	}

	public boolean isLogin(Context context) {
		// A token whose user id is 0 counts as logged out.
		if (TWSDK.getInstance().getUToken() != null && TWSDK.getInstance().getUToken().getUserID() != 0) {
			return true;
		} else {
			return false;
		}
	}

	public void login(final Context context, boolean isSwitch, String tip) {
		// Removes the floating view and closes any stored dialog before a new login dialog
		// appears.
		TwFloatView.getInstance().onDestroyFloatView();
		this.mContext = context;
		CommonFunctionUtils.cancelDialog(mDialog);
		String info = ImageUtils.getStringKeyForValue(mContext, "eltator_info");
		mList = ImageUtils.getLoginInfo(mContext, info);// 获取最近登录的几个用户信息
		if (mList == null || mList.size() == 0) {
			TwLoginControl.createLoginDialog(mContext, null, false).show();
		} else {
			// Flips the stored order before filling the dialog, so saved entries A, B, C are
			// listed as C, B, A.
			Collections.reverse(mList);
			TwLoginControl.createLoginDialog(mContext, mList, false).show();
		}

	}

	public void logout(Context context, EltaTorCallBackListener.OnCallbackListener mLogoutListener) {
		if (mLogoutListener != null) {
			EltaTorCallBackListener.mLogoutListener = mLogoutListener;
		}
		TwLoginControl.getInstance().startLogoutThread(context);
	}

	/**
	 * When not logged in, only a short toast appears and the pay listener stays unchanged.
	 */
	public void pay(final Context context, EltaTorCallBackListener.OnPayProcessListener mPayProcessListener) {
		if (!isLogin(context)) {
			Toast.makeText(context, "未登录", Toast.LENGTH_SHORT).show();
		} else {
			if (mPayProcessListener != null) {
				EltaTorCallBackListener.mOnPayProcessListener = mPayProcessListener;
			}
			TwChangeCenterView.toShowView(context, -1, 9001);
		}
	}

	public void register(Context context) {
		this.mContext = context;
		TwChangeCenterView.toShowView(context, -1, 100);
	}

	public void registerSuccess(Context context, String userName, String oldPassword, boolean b) {

		// Uses the game's context saved by login or register, not the one passed in.
		autoLogin(mContext, userName, oldPassword, b);
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	public void setOnExitPlatform(EltaTorCallBackListener.OnExitPlatformListener mExitPlatformListener) {
		if (mExitPlatformListener != null) {
			EltaTorCallBackListener.mExitPlatformListener = mExitPlatformListener;
		}
	}

	public void setRegisterListener(EltaTorCallBackListener.OnCallbackListener mRegisterListener) {
		if (mRegisterListener != null) {
			EltaTorCallBackListener.mRegisterListener = mRegisterListener;
		}
	}

	public void setScreenOrientation(int orientationType) {
		int toOrientation = 0;
		// Maps 0 to portrait, 1 to landscape, and 2 or any other value to sensor orientation,
		// storing the result globally.
		switch (orientationType) {
			case 0:
				toOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case 1:
				toOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case 2:
				toOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				break;
			default:
				toOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				break;
		}
		TwBaseInfo.screenOrientation = toOrientation;
	}

	public void setmDialog(Dialog dialog) {
		// Calls cancelDialog on the incoming dialog before keeping it for autoLogin.
		CommonFunctionUtils.cancelDialog(dialog);
		this.mDialog = dialog;
	}

	/**
	 * Installs the login listener if one is given, then reopens the login dialog.
	 */
	public void switchAccount(Context con, EltaTorCallBackListener.OnLoginProcessListener mLoginProcessListener) {
		if (mLoginProcessListener != null) {
			EltaTorCallBackListener.mOnLoginProcessListener = mLoginProcessListener;
		}
		login(con, false, "");
	}

}
