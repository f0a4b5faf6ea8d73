/*
 * Holds a single exchange_rate string, readable only, with no setter.
 */
package com.eltator.sdk.net.model;

public class CoinInfo {
	private String exchange_rate;

	public String getExchange_rate() {
		return exchange_rate;
	}
}
