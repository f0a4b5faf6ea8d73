/*
 * Static helpers that read device identity, network type, CPU, memory and OS details from system
 * services, sysfs and Build, each returning strings for reporting.
 */
package com.eltator.mobile.base;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 手机基础信息
 */
public class PhoneBaseInfoHelper {

	/**
	 * 设备标识：有IMEI时用IMEI，否则用ANDROID_ID
	 */
	public static String getPhoneId(Context context) {
		String id = getIMEI(context);
		// Only a null IMEI falls back to ANDROID_ID.
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// On Android, getDeviceId needs the phone-state permission.
		return tm.getDeviceId();
	}

	/**
	 * @return wifi、mobile，无网络时为none
	 */
	public static String getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			return "none";
		}
		// Any available network that is not Wi-Fi, such as Ethernet, is reported as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/**
	 * @return cpu最大频率(KHz)，读不到时为N/A
	 */
	public static String getMaxCpuFreq() {
		String result = "N/A";
		try {
			// Reads one line from cpu0's sysfs entry; the catch also covers a missing file or a
			// denied read.
			BufferedReader reader = new BufferedReader(new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			String line = reader.readLine();
			reader.close();
			if (line != null) {
				// Returned as read, trimmed; for example, "1800000" is not converted to another
				// unit.
				result = line.trim();
			}
		} catch (Exception e) {
			result = "N/A";
		}
		return result;
	}

	public static int getNumCores() {
		// Counts the processors available to the JVM, not cores listed in sysfs.
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * @return 总内存(字节)
	 */
	public static String getTotalMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// MemoryInfo.totalMem as a decimal string.
		return String.valueOf(memoryInfo.totalMem);
	}

	/**
	 * @return [0]机型，[1]Android版本
	 */
	public static String[] getSysVersion(Context context) {
		return new String[] { Build.MODEL, Build.VERSION.RELEASE };
	}
}
