package com.bratadex.Home.Utilities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bratadex.Home.SplashScreen_FragmentActivity;

/**
 * Tracks started and stopped counts across all activities to tell whether the app is in the
 * background. If it stays there longer than 12 hours, the app reopens at the splash screen with
 * the cached landing JSON reset.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks  {

	Sharedpreferences prefVals;
	/**
	 * resumed counts activity starts, stopped counts activity stops. Static and only ever
	 * incremented, except where Fb_Tw_Gplus_AsyncTask writes them directly, so only the
	 * difference resumed - stopped carries meaning.
	 */
	public static int resumed;
	public static int stopped;
	String TAG = "MyLifecycleHandler";

	private String TAG_CLASSNAME1 = "SignIn_Up_AnimationActivity";
	private String TAG_CLASSNAME2 = "ForgetPassword_FragmentActivity";
	private String TAG_CLASSNAME3 = "SplashScreen_FragmentActivity";

	private boolean timerFinished = false;
	private long startTime = 0;
	private long elapsedTime = 0;
	Handler customHandler = new Handler();

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "onActivityCreated()");
		prefVals = Sharedpreferences.getUserDataObj(activity);
		
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Log.i(TAG, "onActivityStarted()");
		++resumed;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		prefVals = Sharedpreferences.getUserDataObj(activity);
		if (timerFinished == true) {
			elapsedTime = 0;
			// Time since the stop timestamp saved in preferences. For example, a stop at 1,000,000
			// ms and a resume at 44,201,000 ms gives 43,200,000 ms, exactly 12 hours, which
			// triggers a reload.
			elapsedTime = System.currentTimeMillis() - prefVals.getTimerLong();
			Log.i("SystemClock", System.currentTimeMillis() + "----"
					+ prefVals.getTimerLong() + "----" + elapsedTime);
			// after 12 hours in the background, reload from the splash screen
			if (elapsedTime >= (1000 * 60 * 60 * 12)) {
				prefVals.setLandingScreenJson("null");
				timerFinished = false;
				Intent intent = new Intent(activity,
						SplashScreen_FragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
			}
		}
		// Cleared on every resume so a pending or finished timer from an earlier background period
		// is not counted twice.
		timerFinished = false;
		customHandler.removeCallbacks(markTimerFinished);
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		++stopped;
		timerFinished = false;
		Log.w("test", "application state: " + (resumed == stopped));

		// Only records the time when every started activity has stopped. Switching between the
		// app's own activities keeps resumed above stopped.
		if (isApplicationInForeground() == false) {

			startTime = System.currentTimeMillis();
			// prefVals is set in onActivityCreated or onActivityResumed, so this relies on one of
			// those having run first.
			prefVals.setTimerLong(startTime);

			// The 12-hour check on resume only runs if the app stayed in the background for at
			// least 5 seconds, so quick returns skip it.
			customHandler.postDelayed(markTimerFinished, 5000);
		}
	}

	// marks that the app has stayed in the background past the delay
	private Runnable markTimerFinished = new Runnable() {

		public void run() {
			Log.i("Runnable", "Runnable");
			timerFinished = true;
		}

	};

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		timerFinished = false;
		customHandler.removeCallbacks(markTimerFinished);
	}

	public static boolean isApplicationInForeground() {
		return resumed > stopped;
	}

}
