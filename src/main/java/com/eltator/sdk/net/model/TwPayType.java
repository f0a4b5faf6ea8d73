/*
 * Lists four constants: zhifubao, wechat, upmp and maxError.
 */
package com.eltator.sdk.net.model;

public enum TwPayType {
	zhifubao, wechat, upmp, maxError
}
