/*
 * Holds ret, error and sessionid from a reply; LoginService.retOrError treats ret 1 as success and
 * otherwise returns error as the failure code.
 */
package com.eltator.sdk.net.model;

public class CommenHttpResult {
	private int ret;
	private int error;
	private String sessionid;

	public int getRet() {
		return ret;
	}

	public int getError() {
		return error;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
