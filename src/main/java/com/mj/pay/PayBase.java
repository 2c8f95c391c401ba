/*
 * Base for payment channels: subclasses place the order and then call PayResult, which moves to
 * the UI thread, starts a report task and tells the shared listener. Success is reported with task
 * type 1 and paySuccess, failure with task type 2 and payError, and both pass the item from
 * MjPay.CURRENTPAYBEAN.
 */
package com.mj.pay;

import android.app.Activity;
import android.content.Context;

import com.mj.log.AppTask;

public abstract class PayBase {
	private static final String TAG = "PayBase";

	public abstract void pay(IPayListener iPayListener);

    public abstract void payOnResume();

    public abstract void payOnPause();
    
	public abstract void payOnDestroy();


	/**
	 * Always an Activity, because the only constructor accepts an Activity; PayResult relies on
	 * this when it casts it.
	 */
	private Context gContext;

	/**
	 * 上报支付结果的任务实例
	 */
	private  AppTask mAppTask;

	public PayBase(Activity context) {
		super();
		this.gContext = context;
	}

	/**
	 * Static and shared by all subclasses; PayMm.pay sets it before each purchase.
	 */
	public static IPayListener iPayListener;

	private boolean payResult;
	private String info;
	private String payType;

	/**
	 * The values are stored in fields, and the posted Runnable reads those fields when it runs,
	 * not when it is posted.
	 */
	protected void PayResult(boolean payResult, String info, String payType) {

		this.payResult = payResult;
		this.info = info;
		this.payType = payType;

			try {
				((Activity) gContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// If no item has been chosen or no listener is set, nothing is reported
						// and no task starts.
						if (MjPay.CURRENTPAYBEAN != null && iPayListener != null) {
							if (PayBase.this.info == null) {
								PayBase.this.info = "";
							}
							if (PayBase.this.payResult) {
								mAppTask = new AppTask(gContext,
										1, PayBase.this.info,
										MjPay.CURRENTPAYBEAN, PayBase.this.payType);

								mAppTask.execute("");

								iPayListener
										.paySuccess(MjPay.CURRENTPAYBEAN);

							} else {
								mAppTask = new AppTask(gContext,
									2,PayBase.this.info,
										MjPay.CURRENTPAYBEAN, PayBase.this.payType);

								mAppTask.execute("");
								iPayListener.payError(
												MjPay.CURRENTPAYBEAN, PayBase.this.info);
							}

						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Converts a numeric code to text, so 1001 is reported as the string "1001".
	 */
	protected void PayResult(boolean payResult, int info, String payType) {
		PayResult(payResult, String.valueOf(info), payType);
	}

}
