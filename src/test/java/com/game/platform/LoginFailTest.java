/*
 * With only a plain Activity made current, login must answer Lua's handle with fail, and pay,
 * which UCGameSdk answers -10 while uninitialised, is expected to make Platform call initSdk.
 */
package com.game.platform;

import static com.game.platform.StartTest.log;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The UC SDK is never initialised here: no GameActivity runs initPlatform. */
@RunWith(RobolectricTestRunner.class)
public class LoginFailTest {

	@Test
	public void loginAndPayBeforeInit() {
		Platform.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		Platform.login(7);
		assertTrue(log("Cocos2dxLuaJavaBridge").contains("callLuaFunctionWithString 7 fail"));
		Platform.pay(8, "o1", 6, "r1", "hero", "5", "http://localhost/notify");
		assertTrue(log("UCGameSdk").contains("code=-10"));
		assertTrue(log("UCGameSdk").contains("initSdk cpId=63495"));
	}
}
