/*
 * Hosts the pay center screen. It inflates a container layout and adds two fragments into it, a
 * kind chooser and a money chooser, where the kind fragment is given the money fragment when it is
 * constructed. The chosen pay type lives in a static field shared by all instances and is read or
 * written through the static accessors. Every resume clears the global pay-callback flag.
 */
package com.eltator.mobile.widget.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;
import com.eltator.sdk.net.model.CoinInfo;
import com.eltator.sdk.net.model.TwPayType;

public class TwInnerFragementPayCenterView extends TwFrameInnerView implements View.OnClickListener {
    private static final String TAG = "TwPayCenterView";

    /**
     * Static, so the selection outlives any one instance; it starts as maxError until a pay button
     * sets it.
     */
    private static TwPayType mPayType = TwPayType.maxError;// 支付方式

    private TextView mAlipayButton;// 支付宝方式的按钮
    private TextView mUpmpButton;
    private Context context;

    public TwInnerFragementPayCenterView(Context context) {
        super(context);
        this.context = context;
    }

    public static TwPayType getmPayType() {
        return mPayType;
    }

    public static void setmPayType(TwPayType mPayType) {
        TwInnerFragementPayCenterView.mPayType = mPayType;
    }

    /**
     * Returns false when the coin info is null or its exchange rate string is null or empty, and
     * true otherwise.
     */
    public boolean checkRateInfo(CoinInfo change) {
        // 该东西有可能为空对象，做下判断
        return change != null && !TextUtils.isEmpty(change.getExchange_rate());
    }

    @Override
    protected View getBaseView(LayoutInflater inflater) {
        // 创建一个所需要展示的内容的界面
        View view = inflater.inflate(R.layout.tw_pay_fragement_center, null);
        return view;
    }

    @Override
    protected void initChildView(View parent) {
        // The context given to the constructor must be an Activity, since its fragment manager is
        // used; both fragments are added and committed in one transaction under the tags
        // leftfragment and rightfragment.
        FragmentTransaction trans = ((Activity) context).getFragmentManager().beginTransaction();
        TwInnerChooseMoneyFragment mMoneyFragment = new TwInnerChooseMoneyFragment();
        TwInnerChooseKindFragment mKindFragment = new TwInnerChooseKindFragment(mMoneyFragment);
        trans.add(R.id.tw_pay_kinds, mKindFragment, "leftfragment");
        trans.add(R.id.tw_pay_money, mMoneyFragment, "rightfragment");
        trans.commit();
        parent.findViewById(R.id.tw_title_bar_button_left).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TwChangeCenterView.back(getContext());
            }
        });

    }

    @Override
    protected void initVariable() {
        isTitleVisible = false;
        isTitleLeftVisible = false;
        mTitleText = "";
        isTitleRightVisible = false;
        mOnclickListener = null;
        isScrollView = false;
    }

    @Override
    public void onClick(View view) {
        // Only the two pay buttons change the type; a click on any other view leaves it unchanged.
        if (view == mAlipayButton) {
            mPayType = TwPayType.zhifubao;
        } else if (view == mUpmpButton) {
            mPayType = TwPayType.upmp;
        }
    }



    @Override
    protected void resume(boolean isPush, int from) {
        Log.i(TAG, "set gIsPayCallback = false");
        // 保证支付状态一定会被重置
        TwBaseInfo.gIsPayCallback = false;
    }
}
