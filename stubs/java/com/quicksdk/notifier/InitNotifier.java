package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's InitNotifier (the channel SDK's callback for 初始化结果), members as the adapter calls them.
 */
public interface InitNotifier {

	public void onSuccess();

	public void onFailed(String message, String trace);
}
