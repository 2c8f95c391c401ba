/*
 * Holds process-wide payment settings in static fields: the selected channel, a flag that makes
 * MjPay report every purchase as paid, and text names for the channel. Every channel value, known
 * or not, maps to "mm".
 */
package com.mj.pay;

public class PayConfig {

	/**
	 * 支付通道
	 */
	public static int PayType = 1;
	/**
	 * MM
	 */
	public static final int MM = 1;

	/**
	 * When true, MjPay skips the install report and SDK setup, and Pay reports success without
	 * contacting the SDK.
	 */
	public static boolean ispay = false;
	public static boolean debug = false; 
	/**
	 * 统计服务器地址
	 */
	public static String statsUrl = "http://127.0.0.1:8080/mjpay/report";
	/**
	 * 获取支付类型
	 */
	public static String getPayType() {

		String result = "";

		switch (PayType) {
		case MM:
			result = "mm";
			break;
	
		default:
			result = "mm";
			break;
		}
		return result;
	}

	/**
	 * A null or empty token, or any token other than "default" or "mm", leaves PayType unchanged.
	 */
	public static void ChangePaySDK(String token) {
		if (token == null || token.equals("")) {

		} else if (token.equals("default")) {
			PayType = MM;
		} else if (token.equals("mm")) {
			PayType = MM;
		}
	}

	/**
	 * 出错时,获取需要上传的错误渠道标示<br/>
	 * 
	 */
	public static String getErrorChargeType() {
		String result = "";
		switch (PayType) {

		case MM:
			result = "mm";
			break;
	
		default:
			result = "mm";
			break;
		}
		return result;
	}

}
