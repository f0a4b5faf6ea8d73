/*
 * Drives account login, registration, logout, password change and recovery, and phone binding
 * through LoginService and SystemService, and keeps remembered credentials in shared preferences.
 * Most network calls run init first, which fills the shared ApplicationContext's private key and
 * UDID when either is missing. A successful login stores its LoginReturn in
 * TwBaseInfo.gSessionObj, and the password and binding calls read their session id from it.
 * Service results are turned into negative status codes and handed back as return values, through
 * the static mHandler, or through the listeners in EltaTorCallBackListener. Login dialogs are
 * built here, and the latest one is kept in a static field until clearAllDialog dismisses it.
 */
package com.eltator.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.PhoneBaseInfoHelper;
import com.eltator.mobile.dialog.TwLoginDialog;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.context.ApplicationContext;
import com.eltator.sdk.net.model.BBSUrl;
import com.eltator.sdk.net.model.CommenHttpResult;
import com.eltator.sdk.net.model.EncryptType;
import com.eltator.sdk.net.model.FastRegResult;
import com.eltator.sdk.net.model.LoginInfo;
import com.eltator.sdk.net.model.LoginReturn;
import com.eltator.sdk.net.model.RegisterModel;
import com.eltator.sdk.net.service.LoginService;
import com.eltator.sdk.net.service.SystemService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwLoginControl {

    private static final String TAG = "TwLoginControl";
    /**
     * Single instance created by getInstance; its constructor is what assigns the two static
     * service fields, so the instance methods below always see them set.
     */
    private static TwLoginControl mLoginControl = null;
    private static LoginService mLoginService;
    private static SystemService mSystemService;
    private static TwLoginDialog mLoginDialog = null;
    /**
     * When set, LoginThread posts its raw internal status here and the external login listener is
     * not called.
     */
    private static Handler mHandler;

    private TwLoginControl() {
        mSystemService = new SystemService();
        mLoginService = new LoginService();
    }

    public static TwLoginControl getInstance() {
        // Lazily creates the instance on the first call, which also builds fresh SystemService and
        // LoginService objects.
        if (mLoginControl == null) {
            mLoginControl = new TwLoginControl();
        }
        return mLoginControl;
    }

    public static Handler getmHandler() {
        return mHandler;
    }

    public static void setmHandler(Handler mHandler) {
        TwLoginControl.mHandler = mHandler;
    }

    /**
     * 存储用户信息
     *
     * @param account
     * @param password
     */
    public static void addInfoToSharePreferences(Context ctx, String account, String password) {
        // Writes nothing when the account equals TwPlatform's account and the password equals the
        // stored one. Otherwise the pair becomes the current credentials and is appended to the
        // saved list even if that account is already in it.
        if (!(account.equals(TwPlatform.getInstance().twGetAccount(ctx)) && password
                .equals(ImageUtils.getStringKeyForValue(ctx, "eltator_password")))) {
            ImageUtils.setSharePreferences(ctx, "eltator_account", account);
            ImageUtils.setSharePreferences(ctx, "eltator_password", password);
            String info = ImageUtils.getStringKeyForValue(ctx, "eltator_info");
            List<LoginInfo> infos = null;
            // With nothing stored under eltator_info yet, the list starts empty, so the first save
            // holds just this entry.
            if (info != null) {
                infos = ImageUtils.getLoginInfo(ctx, info);
            } else {
                infos = new ArrayList<LoginInfo>();
            }
            LoginInfo lInfo = new LoginInfo();
            lInfo.setU(account);
            lInfo.setP(password);
            infos.add(lInfo);
            // saveLoginInfo returns the encoded list, which is then written back under the same
            // key it was read from.
            info = ImageUtils.saveLoginInfo(ctx, "eltator_info", infos);
            ImageUtils.setSharePreferences(ctx, "eltator_info", info);
        }
    }

    /**
     * 储存用户 登录信息
     *
     * @param account
     * @param password
     */
    public static void addLoginInfoToSharePreferences(Context ctx, String account, String password) {
        // Uses the same skip rule as addInfoToSharePreferences, but hands the list update to
        // checkRepeatList so each account keeps only one entry.
        if (!(account.equals(TwPlatform.getInstance().twGetAccount(ctx)) && password
                .equals(ImageUtils.getStringKeyForValue(ctx, "eltator_password")))) {
            ImageUtils.setSharePreferences(ctx, "eltator_account", account);
            ImageUtils.setSharePreferences(ctx, "eltator_password", password);
            LoginInfo mInfo = new LoginInfo();
            mInfo.setU(account);
            mInfo.setP(password);
            checkRepeatList(ctx, mInfo);
        }
    }

    /**
     * 用户去重
     * 
     * @param ctx
     * @param info
     */
    private static void checkRepeatList(Context ctx, LoginInfo info) {
        // Nothing is written when no list has been stored yet. Example: stored [a, b] and account
        // b with a new password gives [a, b'] in the same order, while account c gives [a, b, c].
        String eltator_info = ImageUtils.getStringKeyForValue(ctx, "eltator_info");
        if (eltator_info != null) {
            List<LoginInfo> rList = ImageUtils.getLoginInfo(ctx, eltator_info);
            for (int i = 0; i < rList.size(); i++) {
                if (rList.get(i).getU().equals(info.getU())) {
                    // Removing and then inserting at i keeps the entry's position. The return
                    // right after the save stops the loop once the list has changed.
                    rList.remove(i);
                    rList.add(i, info);
                    String changeInfo = ImageUtils.saveLoginInfo(ctx, "eltator_info", rList);
                    ImageUtils.setSharePreferences(ctx, "eltator_info", changeInfo);
                    return;
                }
            }
            rList.add(info);
            String aInfo = ImageUtils.saveLoginInfo(ctx, "eltator_info", rList);
            ImageUtils.setSharePreferences(ctx, "eltator_info", aInfo);
        }
    }

    /**
     * ctx is cast to Activity, so it must be one. In landscape the dialog width is the screen
     * height: on a 1920x1080 display it is 1080 px wide. In portrait it fills the width.
     */
    public static TwLoginDialog createLoginDialog(Context ctx, String account, String password, boolean input) {
        mLoginDialog = new TwLoginDialog(ctx);
        // 根据屏幕方向设置对话框宽度
        WindowManager manage = ((Activity) ctx).getWindowManager();
        int width = manage.getDefaultDisplay().getWidth();
        int height = manage.getDefaultDisplay().getHeight();
        // 横屏
        if (width > height) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(height,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLoginDialog.setViewSize(param);
        } else { // 竖屏
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLoginDialog.setViewSize(param);
        }
        mLoginDialog.setAccountText(account);
        mLoginDialog.setPasswordText(password);
        mLoginDialog.setIsInput(input);
        return mLoginDialog;
    }

    /**
     * Same sizing as the other overload, but the fields are prefilled from getLastLoginInfo and
     * the whole list is handed to TwLoginDialog through its static setter.
     */
    public static TwLoginDialog createLoginDialog(Context ctx, List<LoginInfo> list, boolean input) {
        mLoginDialog = new TwLoginDialog(ctx);
        WindowManager manage = ((Activity) ctx).getWindowManager();
        int width = manage.getDefaultDisplay().getWidth();
        int height = manage.getDefaultDisplay().getHeight();
        LoginInfo info = getLastLoginInfo(ctx, list);
        // 横屏
        if (width > height) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(height,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLoginDialog.setViewSize(param);
        } else { // 竖屏
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mLoginDialog.setViewSize(param);
        }
        mLoginDialog.setAccountText(info.getU());
        mLoginDialog.setPasswordText(info.getP());
        mLoginDialog.setIsInput(input);
        TwLoginDialog.setList(list);
        return mLoginDialog;
    }

    /**
     * The stored current account and password win when both are non-empty. Otherwise the last
     * entry of the list is returned itself, not a copy. With neither available, it returns a new
     * LoginInfo whose fields were never set.
     */
    public static LoginInfo getLastLoginInfo(Context ctx, List<LoginInfo> list) {
        LoginInfo info = new LoginInfo();
        String u = ImageUtils.getStringKeyForValue(ctx, "eltator_account");
        String p = ImageUtils.getStringKeyForValue(ctx, "eltator_password");
        if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(p)) {
            info.setU(u);
            info.setP(p);
        } else {
            if (list != null && list.size() > 0) {
                info = list.get(list.size() - 1);
                Log.d(TAG, "u:" + info.getU() + ", ");
            }
        }

        return info;
    }

    /**
     * Builds an empty dialog that allows input when none exists. Calling clearAllDialog makes the
     * next call build a new one.
     */
    public static TwLoginDialog getmLoginDialog(Context ctx) {
        if (mLoginDialog == null) {
            mLoginDialog = createLoginDialog(ctx, "", "", true);
        }
        return mLoginDialog;
    }

    public static void clearAllDialog() {
        if (mLoginDialog != null) {
            // The field is cleared after dismissing so that getmLoginDialog cannot hand back the
            // dismissed dialog.
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }

    }

    /**
     * 初始化参数
     * 
     * @param ctx
     * @throws Exception
     */
    private void init(Context ctx) throws Exception {
        // Runs only when UDID or the private key is missing. The key is fetched from the server
        // and built first, so if either step throws, UDID stays unset and the next call tries
        // again. Exceptions reach the callers, and each of them catches them.
        if (ApplicationContext.shareContext().UDID == null
                || ApplicationContext.shareContext().privateKey == null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String result = mSystemService.getPrivateKey(TwBaseInfo.gAppId);
            ApplicationContext.shareContext().constructPrivateKey(result);
            // UDID is the ANDROID_ID setting and the telephony device id joined by "-".
            ApplicationContext.shareContext().UDID = new StringBuilder().append(
                    Settings.System.getString(ctx.getContentResolver(),
                            Settings.Secure.ANDROID_ID)).append("-").append(
                            tm.getDeviceId()).toString();
        }
    }

    public BBSUrl getBBSAdress(String urlKey) {
        // Returns null when the service call throws.
        BBSUrl res = null;
        try {
            res = mSystemService.getBBSUrl(urlKey);
        } catch (Exception e) {
            res = null;
            e.printStackTrace();
            Log.d(TAG, "getBBSAdress exception:" + e.toString());
        }
        return res;
    }

    public void uploadInfo(final Context ctx) {
        // Runs on its own thread because it gathers device data and makes network calls. The
        // caller gets no result.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String IMEI = PhoneBaseInfoHelper.getIMEI(ctx);
                String NetWork = PhoneBaseInfoHelper.getNetWorkType(ctx);
                String CpuHz = PhoneBaseInfoHelper.getMaxCpuFreq();
                String CpuCores = String.valueOf(PhoneBaseInfoHelper.getNumCores());
                String TotalMemory = PhoneBaseInfoHelper.getTotalMemory(ctx);
                String IpAdress = String.valueOf(CommonFunctionUtils.ip2int(CommonFunctionUtils
                        .getStringIPAdress(ctx)));
                // The Android version is taken from element 1 of the array that getSysVersion
                // returns.
                String AndroidVersion = PhoneBaseInfoHelper.getSysVersion(ctx)[1];
                String agent_id = CommonFunctionUtils.getAgentId(ctx);
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("imei", IMEI);
                data.put("networkType", NetWork);
                data.put("cpuHz", CpuHz);
                data.put("cpuCores", CpuCores);
                data.put("totalMemory", TotalMemory);
                data.put("ipAdress", IpAdress);
                data.put("androidVersion", AndroidVersion);
                data.put("agent_id", agent_id);
                int uploadStatus = 0;
                try {
                    init(ctx);
                    // The session id is sent as null when no login session exists yet.
                    uploadStatus = mSystemService.uploadBaseInfo(data, TwBaseInfo.gSessionObj == null
                            ? null : TwBaseInfo.gSessionObj.getSessionid());
                } catch (Exception e) {
                    Log.d(TAG, "uploadInfo exception:" + e.toString());
                }

                Log.d(TAG, "uploadStatus: " + uploadStatus);
                // An upload status of 1 stores false under eltator_is_upload. Any other value
                // stores true, including the 0 left when init or the upload throws.
                if (uploadStatus == 1) {
                    ImageUtils.setSharePreferences(ctx, "eltator_is_upload", false);
                } else {
                    ImageUtils.setSharePreferences(ctx, "eltator_is_upload", true);
                }
            }
        }).start();

    }

    /**
     * Requests a generated account for quick registration, with server_id fixed to "1". It does
     * not store anything. Returns null on any exception.
     */
    public FastRegResult getRandomAccount(Context ctx) {
        FastRegResult result = null;
        try {
            init(ctx);
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("server_id", "1");
            data.put("appid", TwBaseInfo.gAppId);
            data.put("agent_id", CommonFunctionUtils.getAgentId(ctx));
            data.put("placeid", CommonFunctionUtils.getPlaceId(ctx));
            result = mSystemService.getRandomAccount(data);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public int startChangePassword(Context ctx, String u, String po, String np) {
        int result = -1;
        try {
            // The u argument is replaced by the stored current account, so the value the caller
            // passes is not used. This path does not call init.
            u = ImageUtils.getStringKeyForValue(ctx, "eltator_account");
            result = mLoginService.changePassword(u, po, np, TwBaseInfo.gAppId,
                    TwBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a service result of 1 gives -84. Every other value gives -85, including the -1 left
        // when no session exists and getSessionid throws.
        if (result == -1) {
            return -85;
        } else if (result == -99) {
            return -85;
        } else if (result == 1) {
            return -84;
        } else {
            return -85;
        }

    }

    /**
     * Returns the service's raw result, or -1 when the call throws, for example when no session is
     * stored.
     */
    public int startGetBinding(Context ctx, String u) {
        int result = -1;
        try {
            result = mLoginService.bindPhone(TwBaseInfo.gAppId, u, TwBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("activity", "bindPhoneCodestatus:" + result);
        return result;
    }

    public int startGetBindingCode(Context ctx, String u) {
        int result = -1;
        try {
            // The account sent is the stored current account, while u is passed as a separate
            // argument.
            result = mLoginService.bindPhoneCode(ImageUtils.getStringKeyForValue(ctx, "eltator_account"),
                    TwBaseInfo.gAppId, u, TwBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("activity", "bindPhoneCodestatus:" + result);
        return result;
    }

    /**
     * Needs no prior login. On ret 1 it stores the returned session id, creating a LoginReturn
     * when none exists, so that startPasswordCodeCheck and startFindPassword can send it
     * afterwards. Otherwise it returns the server's error code, or -1 if the call throws.
     */
    public int startFindPasswordCode(Context ctx, String u, String code) {
        int result = -1;
        try {
            CommenHttpResult mResult = mLoginService.findPasswordCode(u, code, TwBaseInfo.gAppId);
            if (mResult.getRet() == 1) {
                if (TwBaseInfo.gSessionObj == null) {
                    LoginReturn mReturn = new LoginReturn();
                    mReturn.setSessionid(mResult.getSessionid());
                    TwBaseInfo.gSessionObj = mReturn;
                } else {
                    TwBaseInfo.gSessionObj.setSessionid(mResult.getSessionid());
                }

                result = 1;
            } else {
                result = mResult.getError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }

        Log.d("activity", "bindPhoneCodestatus:" + result);
        return result;
    }

    /**
     * Relies on the session id stored by a login or by startFindPasswordCode. Without one the call
     * throws and -1 is returned.
     */
    public int startFindPassword(Context ctx, String u, String p) {
        int result = -1;
        try {
            result = mLoginService.findPassword(u, p, TwBaseInfo.gAppId,
                    TwBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("activity", "bindPhoneCodestatus:" + result);
        return result;
    }

    /**
     * Returns the raw service result, or -1 when the call throws or no session is stored.
     */
    public int startPasswordCodeCheck(Context ctx, String u, String code) {
        int result = -1;
        try {
            result = mLoginService.findPasswordCodeCheck(u, code, TwBaseInfo.gAppId,
                    TwBaseInfo.gSessionObj.getSessionid());
        } catch (Exception e) {
            Log.d(TAG, "bindPhoneCode exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("activity", "bindPhoneCodestatus:" + result);
        return result;
    }

    /**
     * 开始登陆
     * 
     * @param ctx
     *            上下文对象
     * @param u
     *            用户名
     * @param p
     *            密码
     * @param isInput
     *            是否用户主动输入（是则不做md5加密）
     */
    public int startAutoLogin(Context ctx, String u, String p, boolean isInput) {
        int ret = -1;
        LoginReturn status = null;
        try {
            init(ctx);

            status = mLoginService.login(u, p, isInput ? EncryptType.no : EncryptType.md5, TwBaseInfo.gAppId);

        } catch (Exception e) {
            Log.d(TAG, "LoginThread exception:" + e.toString());
            e.printStackTrace();
        }
        Log.d("activity", "status:" + status);
        if (status == null) {
            ret = -100;
        } else {
            if (status.getRet() == 1) {
                ret = -96;
                // The session is stored before the float view starts, so calls made from there can
                // read the session id. ctx is cast to Activity here and must be one.
                TwBaseInfo.gSessionObj = status;
                startFloatViewService((Activity) ctx, u, p);
            } else if (status.getError() == -5) {
                ret = -98;
            } else if (status.getRet() == -2) {
                ret = -97;
            } else {
                ret = -99;
            }
        }

        if (ret == -96) {
            return 0;
        } else if (ret == -98) {
            return -4;
        } else {
            return -100;
        }
    }

    /**
     * Saves the credentials, then starts the float view through runOnUiThread because LoginThread
     * calls this from a background thread.
     */
    private void startFloatViewService(final Activity ctx, String account, String password) {
        TwLoginControl.addLoginInfoToSharePreferences(ctx, account, password);
        ctx.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                TwFloatView.getInstance().startFloatView(ctx);
            }
        });

    }

    /**
     * 注册用户
     * 
     * @param ctx
     *            上下文对象
     * @param u
     *            用户名
     * @param p
     *            用户密码
     * @return
     */
    public int startRegister(Context ctx, String u, String p) {
        // -99 stays when an exception is thrown before a server result is read, and it is returned
        // as -99.
        int status = -99;
        try {
            init(ctx);
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("server_id", "1");
            data.put("appid", TwBaseInfo.gAppId);
            data.put("agent_id", CommonFunctionUtils.getAgentId(ctx));
            data.put("placeid", CommonFunctionUtils.getPlaceId(ctx));
            data.put("corps_id", CommonFunctionUtils.getCorpsId(ctx));
            RegisterModel result = mLoginService.register(u, p, data);
            if (result.getRet() == 1) {
                status = 1;
            } else {
                status = result.getError();
            }
        } catch (Exception e) {
            Log.d(TAG, "exception:" + e.toString());
        }

        Log.d(TAG, "registerStatus:" + status);
        // Success stores only the account as the current one, not the password. Server errors -6,
        // -8 and -3 map to -95, -94 and -93. Any other error also falls through to -93.
        if (status == 1) {
            ImageUtils.setSharePreferences(ctx, "eltator_account", u);
            return -92;
        } else if (status == -6) {
            return -95;
        } else if (status == -8) {
            return -94;
        } else if (status == -3) {
            return -93;
        } else if (status == -99) {// 网络不通
            return -99;
        }

        return -93;
    }

    /**
     * Logs out on a background thread. A service status of 1 becomes -82 and anything else becomes
     * -83, including the -2 left when an exception is thrown. The logout listener is called on
     * that same thread.
     */
    public void startLogoutThread(final Context ctx) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                int status = -2;
                try {
                    init(ctx);
                    status = mLoginService.logout(TwBaseInfo.gAppId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "startLogoutThread exception:" + e.toString());
                }
                Log.d("eltator", "logout status : " + status);
                if (status == 1) {
                    status = -82;
                } else {
                    status = -83;
                }
                if (EltaTorCallBackListener.mLogoutListener != null) {
                    EltaTorCallBackListener.mLogoutListener.callback(status);
                }
            }
        }).start();

    }

    public void startLoginThread(Context ctx, String u, String p, boolean isInput) {
        new LoginThread(ctx, u, p, isInput).start();
    }

    /**
     * Inner class, so it uses the enclosing instance's init and startFloatViewService.
     */
    public class LoginThread extends Thread {

        private String mAccount;
        private String mPassword;
        private boolean isInput;
        private Context mContext;

        public LoginThread(Context ctx, String u, String p, boolean istrue) {
            this.mAccount = u;
            this.mPassword = p;
            this.isInput = istrue;
            this.mContext = ctx;
        }

        /**
         * Internal status: null response -99, ret 1 -96, error -5 -98, error -2 -97, anything else
         * -99. Example: error -5 sends -98 to mHandler, or code -4 to the login listener when no
         * handler is set.
         */
        @Override
        public void run() {
            int status = -1;
            LoginReturn lr = null;
            try {
                // If init throws, lr stays null and the result is reported like a failed network
                // call.
                init(mContext);
                // 如果是用户主动输入，那么就不用md5加密
                lr = mLoginService.login(mAccount, mPassword, isInput ? EncryptType.no : EncryptType.md5,
                        TwBaseInfo.gAppId);
            } catch (Exception e) {
                Log.d(TAG, "LoginThread exception:" + e.toString());
                e.printStackTrace();
            }
            Log.d("activity", "status:" + lr);
            if (lr == null) {
                status = -99;
            } else {
                if (lr.getRet() == 1) {
                    status = -96;
                    TwBaseInfo.gSessionObj = lr;
                    startFloatViewService((Activity) mContext, mAccount, mPassword);
                } else if (lr.getError() == -5) {
                    status = -98;
                } else if (lr.getError() == -2) {
                    status = -97;
                } else {
                    status = -99;
                }
            }

            // 外部回调使用的结果码；内部Handler仍接收原始状态
            int code;
            // Mapping from internal status to the external code: -96 gives 0, -99 gives -3, -98
            // gives -4, and -97 gives -100.
            if (status == -96) {
                code = 0;
            } else if (status == -99) {
                code = -3;
            } else if (status == -98) {
                code = -4;
            } else {
                code = -100;
            }
            // Only one receiver is notified: the handler when it is set, otherwise the login
            // listener if one is registered.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(status);
            } else {
                if (EltaTorCallBackListener.mOnLoginProcessListener != null) {
                    EltaTorCallBackListener.mOnLoginProcessListener.sendEmptyMessage(code);
                }
            }

        }
    }

    /**
     * Threaded form of startChangePassword. Unlike that method it calls init first, and it sends
     * the -84 or -85 result to the change-password listener on the worker thread.
     */
    public void startChangePasswordThread(final Context ctx, final String u, final String pass,
            final String newPass) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                int result = -1;
                try {
                    init(ctx);
                    // The stored current account is sent, and the u parameter is not used.
                    result = mLoginService.changePassword(
                            ImageUtils.getStringKeyForValue(ctx, "eltator_account"), pass, newPass,
                            TwBaseInfo.gAppId, TwBaseInfo.gSessionObj.getSessionid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result == -1) {
                    result = -85;
                } else if (result == -99) {
                    result = -85;
                } else if (result == 1) {
                    result = -84;
                } else {
                    result = -85;
                }

                if (EltaTorCallBackListener.mChangePasswordListener != null) {
                    EltaTorCallBackListener.mChangePasswordListener.callback(result);
                }
            }
        }).start();
    }
}
