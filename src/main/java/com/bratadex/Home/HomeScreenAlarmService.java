package com.bratadex.Home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bratadex.Home.Utilities.Sharedpreferences;

/**
 * Run by the landing screen's 12-hour alarm: marks the cached landing list as stale, so it is
 * loaded again from the server, as MyLifecycleHandler does after 12 hours in the background.
 */
public class HomeScreenAlarmService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The text "null" is the stale mark. stopSelf ends the service once it is written, and
		// NOT_STICKY keeps it from being restarted.
		Sharedpreferences.getUserDataObj(this).setLandingScreenJson("null");
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
