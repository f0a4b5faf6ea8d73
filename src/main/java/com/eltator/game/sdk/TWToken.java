/*
 * Immutable credential pair that TWSDK and TwConnectSDK build from the server uid and the account
 * name.
 */
package com.eltator.game.sdk;

/**
 * 登录后的用户凭证，userID 为 0 表示未登录
 */
public class TWToken {

	private int userID;
	private String username;

	public TWToken(int userID, String username) {
		this.userID = userID;
		this.username = username;
	}

	public int getUserID() {
		return userID;
	}

	public String getUsername() {
		return username;
	}
}
