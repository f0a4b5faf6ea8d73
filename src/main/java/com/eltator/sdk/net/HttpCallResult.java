/*
 * Holds the outcome of one HttpUtility.call; when error is set, status and result may still be at
 * their defaults of 0 and null.
 */
package com.eltator.sdk.net;

/**
 * 一次http请求的结果：status 为http状态码（未连上时为0），result 为返回的内容，error 为请求失败时的异常
 */
public class HttpCallResult {
	public int status;
	public String result;
	public Exception error;

	@Override
	public String toString() {
		return "HttpCallResult{status=" + status + ", error=" + error + ", result=" + result + "}";
	}
}
