/*
 * Launches GameActivity and checks from the log that UC and TalkingData were initialised and that
 * TalkingData followed resume and pause; log is shared by the other test classes.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Joins every entry logged under the tag into one string through List.toString, so a contains
	 * check finds a message among any of them.
	 */
	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).toString();
	}

	@Test
	public void launchInitialisesSdksAndSession() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals("com.game.platform", RuntimeEnvironment.getApplication().getPackageName());
		assertTrue(log("UCGameSdk").contains("initSdk cpId=63495 gameId=739548 serverId=0 orientation=PORTRAIT"));
		assertTrue(log("TalkingDataGA").contains("init appId= channelId=uc"));
		assertTrue(log("TalkingDataAppCpa").contains("init appId= channelId=uc"));
		assertTrue(log("TalkingDataGA").contains("onResume"));
		game.pause();
		assertTrue(log("TalkingDataGA").contains("onPause"));
	}
}
