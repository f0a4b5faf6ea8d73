/*
 * Turns the saved login file read through TwManagerLoginConfig into a TwLoginConfig for the login
 * screen. It returns null when the SIM has changed or no user name was read, and an empty config
 * when the file could not be read.
 */
package com.eltator.mobile.loginInfo;

import android.content.Context;
import android.text.TextUtils;

import com.eltator.mobile.status.TwInitBaseInfo;

/**
 * 登录信息的帮助类
 *
 */
public class TwLoginHelper {

    /**
     * 从文件中获取登录信息
     *
     * @param context
     * @return
     */
    public TwLoginConfig getLoginConfigFromFile(Context context) {
        // 添加检查SIM卡是否更换
        String curSim = TwInitBaseInfo.initIMSI(context);

        TwLoginConfig loginConfig = new TwLoginConfig();

        // A null file name makes the manager use its default config file name.
        TwManagerLoginConfig loginManagerConfig = new TwManagerLoginConfig(null);
        boolean isInitSuccessed = loginManagerConfig.initConfig();
        if (!isInitSuccessed) {
            // A missing or unreadable file gives an empty config whose isValid is false.
            return loginConfig;
        }

        String username = loginManagerConfig.getmUserName();
        boolean autoLogin = loginManagerConfig.isAutoLogin();

        String preSimNum = loginManagerConfig.getmSimNum();

        // The SIM check runs only when both values are non-null; a mismatch throws away the saved
        // login.
        if (curSim != null && preSimNum != null && !curSim.equals(preSimNum)) {
            // SIM卡发生了切换
            loginConfig = null;
        } else if (username == null) {
            loginConfig = null;
        } else {
            // An empty saved name leaves the config empty.
            if (loginManagerConfig.getmUserName().length() > 0) {
                loginConfig.setmUserName(loginManagerConfig.getmUserName());
                boolean savePassword = loginManagerConfig.isSavePassword();
                if (autoLogin || savePassword) {
                    // The real password is never restored; a masked placeholder is set only when a
                    // sign is stored, and only then does isValid pass.
                    String always = loginManagerConfig.getmAutoLoginSign();
                    if (always != null && !always.equals(""))
                        loginConfig.setmPassword("********");

                    // Auto-login follows whether a sign is stored, not the file's autoLogin flag.
                    loginConfig.setmAutoLogin(!TextUtils.isEmpty(always));
                    loginConfig.setmSavePassword(savePassword);
                }
            }
        }
        return loginConfig;
    }

}
