/*
 * Reads an int from this application's manifest meta-data.
 */
package com.eltator.game.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TWHttpUtils {

	/**
	 * AndroidManifest.xml 中整数 meta-data 的值，没有时为 0
	 */
	public static int getIntFromMateData(Context ctx, String name) {
		int value = 0;
		// Any package lookup failure is swallowed, so the caller gets 0 here just as for a missing
		// key.
		try {
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				value = bundle.getInt(name);
			}
		} catch (Exception e) {
		}
		return value;
	}
}
