/*
 * Holds the parsed ret and error codes of a register reply, both read-only.
 */
package com.eltator.sdk.net.model;

public class RegisterModel {
	private int ret;
	private int error;

	public int getRet() {
		return ret;
	}

	public int getError() {
		return error;
	}
}
