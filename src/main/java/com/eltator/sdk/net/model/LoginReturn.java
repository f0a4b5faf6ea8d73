package com.eltator.sdk.net.model;

public class LoginReturn {
	private int ret;
	private int error;
	private String sessionid;
	private String uid;
	private String bindPhone;
	private String fcm;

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

	public String getUid() {
		return uid;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public String getFcm() {
		return fcm;
	}

	public void setFcm(String fcm) {
		this.fcm = fcm;
	}
}
