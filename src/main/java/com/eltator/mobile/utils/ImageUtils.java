/*
 * Groups helpers for app-private SharedPreferences, saved logins as JSON, screen metrics and popup
 * dimming. Every setter writes with commit, so the value is on disk when the call returns, and
 * each getter falls back to a fixed default when a key is absent. The login helpers only convert
 * between a list and a JSON array of objects with fields u and p; storing that string is left to
 * the caller.
 */
package com.eltator.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eltator.mobile.log.Log;
import com.eltator.sdk.net.model.LoginInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储、屏幕尺寸等工具
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";
	/** 平台数据的SharedPreferences文件名 */
	private static final String PREFERENCES_NAME = "eltator_preferences";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void setSharePreferences(Context context, String key, String value) {
		// commit runs synchronously on the calling thread, and its boolean result is ignored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void setSharePreferences(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void setSharePreferences(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * @return 存储的字符串，没有时为""
	 */
	public static String getStringKeyForValue(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static int getIntKeyForValue(Context context, String key) {
		// Returns 0 for a missing key, so a stored 0 and no value look the same.
		return getPreferences(context).getInt(key, 0);
	}

	/**
	 * @return 存储的布尔值，没有设置过时为true
	 */
	public static boolean getStringKeyForBoolValue(Context context, String key) {
		return getPreferences(context).getBoolean(key, true);
	}

	/**
	 * 把json串解析成登录记录列表
	 */
	public static List<LoginInfo> getLoginInfo(Context context, String info) {
		List<LoginInfo> list = new ArrayList<LoginInfo>();
		// Null or empty input gives an empty list rather than a parse error.
		if (TextUtils.isEmpty(info)) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(info);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setU(obj.optString("u"));
				loginInfo.setP(obj.optString("p"));
				list.add(loginInfo);
			}
		} catch (JSONException e) {
			// A malformed entry ends parsing here; entries read before it are still returned.
			Log.e(TAG, "getLoginInfo: " + e.toString());
		}
		return list;
	}

	/**
	 * 把登录记录列表转成json串
	 */
	public static String saveLoginInfo(Context context, String key, List<LoginInfo> list) {
		JSONArray array = new JSONArray();
		try {
			for (LoginInfo loginInfo : list) {
				JSONObject obj = new JSONObject();
				obj.put("u", loginInfo.getU());
				obj.put("p", loginInfo.getP());
				array.put(obj);
			}
		} catch (JSONException e) {
			Log.e(TAG, "saveLoginInfo: " + e.toString());
		}
		// An empty list gives "[]".
		return array.toString();
	}

	public static float getScreenWidth(Context context) {
		// Returned as a float although the metric is whole pixels; callers cast it back to int.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 is 15 + 0.5 = 15.5,
		// truncated to 15, while 3 dp gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String getApplicationName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
	}

	/**
	 * 弹窗显示时把背景变暗，关闭时恢复
	 */
	public static void setBackGroundAlpha(PopupWindow popupWindow, final Activity activity) {
		// Alpha applies to the whole Activity window, so everything behind the popup shows at half
		// strength.
		setWindowAlpha(activity, 0.5f);
		// This replaces any dismiss listener already set on the popup.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(activity, 1f);
			}
		});
	}

	private static void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
