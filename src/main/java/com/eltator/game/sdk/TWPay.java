/*
 * TwConnectSDK calls pay only after isSupportMethod("pay") returns true.
 */
package com.eltator.game.sdk;

/**
 * 渠道支付插件
 */
public interface TWPay {

	public boolean isSupportMethod(String methodName);

	public void pay(TWPayParams params);
}
