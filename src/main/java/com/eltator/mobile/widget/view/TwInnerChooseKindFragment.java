/*
 * A fragment that shows three payment method buttons and reports the chosen TwPayType to the
 * money-selection fragment given to its constructor. When the payment price from TwConnectSDK is
 * above the limit, only UnionPay is shown. Otherwise all three are shown and WeChat is selected at
 * first. The inflated view is cached and reused each time onCreateView runs.
 */
package com.eltator.mobile.widget.view;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.base.R;
import com.eltator.sdk.net.model.CoinInfo;
import com.eltator.sdk.net.model.TwPayType;

/**
 * 选择充值方式界面 <br />
 * 显示支付宝，银联支付，微信支付的选择界面<br />
 */
public class TwInnerChooseKindFragment extends Fragment implements View.OnClickListener{
    private View mConvertView = null; // 用于返回页面上添加的属性view,作缓存

    // 支付宝，微信，银联支付的选择按钮
    private TextView mAlipayButton, mWeChatButton, mUpmpButton;
    private TwPayType mPayType = TwPayType.upmp; //当前的充值的类型

    private TwInnerChooseMoneyFragment moneyFragment;//金额的选择界面

    /**
     * The check uses >, so a price of exactly 3000 still shows all three options.
     */
    private final int mMaxPrice = 3000; //最大的金额购买有限制，超过3000没有微信以及支付宝选项

    public TwInnerChooseKindFragment(TwInnerChooseMoneyFragment fragment) {
        this.moneyFragment = fragment;
    }

    /**
     * 对该页进行初始化
     */
    private void initView() {

        // 找到三个控件
        mAlipayButton = (TextView) mConvertView.findViewById(R.id.tw_alipayButton);
        mWeChatButton = (TextView) mConvertView.findViewById(R.id.tw_weChatButton);
        mUpmpButton = (TextView) mConvertView.findViewById(R.id.tw_upmpButton);
        // 设置三个控件的点击事件
        mAlipayButton.setOnClickListener(this);
        mWeChatButton.setOnClickListener(this);
        mUpmpButton.setOnClickListener(this);

        //当金额超过规定的金额时候，不再显示银联之外的支付方式
        if (TwConnectSDK.getInstance().getPayParams().getPrice() > mMaxPrice) {
            mUpmpButton.setSelected(true);
            mAlipayButton.setVisibility(View.GONE);
            mWeChatButton.setVisibility(View.GONE);
            mPayType = TwPayType.upmp;
        } else {
            // 初始化时微信支付首先被选择
            mWeChatButton.setSelected(true);
            mAlipayButton.setVisibility(View.VISIBLE);
            mUpmpButton.setVisibility(View.VISIBLE);
            mPayType = TwPayType.wechat;
        }
        //设置给金额首页，页面的充值类型
        moneyFragment.setPageType(mPayType);

    }

    /**
     * 选择支付的充值方式
     *
     * @param one
     */
    private void setSelect(View one) {
        // All three are cleared first, so exactly one button is highlighted after each tap.
        mAlipayButton.setSelected(false);
        mWeChatButton.setSelected(false);
        mUpmpButton.setSelected(false);
        one.setSelected(true);
    }

    /**
     * 判断传回数据充值比率的有效性
     *
     * @param bean
     * @return
     */
    public boolean checkRateInfo(CoinInfo bean) {
        // Returns true only when the bean exists and its exchange rate string is not empty.
        if (null != bean && !TextUtils.isEmpty(bean.getExchange_rate())) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        //给控件设置被选中的样式
        setSelect(v);
        //设置当前选项的支付方式
        if (v == mAlipayButton) {
            // 当前是支付宝支付类型
            mPayType = TwPayType.zhifubao;
        } else if (v == mWeChatButton) {
            // 当前是微信支付类型
            mPayType = TwPayType.wechat;
        } else if (v == mUpmpButton) {
            // 当前是银联支付类型
            mPayType = TwPayType.upmp;
        }
        //设置给金额首页，页面的充值类型
        moneyFragment.setPageType(mPayType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and reused on later onCreateView calls.
        if (null == mConvertView) {
            //添加到当前页面上
            mConvertView = inflater.inflate(R.layout.tw_pay_fragement_kinds, null);
        }
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        // The cached view may still be attached to an earlier container. It is detached first
        // because Android throws IllegalStateException when a view that already has a parent is
        // added again.
        if (null != parent) {
            parent.removeView(mConvertView);
        }
        // initView runs every time, so coming back to this fragment resets the choice to the
        // default for the current price.
        initView();
        return mConvertView;
    }

}
