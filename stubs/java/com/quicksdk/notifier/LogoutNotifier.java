package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's LogoutNotifier (the channel SDK's callback for 登出结果), members as the adapter calls them.
 */
public interface LogoutNotifier {

	public void onSuccess();

	public void onFailed(String message, String trace);
}
