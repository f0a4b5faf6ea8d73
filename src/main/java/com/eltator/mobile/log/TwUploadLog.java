/*
 * Scans one fixed folder on external storage and uploads the text of each crash_ file through
 * LoginService. A file is deleted only when uploadLog reports success. Because the method is
 * synchronized, two callers cannot send the same file at once.
 */
package com.eltator.mobile.log;

import android.os.Environment;

import com.eltator.sdk.net.service.LoginService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 把TwPlatformApplication写下的崩溃日志(crash_*.html)发给服务器，发送成功的文件删除
 */
public class TwUploadLog {

	private static final String TAG = "TwUploadLog";

	/**
	 * 发送所有崩溃日志，需在工作线程中调用
	 */
	public static synchronized void uploadLogFile() {
		File root = new File(Environment.getExternalStorageDirectory(), "com.eltator.mobile");
		File[] files = root.listFiles();
		// listFiles gives null when the folder is missing or cannot be read, and then there is
		// nothing to send.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().startsWith("crash_")) {
				try {
					String content = readFile(file);
					if (new LoginService().uploadLog(file.getName(), content)) {
						file.delete();
					}
				} catch (Exception e) {
					Log.e(TAG, "upload " + file.getName() + " failed", e);
				}
			}
		}
	}

	private static String readFile(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// The whole file's bytes are decoded as UTF-8 into one string.
		return out.toString("UTF-8");
	}
}
