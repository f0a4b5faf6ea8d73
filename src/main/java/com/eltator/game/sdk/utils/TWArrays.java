/*
 * Linear scan that returns true at the first element equal to value.
 */
package com.eltator.game.sdk.utils;

public class TWArrays {

	public static boolean contain(String[] array, String value) {
		for (String s : array) {
			if (s.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
