/*
 * Drags a floating window with the finger and, on release, snaps it to the left or right screen
 * edge, reporting each phase to a Handler as numbered messages. One shared instance keeps the
 * start position, finger origin and mode flags from one gesture to the next. setTwFloatViewOntouch
 * must run before any touch arrives, because onTouch uses the handler and layout without checking
 * them. The flags set from outside change what a touch does: small mode turns a press into a
 * single message, a shown popup freezes dragging, and the timer flag sends one message on the next
 * move.
 */
package com.eltator.mobile.floatView.onlistener;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.utils.ImageUtils;

/**
 * 通行证ball悬浮窗口按下监听
 *
 */
public class TwFloatViewOntouch implements View.OnTouchListener {

    private Context mContext;
    private TwFloatView mFloatLayout;
    private Handler mHandler;
    private static TwFloatViewOntouch instance;
    /**
     * Last position passed to update while dragging; on release dy becomes the stored starting Y
     * for the next drag.
     */
    private int dx, dy;
    /**
     * Raw finger position at ACTION_DOWN, used as the origin for move offsets and for the tap test
     * on release.
     */
    private int lastX, lastY;
    /**
     * Window position a drag starts from; the edge snap sets mScreenX to 0 or the screen width,
     * and mScreenY carries over from dy.
     */
    private int mScreenX, mScreenY;
    /**
     * mIsSendMsg is cleared by a press in small mode, so the moves of that gesture are ignored
     * until ACTION_UP sets it again.
     */
    private boolean mIsFloatSmall = false, mIsSendMsg = true;
    private boolean mIsPopShow = false;
    private boolean mIsStartTimer = false; // 是否开始计时
    private int[] location = new int[2];


    /**
     * 判断悬浮框应该去左边还是右边
     *
     * @param v
     * @param event
     * @param msg
     * @return
     */
    private Message floatViewToGo(View v, MotionEvent event, Message msg) {

        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);

        // Shifting right by one halves the width: at width 1080 the threshold is 540, so a view
        // whose left edge is at x=300 snaps left.
        if (viewLocation[0] < ((int) ImageUtils.getScreenWidth(mContext)) >> 1) {
            // 靠左边

            mScreenX = 0;
            // Keeps the current Y and passes the negated raw finger X as x; the -1 values are
            // passed the same way as in drag updates.
            mFloatLayout.update((int)(-event.getRawX()), mScreenY, -1, -1);
            msg.what = 10013;
        } else {
            // 靠右边

            mScreenX = (int) ImageUtils.getScreenWidth(mContext);
            mFloatLayout.update((int) ImageUtils.getScreenWidth(mContext), mScreenY, -1, -1);
            msg.what = 10022;
        }

        return msg;
    }

    /**
     * Creates the shared instance on first call; every caller then shares its coordinates and
     * flags.
     */
    public static TwFloatViewOntouch getInstance() {
        if (instance == null) {
            instance = new TwFloatViewOntouch();
        }
        return instance;
    }

    /**
     * 是否到了边界位置让通行证悬浮窗口变成 一个提示窗口
     * @param isHint true 是，false 不是
     * @param message
     */
    public void isFloatHint(boolean isHint, int message) {
        // Does nothing until a handler is set; the caller's code goes in what and the flag in obj.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = isHint;

            msg.what = message;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 是否启动计时器
     *
     * @param isStartTimer
     */
    public void isStartTimer(boolean isStartTimer) {
        mIsStartTimer = isStartTimer;
    }

    /**
     * 重置位置坐标
     */
    public void onDestory() {
        // After this reset the next drag's offsets start from zero.
        lastX = 0;
        lastY = 0;

        dx = 0;
        dy = 0;

        mScreenX = 0;
        mScreenY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Message msg;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // In small mode a press only sends code 10021 with obj false and consumes the
                // event.
                if (mIsFloatSmall) {
                    msg = mHandler.obtainMessage();
                    msg.what = 10021;
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                    mIsSendMsg = false;
                    return true;
                }


                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                // compatible android 7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mFloatLayout.getContentView().getLocationOnScreen(location);
                    mScreenY = location[1];
                    dy = mScreenY;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // The first move after isStartTimer(true) sends code 10023 once, then clears the
                // flag.
                if (mIsStartTimer) {
                    msg = mHandler.obtainMessage();
                    msg.what = 10023;
                    mHandler.sendMessage(msg);
                    mIsStartTimer = false;
                }

                if (!mIsSendMsg) {
                    return false;
                }
                if (mIsPopShow) {

                    return false;
                }

                // New position is the start plus finger travel: with mScreenY 400, a press at rawY
                // 500 and the finger now at 620, dy is 520.
                dx = mScreenX + (int) event.getRawX() - lastX;
                dy = mScreenY + (int) event.getRawY() - lastY;

                mFloatLayout.update(dx, dy, -1, -1);

                break;
            case MotionEvent.ACTION_UP:

                mIsSendMsg = true;
                // The final Y becomes the start of the next drag.
                mScreenY = dy;

                // The edge snap runs on every release, even a tap.
                msg = floatViewToGo(v, event, mHandler.obtainMessage());

                // Under 10 pixels of travel on both axes counts as a tap: obj is false and
                // returning false lets the view's own touch handling see the release.
                if (Math.abs((int) event.getRawX() - lastX) < 10 && Math.abs((int) event.getRawY() - lastY) < 10) {
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                    return false;
                }

                // A real drag reports obj true and consumes the release.
                msg.obj = true;
                mHandler.sendMessage(msg);

                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * 悬浮窗口缩小
     *
     * @param isFloatSmall
     */
    public void setIsFloatSmall(boolean isFloatSmall) {
        mIsFloatSmall = isFloatSmall;
    }

    /**
     * 是否为弹出框，true 是 ，false 不是
     *
     * @param b
     */
    public void setIsPopShow(boolean b) {
        mIsPopShow = b;
    }

    /**
     * 初始化
     *
     * @param context
     * @param handler
     * @param floatLayout
     */
    public void setTwFloatViewOntouch(Context context, Handler handler, TwFloatView floatLayout) {
        mHandler = handler;
        mFloatLayout = floatLayout;
        mContext = context;
    }

}
