/*
 * Adds uid, bindPhone and fcm to the common ret, error and sessionid fields; bindPhone and fcm
 * have setters while uid is read-only.
 */
package com.eltator.sdk.net.model;

public class LoginReturn extends CommenHttpResult {
	private String uid;
	private String bindPhone;
	private String fcm;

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
