/*
 * TwConnectSDK calls login, logout, submitExtraData and exit only after isSupportMethod returns
 * true for that method's name.
 */
package com.eltator.game.sdk;

/**
 * 渠道用户插件
 */
public abstract class TWUserAdapter {

	public abstract void login();

	public abstract void logout();

	public abstract void submitExtraData(TWUserExtraData extraData);

	public abstract void exit();

	public abstract void switchLogin();

	public abstract boolean isSupportMethod(String methodName);
}
