/*
 * Declares the platform's callback interfaces and keeps static slots for the listeners currently
 * registered. TwConnectSDK.initSDK fills mOnLoginProcessListener. Any code can overwrite a slot,
 * so the last assignment wins.
 */
package com.eltator.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 平台回调：监听接口及当前登记的监听
 */
public class EltaTorCallBackListener {

	public static OnCallbackListener mChangePasswordListener;
	public static OnExitPlatformListener mExitPlatformListener;
	public static OnCallbackListener mLogoutListener;
	public static OnLoginProcessListener mOnLoginProcessListener;
	public static OnPayProcessListener mOnPayProcessListener;
	public static OnCallbackListener mRegisterListener;

	public interface OnCallbackListener {
		public void callback(int code);
	}

	public interface OnExitPlatformListener {
		public void onExitPlatform();
	}

	public interface OnPayProcessListener {
		public void finishPayProcess(int code);
	}

	/**
	 * 登录结果：由工作线程 sendEmptyMessage(code)，在主线程交给 finishLoginProcess
	 */
	public static abstract class OnLoginProcessListener extends Handler {

		public OnLoginProcessListener() {
			// Binding to the main looper makes handleMessage, and so finishLoginProcess, run on
			// the main thread whatever thread sends.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// The message's what field carries the login result code.
			finishLoginProcess(msg.what);
		}

		public abstract void finishLoginProcess(int code);
	}
}
