/*
 * Holds static helpers for the statistics code. activate gathers ids from CommonFunctionUtils, the
 * game id from manifest meta-data and device ids, then sends them through GetDataImpl's GET
 * request. A 200 reply sets the same "activate_xml" flag that setActivateFlag writes and
 * EltatorManage reads. The other helpers (meta-data readers, screen size, double-click guard,
 * network check, MD5 hex, dp/px conversion) stand alone, and mLastClickTime is the only mutable
 * shared field.
 */
package com.eltator.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Util {

	private static final long mIntervalTime = 1500;
	private static long mLastClickTime;
	private static final String TAG = "Util";

	public static void activate(Context context) {
		String s_id = CommonFunctionUtils.getPlaceId(context);
		String u_id = CommonFunctionUtils.getAgentId(context);
		// gid comes from an int, so it reads "0" when the meta-data is absent.
		String gid = String.valueOf(getIntFromMateData(context,"ELTATOR_GAME_ID"));
		Log.i("statlog", "s_id:"+s_id+"   u_id:"+u_id+"   gameId:"+gid+"   url:https://activate.example/index.html      包名:"+context.getPackageName());
		// Missing or "0" ids are only logged, and the request still goes out carrying them.
		if (gid == null || "0".equals(gid) || "".equals(gid)) {
			Log.i("statlog", "不存在gid");
		}
		if (s_id == null || "0".equals(s_id) || "".equals(s_id)) {
			Log.i("statlog", "不存在sid");
		}
		if (u_id == null || "0".equals(u_id) || "".equals(u_id)) {
			Log.i("statlog", "不存在uid");
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("ref", context.getPackageName());
		map.put("uid", u_id);
		map.put("gid", gid);
		map.put("aid", "");
		map.put("sid", s_id);
		map.put("rand", "");
		map.put("type", "");
		map.put("step", "3");
		map.put("adagent", "2");
		map.put("cplaceid", getDeviceParams(context));
		map.put("model", Build.MODEL);
		SharedPreferences myPreferences = context.getSharedPreferences("activate_xml",Context.MODE_PRIVATE);
		// The "NULL" default tells a flag that was never written apart from "no". A first run
		// writes "no" and always sends. Later runs send only on "no" with a network up, and a flag
		// of "yes" sends nothing.
		String flag = myPreferences.getString("tanwanflag" + TwBaseInfo.gAppId, "NULL");
		if ("NULL".equals(flag)) {
			Util.setActivateFlag("no", context);
		}
		if ("NULL".equals(flag) || ("no".equals(flag) && Util.isNetworkConnected(context))) {
			GetDataImpl.getInstance(context).activateGame("https://activate.example/index.html", map,true);
		}
	}

	/**
	 * Returns "<androidId>-<deviceId>", and either part appears as "null" when absent, since
	 * StringBuffer appends null that way.
	 */
	public static String getDeviceParams(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		StringBuffer sb = new StringBuffer();
		String androidId = Settings.System.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		sb.append(androidId).append("-").append(tm.getDeviceId());
		return sb.toString();
	}

	/**
	 * Returns 0 when the key is missing, is not an int, or the lookup throws.
	 */
	public static int getIntFromMateData(Context ctx, String name) {
	    int msg = 0;
	    PackageManager pkgManager = ctx.getPackageManager();
	    try {
	        ApplicationInfo appInfo = pkgManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = appInfo.metaData;
	        if (bundle != null) {
	            msg = bundle.getInt(name);
	        }
	    } catch (Exception e) {
	    }
	    return msg;
	}
	
	/**
	 * Uses the string meta-data when it is set and not "0", and copies it to a file named after
	 * the key at the external storage root. Otherwise it reads that file back, so a value from an
	 * earlier run can stand in. Returns null when neither source has one.
	 */
	public static String getStringFromMateData(Context ctx, String name) {
	    String msg = null;
	    PackageManager pkgManager = ctx.getPackageManager();
	    try {
	        ApplicationInfo appInfo = pkgManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = appInfo.metaData;
	        if (bundle != null) {
	            msg = bundle.getString(name);
	        }
	    } catch (Exception e) {
	    }
	    String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"+name;
	    
	    if(TextUtils.isEmpty(msg) || "0".equals(msg)){
	    	File f = new File(path);
	        if(f.exists()){
	        	try (InputStream in = new FileInputStream(f)) {
	    			// Reads the whole file in one call, sized by available(), and decodes it as
	    			// UTF-8. The write branch uses the default charset.
	    			byte[] buffer = new byte[in.available()];
	    			in.read(buffer);
	    			msg = new String(buffer, "UTF-8");
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	        }
	    }else{
	    	try (FileOutputStream out = new FileOutputStream(path)) {
				out.write(msg.getBytes());
				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    return msg;
	}
	
	public static class GetScreenParams {
		public static int getWidth(Context context) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			return wm.getDefaultDisplay().getWidth();
		}

		public static int getHeight(Context context) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			return wm.getDefaultDisplay().getHeight();
		}
	}

	/**
	 * Returns true when called within 1500 ms of the last call that returned false. Only false
	 * results move mLastClickTime, so with one accepted at 0 ms, calls at 1000 and 1400 return
	 * true and one at 1600 returns false and becomes the new base.
	 */
	public static boolean isFastDoubleClick(Context mContext) {
		long time = System.currentTimeMillis();

		boolean result;

		if (time - mLastClickTime < mIntervalTime) {
			result = true;
		} else {
			mLastClickTime = time;
			result = false;
		}
		return result;
	}
	
	public static boolean isNetworkConnected(Context context) {
		boolean connection;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

		// Counts a network that is still connecting as connected. With no active network, it
		// returns false.
		if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
			connection = true;
		} else {
			connection = false;
		}
		return connection;
	}
	public static void setActivateFlag(String flag, Context context) {
		SharedPreferences myPreference =context.getSharedPreferences("activate_xml",Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = myPreference.edit();
		mEditor.putString("tanwanflag" + TwBaseInfo.gAppId,flag);
		// commit writes synchronously, so the next read of this key sees the new value.
		mEditor.commit();
	}
	
	/** md5加密 */
	public final static String MD5Calc(String strSrc) {
		// Returns 32 lowercase hex characters of the MD5 of the UTF-8 bytes. Single-digit bytes
		// get a leading zero, so 0x0a becomes "0a".
		MessageDigest msgDigest = null;
		try {
			msgDigest = MessageDigest.getInstance("MD5");
			msgDigest.update(strSrc.getBytes("utf-8"));

			byte[] bytes = msgDigest.digest();

			StringBuffer md5StrBuff = new StringBuffer("");

			for (int i = 0; i < bytes.length; i++) {
				if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
					md5StrBuff.append("0").append(
							Integer.toHexString(0xFF & bytes[i]));
				} else {
					md5StrBuff.append(Integer.toHexString(0xFF & bytes[i]));
				}
			}
			msgDigest.reset();

			return md5StrBuff.toString().toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static class DensityUtil {

		public static int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5
            // gives 4.5 + 0.5, which is 5.
            return (int) (dpValue * scale + 0.5f);
        }

        public static int px2dip(Context context, float pxValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Rounds the same way, so 5 px at density 1.5 gives about 3.33 + 0.5, which truncates
            // to 3.
            return (int) (pxValue / scale + 0.5f);
        }
    }
	
}
