/*
 * Sends payment order requests for three channels (Alipay, UnionPay and WeChat) through
 * PayService. Each method sends the app id and key from TwBaseInfo, the caller's order data, and
 * the agent, corps and place ids read through CommonFunctionUtils using the Context given to the
 * constructor. Every method catches any exception and returns null, so callers must treat null as
 * failure.
 */
package com.eltator.mobile.widget.view;

import android.content.Context;

import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.model.RechargeWebJavaBean;
import com.eltator.sdk.net.service.PayService;

/**
 * 对支付宝或者微信支付的控制类<br />
 *
 */
public class TwControlAllPay {

    private static final String TAG = "TwControlAllPay";

    private Context mContext;

    public TwControlAllPay(Context context) {
        this.mContext = context;
    }

    /**
     * 通过支付宝支付提交到服务器生产支付宝id (该id用户支付使用)<br>
     * 向服务器提交数据，完成服务器端数据的更新操作<br>
     *
     * @param orderId
     *            订单号
     * @param productName
     *            商品名称
     * @param money
     *            商品价格
     * @param extern
     *            额外数据
     * @return 服务器返回的支付信息, <br />
     *         若失败则返回为null.<br />
     */
    public RechargeWebJavaBean getAlipayId(String orderId, String productName, String money, String extern) {
        // A new PayService is made for each call, so no state carries over between requests.
        PayService pay = new PayService();

        RechargeWebJavaBean alipayInfoBean = null;
        try {
            // The argument order is app id, key, order id, name, amount, agent id, corps id,
            // extern, then place id. Extern comes before place id.
            alipayInfoBean = pay.alipayUpload(TwBaseInfo.gAppId, TwBaseInfo.gAppKey, orderId, productName, money,
                    CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getCorpsId(mContext), extern,
                    CommonFunctionUtils.getPlaceId(mContext));
        } catch (Exception e) {
            // The exception is swallowed here, so alipayInfoBean stays null and that null is
            // returned.
            Log.e(TAG, "getAlipayId exc:" + e.toString());
            e.printStackTrace();
        }

        return alipayInfoBean;
    }

    /**
     * 通过银联支付提交到服务器获取订单信息<br>
     * 向服务器提交数据，完成服务器端数据的更新操作<br>
     *
     * @param orderId
     *            订单号
     * @param productName
     *            产品名称
     * @param productPrice
     *            产品价格
     * @param extern
     *            额外数据
     * @return 服务器返回的支付信息 <br />
     *         若失败则返回为null.<br />
     */
    public RechargeWebJavaBean getUpmpOrderInfo(String orderId, String productName, String productPrice, String extern) {
        PayService pay = new PayService();

        RechargeWebJavaBean upmpInfoBean = null;
        try {
            // This uses the same argument order as the Alipay request, with the price in the
            // amount position.
            upmpInfoBean = pay.UpmpUpload(TwBaseInfo.gAppId, TwBaseInfo.gAppKey, orderId, productName, productPrice,
                    CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getCorpsId(mContext), extern,
                    CommonFunctionUtils.getPlaceId(mContext));
        } catch (Exception e) {
            Log.e(TAG, "getUpmpOrderInfo exc:" + e.toString());
            e.printStackTrace();
        }

        return upmpInfoBean;
    }

    /**
     * 通过微信支付提交到服务器生产微信id (该id用户支付使用)<br>
     * 向服务器提交数据，完成服务器端数据的更新操作<br>
     *
     * @param orderId
     *            订单号
     * @param productName
     *            商品名称
     * @param money
     *            商品价格
     * @param extern
     *            额外数据
     * @return 服务器返回的支付信息, <br />
     *         若失败则返回为null.<br />
     */
    public RechargeWebJavaBean getWechatId(String orderId, String productName, String money, String extern) {
        PayService pay = new PayService();

        RechargeWebJavaBean wechatInfoBean = null;
        try {
            wechatInfoBean = pay.wechatUpload(TwBaseInfo.gAppId, TwBaseInfo.gAppKey, orderId, productName, money,
                    CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getCorpsId(mContext), extern,
                    CommonFunctionUtils.getPlaceId(mContext));
        } catch (Exception e) {
            // On failure only a stack trace is printed, with no Log entry, and null is returned.
            e.printStackTrace();
        }

        return wechatInfoBean;
    }

}
