/*
 * Runs as a started service that reports the device position to the server. On each start command
 * it reads the network provider's last known fix and measures how far it lies from the previous
 * fix kept in the static mLat/mLong. When the move passes the threshold, it sends the position as
 * a GET request on the shared Volley queue. getLocation registers this service for updates and
 * returns the cached fix. getGeoCode turns that fix into a distance and advances the stored
 * coordinates. getJsonFromServerExecute queues the request only while online. onDestroy
 * unregisters through locationManager, which only onStartCommand assigns.
 */
package com.bratadex.Home.Fragment;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bratadex.Home.AppController;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.Sharedpreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LocationTracker extends Service implements LocationListener {

	private static final long MIN_DISTANCE_FOR_UPDATE = 10;
	/**
	 * 1000 * 200 = 200 000 ms, so the provider is asked for updates at most every 200 seconds.
	 */
	private static final long MIN_TIME_FOR_UPDATE = 1000 * 200;

	Location gpsLocation;
	/**
	 * Static so the previous fix survives from one service instance to the next; 0.0 means no fix
	 * has been seen yet.
	 */
	public static double mLat = 0.0;
	public static double mLong = 0.0;

	public static boolean isDistanceChanges=true;
	public static boolean status=false;

	LocationManager locationManager;
	private String TAG_CANCELALLREQUEST_LOCATION="cancelall_locationrequest";

	private ProgressDialog progressDialog;
	private NetworkStatus nw;
	private Typeface  typefaceNormal; 
	private double currentLatitude=0.0, currentLongitude=0.0 ;

	/**
	 * Registers this service with the provider, then returns the provider's cached last fix
	 * instead of waiting for a new one. Returns null when the provider is disabled or has no
	 * cached fix.
	 */
	public Location getLocation(String provider) {
		if (locationManager.isProviderEnabled(provider)) {
			locationManager.requestLocationUpdates(provider,
					MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
			if (locationManager != null) {
				gpsLocation = locationManager.getLastKnownLocation(provider);
				return gpsLocation;
			}
		}
		return null;
	}

	Sharedpreferences prefSharedpreferences;

	double dist=0;
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is driven only by start commands.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		nw=new NetworkStatus(this);
		prefSharedpreferences =Sharedpreferences.getUserDataObj(this);
		getSharedPreferences("Temp", MODE_PRIVATE);
		progressDialog = new ProgressDialog(LocationTracker.this);

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// This first lookup registers the listener; getGeoCode repeats the lookup and works from
		// its own result.
		gpsLocation = getLocation(LocationManager.NETWORK_PROVIDER);
		
		// 0.0 comes back on the first fix or when no fix is available, and the dist > 0.07 check
		// below treats that as no movement.
		dist=getGeoCode();

		Log.e("before servercall", "distance-->>"+ dist +"==="+currentLatitude +"---"+currentLongitude);

		// status only becomes true after a first send; from then on this branch uses a 20.25 m
		// threshold.
		if(status){
			if(dist > 20.25){
				isDistanceChanges=true;
			}
			else{
				isDistanceChanges=false;
			}
		}
		// This assignment overrides the status-based result above, so only the distance decides
		// whether a request is sent.
		isDistanceChanges=true;
		// dist is in metres from Location.distanceTo, so every move over 0.07 m is reported.
		if(isDistanceChanges && dist > 0.07){

			List<NameValuePair> nameValuePairs;
			// The capacity 2 is only an initial size; the list grows to hold all five parameters.
			nameValuePairs = new ArrayList<NameValuePair>(2);
			// Add parameters
			nameValuePairs.add(new BasicNameValuePair("deviceId",prefSharedpreferences.getPushBotsID()));
			nameValuePairs.add(new BasicNameValuePair("latitude", ""+currentLatitude));
			nameValuePairs.add(new BasicNameValuePair("longitude", ""+currentLongitude));
			nameValuePairs.add(new BasicNameValuePair("paltform", "1"));
			nameValuePairs.add(new BasicNameValuePair("tag", prefSharedpreferences.getLoggedInUserId()));


			String url = AppConstant.URL.UPDATEDEVICELOCATION.getUrl();
			if (nameValuePairs != null) {
				// The pairs are URL-encoded as UTF-8 and joined as key=value with '&', e.g.
				// ...&latitude=12.5&longitude=77.6&..., then appended after '?'.
				String paramString = URLEncodedUtils.format(nameValuePairs,
						"utf-8");
				url = url + "?" + paramString;
			}
			System.out.println("---URL--->>>" + url);
			isDistanceChanges=true;
			// Records that at least one position has been sent, which turns on the distance branch
			// above for later start commands.
			status=true;

			getJsonFromServerExecute(url);



		}

	// The whole check runs once per start command, so how often positions are sent depends on how
	// often the service is started.
	return super.onStartCommand(intent, flags, startId);	
	}


	/**
	 * Measures the metres between the stored previous fix and the current one, then stores the
	 * current fix. Each call therefore measures only the move since the last call that had a fix.
	 * With no fix, nothing is stored and 0.0 is returned.
	 */
	private double getGeoCode() {

		double distance= 0.0;

		gpsLocation = getLocation(LocationManager.NETWORK_PROVIDER);


		if (gpsLocation != null) {

			double latitude = gpsLocation.getLatitude();
			double longitude = gpsLocation.getLongitude();									

			// The raw coordinates are also written to the static Constants fields, even on the
			// first fix.
			Constants.latitude = latitude;
			Constants.longitude = longitude;

			// A stored latitude of exactly 0 counts as no previous fix, so no distance is measured
			// in that case.
			if (mLat != 0) {

				// Empty provider names are enough, because these objects only carry coordinates
				// for distanceTo.
				Location mPreviousGeoCode = new Location("");
				mPreviousGeoCode.setLatitude(mLat);
				mPreviousGeoCode.setLongitude(mLong);

				Location mCurrentGeoCode = new Location("");
				mCurrentGeoCode.setLatitude(latitude);
				mCurrentGeoCode.setLongitude(longitude);

				distance = mPreviousGeoCode
						.distanceTo(mCurrentGeoCode);
			}
			mLat = latitude;
			mLong = longitude;
			currentLatitude=latitude;
			currentLongitude=longitude;

			Log.e("lat test", currentLatitude+"---"+currentLongitude);


			Log.e("latlong", latitude+"---"+longitude);
		}
		return distance;
	}


private void getJsonFromServerExecute(String url){

	// When offline the request is simply dropped; mLat/mLong have already moved on, so the next
	// start measures from this fix.
	if(nw.isOnline()){
		
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						
						Log.e("----->>>", jsonfromserver.toString());
						
						
						
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant",
								"Error: " + error.getMessage());
							// The error path logs and hides the dialog; the success path above
							// only logs the JSON body.
							hideProgressDialog();		
							
							
					}
				}) {

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq,
				TAG_CANCELALLREQUEST_LOCATION);


	}


}

@Override
public void onDestroy() {
	// Stops the updates registered in getLocation; locationManager is assigned only in
	// onStartCommand.
	locationManager.removeUpdates(this);
	super.onDestroy();
}

/**
 * Left empty: the service reads positions through getLastKnownLocation on each start command, not
 * through these callbacks.
 */
public void onLocationChanged(Location location) {

}

public void onProviderDisabled(String provider) {

}

public void onProviderEnabled(String provider) {

}

public void onStatusChanged(String provider, int status, Bundle extras) {

}

private void showProgressDialog() {
    if (!progressDialog.isShowing())
 	   progressDialog.setCancelable(false);
     progressDialog.setMessage("Please wait...");
     progressDialog.show();
    }

    private void hideProgressDialog() {
        // Dismisses only while showing, so calling it after an error when no dialog was shown does
        // nothing.
        if (progressDialog.isShowing())
        	progressDialog.dismiss();
    }



}
