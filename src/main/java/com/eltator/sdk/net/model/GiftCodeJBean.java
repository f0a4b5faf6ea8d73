/*
 * Holds a ret status and a code string, both exposed only through getters.
 */
package com.eltator.sdk.net.model;

public class GiftCodeJBean {
	private int ret;
	private String code;

	public int getRet() {
		return ret;
	}

	public String getCode() {
		return code;
	}
}
