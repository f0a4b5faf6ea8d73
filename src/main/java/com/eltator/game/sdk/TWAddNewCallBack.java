/*
 * Groups callback interfaces. TWSDK fires GetTokenData right after it stores the user token.
 */
package com.eltator.game.sdk;

/**
 * 框架回调
 */
public class TWAddNewCallBack {

	/**
	 * 渠道登录校验通过、用户凭证已设置
	 */
	public interface GetTokenData {
		public void onGetTokenData();
	}
}
