/*
 * Adapts the host user interface to the ThirdSDK singleton: building an instance initializes the
 * channel SDK with the host's parameters, and login, logout, exit and role-data calls are passed
 * through unchanged.
 */
package com.tw.zenvenix;

import android.app.Activity;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserAdapter;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.utils.TWArrays;
import com.tw.zenvenix.control.ThirdSDK;

public class SDKUser extends TWUserAdapter {

	public SDKUser(Activity activity) {
		ThirdSDK.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
	}

	/**
	 * thirdsdk 支持的方法
	 */
	private String[] supportedMethods = { "login", "logout", "exit", "submitExtraData" };

	@Override
	public void login() {
		ThirdSDK.getInstance().loginSDK();
	}

	@Override
	public void logout() {
		ThirdSDK.getInstance().logoutSDK();
	}

	@Override
	public void submitExtraData(TWUserExtraData extraData) {
		ThirdSDK.getInstance().submitExtendData(extraData);
	}

	@Override
	public void exit() {
		ThirdSDK.getInstance().exit();
	}

	@Override
	public void switchLogin() {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Answers from supportedMethods, so switchLogin, whose override here is empty, is reported
		// as unsupported.
		return TWArrays.contain(supportedMethods, methodName);
	}
}
