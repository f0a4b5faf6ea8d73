/*
 * Plain holder with a getter and a setter for each of its two string fields; nothing is checked or
 * changed on the way in.
 */
package com.eltator.sdk.net.model;

/** 本地保存的一条登录记录：u 账号，p 密码 */
public class LoginInfo {
	private String u;
	private String p;

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}
}
