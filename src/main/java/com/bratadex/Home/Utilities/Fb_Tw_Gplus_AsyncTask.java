/*
 * Runs a social-network login as an Android AsyncTask and then sends the user to the next screen.
 * onPreExecute checks connectivity and shows a progress dialog. doInBackground posts the logged-in
 * user name from Sharedpreferences to the registration URL through ServiceHandler, and
 * UserVerification turns the JSON reply into a success flag. onPostExecute closes the dialog,
 * records the social login and picks the next activity from Constants.CALLBACK_MARKER. nw is set
 * in onPreExecute and prefVals in doInBackground, and onPostExecute uses both, so the three phases
 * must run in AsyncTask order.
 */
package com.bratadex.Home.Utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bratadex.Home.ActivateAccount_FragmentActivity;
import com.bratadex.Home.AddDish_FragmentActivity;
import com.bratadex.Home.SearchByDishFragmentActivity;
import com.bratadex.Home.SuggestRestaurant_FragmentActivity;
import com.bratadex.Home.extras.UserVerification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Fb_Tw_Gplus_AsyncTask extends AsyncTask<Void, Void, Boolean> {

	String json, email_username_fb_twitter;
	private Boolean result;
	Context context;
	ProgressDialog pd;
	UserVerification userVerification;
	Sharedpreferences prefVals;
	NetworkStatus nw;

	public Fb_Tw_Gplus_AsyncTask(Context context) {
		this.context = context;

	}

	@Override
	protected void onPreExecute() {
		nw = new NetworkStatus(context);
		// When offline, the settings prompt opens and a dialog with no message is still shown, so
		// onPostExecute always has a dialog to dismiss.
		if (nw.isOnline() == false) {
			nw.showInternetSettings();
			pd = ProgressDialog.show(context, "", "", true);

		} else {
			pd = ProgressDialog.show(context, "", "Loading...", true);
		}

	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			userVerification = UserVerification.getUserVerificationObject();

			{
				prefVals = Sharedpreferences.getUserDataObj(context);

				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs;
				// The capacity of 2 matches the two pairs added below.
				nameValuePairs = new ArrayList<NameValuePair>(2);

				nameValuePairs.add(new BasicNameValuePair("email", prefVals
						.getLoggedInUserName()));
				nameValuePairs.add(new BasicNameValuePair("accountType", "3"));

				// request method 2 (POST)
				json = sh.makeServiceCall(
						AppConstant.URL.GPLUSREGISTRATION.getUrl(),
						2, nameValuePairs);

				// A null reply from the service call counts as a failed login; otherwise the
				// parsed reply decides the result.
				if (json != null) {
					result = userVerification.getSocialLoginUserDetails(json);
				} else {
					// This runs on the background thread, and a Toast from a thread without a
					// Looper throws, so the message is posted to the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() { showToast("not exist"); } });
					result = false;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception, including a parse failure, is reported as false, so onPostExecute
			// shows the "not exist" toast when online.
			result = false;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		try {
			if (pd.isShowing()) {
				pd.dismiss();
			}
			// Connectivity is checked again after the request; a login the server accepted goes on
			// even if the connection was lost during the call.
			if (nw.isOnline() == true || result == true) {

				// The parameter shadows the field of the same name; both hold the value returned
				// from doInBackground.
				if (result == true) {
					prefVals.setWhetherLoggedInUsingSocialNetwork("sociallogin");
					// The marker picks where to go after login. For example, "2res" opens
					// SuggestRestaurant_FragmentActivity. Each branch resets it to "0", so the
					// next login goes to the default screen unless the marker is set again.
					if (Constants.CALLBACK_MARKER.equals("1dish")) {
						Constants.CALLBACK_MARKER = "0";
						Intent intent = new Intent(context,
								AddDish_FragmentActivity.class);
						context.startActivity(intent);
					} else if (Constants.CALLBACK_MARKER.equals("2res")) {
						Constants.CALLBACK_MARKER = "0";
						Intent intent = new Intent(context,
								SuggestRestaurant_FragmentActivity.class);
						context.startActivity(intent);
					} else if (Constants.CALLBACK_MARKER.equals("3rate")) {
						// "3rate" starts no activity, so the user stays on the screen underneath.
						Constants.CALLBACK_MARKER = "0";
					} else if (Constants.CALLBACK_MARKER.equals("4activation")) {
						Constants.CALLBACK_MARKER = "0";
						showToast("Account activation pending...");
						Intent intent = new Intent(context,
								ActivateAccount_FragmentActivity.class);
						context.startActivity(intent);
					}
					else{
						Constants.CALLBACK_MARKER = "0";
						// Setting resumed 2 and stopped 1 makes resumed - stopped equal 1, so
						// MyLifecycleHandler.isApplicationInForeground returns true after the task
						// is cleared.
						MyLifecycleHandler.resumed = 2;
						MyLifecycleHandler.stopped = 1;
						Intent intent = new Intent(context,
								SearchByDishFragmentActivity.class);
						// NEW_TASK with CLEAR_TASK empties the back stack, so the search screen
						// becomes the root and Back does not return to the login screens.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
					}
					
				
				}

				else {
					showToast("Username/Password not exist");

				}
			} else {
				showToast("Please check internet connection");

			}

		} catch (Exception ex) {
			// A null CALLBACK_MARKER would throw here; it is only printed, and the dialog has
			// already been dismissed.
			ex.printStackTrace();
		}

	}

	/**
	 * Toasts must be shown on the main thread, so this is called directly only from onPostExecute
	 * and is posted through a main-looper Handler from doInBackground.
	 */
	private void showToast(String message) {
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
	}

}
