/*
 * Registers a new account from an email and password, with a button that toggles whether the
 * password is shown. The fragment is its own click, focus and text listener. init wires the views
 * and builds the shared progress dialog, and onClick checks the network and validates the fields
 * before starting SignUpTask. The task posts the fields to the register URL through ServiceHandler
 * and, on success, replaces the task stack with SearchByDishFragmentActivity. The hosting activity
 * must implement OnItemSelectedListenerTwo, which handles the switch to sign-in.
 */
package com.bratadex.Home.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.R;
import com.bratadex.Home.SearchByDishFragmentActivity;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.MyLifecycleHandler;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.Utilities.Validation;
import com.bratadex.Home.extras.UserVerification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SignUp_Fragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher
{
	private ImageView btnshowpwdtxt_signup;
	/**
	 * Whether the password is currently shown as plain text; it starts false so the field opens
	 * masked, and each eye-button click flips it.
	 */
	public Boolean isChecked_ShowPwdText_signup = false;
	private RelativeLayout signUpClick;
	Sharedpreferences prefVals;
	/**
	 * Full-screen, non-cancelable dialog built once in init; SignUpTask shows it and dismisses it,
	 * and onPause also dismisses it.
	 */
	private Dialog progressDialog;
	private Typeface typefaceBold;
	private Typeface typefaceRegular;
	private EditText mailid, password;
	private TextView signUpText, alreadyText, signInText, titleText;
	private NetworkStatus nw;
	UserVerification userVerification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init must run before the click listener is set, because signUpClick stays null until
		// init looks it up.
		View v = inflater.inflate(R.layout.signup, container, false);
		init(v);
		signUpClick.setOnClickListener(this);
		return v;
	}

	// Container Activity must implement this interface
	public interface OnItemSelectedListenerTwo
	{
		/**
		 * Receives a fixed string when the sign-in text is tapped; the host decides what to show.
		 */
		public void onSignInSelected(String link);
	}

	private OnItemSelectedListenerTwo listener2;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Failing on attach lets onClick call listener2 without a null check.
		if (activity instanceof OnItemSelectedListenerTwo)
		{
			listener2 = (OnItemSelectedListenerTwo) activity;
		} else
		{
			throw new ClassCastException(activity.toString() + " must implemenet MyListFragment.OnItemSelectedListener");
		}

	}

	@SuppressWarnings("deprecation")
	private void init(View view)
	{
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";
		nw = new NetworkStatus(getActivity());
		progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		userVerification = UserVerification.getUserVerificationObject();
		signUpClick = (RelativeLayout) view.findViewById(R.id.signupbutton_signup);
		mailid = (EditText) view.findViewById(R.id.email_signup);
		password = (EditText) view.findViewById(R.id.password_signup);
		signUpText = (TextView) view.findViewById(R.id.signup_textview);
		alreadyText = (TextView) view.findViewById(R.id.already);
		signInText = (TextView) view.findViewById(R.id.signin_tv);
		titleText = (TextView) view.findViewById(R.id.view1);
		btnshowpwdtxt_signup = (ImageView) view.findViewById(R.id.btnshowpwdtxt_signup);
		// Both fields report focus changes, but onFocusChange has a case only for the password
		// field, so email focus changes do nothing.
		password.setOnFocusChangeListener(this);
		mailid.setOnFocusChangeListener(this);
		btnshowpwdtxt_signup.setOnClickListener(this);
		signInText.setOnClickListener(this);
		// Only the password field is watched; onTextChanged uses it to show or hide the eye
		// button.
		password.addTextChangedListener(this);

		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		mailid.setTypeface(typefaceRegular);
		password.setTypeface(typefaceRegular);
		signUpText.setTypeface(typefaceRegular);
		alreadyText.setTypeface(typefaceRegular);
		signInText.setTypeface(typefaceBold);
		titleText.setTypeface(typefaceRegular);
		password.setTypeface(typefaceRegular);
		mailid.setTypeface(typefaceRegular);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.signin_tv:
				listener2.onSignInSelected("twooooooo");
				break;
			case R.id.btnshowpwdtxt_signup:
			{
				// Example: with the flag false, a click shows plain text, sets the flag true and
				// shows the active eye icon; the next click masks the text again.
				if (isChecked_ShowPwdText_signup) {
					password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					isChecked_ShowPwdText_signup = false;
					btnshowpwdtxt_signup.setImageResource(R.drawable.eye_icon_n);
				} else {
					password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					isChecked_ShowPwdText_signup = true;
					btnshowpwdtxt_signup.setImageResource(R.drawable.eye_icon_a);
				}
				// Changing the transformation method moves the cursor, so it is put back after the
				// last character.
				password.setSelection(password.getText().length());
			}
				break;
			case R.id.signupbutton_signup:
			{
				// Connectivity is checked first; when offline, the settings prompt and the toast
				// appear without any validation.
				if (nw.isOnline()) {
					try {
						if (checkValidation()) {
							new SignUpTask().execute();
						} else {
							showToast("Please check your username/password");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					nw.showInternetSettings();
					showToast(getString(R.string.nonetconnection));
				}
			}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		switch (v.getId())
		{
			case R.id.password_signup:
			{
				if (hasFocus)
				{
					btnshowpwdtxt_signup.setVisibility(View.VISIBLE);
				}
				else
				{
					btnshowpwdtxt_signup.setVisibility(View.INVISIBLE);
				}
			}
			// This sits outside the inner block, so Validation.isPassword runs every time the
			// password field loses focus; its result is ignored and only its side effects on the
			// field remain.
			if (!hasFocus)
			{
				Validation.isPassword(password, true);
			}
			break;

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Example: typing one character shows the eye button and deleting it hides it again;
		// gaining focus also shows it even when the field is empty.
		if (password.getText().toString().length() >= 1)
		{
			btnshowpwdtxt_signup.setVisibility(View.VISIBLE);
		}
		else
		{
			btnshowpwdtxt_signup.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	///////////////////////////////////////////////////////////////////////////// SIGN UP TASK ///////////////////////////////////////////////////////////////////////////
	private class SignUpTask extends AsyncTask<Void, Void, Boolean>
	{
		/**
		 * Starts true; the parsed reply, a null reply or an exception sets it.
		 */
		Boolean result = true;
		/**
		 * Kept as a field so onPostExecute can tell a null reply from a refusal by the server.
		 */
		String json = null;

		@Override
		protected void onPreExecute()
		{
			progressDialog.setCancelable(false);
			TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceRegular);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				ServiceHandler sh = new ServiceHandler();
				// Making a request to url and getting response
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// The two fields are sent under key names taken from AppConstant.APIKEY, and the 2
				// is passed through unchanged to ServiceHandler.makeServiceCall.
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.EMAIL.getValue(), mailid.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PASSWORD.getValue(), password.getText().toString()));
				String url = AppConstant.URL.REGISTER.getUrl();
				json = sh.makeServiceCall(url, 2, nameValuePairs);

				if (json != null)
				{
					result = userVerification.getStatusFromServer_register(json);
				}
				else
				{
					// A null reply is a failed call: the connection message is posted to the main
					// thread, where a Toast needs a Looper, and the task reports failure.
					getActivity().runOnUiThread(new Runnable() { public void run() { showToast(getString(R.string.nonetconnection)); } });
					result = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// If the exception came after a reply arrived, json is non-null and onPostExecute
				// reports the account as already registered; if it came before, json stays null
				// and no message follows while online.
				result = false;
			}
			return result;

		}

		@Override
		protected void onPostExecute(Boolean statusFromServer)
		{

			try
			{
				// onPause may already have dismissed the dialog, so it is dismissed only while it
				// is still showing.
				if (progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}

				// Connectivity is checked again after the request; a registration the server
				// accepted enters the app even if the network dropped meanwhile.
				if (nw.isOnline() || statusFromServer)
				{
					if (statusFromServer)
					{
						// These static markers are reset before the next screen is entered.
						Constants.CALLBACK_MARKER = "0";
						MyLifecycleHandler.resumed = 2;
						MyLifecycleHandler.stopped = 1;
						Intent intent = new Intent(getActivity(), SearchByDishFragmentActivity.class);
						// Makes SearchByDishFragmentActivity the root of a fresh task, so Back
						// cannot return to the sign-up screens.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
					else if (json != null)
					{
						// A false status from the server is shown as an already-registered
						// account; a null reply has had its connection message.
						showToast("Username Already Registered.");
					}
				}
				else
				{
					// Reached only when offline and not registered.
					nw.showInternetSettings();
					showToast(getString(R.string.nonetconnection));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////// INPUT VALIDATION   ///////////////////////////////////////////////////////////////////////////////////

	private boolean checkValidation()
	{
		// Both checks always run because neither is short-circuited, so each invalid field gets
		// its own validation call, even when the email has already failed.
		boolean ret = true;
		if (!Validation.isEmailAddress(mailid, true)) ret = false;
		if (!Validation.isPassword(password, true)) ret = false;
		return ret;

	}

	/////////////////////////////////////////////////////////////////////////////////   TOAST     /////////////////////////////////////////////////////////////////////

	private void showToast(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	/////////////////////////////////////////////////////////////////////////////////   ON PAUSE    /////////////////////////////////////////////////////////////////////

	@Override
	public void onPause()
	{
		// Dismissing here keeps the dialog from outliving the visible fragment; onPostExecute
		// checks isShowing before it dismisses.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		super.onPause();
	}
}
