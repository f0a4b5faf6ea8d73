/*
 * Immutable event that carries one message string set at construction.
 */
package com.eltator.mobile.eventbus;

/**
 * EventBus 事件：支付页面关闭时发出，充值页面收到后关闭
 */
public class TwGetEventNotify {
	private String mMsg;

	public TwGetEventNotify(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}
