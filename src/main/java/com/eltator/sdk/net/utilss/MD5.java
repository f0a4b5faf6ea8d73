/*
 * Hashes the string's UTF-8 bytes with MD5 and wraps any failure in a RuntimeException.
 */
package com.eltator.sdk.net.utilss;

import java.security.MessageDigest;

public class MD5 {

	/** 返回utf-8内容的32位小写md5 */
	public static String getMD5String(String content) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(content.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff makes the signed byte 0..255, so -1 prints as ff rather than a
				// longer negative form.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
