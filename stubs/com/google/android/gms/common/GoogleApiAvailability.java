// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common): Play
// services count as present on this device.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	public int isGooglePlayServicesAvailable(Context context) {
		// This is a fixed value, whereas the real class checks the Play services installed on the
		// device.
		return ConnectionResult.SUCCESS;
	}

	// Missing (1), out of date (2), disabled (3) and invalid (9) services are the ones a user can fix.
	public boolean isUserResolvableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
