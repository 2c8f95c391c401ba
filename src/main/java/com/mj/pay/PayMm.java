/*
 * Connects the MM purchase SDK to the PayBase reporting flow. The constructor registers the app
 * with the shared Purchase instance and starts initialization; onInitFinish marks the SDK ready.
 * pay then either reports success directly for a few items or places an order, and onBillingFinish
 * turns the SDK result code into a PayBase.PayResult call.
 */
package com.mj.pay;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class PayMm extends PayBase implements OnPurchaseListener {
	/**
	 * Static, so the Purchase instance is shared by every PayMm object; the most recent
	 * constructor or pay call sets this object as the listener.
	 */
	public static Purchase purchase;
	// 应用唯一标识，由MM基地分配的应用ID
	private static final String APPID = "YOUR_MM_APP_ID";
	// 应用分配的密钥
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	private Context context;
	/**
	 * Set to true only in onInitFinish; pay places an order only once it is true.
	 */
	public boolean initisok = false;
	public PayMm(Activity context) {
		super(context);
		this.context = context;
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(this.context, this);
			
			// Stays false until the SDK calls onInitFinish.
			initisok = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap data) {
		String s = "订购结果：";
		switch (code) {
		// 以下返回码按订购成功处理
		case 102:
		case 104:
		case 1001:
			// With a success code and no data map, the method returns before PayResult, so the
			// listener gets no callback for that purchase.
			if (data == null)
				return;
			String taocanInfo = (String) data.get("LeftDay");
			if (taocanInfo != null && taocanInfo.trim().length() != 0) {
				s += ",剩余时间 ： " + taocanInfo;
			}
			String orderID = (String) data.get("OrderId");

			if (orderID != null && orderID.trim().length() != 0) {
				s += ",OrderID ： " + orderID;
			}
			String Paycode = (String) data.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				s += ",Paycode:" + Paycode;
			}

			String tradeID = (String) data.get("TradeID");
			if (tradeID != null && tradeID.trim().length() != 0) {
				s += ",tradeID:" + tradeID;
			}

			String ORDERTYPE = (String) data.get("OrderType");
			if (tradeID != null && tradeID.trim().length() != 0) {
				s += ",ORDERTYPE:" + ORDERTYPE;
			}

			PayResult(true, "success", PayConfig.getPayType());
			break;

		default:
			s += Purchase.getReason(code);
			PayResult(false, "error", PayConfig.getPayType());

			break;
		}

	}

	@Override
	public void onInitFinish(int code) {
		// Set for any result code, not only a successful one.
		initisok = true;
	}

	@Override
	public void onQueryFinish(int code, HashMap data) {

	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}

	@Override
	public void pay(IPayListener iPayListener) {
		// Assigns the static field in PayBase, so the listener is shared across all channels.
		this.iPayListener = iPayListener;
		// 这几个计费点不走MM订购，直接按成功处理
		if (MjPay.CURRENTPAYBEAN.getPayID().equals("14")
				|| MjPay.CURRENTPAYBEAN.getPayID().equals("15")
				|| MjPay.CURRENTPAYBEAN.getPayID().equals("16") || 
				MjPay.CURRENTPAYBEAN.getPayID().equals("17")
				) {
			PayResult(true, "success", PayConfig.getPayType());

		} else {
			// If initialization has not finished, no order is placed; init starts again and the
			// caller gets no callback for this attempt.
			if (initisok) {

				String PayCode = MjPay.CURRENTPAYBEAN.getPayIDForReserved2();

				final int PRODUCT_NUM = 1;
				try {
					// Orders one unit using payIDForReserved2 as the code and the payID string as
					// the extra order data; the result arrives in onBillingFinish.
					purchase.order(context, PayCode,
							PRODUCT_NUM, MjPay.CURRENTPAYBEAN.getPayID(),
							false, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					purchase.init(this.context, this);
					initisok = false;
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}
	}

	@Override
	public void payOnResume() {

	}

	@Override
	public void payOnPause() {

	}

	@Override
	public void payOnDestroy() {
		
	}
}
