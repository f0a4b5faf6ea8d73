package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's User (the channel SDK's sign-in): login signs in this device's one channel
 * user with a new token and reports it through the LoginNotifier; logout signs it out through the
 * LogoutNotifier; role data is accepted and logged under the tag "QuickSDK".
 */
public class User {

	private static final String TAG = "QuickSDK";
	private static User instance;

	private UserInfo loginUser;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		UserInfo user = new UserInfo();
		user.setUID("100001");
		user.setUserName("quick_100001");
		user.setToken(UUID.randomUUID().toString());
		loginUser = user;
		Log.i(TAG, "login " + user.getUID());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
	}

	public void logout(Activity activity) {
		if (loginUser != null) {
			Log.i(TAG, "logout " + loginUser.getUID());
			loginUser = null;
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		} else {
			QuickSDK.getInstance().getLogoutNotifier().onFailed("not logged in", "");
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.i(TAG, "setGameRoleInfo create = " + isCreateRole + " server = " + roleInfo.getServerID()
				+ " role = " + roleInfo.getGameRoleID() + " " + roleInfo.getGameRoleName());
	}
}
