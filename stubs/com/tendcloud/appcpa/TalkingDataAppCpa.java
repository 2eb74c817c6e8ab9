// Stand-in for TalkingData's ad tracking (not rebuilt): logs each event.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Each call only logs here; TalkingData's SDK records the event and reports it to its servers.
 */
public class TalkingDataAppCpa {
	private static final String TAG = "TalkingDataAppCpa";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
	}

	public static void onLogin(String accountId) {
		Log.i(TAG, "onLogin " + accountId);
	}

	public static void onCreateRole(String name) {
		Log.i(TAG, "onCreateRole " + name);
	}

	public static void onPlaceOrder(String accountId, Order order) {
		Log.i(TAG, "onPlaceOrder " + accountId + " " + order);
	}

	public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "onOrderPaySucc " + accountId + " " + orderId + " amount=" + amount + " " + currencyType + " " + payType);
	}
}
