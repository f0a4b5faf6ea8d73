/*
 * Popup menu of four radio buttons, used while the floating button sits on the right, built from
 * the right-side layout and ids. A tap opens the center view, saves the button's code 10009 to
 * 10012 under one preference key, closes the menu and calls isFloatHint(false, 10024) on the touch
 * listener. Any dismissal sends 10025 to the handler given at construction, which in TwFloatView
 * restarts the idle timer.
 */
package com.eltator.mobile.floatView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.onlistener.TwFloatViewOntouch;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.widget.TwChangeCenterView;

/**
 * 悬浮框弹出窗口在右边的类
 */
public class TwMenuRight extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    private View mMenuView;
    private Handler mHandler;
    private Context mContext;
    private RadioGroup mGroup;
    private RadioButton mRbtnHomepage;
    private RadioButton mRbtnMSG;
    private RadioButton mRbtnGift;
    private RadioButton mRbtnDownload;
    private ImageButton mFloatView;
    private RelativeLayout mParentView;

    /**
     * The constructor builds the menu at once, so the handler has to be non-null before the first
     * dismissal.
     */
    public TwMenuRight(Context mContext, Handler mHandler, ImageButton mFloatView) {
        super();
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mFloatView = mFloatView;
        initMenu();
    }

    @SuppressLint("InflateParams")
    private void initMenu() {
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.tw_floatview_right_bg, mParentView, false);
        mGroup = (RadioGroup) mMenuView.findViewById(R.id.tw_rg_float_radiogroup_right);
        mRbtnHomepage = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_homepage_right);
        mRbtnMSG = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_msg_right);
        mRbtnGift = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_gift_right);
        mRbtnDownload = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_suggest_right);
        mGroup.setOnTouchListener(this);
        mRbtnHomepage.setOnClickListener(this);
        mRbtnMSG.setOnClickListener(this);
        mRbtnGift.setOnClickListener(this);
        mRbtnDownload.setOnClickListener(this);
        setContentView(mMenuView); // 设置View
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置高度
        /** 设置WINDOWS消失的回调 */
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Message message = mHandler.obtainMessage();
                message.what = 10025;
                // Only the what code is read by TwFloatView's handler; this obj value is ignored
                // there.
                message.obj = false;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The center view is shown before the code is saved. A view that is not one of the four
        // buttons saves no code but still closes the menu.
        TwChangeCenterView.toShowView(mContext, -1, 600);
        if (v == mRbtnHomepage) {
            ImageUtils.setSharePreferences(mContext, "eltator_personcenter_radiobutton_number", 10009);
        } else if (v == mRbtnMSG) {
            ImageUtils.setSharePreferences(mContext, "eltator_personcenter_radiobutton_number", 10010);
        } else if (v == mRbtnGift) {
            ImageUtils.setSharePreferences(mContext, "eltator_personcenter_radiobutton_number", 10011);
        } else if (v == mRbtnDownload) {
            ImageUtils.setSharePreferences(mContext, "eltator_personcenter_radiobutton_number", 10012);
        }
        dismiss();
        // By this point the dismiss listener has already queued 10025, because dismiss calls it
        // directly.
        TwFloatViewOntouch.getInstance().isFloatHint(false, 10024);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch x is in the radio group's coordinates, while getLeft is the button's offset in
        // its own parent. If that offset is 0, every touch with x above 0 closes the menu. False
        // is returned, so the group's own touch handling still runs.
        float x = event.getX();
        if (x > mFloatView.getLeft()) dismiss();
        return false;
    }
}
