// Stand-in for Google Play services' GcmListenerService (com.google.android.gms.gcm): a service that
// is handed push messages through onMessageReceived.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	public abstract void onMessageReceived(String from, Bundle data);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
