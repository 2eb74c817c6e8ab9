// Stand-in for TalkingData's game analytics (not rebuilt): logs each item purchase.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		Log.i("TDGAItem", "onPurchase " + item + " number=" + number + " price=" + price);
	}
}
