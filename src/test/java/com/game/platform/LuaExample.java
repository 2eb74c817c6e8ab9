/*
 * Runs one session's calls in the order the game makes them, with no assertions, so each SDK and
 * Lua log line can be read on standard output.
 */
package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: plays the game's Lua scripts' part against GameActivity, printing the log. Started by
 * the README's command; exitGame ends the process, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

	@Test
	public void play() {
		// Sends every log entry to standard output as it is written, instead of only keeping it.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).setup();
		Platform.login(1);
		Platform.gameLogin("10001", "hero", 1, "s1");
		Platform.createRole("hero");
		int time = Platform.getUserCTime(1, 10001);
		// Both values are printed so a reader can see the second call return the stored time.
		System.out.println("getUserCTime: " + time + ", again: " + Platform.getUserCTime(1, 10001));
		Platform.submitUserLoginInfo(10001, "hero", 1, 1, "s1", time);
		Platform.userUpLv("2");
		Platform.guanKaTongJi("1-1", 0);
		Platform.guanKaTongJi("1-1", 1);
		Platform.guanKaTongJi("1-2", 2);
		Platform.jinBiTongJi("quest", 50);
		Platform.jinBiTongJi("shop", -30);
		// No setPaid call is made, so UCGameSdk answers this payment unpaid.
		Platform.pay(2, "order1", 6, "10001", "hero", "2", "http://localhost/notify");
		Platform.tdPay(3, "order2", 30, 300, "gems", "10001", "hero", "2", "http://localhost/notify");
		Platform.chargeOrder("order2", 30);
		Platform.switchAccount(4);
		Platform.changeAccountTip();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the switch-account work the click queued on the main looper before logout.
		shadowOf(Looper.getMainLooper()).idle();
		Platform.logout(5);
		Platform.exitGame(6);
	}
}
