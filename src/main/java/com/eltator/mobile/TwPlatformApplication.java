/*
 * Serves as the app's Application class, forwarding attach, create and configuration events to the
 * TWSDK singleton and recording crashes. Constructing it installs it as the default
 * uncaught-exception handler and keeps the previous handler. It also clears the log folder on
 * external storage and creates an empty timestamped log file there. When a thread dies,
 * uncaughtException writes a logcat dump plus the stack trace into an HTML file, then passes the
 * crash to the saved handler, or uploads logs if there was none.
 */
package com.eltator.mobile;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.eltator.game.sdk.TWSDK;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.PhoneBaseInfoHelper;
import com.eltator.mobile.log.TwUploadLog;
import com.eltator.mobile.status.TwBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TwPlatformApplication extends Application implements
		Thread.UncaughtExceptionHandler {

	/**
	 * TAG.
	 */
	private static final String TAG = "EltaTor.App";
	
	/**
	 * Debug.
	 */
	private static final boolean DEBUG = false;
	/** 单例. */
	private static TwPlatformApplication app = null;

	/**
	 * originalHandler.
	 */
	private Thread.UncaughtExceptionHandler originalHandler;

	/**
	 * 进行实例化操作.
	 */
	public TwPlatformApplication() {
		// The previous handler is saved before it is replaced, so crashes can still reach it after
		// this class has written its report.
		originalHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		try {
			
			// If storage is unavailable or the folder cannot be created, getLogExternalRoot
			// returns null. The resulting NullPointerException here is caught below, and the log
			// setup is skipped.
			String actionPath =getLogExternalRoot().getPath();
			
			CommonFunctionUtils.deleteSubFile(actionPath);
			
			File root = getLogExternalRoot();
			String date = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS",
					Locale.getDefault()).format(new Date());
			// The name combines "tw", the local date and time down to milliseconds, and ".log", so
			// each launch gets its own file.
			String fileName = "tw" + date +  ".log";
			File logFile = new File(root, fileName);
			// 记录Log
			FileOutputStream fos = new FileOutputStream(logFile);
			// The stream is never assigned anywhere, so output is not redirected; the only lasting
			// effect is an empty file, and the stream is closed at once.
			new PrintStream(fos).close();
		} catch (Exception e) {
			Log.e(TAG, "Can not initialize log output", e);
		}
	}

	/**
	 * TwPlatformApplication.
	 * 
	 * @return 单例实例
	 */
	public static TwPlatformApplication getApp() {
		// Creates an instance itself only when called before onCreate has stored one; after that
		// it returns the stored instance.
		if (app == null) {
			app = new TwPlatformApplication();
		}
		return app;
	}

	/**
	 * @return Application
	 */
	public static Application getApplication() {
		// Returns null until onCreate or getApp has assigned the static field.
		return app;
	}

	/**
	 * @return 获取外部存储目录
	 */
	private File getExternalRoot() {
		// Both root helpers return null when no storage directory is reported or the subfolder
		// cannot be created. A folder that already exists is reused as it is.
		File root = Environment.getExternalStorageDirectory();
		if (root != null) {
			root = new File(root, "com.eltator.mobile");
			if (!root.exists()) {
				// 尝试创建目录
				if (!root.mkdirs()) {
					root = null;
				}
			}
		}

		return root;
	}

	/**
	 * 获取本地目录.
	 * 
	 * @return 本地目录
	 */
	private File getLogExternalRoot() {
		File root = Environment.getExternalStorageDirectory();
		if (root != null) {
			root = new File(root, "com.eltator.mobile" + File.separator + "log");
			if (!root.exists()) {
				// 尝试创建目录
				if (!root.mkdirs()) {
					root = null;
				}
			}
		}
		return root;
	}

	/**
	 * 日志显示
	 * 
	 * @param writer
	 *            流
	 */
	private void logcat(PrintWriter writer) {
		Process process = null;
		try {
			// Dumps the whole current log buffer in long format, for every tag at verbose level.
			// It is copied line by line into the writer, using the platform line separator.
			ArrayList<String> cmd = new ArrayList<String>();
			cmd.add("logcat");
			cmd.add("-d"); //Dump the log and then exit (don't block)
			cmd.add("-v");
			cmd.add("long");
			cmd.add("*:V");
			process = Runtime.getRuntime().exec(
					cmd.toArray(new String[cmd.size()]));
			BufferedReader br = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line;
			String separator = System.getProperty("line.separator");
			while ((line = br.readLine()) != null) {
				writer.append(line);
				writer.append(separator);
			}
			br.close();
		} catch (IOException e) {
			// A read failure simply ends the dump, keeping whatever lines were already written.
			return;
		} finally {
			// also closes its output, which the reader reads
			if (process != null) {
				process.destroy();
			}
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		TWSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	/**
	 * @param size
	 *            数量
	 * @return 是否存在卡且空间足够
	 */
	public boolean isExternalStorageEnough(long size) {
		// A card that is unmounted or mounted read-only counts as not enough, before any space is
		// measured.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return false;

		}
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free space is available blocks times block size. For example, 1000 blocks of 4096 bytes
		// give 4,096,000 bytes, and a request of exactly that size returns false because the test
		// uses >=.
		if (size >= availableBlocks * blockSize) {
			return false;
		}

		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TWSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		TWSDK.getInstance().onAppCreate(this);
		// Assigned after the SDK has handled onAppCreate, so getApplication returns null during
		// that call unless getApp ran earlier.
		app = this;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File root = getExternalRoot();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
			// TwBaseInfo.gContext supplies the phone id, and the timestamp keeps repeated crashes
			// in separate files.
			String fileName = "crash_" + PhoneBaseInfoHelper.getPhoneId(TwBaseInfo.gContext) + "_"
					+ sdf.format(new Date()) + ".html";

			File file = new File(root, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			PrintWriter writer = new PrintWriter(fos);
			// The logcat dump goes in before the stack trace, and closing the writer flushes both
			// to the file.
			logcat(writer);
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			// Even after this early return the finally block runs, so the crash is passed on
			// whether or not the report was written.
			return;
		} finally {
			// 交给原来的Handler去处理
			if (originalHandler != null) {
				originalHandler.uncaughtException(thread, ex);
			} else {
				TwUploadLog.uploadLogFile();
			}
		}

	}

}
