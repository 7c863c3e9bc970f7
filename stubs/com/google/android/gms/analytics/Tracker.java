// Stand-in for Google Analytics' Tracker (Google Play services, com.google.android.gms.analytics):
// the hits are written to the log instead of being sent to the analytics service.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private static final String TAG = "Tracker";

	public void send(Map<String, String> params) {
		Log.i(TAG, "hit " + params);
	}
}
