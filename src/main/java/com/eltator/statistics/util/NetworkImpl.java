/*
 * Builds an Apache HttpClient configured from JVM system properties, so proxy settings set at
 * runtime apply to clients built afterwards.
 */
package com.eltator.statistics.util;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public class NetworkImpl {

	/**
	 * @return 使用系统代理设置（http.proxyHost / http.proxyPort）的HttpClient
	 */
	public static HttpClient getHttpClient(Context context) {
		return HttpClientBuilder.create().useSystemProperties().build();
	}
}
