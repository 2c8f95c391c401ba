/*
 * Callbacks through which a purchase hands its result back to the caller.
 */
package com.mj.pay;

/**
 * 支付结果回调,在UI线程上调用
 */
public interface IPayListener {

	public void paySuccess(PayBean payBean);

	public void payError(PayBean payBean, String info);
}
