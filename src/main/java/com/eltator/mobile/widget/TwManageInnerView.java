/*
 * Keeps the stack of pages shown in ControlCenterActivity's content area, each paired with its id.
 * showNextView pauses the current top, builds and pushes the new page, and shows it with
 * resume(true, previous id). back pops and pauses the top, then either resumes the page below with
 * resume(false, popped id) or, when the stack empties, finishes the Activity. Only one page is
 * attached at a time, since setContent clears the container first.
 */
package com.eltator.mobile.widget;

import android.app.Activity;
import android.view.ViewGroup;

import com.eltator.mobile.widget.view.TwInnerBindPhoneView;
import com.eltator.mobile.widget.view.TwInnerChangePwdView;
import com.eltator.mobile.widget.view.TwInnerFcmView;
import com.eltator.mobile.widget.view.TwInnerForgetPwdView;
import com.eltator.mobile.widget.view.TwInnerFragementPayCenterView;
import com.eltator.mobile.widget.view.TwInnerPersonalCenterView;
import com.eltator.mobile.widget.view.TwInnerRegisterView;
import com.eltator.mobile.widget.view.TwInnerResetPasswordView;

import java.util.Stack;

/**
 * 管理ControlCenterActivity中的页面栈
 */
public class TwManageInnerView {

	private Activity mActivity;
	private TwPlatformPanelHelper mHelper;
	private Stack<TwStackInnerViewData> mStack = new Stack<TwStackInnerViewData>();

	public TwManageInnerView(Activity activity, TwPlatformPanelHelper helper) {
		mActivity = activity;
		mHelper = helper;
	}

	/**
	 * 按页面id创建页面
	 */
	private TwFrameInnerView createView(int viewId) {
		// An id without a case gives null, which showNextView does not accept, so every id passed
		// to it needs a case here.
		switch (viewId) {
		case 100:
			return new TwInnerRegisterView(mActivity);
		case 600:
			return new TwInnerPersonalCenterView(mActivity);
		case 602:
			return new TwInnerChangePwdView(mActivity);
		case 603:
			return new TwInnerBindPhoneView(mActivity);
		case 604:
			return new TwInnerForgetPwdView(mActivity);
		case 605:
			return new TwInnerResetPasswordView(mActivity);
		case 608:
			return new TwInnerFcmView(mActivity);
		case 9001:
			return new TwInnerFragementPayCenterView(mActivity);
		default:
			return null;
		}
	}

	/**
	 * 显示一个新页面并入栈
	 */
	public void showNextView(int viewId, TwTransferInfo transferInfo) {
		TwFrameInnerView view = createView(viewId);
		int from = -1;
		if (!mStack.isEmpty()) {
			from = mStack.peek().getViewId();
			// The old top is paused before the new page is created, so its pause runs before the
			// new page's create and resume.
			mStack.peek().getFrameInnerView().pause();
		}
		view.create(transferInfo);
		mStack.push(new TwStackInnerViewData(viewId, view));
		setContent(view);
		view.resume(true, from);
	}

	/**
	 * 关闭当前页面，回到上一个页面；栈空时关闭平台
	 */
	public void back() {
		// Pops without checking, so back needs at least one page on the stack.
		TwStackInnerViewData top = mStack.pop();
		top.getFrameInnerView().pause();
		if (mStack.isEmpty()) {
			exit();
		} else {
			TwFrameInnerView view = mStack.peek().getFrameInnerView();
			setContent(view);
			view.resume(false, top.getViewId());
		}
	}

	/**
	 * 清空页面栈并关闭平台
	 */
	public void exit() {
		mStack.clear();
		mActivity.finish();
	}

	public TwFrameInnerView getCurrentContentView() {
		if (mStack.isEmpty()) {
			return null;
		}
		return mStack.peek().getFrameInnerView();
	}

	private void setContent(TwFrameInnerView view) {
		ViewGroup content = mHelper.getContentView();
		content.removeAllViews();
		content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
