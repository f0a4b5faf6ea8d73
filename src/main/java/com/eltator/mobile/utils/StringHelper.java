/*
 * Checks strings by trimming them and measuring what remains, so spaces alone count as blank.
 */
package com.eltator.mobile.utils;

/**
 * 字符串工具
 */
public class StringHelper {

	/**
	 * 字符串为null或只含空白时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
