/*
 * Holds the user name, password and auto-login and save-password flags used to fill in login.
 * isValid requires both the name and the password to be non-empty.
 */
package com.eltator.mobile.loginInfo;

import android.text.TextUtils;

/**
 * 通行证登录配置信息
 */
public class TwLoginConfig {

    private String mUserName;// 用户名

    private String mPassword;// 密码

    private boolean mAutoLogin = false;// 是否自动登录

    private boolean mSavePassword;// 是否保存密码

    public String getmPassword() {
        return mPassword;
    }

    public String getmUserName() {
        return mUserName;
    }

    // 判断配置文件是否有效
    public boolean isValid() {
        // A null or empty value for either field makes the config invalid.
        return !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword);
    }

    public boolean ismAutoLogin() {
        return mAutoLogin;
    }

    public boolean ismSavePassword() {
        return mSavePassword;
    }

    public void setmAutoLogin(boolean mAutoLogin) {
        this.mAutoLogin = mAutoLogin;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setmSavePassword(boolean mSavePassword) {
        this.mSavePassword = mSavePassword;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

}
