/*
 * Places a payment order by posting the order fields, with a payment-type do value, to the pay
 * endpoint and parsing the JSON reply. The three public methods differ only in that do value,
 * which is alipay, wechat or upmp, and all of them go through order. order signs the request the
 * same way as LoginService.params, adds the order fields and the current session id, checks the
 * HTTP result and parses the body into RechargeWebJavaBean.
 */
package com.eltator.sdk.net.service;

import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.HttpCallResult;
import com.eltator.sdk.net.HttpUtility.HttpMethod;
import com.eltator.sdk.net.model.RechargeWebJavaBean;
import com.eltator.sdk.net.utilss.MD5;
import com.eltator.sdk.net.utilss.json.JsonUtility;
import com.eltator.sdk.net.utilss.reflection.ReflectionUtils;

/**
 * 下单接口：支付宝、微信、银联，返回订单号与支付页面地址
 */
public class PayService extends BaseService {

	public RechargeWebJavaBean alipayUpload(String appid, String appkey, String orderId, String productName,
			String money, String agentId, String corpsId, String extern, String placeId) throws Exception {
		return order("alipay", appid, appkey, orderId, productName, money, agentId, corpsId, extern, placeId);
	}

	public RechargeWebJavaBean wechatUpload(String appid, String appkey, String orderId, String productName,
			String money, String agentId, String corpsId, String extern, String placeId) throws Exception {
		return order("wechat", appid, appkey, orderId, productName, money, agentId, corpsId, extern, placeId);
	}

	public RechargeWebJavaBean UpmpUpload(String appid, String appkey, String orderId, String productName,
			String money, String agentId, String corpsId, String extern, String placeId) throws Exception {
		return order("upmp", appid, appkey, orderId, productName, money, agentId, corpsId, extern, placeId);
	}

	private RechargeWebJavaBean order(String payType, String appid, String appkey, String orderId,
			String productName, String money, String agentId, String corpsId, String extern, String placeId)
			throws Exception {
		// The sign is an MD5 over a fixed pattern around appid followed by this time, and the same
		// time is sent with it, so each sign is tied to the moment of the call.
		long time = System.currentTimeMillis();
		String content = String.format("<SIGN_SALT_PREFIX>#%s#<SIGN_SALT_SUFFIX>",
				appid) + time;
		String sign = MD5.getMD5String(content);

		// The session id is read from TwBaseInfo.gSessionObj when order runs, so that shared
		// session object has to be set before any order is placed.
		String params = "sign=" + sign + "&time=" + time + "&do=" + payType
				+ "&os=android&appid=" + appid + "&appkey=" + appkey
				+ "&orderid=" + orderId + "&productname=" + productName
				+ "&money=" + money + "&agent_id=" + agentId + "&corps_id=" + corpsId
				+ "&extern=" + extern + "&placeid=" + placeId
				+ "&phpsessid=" + TwBaseInfo.gSessionObj.getSessionid();

		HttpCallResult result = callHttpRequestAndResponse(
				"https://pay.gamesdk.example/api/sdk_v4/index.php", "utf8", params, HttpMethod.POST);
		transformsException(result);
		return (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(RechargeWebJavaBean.class), result.result);
	}
}
