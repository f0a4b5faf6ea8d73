package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's PayNotifier (the channel SDK's callback for 支付结果), members as the adapter calls them.
 */
public interface PayNotifier {

	public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	public void onFailed(String cpOrderID, String message, String trace);

	public void onCancel(String cpOrderID);
}
