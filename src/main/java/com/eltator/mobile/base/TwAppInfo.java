/*
 * Holds the app id, key, channel id and Context that TwConnectSDK.initSDK fills from manifest
 * meta-data and passes to TwControlCenter.inital. The setters do no checks.
 */
package com.eltator.mobile.base;

import android.content.Context;

/**
 * 游戏接入平台时的应用信息
 */
public class TwAppInfo {

	private String appId;
	private String appKey;
	private String channelId;
	private Context ctx;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
