/*
 * Draws a black top bar with the platform logo on the left and a close image on the right. All
 * three constructors run init. A tap on the close image logs the event and calls
 * TwChangeCenterView.exitPlatform, so the bar itself shuts the platform UI without any help from
 * its host.
 */
package com.eltator.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltator.mobile.base.R;
import com.eltator.mobile.log.Log;

public class TwTopBar extends RelativeLayout {

    private static final String TAG = "TwTopBar";
    /** 角落的左右按钮显示 */
    private ImageView mCloseView, mLogoView;

    public TwTopBar(Context context) {
        super(context);
        init();
    }

    public TwTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 进行titleBar的页面初始化
     */
    private void init() {
        setBackgroundResource(R.color.tw_black);
        Context context = super.getContext();

        mLogoView = new ImageView(context);
        mLogoView.setImageResource(R.drawable.tw_platform_logo);
        // FIT_XY stretches the logo to fill the view, and with WRAP_CONTENT that is the drawable's
        // own size.
        mLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp0 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp0.addRule(ALIGN_PARENT_LEFT);
        lp0.addRule(CENTER_VERTICAL);
        addView(mLogoView, lp0);

        mCloseView = new ImageView(context);
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(ALIGN_PARENT_RIGHT);
        lp1.addRule(CENTER_VERTICAL);
        addView(mCloseView, lp1);
        mCloseView.setBackgroundResource(R.drawable.tw_top_close);
        mCloseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //在sdk中设置顶部关闭按钮的事件
        mCloseView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.i(TAG, "exit platform onClick");
                // This static call needs no reference to an activity, so the bar works wherever it
                // is placed.
                TwChangeCenterView.exitPlatform();
            }
        });
    }
}
