// Stand-in for Google Play services' InstanceID (com.google.android.gms.iid): tokens are made on the
// device and kept in the app's preferences, so a token stays the same until it is deleted.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

	private static final String PREFS = "com.google.android.gms.iid";

	private final SharedPreferences prefs;

	private InstanceID(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		String key = authorizedEntity + "|" + scope;
		String token = prefs.getString(key, null);
		if (token == null) {
			// The token is made locally and never fails, whereas the real token comes from
			// Google's servers over the network.
			token = UUID.randomUUID().toString();
			prefs.edit().putString(key, token).commit();
		}
		return token;
	}

	public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
		prefs.edit().remove(authorizedEntity + "|" + scope).commit();
	}

	public synchronized void deleteInstanceID() throws IOException {
		prefs.edit().clear().commit();
	}
}
