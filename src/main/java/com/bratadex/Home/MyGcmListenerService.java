/*
 * Turns each incoming GCM push into a system notification, with the payload's "screen" value
 * choosing what a tap opens. A restaurant-list push opens Home_FragmentActivity with the
 * "notifyres" extra, and any other value except "dishlist" opens SearchByDishFragmentActivity. A
 * dish-list push first runs GetListFor_DishAndLocation in the background. That task posts the
 * restaurant id to the server, records the request URL in Constants, and hands the JSON to
 * UserVerification; only if that succeeds does it notify, with a tap opening ViewPager_Sp. All
 * three notifications use ID 0, so each new one replaces the one before.
 */
package com.bratadex.Home;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.UserVerification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

	Sharedpreferences prefVals;
	
	UserVerification userVerification;
    
    @Override
    public void onMessageReceived(String from, Bundle data) {
    	
    	// Both are fetched again on every message; the dish-list task reads userVerification from
    	// its background thread.
    	prefVals = Sharedpreferences.getUserDataObj(this);
		userVerification = UserVerification.getUserVerificationObject();
    	
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);
        
        // A payload without a "screen" key gets the general notification. The dishlist branch
        // needs "resId".
        if("dishlist".equals(data.getString("screen"))){
        	Log.d(TAG, "dishlist notification");
        	 GetListFor_DishAndLocation dishListTask = new GetListFor_DishAndLocation();
        	 // Stored on the task before execute so onPostExecute can use it as the notification
        	 // text.
        	 dishListTask.message = message;
	         // For resId 42 the args are ["42","","resphase","nearmeactive"," "]; indexes 2 and 3
	         // always match the task's check, so this call always makes the request.
	         dishListTask.execute(data.get("resId").toString(),"","resphase","nearmeactive"," ");
        }
        else if("resturantlist".equals(data.getString("screen"))){
        	Log.d(TAG, "resturantlist notification");
        	sendRestaurantListNotification(data.getString("message"));
        }
        else{
        	Log.d(TAG, "general notifiation");
        	sendGeneralNotification(data.getString("message"));
        	
        }
        

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */

    
    private void sendRestaurantListNotification(String message) {
    	
    	Intent intent = new Intent(this, Home_FragmentActivity.class);
    	// Home_FragmentActivity.onCreate sees this extra and passes it to HomeFragment as an
    	// argument.
    	intent.putExtra("notifyres","notifyres");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_top)
                .setContentTitle("Dishfinder")
                .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.logo_top))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // ID 0 is shared by all three senders, so this notification replaces any earlier one from
        // this service.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
    
    private void sendGeneralNotification(String message) {
    	
    	
    	// With no extras, the tap just brings up the dish search screen; CLEAR_TOP removes any
    	// activities above an existing instance.
    	Intent intent = new Intent(this, SearchByDishFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_top)
                .setContentTitle("Dishfinder")
                .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.logo_top))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
    
    private void sendDishListNotification(String message) {
    	
    	String notificationLauncherActivityName = this.getPackageName();
		Intent intent = new Intent(this,ViewPager_Sp.class);
		// Writes false to the shared static flag and sends the same false as an extra, so
		// ViewPager_Sp can read it either way.
		Constants.OPENNOW_DISHLIST = false;
		intent.putExtra("opennowBtnVisiStatus",false);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
	            PendingIntent.FLAG_ONE_SHOT);
	    
	    Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_top)
                .setContentTitle("Dishfinder")
                .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.logo_top))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
    
    /**
     * Builds the query form of the request and stores it statically: with params [restaurantId=42]
     * the result is url + "?restaurantId=42". With null params the url is stored unchanged, and an
     * empty list leaves a trailing "?".
     */
    public void UrlForCallBackDishList(String url, int method,
			List<NameValuePair> params) {
		if (params != null) {
			String paramString = URLEncodedUtils.format(params, "utf-8");
			url += "?" + paramString;
		}
		Constants.UrlBackDishList = url;
	}
    
    // args: restaurant id, "", phase, near-me state, ""
    private class GetListFor_DishAndLocation extends AsyncTask<String, Void, Boolean>
	{
		
		/**
		 * Stays false unless the request returns JSON and the parser accepts it.
		 */
		Boolean result = false;
		String json = null;
		String message;
		protected void onPreExecute() {

		}
		
		@Override
		protected Boolean doInBackground(String... args) {

			try{
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

				// If the phase and near-me values don't match, or the call fails, json stays null
				// and result stays false. No notification is sent.
				if(args[2].equals("resphase") && args[3].equals("nearmeactive")){
					nameValuePairs.add(new BasicNameValuePair("restaurantId", args[0]));
					// Sends the single pair using method code 1, then records the same URL and
					// pair so other screens can reload the list.
					json = sh.makeServiceCall(AppConstant.URL.DISHLISTBYRESTAURANTID.getUrl(), 1, nameValuePairs);
					UrlForCallBackDishList(AppConstant.URL.DISHLISTBYRESTAURANTID.getUrl(), 1, nameValuePairs);

				}

				if(json != null) {
					// Only a non-null response reaches the parser, and its boolean answer decides
					// whether onPostExecute notifies.
					result = userVerification.getList_ForDishLocation_FromServer(json, true);
				}
			}
			catch (Exception e) {

				// Any failure, network or parsing, ends as false, so no notification is shown.
				e.printStackTrace();
				result = false;

			}
			return result;
		}

		/**
		 * Runs on the main thread after doInBackground; any exception while building the
		 * notification is printed and dropped.
		 */
		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(Boolean result) {

			try{
			// On success the notification carries the pushed message, and tapping it opens
			// ViewPager_Sp.
			if(result)
			{	
				sendDishListNotification(message);
			}

			}
			catch(Exception e)
			{
				e.printStackTrace();
				
			}
		}
		
		private void showToast(String string) {
			Toast.makeText(MyGcmListenerService.this, string, Toast.LENGTH_SHORT).show();
		
		}

	}
    
}
