package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for QuickSDK's SwitchAccountNotifier (the channel SDK's callback for 切换账号结果), members as the adapter calls them.
 */
public interface SwitchAccountNotifier {

	public void onSuccess(UserInfo userInfo);

	public void onFailed(String message, String trace);

	public void onCancel();
}
