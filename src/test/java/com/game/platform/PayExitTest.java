/*
 * Checks payment, currency, exit and shutdown calls after a GameActivity launch and a gameLogin
 * for account r1, whose own log entries are cleared. Exit tests install a SecurityManager that
 * turns System.exit into a SecurityException and records the status, so the JVM keeps running and
 * the status can be asserted; allowExit removes it after each test.
 */
package com.game.platform;

import static com.game.platform.StartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayExitTest {
	private static final String LUA = "Cocos2dxLuaJavaBridge";
	private Activity activity;
	/**
	 * Status passed to System.exit, or null if no exit was attempted.
	 */
	private Integer exitStatus;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		Platform.gameLogin("r1", "hero", 5, "s3");
		ShadowLog.clear();
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	private void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit trapped");
			}
		});
	}

	@Test
	public void paidOrderReachesLua() {
		UCGameSdk.defaultSdk().setPaid(true);
		Platform.pay(5, "o1", 6, "r1", "hero", "5", "http://localhost/notify");
		String pay = ShadowLog.getLogsForTag("UCGameSdk").get(0).msg;
		// The log was cleared in launch, so the first UCGameSdk entry is the pay line; the order
		// id is its text after orderId=, whose 8 characters are skipped.
		String orderId = pay.substring(pay.indexOf("orderId=") + 8);
		assertTrue(log(LUA).contains("callLuaFunctionWithString 5 success|" + orderId));
	}

	@Test
	public void unpaidOrderIsReportedAndFailsInLua() {
		Platform.pay(5, "o1", 6, "r1", "hero", "5", "http://localhost/notify");
		assertTrue(log("UCGameSdk").contains("pay customInfo=o1 serverId=0 roleId=r1 roleName=hero grade=5 "
				+ "notifyUrl=http://localhost/notify amount=6.0"));
		assertTrue(log("TDGAVirtualCurrency").contains("onChargeRequest o1 productName amount=6.0 RMB virtualCurrency=100.0 AliPay"));
		// The order figures are 100 times the amount, so 6 becomes 600, while the virtual currency
		// stays 100.0; tdPay below passes its own 300, and chargeOrder's 30 becomes 3000.
		assertTrue(log("TalkingDataAppCpa").contains("onPlaceOrder r1 o1 total=600 CNY item=productName,productName,price=600,count=1"));
		assertTrue(log(LUA).contains("callLuaFunctionWithString 5 fail"));
		assertTrue(log(LUA).contains("releaseLuaFunction 5"));
		Platform.tdPay(6, "o2", 30, 300, "gems", "r1", "hero", "5", "http://localhost/notify");
		assertTrue(log("TDGAVirtualCurrency").contains("onChargeRequest o2 gems amount=30.0 RMB virtualCurrency=300.0 AliPay"));
		Platform.chargeOrder("o2", 30);
		assertTrue(log("TDGAVirtualCurrency").contains("onChargeSuccess o2"));
		assertTrue(log("TalkingDataAppCpa").contains("onOrderPaySucc r1 o2 amount=3000 CNY AliPay"));
	}

	@Test
	public void exitGameAnswersItsOwnHandleAndExits() {
		Platform.login(7);
		trapExit();
		Platform.exitGame(9);
		assertTrue(log(LUA).contains("callLuaFunctionWithString 9 success"));
		assertTrue(log("UCGameSdk").contains("destoryFloatButton"));
		assertTrue(activity.isFinishing());
		assertEquals(Integer.valueOf(0), exitStatus);
	}

	@Test
	public void destroyGameFinishesAndExits() {
		trapExit();
		// destroyGame's exit throws the trapped SecurityException out of the call; catching it
		// lets the checks below run.
		try {
			Platform.destroyGame();
		} catch (SecurityException e) {
		}
		assertTrue(activity.isFinishing());
		assertEquals(Integer.valueOf(0), exitStatus);
	}

	@Test
	public void jinBiSpendIsPurchaseAndGainIsReward() {
		// A negative amount is logged as a purchase of one item at the positive price 30.0, and a
		// positive amount as a reward.
		Platform.jinBiTongJi("shop", -30);
		assertTrue(log("TDGAItem").contains("onPurchase shop number=1 price=30.0"));
		Platform.jinBiTongJi("quest", 50);
		assertTrue(log("TDGAVirtualCurrency").contains("onReward 50.0 quest"));
		assertFalse(log("TDGAItem").contains("quest"));
	}
}
