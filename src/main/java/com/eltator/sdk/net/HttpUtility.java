/*
 * Sends one GET or POST over HttpURLConnection and returns an HttpCallResult rather than throwing.
 * For GET the params are appended to the query, and for POST they become a form body in the given
 * charset. The body of a success or error response is read whole into a string. Any exception is
 * stored on the result, and the connection is disconnected in the finally block.
 */
package com.eltator.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过HttpURLConnection发送请求（系统的代理设置 http(s).proxyHost / http(s).proxyPort 对它有效）
 */
public class HttpUtility {

	public enum HttpMethod {
		GET, POST
	}

	/**
	 * @param url 地址
	 * @param charset 参数与返回内容的编码
	 * @param params a=1&b=2 形式的参数，GET 时接在地址后面，POST 时作为请求体；可为null
	 * @param method GET 或 POST
	 * @return 请求结果，失败时 error 不为null
	 */
	public static HttpCallResult call(String url, String charset, String params, HttpMethod method) {
		HttpCallResult result = new HttpCallResult();
		HttpURLConnection conn = null;
		try {
			if (method == HttpMethod.GET && params != null) {
				// Example: "a.php?x=1" with params "b=2" becomes "a.php?x=1&b=2", and "a.php"
				// becomes "a.php?b=2".
				url = url + (url.contains("?") ? "&" : "?") + params;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST && params != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes(charset));
				out.close();
			}
			result.status = conn.getResponseCode();
			// Status 400 and above is read from the error stream; that stream can be null, in
			// which case result stays null.
			InputStream in = result.status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, len);
				}
				in.close();
				result.result = new String(bytes.toByteArray(), charset);
			}
		} catch (Exception e) {
			result.error = e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
