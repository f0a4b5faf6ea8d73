/*
 * Base for a platform page: a vertical layout that builds an optional title bar above its content.
 * create calls initVariable first so subclasses can set the title flags, the text and the
 * right-button listener. It then calls getBaseView, wraps the content in a ScrollView when
 * isScrollView is true, and finally calls initChildView on the unwrapped content. Back, from
 * either the title bar or the key, goes through TwChangeCenterView so the stack decides what shows
 * next.
 */
package com.eltator.mobile.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 平台中的一个页面，由TwManageInnerView按页面id创建并入栈
 */
public abstract class TwFrameInnerView extends LinearLayout {

	/** 是否显示标题栏 */
	protected boolean isTitleVisible = true;
	/** 标题栏左按钮（返回）是否显示 */
	protected boolean isTitleLeftVisible = true;
	/** 标题栏右按钮是否显示 */
	protected boolean isTitleRightVisible = false;
	/** 标题文字 */
	protected String mTitleText = "";
	/** 标题栏右按钮的点击事件 */
	protected OnClickListener mOnclickListener;
	/** 页面内容是否放在ScrollView中 */
	protected boolean isScrollView = true;
	/** 上一个页面传来的数据，没有时为null */
	protected TwTransferInfo mTransferInfo;

	public TwFrameInnerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 创建页面内容，入栈时调用一次
	 */
	void create(TwTransferInfo transferInfo) {
		// Stored before initVariable so subclasses can read the passed data while setting up.
		mTransferInfo = transferInfo;
		initVariable();
		View base = getBaseView(LayoutInflater.from(getContext()));
		// base keeps the raw content for initChildView, while view may become its ScrollView
		// wrapper.
		View view = base;
		if (isTitleVisible) {
			TwTitleBar titleBar = new TwTitleBar(getContext());
			titleBar.setText(mTitleText);
			titleBar.setLeftButton(isTitleLeftVisible, "返回", new OnClickListener() {
				@Override
				public void onClick(View v) {
					TwChangeCenterView.back(getContext());
				}
			});
			// The right button's text is empty, and the listener set in initVariable is passed
			// even when the button is hidden.
			titleBar.setRightButton(isTitleRightVisible, "", mOnclickListener);
			addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (isScrollView) {
			ScrollView scrollView = new ScrollView(getContext());
			scrollView.addView(view);
			view = scrollView;
		}
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initChildView(base);
	}

	/**
	 * @return 页面的内容
	 */
	protected abstract View getBaseView(LayoutInflater inflater);

	/**
	 * 查找并设置页面中的控件
	 */
	protected abstract void initChildView(View view);

	/**
	 * 设置标题栏等页面参数，在创建内容前调用
	 */
	protected abstract void initVariable();

	/**
	 * 页面显示时调用
	 *
	 * @param isPush
	 *            true为新入栈，false为从上一层返回
	 * @param from
	 *            之前显示的页面id，没有时为-1
	 */
	protected abstract void resume(boolean isPush, int from);

	/**
	 * 页面被覆盖或出栈时调用
	 */
	protected void pause() {
	}

	/**
	 * 返回键回到上一个页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TwChangeCenterView.back(getContext());
			return true;
		}
		return false;
	}
}
