/*
 * Click listener for the float button that shows a left or right popup menu at the button's
 * current height. Each menu is built once and then reused. The owner reports the button's side
 * through setPosition and hides menus through setPopToHint or destory. Every click also sends a
 * message to the shared Handler.
 */
package com.eltator.mobile.floatView.onlistener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.eltator.mobile.floatView.TwMenuLeft;
import com.eltator.mobile.floatView.TwMenuRight;

/**
 * 悬浮按钮点击监听：按钮在左边弹出左边菜单，在右边弹出右边菜单
 */
public class TwFloatMenuOnClick implements View.OnClickListener {
	//悬浮按钮在左边
	private final int POSITIONLEFT = 10013;
	//悬浮按钮在右边
	private final int POSITIONRIGHT = 10022;

	private Activity mActivity;
	private Handler mHandler;
	private ImageButton mFloatView;
	private View mParentView;
	private TwMenuLeft mMenuLeft;
	private TwMenuRight mMenuRight;
	/**
	 * Left until setPosition says otherwise.
	 */
	private int mPosition = POSITIONLEFT;

	public TwFloatMenuOnClick(Activity activity, Handler handler, ImageButton floatView, View parentView) {
		mActivity = activity;
		mHandler = handler;
		mFloatView = floatView;
		mParentView = parentView;
	}

	@Override
	public void onClick(View v) {
		int[] location = new int[2];
		// Screen coordinates; location[1] is the button's top y, so the menu's top lines up with
		// the button.
		mFloatView.getLocationOnScreen(location);
		// Any value other than 10022 shows the left menu.
		if (mPosition == POSITIONRIGHT) {
			if (mMenuRight == null) {
				mMenuRight = new TwMenuRight(mActivity, mHandler, mFloatView);
			}
			mMenuRight.showAtLocation(mParentView, Gravity.RIGHT | Gravity.TOP, 0, location[1]);
		} else {
			if (mMenuLeft == null) {
				mMenuLeft = new TwMenuLeft(mActivity, mHandler, mFloatView);
			}
			mMenuLeft.showAtLocation(mParentView, Gravity.LEFT | Gravity.TOP, 0, location[1]);
		}
		//通知悬浮框菜单已出现
		Message message = mHandler.obtainMessage();
		message.what = 10020;
		mHandler.sendMessage(message);
	}

	/**
	 * 记录悬浮按钮的位置（10013 左边，10022 右边）
	 */
	public void setPosition(int position) {
		mPosition = position;
	}

	/**
	 * 悬浮按钮隐藏时关闭菜单
	 */
	public void setPopToHint(boolean isPopToHint) {
		if (isPopToHint) {
			dismissMenu();
		}
	}

	public void destory() {
		dismissMenu();
		// Dropping both menus makes the next click build new ones.
		mMenuLeft = null;
		mMenuRight = null;
	}

	private void dismissMenu() {
		if (mMenuLeft != null) {
			mMenuLeft.dismiss();
		}
		if (mMenuRight != null) {
			mMenuRight.dismiss();
		}
	}
}
