package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for QuickSDK's Payment (the channel SDK's billing): logs the order under the tag
 * "QuickSDK" and answers unpaid through the PayNotifier, as no payment is made here.
 */
public class Payment {

	private static final String TAG = "QuickSDK";
	private static Payment instance;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.i(TAG, "pay order = " + orderInfo.getCpOrderID() + " goods = " + orderInfo.getGoodsID() + " "
				+ orderInfo.getGoodsName() + " count = " + orderInfo.getCount() + " amount = "
				+ orderInfo.getAmount() + " role = " + roleInfo.getGameRoleID());
		QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}
}
