/*
 * Keeps one floating button in a popup at the left of an activity's content, and swaps in a
 * smaller drawable once it has been left idle. startFloatView must run first: it stores the
 * activity, inflates the button, and hooks up the shared TwFloatViewOntouch listener and a
 * TwFloatMenuOnClick listener, which both post codes to mHandler. The handler hides or shows the
 * button, records its side, and starts or stops a 100 ms tick timer around menus and drags.
 * onDestroyFloatView tears this down and resets the side to left.
 */
package com.eltator.mobile.floatView;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.onlistener.TwFloatMenuOnClick;
import com.eltator.mobile.floatView.onlistener.TwFloatViewOntouch;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮框
 */
public class TwFloatView extends PopupWindow {
    /**
     * One shared instance, created by the first getInstance call; the Handler field binds to the
     * Looper of the thread that builds it, so that call must come from a thread with a Looper.
     */
    private static TwFloatView mInstance;
    /**
     * Ticks of the idle timer, one every 100 ms; set back to zero whenever the timer starts or is
     * cancelled.
     */
    private int mCnt;
    private View mParentView;
    private Activity mContext;
    private Timer mTimer;
    //悬浮按钮布局
    private View mFloatLayout;
    private ImageButton mFloatView;
    //悬浮按钮监听事件
    private TwFloatMenuOnClick mFloatViewOnClick;

    private boolean mIsFloatViewSmall;
    private boolean mIsPopMenuShow;
    //悬浮按钮在左边
    private final int POSITIONLEFT = 10013;
    //悬浮按钮在右边
    private final int POSITIONRIGHT = 10022;
    //这个变量用来记录悬浮按钮的位置
    private int mPosition = POSITIONLEFT;
    /**
     * Message codes come from the touch listener and the menus; the side constants double as the
     * codes of a move to that side, so their value is stored in mPosition directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // 10002 hides the button and sets the click listener's pop-to-hint flag; 10017
                // undoes both.
                case 10002:
                    mFloatLayout.setVisibility(View.GONE);
                    mFloatViewOnClick.setPopToHint(true);
                    break;
                case 10017:
                    // A button that has already shrunk stays small when it is shown again; only a
                    // full-size one restarts the countdown.
                    if(!mIsFloatViewSmall)
                        startTimer();
                    mFloatLayout.setVisibility(View.VISIBLE);
                    mFloatViewOnClick.setPopToHint(false);
                    TwFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case POSITIONLEFT:
                case POSITIONRIGHT:
                    // The side code itself is stored and the countdown restarts, so the button
                    // shrinks 3 s after it settles on a side.
                    mPosition = message.what;
                    mFloatViewOnClick.setPosition(mPosition);
                    startTimer();
                    break;
                case 10020://悬浮菜单出现
                    mIsPopMenuShow = true;
                    TwFloatViewOntouch.getInstance().setIsPopShow(true);
                    cancelTimer();
                    break;
                case 10025://悬浮菜单消失
                    mIsPopMenuShow = false;
                    TwFloatViewOntouch.getInstance().setIsPopShow(false);
                    startTimer();
                    break;
                case 10024:
                    TwFloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case 10023://拖动悬浮按钮
                    cancelTimer();
                    break;
                case 10021:
                    // Restores the full-size look and clears the small flag here and in the touch
                    // listener before counting again.
                    Resources resources = mContext.getResources();
                    Drawable drawable = resources.getDrawable(R.drawable.tw_toolbar_normalbtn);
                    mFloatView.setBackground(drawable);
                    mIsFloatViewSmall = false;
                    TwFloatViewOntouch.getInstance().setIsFloatSmall(false);
                    startTimer();
                    break;
            }
            //防止特殊情况，悬浮按钮缩小判断
            if (mIsPopMenuShow) {
                // This runs after every code, so a code that started the timer, such as 10017 or a
                // side code, has no effect on shrinking while the menu is open.
                cancelTimer();
            }
        }
    };
    /**
     * The first startTimer call only clears this flag; every later call also passes true to the
     * touch listener's isStartTimer.
     */
    private boolean mIsFirLogin = true;

    public TwFloatView() {

    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer always builds a new
     * one.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCnt = 0;
    }

    public static TwFloatView getInstance() {
        if (mInstance == null) {
            mInstance = new TwFloatView();
        }
        return mInstance;
    }

    /**
     * Rebuilds the button for mContext on each call and uses the first child of the activity's
     * decor view as the anchor; both listeners get the same handler, so their codes all arrive
     * here.
     */
    private void initView() {
        mFloatLayout = LayoutInflater.from(mContext).inflate(R.layout.tw_service_floatwindow, null, false);
        mFloatView = (ImageButton) mFloatLayout.findViewById(R.id.img_floatwindows);
        mParentView = ((ViewGroup) mContext.getWindow().getDecorView())//activity 最外层的布局
                .getChildAt(0);
        mFloatViewOnClick = new TwFloatMenuOnClick(mContext, mHandler, mFloatView, mParentView);
        TwFloatViewOntouch.getInstance().setTwFloatViewOntouch(mContext, mHandler, TwFloatView.this);
        mFloatView.setOnTouchListener(TwFloatViewOntouch.getInstance());
        mFloatView.setOnClickListener(mFloatViewOnClick);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A showing popup keeps its old content view, so when startFloatView is called again it
        // is closed and shown anew with the new button.
        if (isShowing()) {
            dismiss();
        }
        setContentView(mFloatLayout);
        showAtLocation(mParentView, Gravity.LEFT, 0, 0);
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        // The touch listener is told the button is full size before counting starts again.
        TwFloatViewOntouch.getInstance().setIsFloatSmall(false);
        mCnt = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!mIsFirLogin) {
            TwFloatViewOntouch.getInstance().isStartTimer(true); //是否开启提示框消失定时器
        } else {
            mIsFirLogin = false;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mCnt++;
                if (mCnt == 25) { //定时器过2.5秒后，标记悬浮按钮为缩小状态
                    mIsFloatViewSmall = true;
                    TwFloatViewOntouch.getInstance().setIsFloatSmall(true);
                }
                // At 30 ticks, which is 3 s, the smaller drawable is posted to the button so that
                // it is set on the UI thread, because TimerTask code runs on the Timer's own
                // thread; the timer then stops itself.
                if (mCnt >= 30) {
                    mFloatView.post(new Runnable() {
                        @Override
                        public void run() {
                            Resources resources = mContext.getResources();
                            // The drawable changes only while mPosition holds one of the two side
                            // codes.
                            if (mPosition==POSITIONLEFT) {

                                Drawable drawable = resources.getDrawable(R.drawable.tw_toolbar_normalbtn_small);
                                mFloatView.setBackground(drawable);
                            } else if (mPosition == POSITIONRIGHT) {
                                Drawable drawable = resources.getDrawable(R.drawable.tw_toolbar_normalbtn_small);
                                mFloatView.setBackground(drawable);
                            }
                        }
                    });

                    cancelTimer();
                }
            }
        }, 0, 100);
    }

    /**
     * The click listener is destroyed and the popup closed first. The side is then reset to left
     * in both places so that a later startFloatView begins on the left, and finally the touch
     * listener's state and the timer are cleared.
     */
    public void onDestroyFloatView() {
        if (mFloatViewOnClick != null) {
            mFloatViewOnClick.destory();
        }
        if (isShowing()) {
            dismiss();
        }
        if (mFloatViewOnClick != null) {
            mFloatViewOnClick.setPosition(POSITIONLEFT);
        }
        mPosition = POSITIONLEFT;
        TwFloatViewOntouch.getInstance().setIsPopShow(false);
        TwFloatViewOntouch.getInstance().onDestory();
        cancelTimer();
    }

    /**
     * Must run before any code reaches the handler, because the handler uses mFloatLayout and
     * mFloatViewOnClick, which initView sets.
     */
    public void startFloatView(Activity activity) {
        mContext = activity;
        initView();
        startTimer();
    }

}
