// Stand-in for TalkingData's game analytics (not rebuilt): logs each charge and reward.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Only logs here; TalkingData's SDK records these charges and rewards for its reports.
 */
public class TDGAVirtualCurrency {
	private static final String TAG = "TDGAVirtualCurrency";

	public static void onChargeRequest(String orderId, String iapId, double amount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i(TAG, "onChargeRequest " + orderId + " " + iapId + " amount=" + amount + " " + currencyType
				+ " virtualCurrency=" + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TAG, "onChargeSuccess " + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		Log.i(TAG, "onReward " + virtualCurrencyAmount + " " + reason);
	}
}
