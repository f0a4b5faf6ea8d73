package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for QuickSDK's LoginNotifier (the channel SDK's callback for 登录结果), members as the adapter calls them.
 */
public interface LoginNotifier {

	public void onSuccess(UserInfo userInfo);

	public void onFailed(String message, String trace);

	public void onCancel();
}
