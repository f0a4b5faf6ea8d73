/*
 * Static Android helpers for dialogs, recursive file deletion, exiting and installing apps,
 * package details (name, icon, version, manifest meta-data), network and IP lookups, and simple
 * device checks. Four identifiers are read from bundled asset .ini files and copied to files on
 * external storage. For the agent and place values, external storage is used only when TwPlatform
 * reports platform type "56", and a stored copy there wins over the asset. For cid and corps, the
 * asset value wins unless it is empty or a fixed default, in which case the stored copy is used.
 * The class keeps no state beyond TAG, and getAgentId and getPlaceId cast their context to
 * Activity, so callers must pass one.
 */
package com.eltator.mobile.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 一些公共功能的简单封装
 * 
 */
public class CommonFunctionUtils {
	/**
	 * Used by only some of the methods; others log under a literal tag string instead.
	 */
	private static final String TAG = "CommonFunctionUtils";

	/**
	 * 取消对话框显示
	 * 
	 * @param dialog
	 *            对话框
	 */
	public static void cancelDialog(Dialog dialog) {
		// A null or already hidden dialog is skipped, so calling this twice is harmless.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 递归删除目录下的所有文件及子目录下所有文件，并删除该目录本身
	 * 
	 * @param pathName
	 *            将要删除的文件目录
	 */
	public static void deleteDir(String pathName) {
		// Works depth-first. Each subdirectory is emptied and removed by a recursive call before
		// its parent is deleted, because File.delete only removes empty directories. A missing
		// path or a plain file is left alone.
		File dir = new File(pathName);
		if (dir.exists() && dir.isDirectory()) {
			// An empty directory is removed at once, without walking its entries.
			if (dir.listFiles().length == 0) {
				dir.delete();
			} else {
				File[] list = dir.listFiles();
				int currListLength = dir.listFiles().length;
				for (int i = 0; i < currListLength; i++) {
					if (list[i].isDirectory()) {
						// The recursive call has already removed a subdirectory, so the delete
						// just below simply returns false for it.
						deleteDir(list[i].getAbsolutePath());
					}
					list[i].delete();
				}
				// All children are gone by now, so the directory itself can be deleted.
				dir.delete();
			}
		}
	}

	/**
	 * 删除目录下的所有文件及子目录下所有文件
	 * 
	 * @param pathName
	 *            将要删除的文件目录
	 */
	public static void deleteSubFile(String pathName) {
		// Keeps the directory itself. For example, /a holding b.txt and c/ ends as an empty /a:
		// b.txt is deleted directly and c is removed through deleteDir.
		File dir = new File(pathName);
		if (dir.exists() && dir.isDirectory()) {
			for (File f : dir.listFiles()) {
				if (f.isDirectory()) {
					deleteDir(f.getAbsolutePath());
				} else {
					f.delete();
				}
			}
		}
	}

	/**
	 * 退出应用
	 * 
	 * @param context
	 *            上下文
	 */
	public static void exitApp(Context context) {
		// Above API level 7 (ECLAIR_MR1), the user is sent to the home screen and the process is
		// killed. Older systems instead ask ActivityManager to restart the package.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// FLAG_ACTIVITY_NEW_TASK lets the home intent start even when the context is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// Ends the process right after the home intent is sent, so nothing after exitApp runs
			// on this branch.
			System.exit(0);
		} else {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(context.getPackageName());
		}
	}

	/**
	 * 当前系统API级别
	 * 
	 * @param activity
	 *            当前的Activity
	 * @return 版本号
	 */
	public static int getAPIVersion(Activity activity) {
		// The activity argument is ignored; the result depends only on the running OS.
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 获取渠道号,先从assets中自定义文件获取渠道号
	 * 
	 * @param context
	 * @return
	 */
	public static String getAgentId(Context context) {
		// Starts as an empty string, so "" is returned when the asset is missing and no stored
		// copy is read.
		String agent = "";
		/* 获得assets中的eltatorGameConfig文件 */
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open("eltatorGameConfig.ini");
			// The buffer is sized by available() and filled in one read, then decoded as UTF-8
			// without trimming. Any trailing newline in the file therefore stays in the value.
			byte[] a = new byte[in.available()];
			in.read(a);
			in.close();
			agent = new String(a, "UTF-8");
			Log.i("eltator", "get assets agent : " + agent);
		} catch (IOException e) {
			Log.e("eltator", "get assets agentid exception.");
		}

		// The cast throws if context is not an Activity. Only platform type "56" involves external
		// storage; every other type returns the asset value.
		if (TwPlatform.getInstance().twGetPlatformType((Activity) context).equals("56")) {
			String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ context.getPackageName();
			Log.i("eltator", "dirPath : " + dirPath);
			/* 获取sdcard根目录下的eltatorGameConfig文件 */
			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ context.getPackageName() + "/" + "eltatorGameConfig.ini";
			/* 检查eltatorGameConfig文件是否存在 */
			File agentDir = new File(dirPath);
			File agentFile = new File(filePath);
			// Three cases follow. If the folder and file both exist, the file content is returned.
			// If only the folder exists, the file is created holding the asset value. If neither
			// exists, both are created. In the last two cases the asset value is returned.
			if (agentDir.exists()) {
				if (agentFile.exists()) {
					try (InputStream in = new FileInputStream(agentFile)) {
						byte[] b = new byte[in.available()];
						in.read(b);
						Log.i("eltator", "file exist , get eltatorGameConfig : " + new String(b, "UTF-8"));
						// The stored copy overrides the asset. For example, asset "A" and stored
						// file "B" give "B".
						return new String(b, "UTF-8");
					} catch (IOException e) {
						// A read failure falls through and returns the asset value.
						Log.e("eltator", "eltatorGameConfig dir is exist , get eltatorGameConfig file error.");
					}
				} else {
					try {
						// A false result here, such as when the file already exists, is only
						// logged. The write below still runs, and FileOutputStream creates the
						// file if needed.
						if (agentFile.createNewFile()) {
							Log.i("eltator", "agentid file create success");
						} else {
							Log.i("eltator", "agentid file create fail");
						}
						try (FileOutputStream outStr = new FileOutputStream(agentFile)) {
							// Saves the asset value, so later calls on this device read it back
							// from the stored copy.
							outStr.write(agent.getBytes());
							outStr.flush();
						}
						Log.i("eltator", "agentid dir exist , create agentid file success");
					} catch (Exception e) {
						Log.e("eltator", "agentid dir exist , create agentid file exception");
						e.printStackTrace();
					}
				}
			} else {
				Log.i("eltator", "agentid dir is not exits");
				try {
					// A failed mkdirs is only logged. If the folder is still missing,
					// createNewFile then throws, and the catch below handles it.
					if (agentDir.mkdirs()) {
						Log.i("eltator", "agentid dir create success");
					} else {
						Log.i("eltator", "agentid dir create fail");
					}
					if (agentFile.createNewFile()) {
						Log.i("eltator", "agentid file create success");
					} else {
						Log.i("eltator", "agentid file create fail");
					}
					try (FileOutputStream outStr = new FileOutputStream(agentFile)) {
						outStr.write(agent.getBytes());
						outStr.flush();
					}
					Log.i("eltator", "agentid dir is not exites , but had create , and agentid file create success");
				} catch (Exception e) {
					Log.e("eltator", "agentid dir is not exites , but had create , but agentid file create exception");
					e.printStackTrace();
				}
			}
		}
		Log.i("eltator", "return assets agentid : " + agent);
		return agent;
	}

	/**
	 * @see 获得当前应用的logo
	 * @param context
	 *            上下文
	 * @return Drawable
	 */
	public static Drawable getAppIcon(Context context) {
		// Stays null if the package lookup fails.
		Drawable icon = null;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			icon = pi.applicationInfo.loadIcon(context.getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * 获取应用程序名称
	 */
	public static String getAppName(Context context) {
		// Stays "" if the package lookup fails.
		String name = "";
		try {
			PackageManager pm = context.getPackageManager();
			name = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo
					.loadLabel(context.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 获取cid值
	 * 
	 * @param context
	 * @return
	 */
	public static String getCid(Context context) {
		// The old value comes from a file in the external storage root, not the package folder
		// used by getAgentId.
		String oldCid = "";
		/* 获得sdcard中的cid文件 */
		String sdCardCidFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ "eltatorGameCid.ini";
		File sdCardCidFile = new File(sdCardCidFilePath);
		if (sdCardCidFile.exists()) {
			try (InputStream in = new FileInputStream(sdCardCidFile)) {
				byte[] a = new byte[in.available()];
				in.read(a);
				oldCid = new String(a, "UTF-8");
			} catch (IOException e) {
				Log.i(TAG, "getAgentId error.");
			}
		}
		String newCid = "";
		/* 获得assets中的cid文件 */
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open("eltatorGameCid.ini");
			byte[] a = new byte[in.available()];
			in.read(a);
			in.close();
			newCid = new String(a, "UTF-8");
		} catch (IOException e) {
			Log.i(TAG, "getAgentId error.");
		}
		/*
		 * 逻辑：如果assets文件夹下的cid值存在，并且不等于10004，就把该值写入sdcard中的cid文件覆盖原有内容，
		 * 然后返回该新值作为渠道号。如果assets文件夹下的cid值不存在或者等于10004，就使用sdcard中
		 * 记录的老cid值作为渠道号。
		 */
		if (TextUtils.isEmpty(newCid) || "10004".equals(newCid)) {
			newCid = oldCid;
		} else {
			// FileOutputStream truncates the file, so the whole previous content is replaced.
			try (FileOutputStream fos = new FileOutputStream(sdCardCidFile)) {
				fos.write(newCid.getBytes());
				fos.flush();
			} catch (FileNotFoundException e) {
				// Write failures are only printed; the new value is still returned.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newCid;
	}

	/**
	 * 获取agentid的内容信息
	 * 
	 * @param context
	 *            上文文
	 * @return 返回数据
	 */
	public static String getConfigIni(Context context) {
		// Reads the same asset as getAgentId but skips external storage. On failure it returns the
		// literal "get agentid error" instead of "".
		String content = "";
		/* 获得assets中的eltatorGameConfig文件 */
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open("eltatorGameConfig.ini");
			byte[] a = new byte[in.available()];
			in.read(a);
			in.close();
			content = new String(a, "UTF-8");
			Log.i("eltator", "get assets agent : " + content);
		} catch (IOException e) {
			Log.e("eltator", "get assets agentid exception.");
			// Callers can tell a failure apart from an empty file because this string is returned
			// instead of "".
			content = "get agentid error";
		}
		return content;
	}

	/**
	 * 获取corpsId值
	 * 
	 * @param context
	 * @return
	 */
	public static String getCorpsId(Context context) {
		// Same flow as getCid, using a corps file pair and "10002" as the value that defers to the
		// stored copy.
		String oldCorpsId = "";
		/* 获得sdcard中的eltatorGameCorps文件 */
		String sdCardCorpsFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ "eltatorGameCorps.ini";
		File sdCardCorpsFile = new File(sdCardCorpsFilePath);
		if (sdCardCorpsFile.exists()) {
			try (InputStream in = new FileInputStream(sdCardCorpsFile)) {
				byte[] a = new byte[in.available()];
				in.read(a);
				oldCorpsId = new String(a, "UTF-8");
			} catch (IOException e) {
				Log.i(TAG, "getAgentId error.");
			}
		}
		String newCorpsId = "";
		/* 获得assets中的Corps文件 */
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open("eltatorGameCorps.ini");
			byte[] a = new byte[in.available()];
			in.read(a);
			in.close();
			newCorpsId = new String(a, "UTF-8");
		} catch (IOException e) {
			Log.i(TAG, "getAgentId error.");
		}
		/*
		 * 逻辑：如果assets文件夹下的newCorpsId值存在，并且不等于10002，就把该值写入sdcard中的corps文件覆盖原有内容，
		 * 然后返回该新值。如果assets文件夹下的newCorpsId值不存在或者等于10002，就使用sdcard中
		 * 记录的老corpsId值。
		 */
		if (TextUtils.isEmpty(newCorpsId) || "10002".equals(newCorpsId)) {
			newCorpsId = oldCorpsId;
		} else {
			try (FileOutputStream fos = new FileOutputStream(sdCardCorpsFile)) {
				fos.write(newCorpsId.getBytes());
				fos.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newCorpsId;
	}

	/**
	 * 获得IP地址的数值格式
	 * 
	 * @param context
	 *            上下文
	 * @return long ip数值
	 */
	public static long getIPAdress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The int address is widened to long with sign extension. getStringIPAdress masks each
		// byte, so its output is unaffected.
		long ip = wifiInfo.getIpAddress();
		if (ip == 0) {
			ip = 1001;
		}
		return ip;
	}

	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
	 * IPv4 address text. IPv6 addresses are skipped. Returns null if nothing matches or a
	 * SocketException occurs.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ipaddress = inetAddress.getHostAddress();
						if (InetAddressUtils.isIPv4Address(ipaddress))
							return ipaddress;
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

	/**
	 * 通过key，获取AndroidMainfest配置文档的常量。
	 * 
	 * @param context
	 * @param key
	 *            字段
	 * @return 字段的值
	 */
	public static String getMetaData(Context context, String key) {
		// Returns null in three cases: an empty key, a missing or non-string value, or a failed
		// lookup. Found values are trimmed.
		String twChannelValue = null;
		if (TextUtils.isEmpty(key)) {
			Log.i(TAG, "getMetaData name is empty");
		} else {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (null != appInfo) {
					// Bundle.getString yields null for values stored under another type. An app
					// with no meta-data at all makes metaData null, and the resulting exception is
					// caught below.
					Object value = appInfo.metaData.getString(key);
					if (null != value) {
						twChannelValue = value.toString().trim();
					} else {
						Log.i(TAG, "Could not read  meta-data from AndroidManifest.xml.");
					}
				}
			} catch (Exception e) {
				Log.i(TAG, "Could not read  meta-data from AndroidManifest.xml.", e);
			}
		}
		return twChannelValue;
	}

	/***
	 * 获取机型分辨率
	 * 
	 * @return String
	 */
	public static String getPhoneDisplay(Context context) {
		// The result lists height first, e.g. "1920*1080" for a 1080-wide portrait screen. Any
		// exception yields "Unknown".
		String resolution;
		try {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(dm);
			int scWidth = dm.widthPixels;
			int scHeight = dm.heightPixels;
			resolution = String.valueOf(scHeight) + '*' + String.valueOf(scWidth);

		} catch (Exception e) {
			e.printStackTrace();
			resolution = "Unknown";
		}

		return resolution;
	}

	// 站点
	public static String getPlaceId(Context context) {
		// Same flow as getAgentId, using the place file in the package folder on external storage.
		String placeId = "";
		/* 获得assets中的eltatorGamePlace文件 */
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open("eltatorGamePlace.ini");
			byte[] a = new byte[in.available()];
			in.read(a);
			in.close();
			placeId = new String(a, "UTF-8");
			Log.i("eltator", "get assets placeid : " + placeId);
		} catch (IOException e) {
			Log.i("eltator", "get assets siteid fail.");
		}

		// The cast requires an Activity. Other platform types skip storage and return the asset
		// value.
		if (TwPlatform.getInstance().twGetPlatformType((Activity) context).equals("56")) {
			String placeidFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ context.getPackageName() + "/" + "eltatorGamePlace.ini";
			String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ context.getPackageName();
			Log.i("eltator", "dirPath : " + dirPath);
			File placeidFile = new File(placeidFilePath);
			File placeidDir = new File(dirPath);
			if (placeidDir.exists()) {
				if (placeidFile.exists()) { // 存在就获取
					try (InputStream in = new FileInputStream(placeidFile)) {
						byte[] b = new byte[in.available()];
						in.read(b);
						Log.i("eltator", "placeid dir and file are exists : " + new String(b, "UTF-8"));
						// The stored copy wins over the asset, as it does in getAgentId.
						return new String(b, "UTF-8");
					} catch (IOException e) {
						Log.e("eltator", "placeid dir is exist . but get palceid exception");
					}
				} else { // 不存在创建
					try {
						// FileOutputStream creates the missing file itself, so no createNewFile
						// call is needed in this branch.
						try (FileOutputStream fos = new FileOutputStream(placeidFile)) {
							fos.write(placeId.getBytes());
							fos.flush();
						}
						Log.i("eltator", "placeid dir is exists , create placeid file success");
					} catch (Exception e) {
						Log.e("eltator", "placeid dir is exists , but create palceid file exception");
						e.printStackTrace();
					}
				}
			} else {
				try {
					if (placeidDir.mkdirs()) {
						Log.i("eltator", "placeid dir create success");
					} else {
						Log.i("eltator", "placeid dir create fail");
					}
					// Its result is ignored. If the folder could not be made, this throws and the
					// catch below logs it.
					placeidFile.createNewFile();
					try (FileOutputStream fos = new FileOutputStream(placeidFile)) {
						fos.write(placeId.getBytes());
						fos.flush();
					}
					Log.i("eltator", "placeid dir is not exists , create palceid file success");
				} catch (Exception e) {
					Log.e("eltator", "placeid dir is not exists , create palceid file exception");
					e.printStackTrace();
				}
			}
		}
		Log.i("eltator", "return assets placeid : " + placeId);
		return placeId;
	}

	/**
	 * @return String 获得IP字符串
	 * @param context
	 *            上下文
	 */
	public static String getStringIPAdress(Context context) {
		long ip = getIPAdress(context);
		String str = "";
		str += String.valueOf((ip & 0X000000FF));
		str += '.';
		str += String.valueOf((ip & 0X0000FF00) >> 8);
		str += '.';
		str += String.valueOf((ip & 0X00FF0000) >> 16);
		str += '.';
		// Shifting before masking drops the sign-extended high bits that a negative ip carries.
		str += String.valueOf((ip >> 24) & 0xFFL);
		return str;
	}

	/**
	 * 取版本号
	 * 
	 * @param context
	 *            上下文
	 * @return 版本
	 */
	public static String getVersion(Context context) {
		// Kept only when the package lookup fails.
		String version = "$Revision: df3d962eabe7 $";
		PackageManager pkManager = context.getPackageManager();
		try {
			PackageInfo pkInfo = pkManager.getPackageInfo(context.getPackageName(), 0);
			version = pkInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Can not find this application, really strange.", e);
		}
		return version;
	}

	/**
	 * 取版本号
	 * @param context
	 *            上下文
	 * @return version
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails.
		int version = 0;
		PackageManager pkManager = context.getPackageManager();
		try {
			version = pkManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

	/**
	 * 安装
	 * 
	 * @param file
	 *            安装文件
	 * @param context
	 *            上下文
	 */
	public static void install(File file, Context context) {
		// Hands the file to the system package installer through ACTION_VIEW with the APK MIME
		// type. NEW_TASK allows a non-Activity context.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 将点分形式的ip转换成整数形式 */
	public static long ip2int(String ip) {
		String[] ips = ip.split("\\.");
		return (Long.valueOf(ips[0]) << 24) | (Long.valueOf(ips[1]) << 16) | (Long.valueOf(ips[2]) << 8)
				| (Long.valueOf(ips[3]));
	}

	/**
	 * 检测当前手机是否安装应用
	 */
	public static boolean isAppInstalled(Context context, String str) {
		// Collects every installed package name and checks for an exact match, so a partial name
		// returns false.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> lp = pm.getInstalledPackages(0);
		List<String> apps = new ArrayList<String>();
		if (null != lp) {
			for (int i = 0; i < lp.size(); i++) {
				apps.add(lp.get(i).packageName);
			}
		}
		return apps.contains(str);
	}

	/**
	 * 判断是否是模拟器
	 * 
	 * @param context
	 * @return true 就是模拟器
	 */
	public static boolean isEmulator(Context context) {
		// 读取设备唯一码imeil
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only a null device ID or the fifteen-zero string counts as an emulator; any other ID is
		// treated as a real device.
		String imei = manager.getDeviceId();
		return imei == null || imei.equals("000000000000000");
	}

	/**
	 * <p>
	 * 检测网络是否可用
	 * </p>
	 * 
	 * @param context
	 * @return true/有网,false/无网
	 */
	public static boolean isNetWorkAvailable(Context context) {
		// With no active network, this returns false instead of throwing.
		NetworkInfo activeNetwork = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isAvailable();
	}

	/**
	 * 判断SDCard是否存在
	 * 
	 * @return true/存在
	 */
	public static boolean isSDCardExist() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
