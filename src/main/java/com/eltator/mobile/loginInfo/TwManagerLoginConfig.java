/*
 * Loads the saved login state from a JSON file on external storage, at the storage root plus
 * CONFIG_PATH plus the file name plus ".json". initConfig checks that the file exists, then reads
 * it into the fields using a default for each missing key. The getters expose the loaded values,
 * and the setters change only the in-memory fields.
 */
package com.eltator.mobile.loginInfo;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.eltator.mobile.base.CommonFunctionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理登录页面的配置文件
 *
 */
public class TwManagerLoginConfig {

    /**
     * 配置路径
     */
    private static final String CONFIG_PATH = "wdcommplatform/preference";

    /**
     * 配置文件名
     */
    private static final String CONFIG_FILE_NAME = "config.xml";

    /**
     * When null, CONFIG_FILE_NAME is used instead.
     */
    protected String mFileName;

    // data
    protected String mUserName;// 用户名
    protected boolean isAutoLogin;// 是否自动登录
    protected String mAutoLoginSign;
    protected boolean isSavePassword;// 是否保存密码
    protected String mSimNum;

    protected long mMarkTime;

    /**
     * These defaults match the JSON fallbacks, so a failed read leaves the same empty values as a
     * missing key.
     */
    public TwManagerLoginConfig(String fileName) {
        mFileName = fileName;
        mUserName = "";
        mAutoLoginSign = "";
        isAutoLogin = false;
        isSavePassword = false;
        mSimNum = "";
        mMarkTime = 0;
    }

    /**
     * 配置文件存在，初始化配置文件
     *
     * @return
     */
    private boolean initConfigExistFile() {
        boolean isSuccess = false;

        // The storage check runs here as well, even though initConfig has already seen the file.
        if (CommonFunctionUtils.isSDCardExist()) {
            // 检测SD 卡时候存在
            String filePath = getFilePath();
            File configFile = new File(filePath);
            if (configFile.exists()) {
                // try-with-resources closes the stream on every path.
                try (FileInputStream inStream = new FileInputStream(configFile)) {
                    String configString = inputStream2String(inStream);
                    JSONObject jsonObject = new JSONObject(configString);
                    // Missing keys fall back to defaults, so only unreadable or malformed content
                    // makes the load fail.
                    mUserName = jsonObject.optString("userName", "");
                    mAutoLoginSign = jsonObject.optString("autoLoginSign", "");
                    isAutoLogin = jsonObject.optBoolean("autoLogin", false);
                    isSavePassword = jsonObject.optBoolean("isSavePassword", false);
                    mSimNum = jsonObject.optString("simNum", "");
                    mMarkTime = jsonObject.optLong("markTime", 0);
                    // The opt getters do not throw, so a JSONException can only come from parsing
                    // and leaves every field unchanged.
                    isSuccess = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

    /**
     * 配置文件不存在，初始化配置文件
     *
     * @return
     */
    private boolean initConfigNotExistFile() {
        // 配置文件不存在时不做处理
        return false;
    }

    /**
     * Reads the whole stream into a buffer that grows by 1024 bytes each time it fills, and
     * decodes UTF-8 only at the end. For 1500 bytes, the buffer grows to 2048 after the first 1024
     * and the next read adds 476.
     */
    private static String inputStream2String(InputStream inputStream) throws IOException {
        byte[] tmpBuf = new byte[1024];
        int position = 0;

        while (true) {
            // Each read asks only for the room left in the buffer.
            int len = inputStream.read(tmpBuf, position, tmpBuf.length - position);
            if (len != -1) {
                position += len;
                // The buffer grows only when it is exactly full, so the next read always has room.
                if (tmpBuf.length == position) {
                    byte[] data = new byte[tmpBuf.length + 1024];
                    System.arraycopy(tmpBuf, 0, data, 0, tmpBuf.length);
                    tmpBuf = data;
                }
            } else {
                return new String(tmpBuf, 0, position, "UTF-8");
            }
        }
    }

    @SuppressLint("SdCardPath")
    public String getDefaultFilePath() {
        String storagePath = Environment.getExternalStorageDirectory().getPath();
        // Falls back to /sdcard when the storage path is empty.
        if (storagePath == null || storagePath.equals("")) {
            storagePath = "/sdcard";
        }
        File file = new File(storagePath + File.separator + CONFIG_PATH);
        // Creates the directory as a side effect even when only reading, and ignores the result.
        file.mkdirs();
        // Gives <storage>/wdcommplatform/preference/config.xml, to which getFilePath adds ".json".
        return file.getPath() + File.separator + (mFileName != null ? mFileName : CONFIG_FILE_NAME);
    }

    public String getFilePath() {
        return getDefaultFilePath() + ".json";
    }

    public String getmAutoLoginSign() {
        return mAutoLoginSign;
    }

    public String getmFileName() {
        return mFileName;
    }

    public long getmMarkTime() {
        return mMarkTime;
    }

    public String getmSimNum() {
        return mSimNum;
    }

    public String getmUserName() {
        return mUserName;
    }

    // 初始化配置文件
    public boolean initConfig() {
        // Building the path goes through getDefaultFilePath, so this also creates the directory.
        String filePath = getFilePath();
        File configFile = new File(filePath);
        if (configFile.exists()) {
            return initConfigExistFile();
        } else {
            // A missing file always reports failure, and the fields keep their constructor
            // defaults.
            return initConfigNotExistFile();
        }
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    // 判断是否保存密码
    public boolean isSavePassword() {
        return isSavePassword;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public void setSavePassword(boolean isSavePassword) {
        this.isSavePassword = isSavePassword;
    }

    public void setmAutoLoginSign(String mAutoLoginSign) {
        this.mAutoLoginSign = mAutoLoginSign;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setmMarkTime(long mMarkTime) {
        this.mMarkTime = mMarkTime;
    }

    public void setmSimNum(String mSimNum) {
        this.mSimNum = mSimNum;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

}
