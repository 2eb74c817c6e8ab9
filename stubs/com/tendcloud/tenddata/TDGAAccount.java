// Stand-in for TalkingData's game analytics (not rebuilt): logs each change to the player's account.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * These setters only log here; in TalkingData's SDK they set the account's profile for its
 * reports.
 */
public class TDGAAccount {
	private static final String TAG = "TDGAAccount";

	public enum AccountType {
		REGISTERED
	}

	public enum Gender {
		UNKNOW
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TAG, "setAccount " + accountId);
		return new TDGAAccount();
	}

	public void setAccountType(AccountType type) {
		Log.i(TAG, "setAccountType " + type);
	}

	public void setAccountName(String name) {
		Log.i(TAG, "setAccountName " + name);
	}

	public void setLevel(int level) {
		Log.i(TAG, "setLevel " + level);
	}

	public void setGender(Gender gender) {
		Log.i(TAG, "setGender " + gender);
	}

	public void setAge(int age) {
		Log.i(TAG, "setAge " + age);
	}

	public void setGameServer(String server) {
		Log.i(TAG, "setGameServer " + server);
	}
}
