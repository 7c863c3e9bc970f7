/*
 * Lets a user submit an activation code and, once the server accepts it, moves to the home
 * activity as a fresh task. A tap on the activate button checks connectivity through NetworkStatus
 * and starts ActivateAsynTask. The task shows the shared progress dialog, posts the pre-activation
 * user id and the typed code through ServiceHandler, and hands the response to UserVerification
 * for a yes or no. onPostExecute then dismisses the dialog and either navigates or shows a toast.
 * initialize must run before any click, because the task reads nw, progressDialog and
 * userVerification, which it sets. Touching the outer layout hides the soft keyboard.
 */
package com.bratadex.Home.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.Home_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.UserVerification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivateAccount_Fragment extends Fragment implements View.OnClickListener,View.OnTouchListener
{
	private EditText activationCode_EditText;
	private RelativeLayout activateButton;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	private ProgressDialog progressDialog;
	UserVerification userVerification;
	private TextView act_tv1,act_tv2,act_tv3,act_tv4;
	private LinearLayout LinearLayout1;
	private Typeface typefaceNormal;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) 
	{
		View res = inflater.inflate(R.layout.activity_activateaccount_fragment, container, false);
		
		initialize(res);
		
		return res;
	}
	
	private void initialize(View v)
	{
		nw = new NetworkStatus(getActivity());
		progressDialog = new ProgressDialog(getActivity());
		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		// UserVerification comes from its static accessor, and the task later calls its activation
		// parser on the server reply.
		userVerification = UserVerification.getUserVerificationObject();
		
		activateButton = (RelativeLayout) v.findViewById(R.id.activate_button);
		activationCode_EditText = (EditText) v.findViewById(R.id.activationcode_edittext);
		LinearLayout1 = (LinearLayout) v.findViewById(R.id.LinearLayout1);
		act_tv1 = (TextView) v.findViewById(R.id.act_tv1);
		act_tv2 = (TextView) v.findViewById(R.id.act_tv2);
		act_tv3 = (TextView) v.findViewById(R.id.act_tv3);
		act_tv4 = (TextView) v.findViewById(R.id.act_tv4);
		
		String fontPath2 = "font/Sansation_Regular.ttf";
	
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		

		act_tv1.setTypeface(typefaceNormal);
		act_tv2.setTypeface(typefaceNormal);
		act_tv3.setTypeface(typefaceNormal);
		act_tv4.setTypeface(typefaceNormal);
		activationCode_EditText.setTypeface(typefaceNormal);
		
		// The fragment handles its own clicks and touches: onClick dispatches on view id, and
		// onTouch ignores which view fired.
		activateButton.setOnClickListener(this);
		
		LinearLayout1.setOnTouchListener(this);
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
	public void onDestroy() 
	{ 
		super.onDestroy();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.activate_button:
			
			// Connectivity is checked before the task starts, so an offline tap only shows a toast
			// and no dialog appears.
			if (nw.isOnline()) 
			{
				new ActivateAsynTask().execute();
			} 
			else 
			{
				showToast("Please check internet connection");
			}
			break;

		default:
			break;
		}
	}
	
	private void showToast(String msg) 
	{
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		
	}
	
	// hides the soft keyboard when the layout is touched
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (getActivity().getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		
		// Returning false leaves the touch unconsumed, so the layout still receives the event
		// after the keyboard is hidden.
		return false;
	}
	
	// activation button Asynctask
		private class ActivateAsynTask extends AsyncTask<Void, Void, Boolean> 
		{
			/**
			 * Starts true, so the task reports success unless the parser, a null response or an
			 * exception sets it otherwise.
			 */
			Boolean result = true;
			/**
			 * Kept after the request so onPostExecute can tell a null response, which was already
			 * reported by a toast, from a code the server rejected.
			 */
			String json = null;

			@Override
			protected void onPreExecute() 
			{
				// The user can't dismiss the dialog, so it stays up until onPostExecute closes it.
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			protected Boolean doInBackground(Void... arg0) 
			{
				try 
				{
					ServiceHandler sh = new ServiceHandler();
					
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("userid",Constants.USERID_BEFOREACTIVATION));
					// The code is sent as typed, with no length or empty check. The parameter key
					// comes from AppConstant.
					nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.ACTIVATIONCODE.getValue(),activationCode_EditText.getText().toString()));
					json = sh.makeServiceCall(AppConstant.URL.ACTIVATE.getUrl(),
							2, nameValuePairs);
					
					if(json!=null)
					{
						// The parsed status decides success. Any exception thrown while parsing is
						// caught below and counts as failure.
						result = userVerification.getStatusFromServer_activate(json);
					}
					else
					{
						// A null response is a failed call: the connection message is shown and the
						// task reports failure.
						getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Please check internet connection"); } });
						result = false;
					}
					
				} 
				catch (Exception e) 
				{
					// Any failure in building, sending or parsing becomes false. json may still be
					// null or hold the response, and that decides whether the invalid-code toast
					// appears.
					e.printStackTrace();
					result = false;
				} 
				return result;
			}

			@Override
			protected void onPostExecute(Boolean state)
			{
				try
				{
					if (progressDialog.isShowing())
						progressDialog.dismiss();
					// Connectivity is checked again after the request, so losing the network
					// meanwhile shows the connection toast unless the server accepted the code.
					if (nw.isOnline() || state) 
					{
						if (state) 
						{
							Intent intent = new Intent(getActivity(),Home_FragmentActivity.class);
							// Clearing the task removes this screen and everything under it, so
							// Back from the home activity does not return here.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
								
						} 
						else if (json != null)
						{
							showToast("Sorry, Invalid code...");
						}
					} 
					else
					{
						showToast("Please check internet connection");
					}	
				}
				catch(Exception e)
				{
					// Any exception while updating the UI is printed and dropped, leaving the
					// screen as it is.
					e.printStackTrace();
				}
			}
		}
	
}
