/*
 * Gives services the HTTP call, a check that turns failed results into exceptions, and an encoded
 * form of the device id. A service makes the request, passes the result to transformsException,
 * and only after that reads result.result.
 */
package com.eltator.sdk.net.service;

import com.eltator.sdk.net.HttpCallResult;
import com.eltator.sdk.net.HttpUtility;
import com.eltator.sdk.net.HttpUtility.HttpMethod;
import com.eltator.sdk.net.context.ApplicationContext;

public class BaseService {

	protected HttpCallResult callHttpRequestAndResponse(String url, String charset, String params, HttpMethod method) {
		return HttpUtility.call(url, charset, params, method);
	}

	/**
	 * 请求失败（连不上、非200、无内容）时抛出异常
	 */
	protected void transformsException(HttpCallResult result) throws Exception {
		if (result.error != null) {
			throw result.error;
		}
		if (result.status != 200 || result.result == null) {
			throw new Exception("http status " + result.status);
		}
	}

	/**
	 * 用私钥对UDID逐字节异或后转成十六进制
	 */
	protected String encryptUDID() {
		ApplicationContext ctx = ApplicationContext.shareContext();
		// String.valueOf turns a null id or key into the text "null" rather than failing.
		byte[] udid = String.valueOf(ctx.UDID).getBytes();
		byte[] key = String.valueOf(ctx.privateKey).getBytes();
		StringBuilder sb = new StringBuilder();
		// Each id byte is XORed with key byte i modulo the key length and written as two hex
		// digits, so a 36-byte id gives 72 characters.
		for (int i = 0; i < udid.length; i++) {
			sb.append(String.format("%02x", (udid[i] ^ key[i % key.length]) & 0xff));
		}
		return sb.toString();
	}
}
