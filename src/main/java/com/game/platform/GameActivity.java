package com.game.platform;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity: starts Platform and hands it the TalkingData session.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Platform.initPlatform(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onDestroy() {
		// Platform is told first, while the activity is still whole; the other callbacks call
		// super first.
		Platform.onDestroy();
		super.onDestroy();
	}
}
