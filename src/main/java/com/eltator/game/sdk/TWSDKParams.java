/*
 * Wraps the loaded properties; getString returns the value for a key, or null when the key is
 * absent.
 */
package com.eltator.game.sdk;

import java.util.Properties;

/**
 * 渠道参数：assets/developer_config.properties 的内容
 */
public class TWSDKParams {

	private Properties configs;

	public TWSDKParams(Properties configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		return configs.getProperty(key);
	}
}
