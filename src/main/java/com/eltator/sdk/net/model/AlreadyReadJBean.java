package com.eltator.sdk.net.model;

public class AlreadyReadJBean {
	private int ret;

	public int getRet() {
		return ret;
	}
}
