/*
 * Builds a page frame by inflating the tw_frame layout in init and keeping its tw_content group as
 * the slot that holds pages; both getters return null before init and after destory, which empties
 * the slot and drops both references.
 */
package com.eltator.mobile.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltator.mobile.base.R;

/**
 * 平台页面的外框：顶部TwTopBar，下面是放页面的内容区
 */
public class TwPlatformPanelHelper {

	private View mFrameView;
	private ViewGroup mContentView;

	public void init(Activity activity) {
		mFrameView = LayoutInflater.from(activity).inflate(R.layout.tw_frame, null);
		mContentView = (ViewGroup) mFrameView.findViewById(R.id.tw_content);
	}

	public View getFrameView() {
		return mFrameView;
	}

	/**
	 * @return 放页面的内容区
	 */
	public ViewGroup getContentView() {
		return mContentView;
	}

	public void destory() {
		mContentView.removeAllViews();
		mContentView = null;
		mFrameView = null;
	}
}
