/*
 * Fetches a URL with a GET request and returns the body as bytes, decoded into a Bitmap or a UTF-8
 * string. getBitmap and getJSON both go through getByteByURL. getByteByURL sets a User-Agent by
 * API level and stores the Content-Length in the calling thread's mTotalLength. It may skip the
 * body when that length equals a stored value. A failed or skipped read makes both public methods
 * return null.
 */
package com.eltator.mobile.netControl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebSettings;

import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class TwHttpUtil {

	private static boolean mIsImageViewExists = false;

	/**
	 * The length of the last response read on the calling thread: each download thread keeps its own.
	 */
	public static final ThreadLocal<Integer> mTotalLength = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};

	/**
	 * mIsImageViewExists is static, so every new instance overwrites the one flag shared by all
	 * callers.
	 */
	public TwHttpUtil(boolean isImageViewExists) {
		this.mIsImageViewExists = isImageViewExists;
	}

	public static Bitmap getBitmap(String urlPath, Handler handler,
			Context context) {
		byte[] data = getByteByURL(urlPath, handler, context);
		if (data != null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return null;
	}

	private static byte[] getByteByURL(String urlPath, Handler handler,
			Context context) {
		byte[] data = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5000);
			String mUserAgent = "";
			// The global context is cast to Activity; a ClassCastException here is caught below,
			// and the method returns null.
			int mVersion = CommonFunctionUtils
					.getAPIVersion((Activity) TwBaseInfo.gContext);
			// Above API 17 the default WebView agent plus "; JXTW" is sent; older versions send a
			// fixed agent string with the same suffix.
			if (mVersion > Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mUserAgent += WebSettings.getDefaultUserAgent(TwBaseInfo.gContext);
				mUserAgent += "; JXTW";
				conn.setRequestProperty("User-Agent", mUserAgent);
			} else {
				conn.setRequestProperty("User-Agent",
						"Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; JXTW");
			}

			conn.setRequestMethod("GET");

			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int len = 0;
			// getContentLength returns -1 when the server sends no length, so -1 is stored and
			// compared below.
			mTotalLength.set(conn.getContentLength());
			// 长度与已缓存的图片一致时不再下载，通知handler
			if (handler != null
					&& mTotalLength.get() == ImageUtils.getIntKeyForValue(context,
							"eltator_image_length")) {
				// A match sends message 1 and returns null without reading the body; the finally
				// block still disconnects, and getJSON and getBitmap then return null.
				handler.sendEmptyMessage(1);
				return null;
			}
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			data = baos.toByteArray();
		} catch (Exception e) {
			// Any exception leaves data null, so bytes already read into baos are dropped.
			e.printStackTrace();
		} finally {
			// closes the response stream too
			if (conn != null) {
				conn.disconnect();
			}
		}

		return data;
	}

	public static String getJSON(String urlPath, Handler handler, Context context) {
		byte[] jsonBytes = getByteByURL(urlPath, handler, context);
		if (jsonBytes != null) {
			try {
				return new String(jsonBytes, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
