/*
 * Drives Platform's account, role and analytics calls after a GameActivity launch and checks each
 * result by the log lines that UCGameSdk, the TalkingData classes and the Lua bridge write under
 * their own tags. launch clears the log after setup, so each test sees only what its own calls
 * wrote. Checks are substring matches on log(tag) from StartTest, so they pass wherever a line
 * falls among that tag's entries.
 */
package com.game.platform;

import static com.game.platform.StartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String LUA = "Cocos2dxLuaJavaBridge";

	@Before
	public void launch() {
		// setup() runs create, start and resume, so Platform.initPlatform and Platform.onResume
		// have run before each test.
		Robolectric.buildActivity(GameActivity.class).setup();
		ShadowLog.clear();
	}

	@Test
	public void loginShowsFloatButtonAndSendsSid() {
		Platform.login(7);
		String sid = UCGameSdk.defaultSdk().getSid();
		// UCGameSdk's login makes a new random sid each time, so the expected line reads the sid
		// back: the handle, then success, the sid and 2, joined by bars.
		assertTrue(log(LUA).contains("callLuaFunctionWithString 7 success|" + sid + "|2"));
		assertTrue(log(LUA).contains("releaseLuaFunction 7"));
		assertTrue(log("UCGameSdk").contains("createFloatButton"));
		assertTrue(log("UCGameSdk").contains("showFloatButton 100,50"));
	}

	@Test
	public void logoutNotifyDestroysFloatButtonOrInitsAgain() {
		Platform.login(7);
		Platform.logout(8);
		// login left a sid set, so UCGameSdk's logout reports code 0, and the float button is then
		// expected to be destroyed.
		assertTrue(log("UCGameSdk").contains("code=0"));
		assertTrue(log("UCGameSdk").contains("destoryFloatButton"));
		// reset clears both the init flag and the sid, so the next logout reports -10; Platform is
		// then expected to call initSdk again instead of destroying the button.
		UCGameSdk.defaultSdk().reset();
		ShadowLog.clear();
		Platform.logout(9);
		assertTrue(log("UCGameSdk").contains("code=-10"));
		assertTrue(log("UCGameSdk").contains("initSdk cpId=63495"));
		assertFalse(log("UCGameSdk").contains("destoryFloatButton"));
	}

	@Test
	public void changeAccountTipCallsLuaSwitchAccount() {
		Platform.switchAccount(4);
		Platform.changeAccountTip();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click left queued on the main looper before the Lua call is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log(LUA).contains("callLuaGlobalFunctionWithString switchAccount "));
	}

	@Test
	public void userCTimeIsStoredOnFirstCall() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		int time = Platform.getUserCTime(3, 1001);
		// Seconds since the epoch, with one second of slack for a clock tick between the two
		// readings.
		assertTrue(Math.abs(time - now) <= 1);
		File file = new File(Platform.getGameActivity().getFilesDir(), "uc_ctime_3_1001.txt");
		assertEquals("" + time, Files.readString(file.toPath()));
		assertEquals(time, Platform.getUserCTime(3, 1001));
		// A time stored by an earlier run is kept.
		Files.writeString(file.toPath(), "1700000000");
		// Rewriting the file after two calls shows the value is read back from the file, not kept
		// from the earlier calls.
		assertEquals(1700000000, Platform.getUserCTime(3, 1001));
	}

	@Test
	public void roleInfoReachesUc() {
		Platform.submitUserLoginInfo(1001, "hero", 5, 3, "s3", 1700000000);
		// The expected JSON fixes key order, relying on Android's JSONObject keeping keys in the
		// order they are put.
		assertTrue(log("UCGameSdk").contains("submitExtendData loginGameRole {\"roleId\":1001,\"roleName\":\"hero\","
				+ "\"roleLevel\":5,\"zoneId\":3,\"zoneName\":\"s3\",\"roleCTime\":1700000000}"));
	}

	@Test
	public void analyticsReachTalkingData() {
		Platform.gameLogin("r1", "hero", 5, "s3");
		assertTrue(log("TDGAAccount").contains("setAccount r1"));
		assertTrue(log("TDGAAccount").contains("setAccountType REGISTERED"));
		assertTrue(log("TDGAAccount").contains("setAccountName hero"));
		assertTrue(log("TDGAAccount").contains("setLevel 5"));
		assertTrue(log("TDGAAccount").contains("setGameServer s3"));
		assertTrue(log("TalkingDataAppCpa").contains("onLogin r1"));
		Platform.userUpLv("6");
		assertTrue(log("TDGAAccount").contains("setLevel 6"));
		Platform.createRole("hero");
		assertTrue(log("TalkingDataAppCpa").contains("onCreateRole hero"));
		// The second argument picks the mission event: 0 begin, 1 completed, 2 failed with cause
		// fail.
		Platform.guanKaTongJi("m1", 0);
		Platform.guanKaTongJi("m1", 1);
		Platform.guanKaTongJi("m2", 2);
		assertTrue(log("TDGAMission").contains("onBegin m1"));
		assertTrue(log("TDGAMission").contains("onCompleted m1"));
		assertTrue(log("TDGAMission").contains("onFailed m2 fail"));
	}
}
