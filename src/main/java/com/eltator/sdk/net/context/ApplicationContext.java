/*
 * Keeps the device id and the key string on one lazily created instance that the network layer
 * shares; BaseService.encryptUDID reads both fields.
 */
package com.eltator.sdk.net.context;

/**
 * 网络层共用的数据：设备唯一标识与服务器下发的私钥
 */
public class ApplicationContext {
	private static ApplicationContext mInstance;

	public String UDID;
	public String privateKey;

	public static synchronized ApplicationContext shareContext() {
		if (mInstance == null) {
			mInstance = new ApplicationContext();
		}
		return mInstance;
	}

	public void constructPrivateKey(String key) {
		privateKey = key;
	}
}
