/*
 * Provides a login screen for a host activity, which must implement OnItemSelectedListener;
 * onAttach enforces this. onCreateView has initialize build the progress dialog, load the fonts
 * and bind the views, then wires the click and text listeners. onClick handles four views: the
 * register link, which is delegated to the host, the show/hide password toggle, the
 * forgot-password screen, and the login button. The login button validates input and starts
 * LoginTask. LoginTask sends the email and password to the login URL off the UI thread and passes
 * the response to UserVerification. On success it picks the next screen from the static
 * Constants.CALLBACK_MARKER.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.ActivateAccount_FragmentActivity;
import com.bratadex.Home.AddDish_FragmentActivity;
import com.bratadex.Home.ForgetPassword_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.SearchByDishFragmentActivity;
import com.bratadex.Home.SuggestRestaurant_FragmentActivity;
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

public class Login_Fragment extends Fragment implements View.OnClickListener,
		TextWatcher {
	
	

	private OnItemSelectedListener listener;
	
	private Typeface typefaceBold;
	private Typeface typefaceNormal;
	private RelativeLayout login, gplusButton;
	
	
	Sharedpreferences prefVals;
	private NetworkStatus nw;
	private TextView signin, register_click,forget,newto,orsigninusing;
	private EditText userMailid, password;
	private ImageView btnshowpwdtxt;
	/**
	 * Whether this screen's password field shows its text; each new screen starts masked.
	 */
	public Boolean isChecked_ShowPwdText = false;
	private Dialog progressDialog;
	Animation animFadein;
	UserVerification userVerification;

	// container Activity must implement this interface
	public interface OnItemSelectedListener { // use to provide interface to activity
		public void onRegisterSelected(String s);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_login_fragment,
				container, false);
		
		initialize(view);

		login.setOnClickListener(this);
		forget.setOnClickListener(this);
		register_click.setOnClickListener(this);
		btnshowpwdtxt.setOnClickListener(this);
		password.addTextChangedListener(this);

		return view;
	}
	
	 @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);

	        // Failing here at attach time guarantees that listener holds the host before any click
	        // can reach onClick.
	        if (!(activity instanceof OnItemSelectedListener)) {
	            throw new ClassCastException(activity.toString()
	                    + " must implemenet MyListFragment.OnItemSelectedListener");
	        }

	        listener = (OnItemSelectedListener) activity;
	        
	            
	    }

	@SuppressWarnings("deprecation")
	private void initialize(View view) {

		nw = new NetworkStatus(getActivity());

		// Built once per view with a full-screen theme and a transparent background, so the custom
		// layout appears as an overlay. Back and outside touches cannot cancel it, so it stays up
		// until onPostExecute dismisses it.
		progressDialog = new Dialog(getActivity(),
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);  // make background  transparent
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
	    progressDialog.setCanceledOnTouchOutside(false);
		
		// Shared preference and verification objects come from static factories rather than being
		// constructed here.
		prefVals = Sharedpreferences.getUserDataObj(getActivity());

		userVerification = UserVerification.getUserVerificationObject();

		gplusButton = (RelativeLayout) view.findViewById(R.id.gplusbutton);
		login = (RelativeLayout) view.findViewById(R.id.login);

		userMailid = (EditText) view.findViewById(R.id.emailid_login);
		forget = (TextView) view.findViewById(R.id.forget);
		register_click = (TextView) view.findViewById(R.id.register_click);
		password = (EditText) view.findViewById(R.id.password_login);

		newto = (TextView) view.findViewById(R.id.newtogrubbrinc_text);
		signin = (TextView) view.findViewById(R.id.login_textview);
		orsigninusing = (TextView) view.findViewById(R.id.orsign);

		btnshowpwdtxt = (ImageView) view.findViewById(R.id.btnshowpwdtxt);
		
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf"; 
		// Bold is used only for the register link; every other text view gets the regular face.
		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceNormal  = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);

		userMailid.setTypeface(typefaceNormal);
		password.setTypeface(typefaceNormal);
		forget.setTypeface(typefaceNormal);
		register_click.setTypeface(typefaceBold);
		password.setTypeface(typefaceNormal);
		newto.setTypeface(typefaceNormal); 
		signin.setTypeface(typefaceNormal);  
		orsigninusing.setTypeface(typefaceNormal);
		
		
       
		
	}

	public Login_Fragment() {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	
	@Override
	public void onStop() {
		super.onStop();
	}
	

	@Override
	public void startActivity(Intent intent) {

		
		super.startActivity(intent);
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			
			
		case R.id.register_click:
			 // The host switches to the register screen; it does not read the string.
			 listener.onRegisterSelected("aaaaaaaaaabbbbbbbbbbbbccccccccccc");

			break;

		case R.id.btnshowpwdtxt:

			// Switches between masked and plain text, keeping the flag and the eye icon in step so
			// the icon always matches the current mode.
			if (isChecked_ShowPwdText) {

				password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				isChecked_ShowPwdText = false;
				btnshowpwdtxt.setImageResource(R.drawable.eye_icon_n);
				
				
				

			} else {
				password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				isChecked_ShowPwdText = true;
				btnshowpwdtxt.setImageResource(R.drawable.eye_icon_a);
				
			}
			// Puts the cursor after the last character once the transformation changes, so typing
			// continues at the end.
			password.setSelection(password.getText().length());

			break;

		case R.id.forget:

			startActivity(new Intent(getActivity(),
					ForgetPassword_FragmentActivity.class));

			break;

		case R.id.login:
			// The checks run in order: empty email, empty password, email format, then
			// connectivity. The first failure shows one toast and stops there.
			if (userMailid.getText().toString().equals("")) {
				showToast("Please enter email id");
				
				break;
			}
			if (password.getText().toString().equals("")) {
				showToast("Please enter password");
				
				break;
			}
			// check that the email address is valid
			else if (Validation.isEmailAddress(userMailid, true)) {
				if (nw.isOnline()) {
					// A new task object is needed on every tap, because an AsyncTask instance can
					// only be executed once.
					new LoginTask().execute();
				} else {
					showToast(getString(R.string.nonetconnection));
				}
			} else {
				showToast("Please check your username/password");
			}

			break;

		default:
			break;
		}
	}

	private void showToast(String msg) {

		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The eye icon shows only while the password holds at least one character; INVISIBLE keeps
		// its space in the layout.
		if (password.getText().toString().length() >= 1) {
			btnshowpwdtxt.setVisibility(View.VISIBLE);
		} else {
			btnshowpwdtxt.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private class LoginTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * result starts as true, but it is always replaced, either by the verification result or
		 * by false on an exception.
		 */
		Boolean result = true;
		String json = null;

		@Override
		protected void onPreExecute() {

			// textView7 is the label inside custom_progressdialog; it gets the regular font again
			// each time, just before the dialog shows.
			progressDialog.setCancelable(false);
			TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				// The field text is read on the background thread, so the values sent are whatever
				// the fields hold when the task runs.
				String user_name = userMailid.getText().toString();
			    String pwd = password.getText().toString();
				
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.EMAIL.getValue(), user_name));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PASSWORD.getValue(), pwd));
				
				// Blocks this background thread until the login URL answers with the two
				// parameters stored under the API key names.
				json = sh.makeServiceCall(AppConstant.URL.LOGIN.getUrl(), 2,nameValuePairs);
				

				Log.e("-responce ->>>",json.toString());

				if (json != null) {

					 // getLoginUserDetails receives the raw response and its boolean becomes the
					 // task result. Any exception thrown along the way, including one from a null
					 // response, leaves result false.
					 result = userVerification.getLoginUserDetails(json);
					

				} else {
					showToast("");
				}

			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			// Drops the response string so the task object no longer holds it after the result is
			// computed.
			json = null;

			return result;
		}

		@Override
		protected void onPostExecute(Boolean state) {

			try {

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// Connectivity is checked again after the call, so losing the network during the
				// request shows the no-connection message unless login succeeded.
				if (nw.isOnline() || state) {

					if (state) {
						prefVals.setWhetherLoggedInUsingSocialNetwork("");
                      
						// The marker chooses where to go after a successful login. "1dish" opens
						// add-dish and "2res" opens suggest-restaurant, both finishing this
						// activity. "3rate" goes back, and "4activation" opens activation and
						// keeps this activity. Anything else opens search. Every branch resets the
						// marker to "0", so each redirect happens only once.
						if (Constants.CALLBACK_MARKER.equals("1dish")) {
							Constants.CALLBACK_MARKER = "0";
							Intent intent = new Intent(getActivity(),AddDish_FragmentActivity.class);
							startActivity(intent);
							getActivity().finish();
						} else if (Constants.CALLBACK_MARKER.equals("2res")) {
							Constants.CALLBACK_MARKER = "0";
							Intent intent = new Intent(getActivity(),
									SuggestRestaurant_FragmentActivity.class);
							startActivity(intent);
							getActivity().finish();
						} else if (Constants.CALLBACK_MARKER.equals("3rate")) {
							Constants.CALLBACK_MARKER = "0";
							getActivity().onBackPressed();
						} else if (Constants.CALLBACK_MARKER.equals("4activation")) {
							Constants.CALLBACK_MARKER = "0";
							showToast("Account activation pending...");
							Intent intent = new Intent(getActivity(),
									ActivateAccount_FragmentActivity.class);
							startActivity(intent);

						} else {
							Constants.CALLBACK_MARKER = "0";
							Intent intent = new Intent(getActivity(),
									SearchByDishFragmentActivity.class);

							// NEW_TASK with CLEAR_TASK clears the existing activities, so the
							// search screen becomes the only one in the task and back cannot
							// return to login.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							
							// The static lifecycle counters are overwritten just before the new
							// task starts.
							MyLifecycleHandler.resumed = 2;
							MyLifecycleHandler.stopped = 1;
							startActivity(intent);
							
						}

					} else {
						showToast("Username/Password not exist");
					}

				} else {
					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e) {
				// Any failure while navigating, such as getActivity() returning null after the
				// fragment detaches, is caught and only printed.
				e.printStackTrace();
			}
		}

	}

}
