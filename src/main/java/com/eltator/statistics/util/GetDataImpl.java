/*
 * Sends the statistics HTTP requests and turns their replies into strings. activateGame builds a
 * GET request through sendGETRequest and reads the body with readJsonMy, while uploadPayInfo posts
 * raw text through sendPostRequest and reads the reply the same way. The singleton holds the
 * Context it was first given, and that Context is used for the activation flag and the HTTP client
 * lookup. Network failures and non-200 replies come back as null, not as exceptions.
 */
package com.eltator.statistics.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;

import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class GetDataImpl {

	private Context context;
	private static GetDataImpl mDataImpl;

	private GetDataImpl(Context mContext) {
		this.context = mContext;
	}

	/**
	 * Only the first call's Context is kept, and the contexts passed in later calls are ignored.
	 */
	public static GetDataImpl getInstance(Context mContext) {
		if (mDataImpl == null) {
			mDataImpl = new GetDataImpl(mContext);
		}
		return mDataImpl;
	}

	/**
	 * With flag true, the app is marked activated as soon as the server answers 200. Returns null
	 * when no stream came back.
	 */
	public String activateGame(String url, Map<String, String> params,
			boolean flag) {
		InputStream in = sendGETRequest(url, params, flag);
		if (in == null) {

			return null;
		}
		String json = readJsonMy(in);
		return json;
	}
	
	/**
	 * Joins lines without their line breaks, so "{\n\"a\":1\n}" becomes "{\"a\":1}". Returns null
	 * only when in is null, and a read error partway through returns the text read so far. Both
	 * the reader and the stream are closed in every case.
	 */
	public static String readJsonMy(InputStream in) {
		BufferedReader bufferedReader = null;
		String json = null;
		if (in != null) {
			StringBuilder sb = new StringBuilder();
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(in));
				String temp = null;
				try {
					while ((temp = bufferedReader.readLine()) != null) {
						sb.append(temp);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				json = sb.toString();
			} catch (Exception e) {
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return json;
	}

	/**
	 * Builds "url?t=<seconds>&k1=v1&k2=v2". Keys are appended as they are and values are
	 * URL-encoded, so {"a":"x y"} adds "a=x+y". A null value throws inside the try, and the method
	 * then returns null.
	 */
	public InputStream sendGETRequest(String url, Map<String, String> param, boolean flag) {
		HttpURLConnection conn = null;
		InputStream in = null;

		try {
			StringBuilder sb = new StringBuilder(url);
			sb.append("?");
			String t = String.valueOf(System.currentTimeMillis());
			// The first ten digits of the millisecond clock give the time in whole seconds, which
			// holds for any 13-digit millisecond value.
			t = t.substring(0, 10);
			sb.append("t=" + t + "&");
			for (Map.Entry<String, String> entry : param.entrySet()) {
				sb.append(entry.getKey()).append("=");
				String value = entry.getValue();
				value = URLEncoder.encode(value);
				sb.append(value);
				sb.append("&");
			}
			// Drops the trailing "&". With an empty map, this is the "&" after t.
			sb.deleteCharAt(sb.length() - 1);
			URL getUrl = new URL(sb.toString());
			conn = (HttpURLConnection) getUrl.openConnection();

			// TwBaseInfo.gContext must be an Activity here, otherwise the cast throws and the
			// method returns null. Levels above API 17 send the WebView default agent, and the
			// rest send a fixed string, both ending in "; JXTW".
			int apiVersion = CommonFunctionUtils
					.getAPIVersion((Activity) TwBaseInfo.gContext);
			if (apiVersion > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				conn.setRequestProperty("User-Agent", WebSettings
						.getDefaultUserAgent(TwBaseInfo.gContext) + "; JXTW");
			} else {
				conn.setRequestProperty("User-Agent",
						"Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; JXTW");
			}
			// Only the connect timeout is set, so reading the reply has no limit set here.
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			Log.i("statlog","ResponseCode:"+conn.getResponseCode());
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The flag is written before the body is read, so a 200 reply counts as activation
				// even if reading the body later fails.
				if (flag) {
					Util.setActivateFlag("yes", context);
				}
				in = conn.getInputStream();
			}
		} catch (Exception e) {
		}
		// the caller closes a returned stream; without one nothing else will free the connection
		if (in == null && conn != null) {
			conn.disconnect();
		}
		return in;
	}
	

	public String uploadPayInfo(String url , String data) {
		InputStream in = sendPostRequest(url, data);
		if (in == null) {

			return null;
		}
		String json = readJsonMy(in);
		return json;
	}
	
	/**
	 * Returns null at once when NetworkImpl gives no client. The body is sent as the
	 * default-charset bytes of data with a text/html content type, and a null data sends no body.
	 */
	private InputStream sendPostRequest(String hostUrl, String data) {
		InputStream is = null;
		HttpClient httpClient = NetworkImpl.getHttpClient(context);
		if (httpClient == null) {
			return is;
		}
		HttpPost postSubmit = new HttpPost(hostUrl);
		postSubmit.setHeader("content-type", "text/html");
		if (null != data) {
			try {
				postSubmit.setEntity(new ByteArrayEntity(data.getBytes()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// up to two attempts, pausing after each failed one
		for (int i = 0; i < 2; i++) {
			try {
				HttpResponse response = httpClient.execute(postSubmit);
				int statusCode = response.getStatusLine().getStatusCode();
				// Only a 200 reply returns a stream. Any other status is treated like an exception
				// and leads to a retry.
				if (HttpStatus.SC_OK == statusCode) {
					is = response.getEntity().getContent();
					return is;
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}
			try {
				Thread.sleep(2 * 1000L);
			} catch (InterruptedException e) {
			}
		}
		// Reached after both attempts fail, about four seconds later, since the pause also follows
		// the second failure.
		return null;
	}
}
