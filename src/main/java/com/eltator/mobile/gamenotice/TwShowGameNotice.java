/*
 * Asks a server, off the main thread, whether a game notice should be shown, then either opens a
 * notice activity sized to the screen or goes straight to login. show stores the activity,
 * optionally replaces the global login listener, and starts the request. doLoginAfterShowNotice
 * uses the activity stored by the latest show call, so show must run before it.
 */
package com.eltator.mobile.gamenotice;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.activity.TwGameNotifyActivity;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.ShowPopImgData;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.Util;

public class TwShowGameNotice {
    /**
     * Static, so every instance shares the most recently measured screen size.
     */
    private static int mScreenWidth, mScreenHeight;
    private Activity mActivity;
    private static TwShowGameNotice mInstance;

    private AsyncTask<String, Integer, ShowPopImgData> loginAsyncTask;


    public TwShowGameNotice() {

    }


    public static TwShowGameNotice getInstance() {
        if (mInstance == null) {
            mInstance = new TwShowGameNotice();
        }
        return mInstance;
    }

    //获取手机屏幕的宽度高度
    private void getScreenWidthHeight(Activity activity) {
        mScreenWidth = (int) ImageUtils.getScreenWidth(activity);
        mScreenHeight = (int) ImageUtils.getScreenHeight(activity);
    }


    public void doLoginAfterShowNotice() {
        // Logs in with the activity saved by the latest show call.
        TwControlCenter.getInstance().login(mActivity, false, "");

    }


    /**
     * 游戏公告显示
     *
     * @param activity                activity
     * @param mOnLoginProcessListener 监听
     */
    public void show(final Activity activity, EltaTorCallBackListener.OnLoginProcessListener mOnLoginProcessListener) {
        mActivity = activity;
        // A null listener keeps whichever one was registered before.
        if (mOnLoginProcessListener != null) {
            EltaTorCallBackListener.mOnLoginProcessListener = mOnLoginProcessListener;
        }
        getScreenWidthHeight(activity);
        loginAsyncTask = new AsyncTask<String, Integer, ShowPopImgData>() {

            @Override
            protected ShowPopImgData doInBackground(String... arg0) {
                SystemService service = new SystemService();
                String deviceInfo = Util.getDeviceParams(activity);
                ShowPopImgData data = null;
                try {
                    // The game id is read from manifest metadata and turned into a string by
                    // appending it to an empty string.
                    data = service.getShowPopImgData(Util.getIntFromMateData(activity, "ELTATOR_GAME_ID") + "", deviceInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return data;
            }

            @Override
            protected void onPostExecute(ShowPopImgData result) {
                if (null != result) {
                    // A show value of 1 opens the notice; any other value logs in.
                    if (result.getShow() == 1) {  // 1表示展示游戏公告

                        // Measured again here, so the size matches the screen when the result
                        // arrives rather than when show was called.
                        getScreenWidthHeight(activity);
                        int width = mScreenWidth;
                        // Landscape uses two thirds of the width and 90% of the height, portrait
                        // full width and half height: 1920x1080 gives 1280x972, and 1080x1920
                        // gives 1080x960.
                        if (mScreenWidth > mScreenHeight) {
                            width = mScreenWidth * 2 / 3; // 手机横屏
                        }
                        int height = mScreenHeight / 2;
                        if (mScreenWidth > mScreenHeight) {
                            height = mScreenHeight * 9 / 10;
                        }
                        // 游戏公告
                        Intent intent = new Intent(activity, TwGameNotifyActivity.class);
                        intent.putExtra("width", width);
                        intent.putExtra("height", height);
                        // The image address from the response goes to the notice activity under
                        // the key "address".
                        intent.putExtra("address", result.getImg());
                        activity.startActivity(intent);
                    } else {
                        doLoginAfterShowNotice();
                    }
                } else {
                    doLoginAfterShowNotice();
                }
                super.onPostExecute(result);
            }

        };
        // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread.
        loginAsyncTask.execute("");// 启动异步请求
    }

}
