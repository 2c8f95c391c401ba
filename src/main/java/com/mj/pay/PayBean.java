/*
 * Describes one purchasable item: a payID used for lookup and equality, a name, a price string,
 * and a set of per-channel code strings. Only the payID is compared in equals, so two beans with
 * the same payID are equal even when their other fields differ.
 */
package com.mj.pay;

import java.io.Serializable;

public class PayBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Decimal index as a string; MjPay assigns "0" to "17" and looks items up with String.valueOf.
	 */
	String payID;
	String payName;
	/**
	 * Kept as a string, such as "800" or "10", and never parsed in this class.
	 */
	String payPrice;
	String payDotype;
	/**
	 * Neither constructor sets this field or payIDForUUCUN, payIDForDANGLE and payIDForReserved4;
	 * they stay null until a setter runs.
	 */
	String payIDForWP; // 一个计费点的ID
	String payIDForMM;// 一个计费点的ID
	String payIDForSKY;
	String payIDForUUCUN;
	String payIDForDANGLE;
	/**
	 * PayMm reads payIDForReserved2 as the code it sends with an order.
	 */
	String payIDForReserved1;
	String payIDForReserved2;
	String payIDForReserved3;
	String payIDForReserved4;

	/**
	 * Leaves payDotype and every channel code null.
	 */
	public PayBean(String payID, String payName, String payPrice) {
		super();
		this.payID = payID;
		this.payName = payName;
		this.payPrice = payPrice;
	}

	/**
	 * Copies payName into payDotype as well, so both hold the same value until one of them is set
	 * separately.
	 */
	public PayBean(String payID, String payName, String payPrice,
			String payIDForSKY, String payIDForMM, String payIDForReserved1,
			String payIDForReserved2, String payIDForReserved3) {
		super();
		this.payID = payID;
		this.payName = payName;
		this.payDotype = payName;
		this.payPrice = payPrice;
		this.payIDForSKY = payIDForSKY;
		this.payIDForMM = payIDForMM;
		this.payIDForReserved1 = payIDForReserved1;
		this.payIDForReserved2 = payIDForReserved2;
		this.payIDForReserved3 = payIDForReserved3;

	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayDotype() {
		return payDotype;
	}

	public void setPayDotype(String payDotype) {
		this.payDotype = payDotype;
	}

	public String getPayIDForWP() {
		return payIDForWP;
	}

	public void setPayIDForWP(String payIDForWP) {
		this.payIDForWP = payIDForWP;
	}

	public String getPayIDForMM() {
		return payIDForMM;
	}

	public void setPayIDForMM(String payIDForMM) {
		this.payIDForMM = payIDForMM;
	}

	public String getPayIDForSKY() {
		return payIDForSKY;
	}

	public void setPayIDForSKY(String payIDForSKY) {
		this.payIDForSKY = payIDForSKY;
	}

	public String getPayIDForUUCUN() {
		return payIDForUUCUN;
	}

	public void setPayIDForUUCUN(String payIDForUUCUN) {
		this.payIDForUUCUN = payIDForUUCUN;
	}

	public String getPayIDForDANGLE() {
		return payIDForDANGLE;
	}

	public void setPayIDForDANGLE(String payIDForDANGLE) {
		this.payIDForDANGLE = payIDForDANGLE;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayIDForReserved1() {
		return payIDForReserved1;
	}

	public void setPayIDForReserved1(String payIDForReserved1) {
		this.payIDForReserved1 = payIDForReserved1;
	}

	public String getPayIDForReserved2() {
		return payIDForReserved2;
	}

	public void setPayIDForReserved2(String payIDForReserved2) {
		this.payIDForReserved2 = payIDForReserved2;
	}

	public String getPayIDForReserved3() {
		return payIDForReserved3;
	}

	public void setPayIDForReserved3(String payIDForReserved3) {
		this.payIDForReserved3 = payIDForReserved3;
	}

	public String getPayIDForReserved4() {
		return payIDForReserved4;
	}

	public void setPayIDForReserved4(String payIDForReserved4) {
		this.payIDForReserved4 = payIDForReserved4;
	}

	/**
	 * Compares only payID, and returns false for null. Passing a non-PayBean throws
	 * ClassCastException, and a null payID on the other bean throws NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null){
			return false;
		}
		PayBean another = (PayBean) obj;
		return another.getPayID().equals(this.getPayID());
	}

	/**
	 * Lists every field except payID.
	 */
	@Override
	public String toString() {
		return "PayBean [payName=" + payName + ", payPrice=" + payPrice
				+ ", payDotype=" + payDotype + ", payIDForWP=" + payIDForWP
				+ ", payIDForMM=" + payIDForMM + ", payIDForSKY=" + payIDForSKY
				+ ", payIDForUUCUN=" + payIDForUUCUN + ", payIDForDANGLE="
				+ payIDForDANGLE + ", payIDForReserved1=" + payIDForReserved1
				+ ", payIDForReserved2=" + payIDForReserved2
				+ ", payIDForReserved3=" + payIDForReserved3
				+ ", payIDForReserved4=" + payIDForReserved4 + "]";
	}

	
	
}
