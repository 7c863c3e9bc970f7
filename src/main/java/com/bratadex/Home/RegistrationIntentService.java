package com.bratadex.Home;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.bratadex.Home.Utilities.Sharedpreferences;

import java.io.IOException;

/**
 * Gets this device's GCM token and keeps it as the device id that the location updates send to
 * the server. The landing screen starts it while no device id is stored, and hears the outcome
 * through the REGISTRATION_COMPLETE broadcast.
 */
public class RegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";

	public RegistrationIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		Sharedpreferences prefVals = Sharedpreferences.getUserDataObj(this);

		try {
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);//GCM scope
			Log.i(TAG, "GCM Registration Token: " + token);

			// The token is stored before both flags turn true, so a true flag is only written
			// after a token is kept.
			prefVals.setPushBotsID(token);
			prefVals.setStatusOfGcmDeviceIDInServer(true);
			sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).commit();
		} catch (IOException e) {
			Log.d(TAG, "Failed to complete token refresh", e);
			// false makes the landing screen try again on its next start
			prefVals.setStatusOfGcmDeviceIDInServer(false);
			sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).commit();
		}
		// It is sent after success and after failure alike, so a listener must read
		// SENT_TOKEN_TO_SERVER to tell which.
		Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}
}
