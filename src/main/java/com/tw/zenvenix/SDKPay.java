/*
 * Adapts the host TWPay interface to the ThirdSDK singleton: it reports every method as supported
 * and forwards each pay request to ThirdSDK.paySDK.
 */
package com.tw.zenvenix;

import android.app.Activity;
import android.util.Log;

import com.eltator.game.sdk.TWPay;
import com.eltator.game.sdk.TWPayParams;
import com.tw.zenvenix.control.ThirdSDK;

public class SDKPay implements TWPay {
	public SDKPay(Activity activity) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(TWPayParams params) {
		Log.i("eltator", "tool pay");
		ThirdSDK.getInstance().paySDK(params);
	}
}
