package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for YSDK's YSDKApi (the splash-screen SDK of channel 56): the calls are accepted and
 * logged under the tag "YSDK".
 */
public class YSDKApi {

	private static final String TAG = "YSDK";

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void handleIntent(Intent intent) {
		Log.i(TAG, "handleIntent " + intent);
	}
}
