// Stand-in for the channel SDK (sign-in and billing service): only the members that PlatformSDK calls.
// Billing answers unpaid: every order fails.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();
	// The latest order and its role, for a test to read.
	public OrderInfo orderInfo;
	public GameRoleInfo roleInfo;

	public static Payment getInstance() {
		return instance;
	}

	/**
	 * Answers at once on the calling thread, whereas the real pay opens the channel's billing
	 * screen and reports the player's outcome later.
	 */
	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		orderInfo = order;
		roleInfo = role;
		QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
	}
}
