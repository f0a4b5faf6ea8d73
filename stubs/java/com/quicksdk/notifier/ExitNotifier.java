package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's ExitNotifier (the channel SDK's callback for 退出结果), members as the adapter calls them.
 */
public interface ExitNotifier {

	public void onSuccess();

	public void onFailed(String message, String trace);
}
