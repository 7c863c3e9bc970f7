package com.bratadex.Home;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bratadex.Home.Utilities.MyLifecycleHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the one Volley request queue and the analytics tracker, and registers
 * the lifecycle handler that watches for the app going to the background.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private static Tracker mTracker;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance() gives this object from here on. Before onCreate it gives
		// null.
		mInstance = this;
		// UserVerification asks for the preferences with a null context, so they are built here
		// first.
		Sharedpreferences.getUserDataObj(this);
		registerActivityLifecycleCallbacks(new MyLifecycleHandler());
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// Made on first use with the application context, so the queue is not tied to the activity
		// that first asked for it.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	/**
	 * The tag lets callers cancel their pending requests with getRequestQueue().cancelAll(tag).
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	/**
	 * There is one Tracker for the process, made on the first call. Synchronized so that two
	 * threads cannot each make one.
	 */
	public static synchronized Tracker tracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
