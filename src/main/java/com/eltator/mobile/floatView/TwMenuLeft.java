/*
 * Popup menu of four radio buttons, used while the floating button sits on the left. A tap opens
 * the center view through TwChangeCenterView, stores that button's code under one preference key,
 * closes the menu and calls isFloatHint on the touch listener. Every dismissal, whether from a
 * click, a touch or anything else, sends 10025 to the handler passed in; TwFloatView's handler
 * takes that code to mean the menu is gone and restarts its idle timer.
 */
package com.eltator.mobile.floatView;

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

import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.onlistener.TwFloatViewOntouch;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.widget.TwChangeCenterView;

/**
 * 悬浮框弹出窗口在左边的类
 */
public class TwMenuLeft extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    private View mMenuView;
    private Handler mHandler;
    private Context mContext;
    private RadioGroup mRGroup;
    private RadioButton mRbtnHomepage;
    private RadioButton mRbtnMSG;
    private RadioButton mRbtnGift;
    private RadioButton mRbtnDownload;
    private ImageButton mFloatView;

    /**
     * The whole menu is built at construction, so mHandler must be non-null before the menu is
     * ever dismissed.
     */
    public TwMenuLeft(Context mContext, Handler mHandler, ImageButton mFloatView) {
        super();
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mFloatView = mFloatView;
        initMenu();
    }

    private void initMenu() {
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.tw_floatview_left_bg, null, false);

        mRGroup = (RadioGroup) mMenuView.findViewById(R.id.tw_rg_float_radiogroup_left);
        mRbtnHomepage = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_homepage_left);
        mRbtnMSG = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_msg_left);
        mRbtnGift = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_gift_left);
        mRbtnDownload = (RadioButton) mMenuView.findViewById(R.id.tw_rbtn_float_suggest_left);
        setContentView(mMenuView); // 设置View
        mRGroup.setOnTouchListener(this);
        mRbtnHomepage.setOnClickListener(this);
        mRbtnMSG.setOnClickListener(this);
        mRbtnGift.setOnClickListener(this);
        mRbtnDownload.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置高度
        /** 设置WINDOWS消失的回调 */
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Message message = mHandler.obtainMessage();
                message.what = 10025;
                // TwFloatView's handler reads only the what code, not this obj value.
                message.obj = false;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The center view is opened first. A matching button then writes its code, 10009 to 10012,
        // under the one preference key; any other view writes nothing.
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
        // dismiss runs the dismiss listener right away, so 10025 is already queued when
        // isFloatHint is called.
        TwFloatViewOntouch.getInstance().isFloatHint(false, 10024);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // x is measured inside the radio group and compared with the button's left edge inside its
        // own parent: with a left edge of 0, any touch at x above 0 closes the menu. Returning
        // false lets the group still handle the touch.
        float x = event.getX();
        if (x > mFloatView.getLeft()) dismiss();
        return false;
    }
}
