/*
 * Hosts the platform panel screen. If no app id is set, onCreate runs the control center
 * initialisation with this activity as context and closes at once. Otherwise it builds a panel
 * helper, shows its frame view, registers a manage-view with TwChangeCenterView and opens the view
 * named by the intent's category and view extras. Payment results arrive in onActivityResult,
 * which reports 0 or -152 to the shared pay listener and shows a dialog that closes the screen.
 * The shared flag TwBaseInfo.gIsPayCallback stops a closing screen from reporting a cancel after a
 * result was already reported.
 */
package com.eltator.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.log.TwUploadLog;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.StringHelper;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;
import com.eltator.mobile.widget.TwManageInnerView;
import com.eltator.mobile.widget.TwPlatformPanelHelper;

public class ControlCenterActivity extends Activity{

	private static final String TAG = "ControlCenterActivity";
	
	/**
	 * Set true in onDestroy and back to false in onResume. It is static, so every instance shares
	 * it.
	 */
	public static boolean isActivityDestory = false;
	
	protected TwPlatformPanelHelper mHelper;
	protected TwManageInnerView mHandleChange;

	//控制当用户非正常方式关闭页面情况下的回调
	private void callbackListener(){
		// onActivityResult sets this same flag after it reports. A finished payment is then not
		// reported a second time as cancelled when the screen closes through onPause or onDestroy.
		if (!TwBaseInfo.gIsPayCallback) {
			if (EltaTorCallBackListener.mOnPayProcessListener != null) {
				EltaTorCallBackListener.mOnPayProcessListener.finishPayProcess(-152);//-152：支付取消，此处没有支付成功，所以都是支付取消
			}
			TwBaseInfo.gIsPayCallback = true;
		}
	}

	/**
	 * 设置横竖屏幕
	 */
	private void setScreenOrientation() {
		setRequestedOrientation(TwBaseInfo.screenOrientation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null intent means no result came back, so nothing is reported and the flag is left
		// unchanged. The cancel report is then left to callbackListener when the screen closes.
		if(data != null){
			String str = data.getExtras().getString("resultCode");
			String message = "";
			// Only "success", in any letter case, counts as paid. For example, "SUCCESS" reports
			// 0, while an empty or missing value or any other text reports -152.
			if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success")) {
				message = "支付成功";
				if (EltaTorCallBackListener.mOnPayProcessListener != null) {
					EltaTorCallBackListener.mOnPayProcessListener.finishPayProcess(0);
				}
			} else {
				if (EltaTorCallBackListener.mOnPayProcessListener != null) {
					EltaTorCallBackListener.mOnPayProcessListener.finishPayProcess(-152);//-152：支付取消，此处没有支付成功，所以都是支付取消
				}
				message = "支付取消";
			}
			TwBaseInfo.gIsPayCallback = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果");
			builder.setMessage(message);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			// The dialog cannot be dismissed by the user, so the screen closes only through its
			// button.
			builder.setCancelable(false);
			builder.create().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The orientation is requested before super.onCreate and before any content view is set.
		setScreenOrientation();
		super.onCreate(savedInstanceState);
		// On this early-exit path mHelper and mHandleChange stay null, and the null checks in
		// onKeyDown, onPause and onDestroy guard against that.
		if(StringHelper.isBlank(TwBaseInfo.gAppId)){
			TwAppInfo mAppInfo = new TwAppInfo();
			mAppInfo.setCtx(this);
			TwControlCenter.getInstance().inital(mAppInfo);//初始化过一遍，然后关闭界面
			finish();
		}else{
			mHelper = new TwPlatformPanelHelper();
			mHelper.init(this);

			setContentView(mHelper.getFrameView());

			mHandleChange = new TwManageInnerView(this, mHelper);

			TwChangeCenterView.init(mHandleChange);

			// A missing extra is passed on as -1.
			TwChangeCenterView.initCenterView(
					getIntent().getIntExtra("intent_category", -1),
					getIntent().getIntExtra("intent_view",-1));
		}
	}

	@Override
	protected void onDestroy() {

		isActivityDestory = true;

		super.onDestroy();
		Log.i(TAG, "onDestroy");
		// When the activity is finishing, onPause may already have destroyed and nulled mHelper.
		// The null check stops it from being destroyed twice.
		if (mHelper != null) {
			mHelper.destory();
			mHelper = null;
		}

		// Registers null in place of this screen's manage-view, which undoes the registration made
		// in onCreate and onResume.
		TwChangeCenterView.init(null);

		callbackListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(mHandleChange != null){
			TwFrameInnerView tmpView = mHandleChange.getCurrentContentView();
			// The current inner view gets the key first. If it does not consume Back, Back is
			// still swallowed, so Back never closes this screen once the panel is built. Other
			// keys fall through to the default handling.
			if (tmpView != null && tmpView.onKeyDown(keyCode, event)) {
				return true;		
			} else if(keyCode == KeyEvent.KEYCODE_BACK){
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The teardown runs only when the activity is finishing. A plain pause, for example while
		// the pay screen is on top, keeps the panel alive.
		if (isFinishing()) {
			if (mHelper != null) {
				mHelper.destory();
				mHelper = null;
			}
			TwChangeCenterView.exitPlatform();

			callbackListener();
			// The exit listener is notified after the pay listener has had its chance to report.
			if(EltaTorCallBackListener.mExitPlatformListener != null){
				EltaTorCallBackListener.mExitPlatformListener.onExitPlatform();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		isActivityDestory = false;

		Log.i(TAG, "onResume");
		super.onResume();
		// Registers the manage-view again on each resume, so it is the target TwChangeCenterView
		// works on.
		TwChangeCenterView.init(mHandleChange);

		// Each resume starts a new background thread for the log upload, which keeps the work off
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				TwUploadLog.uploadLogFile();
			}
		}).start();
	}
}
