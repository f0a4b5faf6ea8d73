/*
 * Plain order holder; extras are stored but have no getter in this stub.
 */
package com.quicksdk.entity;

/**
 * Stand-in for QuickSDK's OrderInfo: the order the adapter hands to the channel SDK's payment.
 */
public class OrderInfo {

	private String cpOrderID;
	private int count;
	private String goodsName;
	private double amount;
	private String goodsID;
	private String extrasParams;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
}
