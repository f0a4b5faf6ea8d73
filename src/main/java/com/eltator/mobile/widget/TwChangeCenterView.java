/*
 * Static front end to the page stack of ControlCenterActivity. toShowView starts the activity with
 * the category and page id as extras. The other calls forward to the TwManageInnerView stored by
 * init, so init must run before toShowNextView, while back and exitPlatform do nothing when no
 * manager is stored.
 */
package com.eltator.mobile.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltator.mobile.activity.ControlCenterActivity;

/**
 * 平台页面切换的入口：打开ControlCenterActivity，在其中前进、返回、退出
 */
public class TwChangeCenterView {

	private static TwManageInnerView mManageInnerView;

	public static void init(TwManageInnerView manageInnerView) {
		mManageInnerView = manageInnerView;
	}

	/**
	 * ControlCenterActivity创建后显示第一个页面
	 */
	public static void initCenterView(int category, int viewId) {
		toShowNextView(viewId);
	}

	/**
	 * 打开ControlCenterActivity并显示viewId对应的页面
	 */
	public static void toShowView(Context context, int category, int viewId) {
		Intent intent = new Intent(context, ControlCenterActivity.class);
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", viewId);
		context.startActivity(intent);
	}

	public static void toShowNextView(int viewId) {
		toShowNextView(viewId, null);
	}

	/**
	 * 在当前平台中打开下一个页面，并把transferInfo交给它
	 */
	public static void toShowNextView(int viewId, TwTransferInfo transferInfo) {
		mManageInnerView.showNextView(viewId, transferInfo);
	}

	/**
	 * 回到上一个页面，没有上一个页面时关闭平台；在主线程进行（注销的回调来自工作线程）
	 */
	public static void back(Context context) {
		Runnable back = new Runnable() {
			@Override
			public void run() {
				if (mManageInnerView != null) {
					mManageInnerView.back();
				}
			}
		};
		// On the main thread the page changes at once; from any other thread the change is posted
		// to the main looper and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			back.run();
		} else {
			new Handler(Looper.getMainLooper()).post(back);
		}
	}

	/**
	 * ControlCenterActivity未初始化页面就关闭时mManageInnerView为null
	 */
	public static void exitPlatform() {
		if (mManageInnerView != null) {
			mManageInnerView.exit();
		}
	}
}
