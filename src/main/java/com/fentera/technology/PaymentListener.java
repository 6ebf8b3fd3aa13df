package com.fentera.technology;

/**
 * 支付响应
 */
public interface PaymentListener {
	/**
	 * 支付回调
	 *
	 * @param state
	 *            是否成功
	 * @param message
	 *            android输出
	 */
	public void payNotify(boolean state, String message);
}
