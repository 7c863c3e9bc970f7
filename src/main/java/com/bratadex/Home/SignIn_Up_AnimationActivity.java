package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.bratadex.Home.Fragment.Login_Fragment;
import com.bratadex.Home.Fragment.SignUp_Fragment;
import com.bratadex.Home.Utilities.Fb_Tw_Gplus_AsyncTask;
import com.bratadex.Home.Utilities.Sharedpreferences;

/**
 * Shows the log-in form or the sign-up form, chosen by the KEY_SIGNIN extra ("getStarted" opens
 * sign-up, anything else log-in). The links of the two forms switch between them. The log-in
 * form's Google button signs in with the Google account and then registers it with the server.
 */
public class SignIn_Up_AnimationActivity extends FragmentActivity implements
		Login_Fragment.OnItemSelectedListener,
		SignUp_Fragment.OnItemSelectedListenerTwo,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

	Sharedpreferences prefVals;
	private GoogleApiClient mGoogleApiClient;
	// true from a tap on the Google button until the connection is made or fails
	private boolean mSignInClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		prefVals = Sharedpreferences.getUserDataObj(this);

		// Built here but connected only when the Google button is tapped.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();

		FragmentManager fm = getSupportFragmentManager();
		// A restored activity already holds the form that was shown.
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			FragmentTransaction ft = fm.beginTransaction();
			// A missing extra gives null, which opens the log-in form.
			if ("getStarted".equals(getIntent().getStringExtra("KEY_SIGNIN"))) {
				ft.add(R.id.fragment_content, new SignUp_Fragment());
			} else {
				ft.add(R.id.fragment_content, new Login_Fragment());
			}
			ft.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The form's view exists once the fragments are started.
		setGplusButtonListener();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After a disconnect on stop, the next tap connects again and reaches signInWithGplus
		// through onConnected.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	// Log-in form: "register" link
	@Override
	public void onRegisterSelected(String s) {
		showForm(new SignUp_Fragment());
	}

	// Sign-up form: "sign in" link
	@Override
	public void onSignInSelected(String link) {
		showForm(new Login_Fragment());
		// showForm has already run the replace, so the new log-in view exists and its button can
		// be joined now.
		setGplusButtonListener();
	}

	private void showForm(Fragment form) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_content, form);
		ft.commit();
		// Runs the replace at once, so the new fragment and its view exist when this returns.
		fm.executePendingTransactions();
	}

	/**
	 * Joins the Google button when the log-in form is shown and its view is made.
	 */
	private void setGplusButtonListener() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_content);
		if (fragment instanceof Login_Fragment && fragment.getView() != null) {
			View gplusButton = fragment.getView().findViewById(R.id.gplusbutton);
			if (gplusButton != null) {
				gplusButton.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gplusbutton) {
			mSignInClicked = true;
			if (mGoogleApiClient.isConnected()) {
				signInWithGplus();
			} else {
				mGoogleApiClient.connect();
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (mSignInClicked) {
			signInWithGplus();
		}
	}

	/**
	 * Stores the account's email as the user name; the task sends it to the server and opens the
	 * next screen.
	 */
	private void signInWithGplus() {
		// Cleared first, so a later onConnected does not start a second registration task.
		mSignInClicked = false;
		String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
		prefVals.setLoggedInUserName(email);
		new Fb_Tw_Gplus_AsyncTask(this).execute();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Asks to connect again. mSignInClicked is kept, so onConnected still signs in.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mSignInClicked = false;
		Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show();
	}
}
