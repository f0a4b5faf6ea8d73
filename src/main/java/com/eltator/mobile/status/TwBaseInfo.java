package com.eltator.mobile.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.eltator.sdk.net.model.LoginReturn;

/**
 * 平台运行时的全局状态
 */
public class TwBaseInfo {

	/** 游戏的appId */
	public static String gAppId;

	/** 游戏的appKey */
	public static String gAppKey;

	/** 渠道号 */
	public static String gChannelId;

	/** 初始化时传入的上下文 */
	public static Context gContext;

	/** 支付结果是否已回调给游戏 */
	public static boolean gIsPayCallback = true;

	/** 当前登录的会话信息 */
	public static LoginReturn gSessionObj;

	/** 平台页面的屏幕方向 */
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
}
