/*
 * Reports a one-time activation for the app in the background. A per-app flag in the
 * "activate_xml" preferences is checked first, and the request runs on a new thread only when the
 * flag is not "yes" and a network is up, so the caller's thread never waits on the network.
 */
package com.eltator.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.statistics.util.Util;

/**
 * 激活管理：未激活且有网络时在后台线程上报激活
 */
public class EltatorManage {

	private static EltatorManage mActivate;


	private EltatorManage() {
	}

	public static EltatorManage getInstance() {
		if (mActivate == null) {
			mActivate = new EltatorManage();
		}
		return mActivate;

	}


	public void activateGame(final Context context) {
		Log.i("eltator","eltator...login");
		SharedPreferences myPreferences = context.getSharedPreferences("activate_xml",Context.MODE_PRIVATE);
		// The key joins "tanwanflag" with TwBaseInfo.gAppId, so each app id keeps its own flag,
		// and a key that was never written reads as "no".
		String flag = myPreferences.getString("tanwanflag" + TwBaseInfo.gAppId, "no");
		if (!("yes".equals(flag))) {
			if (Util.isNetworkConnected(context)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Log.i("statlog1","eltator...activate");
						Util.activate(context);
					}
				}).start();
			}
		}
	}

}
