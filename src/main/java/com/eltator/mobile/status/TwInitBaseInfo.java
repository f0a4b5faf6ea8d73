/*
 * Reads the subscriber identity of the current SIM through the system telephony service.
 */
package com.eltator.mobile.status;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 初始化时读取的设备信息
 */
public class TwInitBaseInfo {

	/**
	 * @return 当前SIM卡的IMSI，没有SIM卡时为null
	 */
	public static String initIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
}
