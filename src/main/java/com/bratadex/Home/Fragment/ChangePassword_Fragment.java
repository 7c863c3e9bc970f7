/*
 * Lets a logged-in user set a new password, first checking on the device that both entries are 6
 * to 18 characters long and equal. When online, a tap on the send button starts
 * ChangePasswordAsyncTask with the stored user id and the two entries. The task shows the shared
 * progress dialog, posts them through ServiceHandler and lets UserVerification turn the reply into
 * success or failure. onPostExecute closes the dialog and either opens the home activity with a
 * success toast or shows a failure toast. The two image buttons act as Back, and the slide button
 * opens the menu activity.
 */
package com.bratadex.Home.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.Home_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.UserVerification;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

	public class ChangePassword_Fragment extends Fragment implements
			View.OnClickListener {
		private EditText newpwd, confirmpwd;
		private NetworkStatus nw;
		private ProgressDialog progressDialog;
		Sharedpreferences prefVals;
		UserVerification userVerification;
		private TextView send_changepwd;
		private RelativeLayout sendbtn_changepwd;
		private ImageView slide, backbtn, imageView3;
		private Typeface typefaceNormal;

		@Override
		public View onCreateView(LayoutInflater inflater,
				final ViewGroup container, Bundle savedInstanceState) {
			View changepwdview = inflater.inflate(R.layout.changepwd_fragment,
					container, false);

			initialize(changepwdview);
			return changepwdview;
		}

		private void initialize(View v) {
			nw = new NetworkStatus(getActivity());
			progressDialog = new ProgressDialog(getActivity());
			prefVals = Sharedpreferences.getUserDataObj(getActivity());
			userVerification = UserVerification.getUserVerificationObject();

			newpwd = (EditText) v.findViewById(R.id.newpwd);
			confirmpwd = (EditText) v.findViewById(R.id.confirmpwd);
			send_changepwd = (TextView) v.findViewById(R.id.send_changepwd);
			sendbtn_changepwd = (RelativeLayout) v
					.findViewById(R.id.sendbtn_changepwd);
			slide = (ImageView) v.findViewById(R.id.slide);
			// The slide button starts hidden, so its onClick case only runs once it is visible.
			slide.setVisibility(View.GONE);
			backbtn = (ImageView) v.findViewById(R.id.imageView2);
			imageView3 = (ImageView) v.findViewById(R.id.imageView3);

			String fontPath2 = "font/Sansation_Regular.ttf";

			typefaceNormal = Typeface.createFromAsset(getActivity()
					.getAssets(), fontPath2);

			newpwd.setTypeface(typefaceNormal);
			confirmpwd.setTypeface(typefaceNormal);
			send_changepwd.setTypeface(typefaceNormal);

			sendbtn_changepwd.setOnClickListener(this);
			slide.setOnClickListener(this);
			backbtn.setOnClickListener(this);
			imageView3.setOnClickListener(this);

		}

		// menu slide, password submit and back buttons
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slide:
				// 55 dp are converted to pixels for the current screen density, for example 110 px
				// at a density of 2.0. The result is passed to SlideoutActivity.prepare together
				// with a layout id.
				int distance = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 55, getResources()
								.getDisplayMetrics());

				// prepare runs before MenuActivity is started. overridePendingTransition(0, 0)
				// below turns off the default switch animation.
				SlideoutActivity.prepare(getActivity(),
						R.id.suggrestaurant_homelayout, distance);
				startActivity(new Intent(getActivity(), MenuActivity.class));

				getActivity().overridePendingTransition(0, 0);
				break;

			case R.id.sendbtn_changepwd:
				if (nw.isOnline()) 
				{
					// Lengths below 6 or above 18 are rejected.
					if (newpwd.getText().toString().length() < 6 || confirmpwd.getText().toString().length() < 6
							|| newpwd.getText().toString().length() > 18 || confirmpwd.getText().toString().length() > 18) 
					{
						showToast("Password length should be between 6-18");
					}
					else
					{
						// Both fields must match; the empty checks can never fail here because
						// lengths under 6 are already rejected above.
						if (newpwd.getText().toString()
								.equals(confirmpwd.getText().toString())
								&& (!newpwd.getText().toString().equals(""))
								&& (!confirmpwd.getText().toString().equals(""))) 
						{
							// Arguments go in the order user id, new password, confirmation, which
							// doInBackground reads as arg[0], arg[1] and arg[2].
							new ChangePasswordAsyncTask().execute(prefVals
									.getLoggedInUserId().toString(), newpwd.getText()
									.toString(), confirmpwd.getText().toString());
						} 
						else 
						{
							showToast("Password Mismatch...");
						}

					}
				} 
				else 
				{
					showToast("Please check internet connection");
				}
				break;
			// Both image buttons call Back on the hosting activity.
			case R.id.imageView2:
				getActivity().onBackPressed();
				break;
			case R.id.imageView3:
				getActivity().onBackPressed();
				break;

			default:
				break;
			}

		}

		public void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

		}

		// AsynTask for change password
		private class ChangePasswordAsyncTask extends
				AsyncTask<String, Void, Boolean> {
			/**
			 * Starts true; a parsed response, a null response or an exception sets it.
			 */
			Boolean result = true;
			String json = null;

			@Override
			protected void onPreExecute() {

				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			protected Boolean doInBackground(String... arg) {
				try {
					ServiceHandler sh = new ServiceHandler();
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							2);
					nameValuePairs.add(new BasicNameValuePair("userId",arg[0]));
					nameValuePairs.add(new BasicNameValuePair("newPassword",arg[1]));
					nameValuePairs.add(new BasicNameValuePair("confirmPassword",arg[2]));
					// The same request-type value 2 is used as on the activation screen. A null
					// result is handled below as a failed call.
					json = sh.makeServiceCall(AppConstant.URL.CHANGEPASSWORD.getUrl(),
							2, nameValuePairs);
					if (json != null)
					{
						// UserVerification decides success from the response text. A thrown
						// exception falls to the catch and counts as failure.
						result = userVerification.getChangePwdStatus(json);
					} 
					else 
					{
						// Toasts must be shown on the UI thread, so the message is posted there
						// from this worker thread. If the device is online, onPostExecute then
						// adds "Password not updated" as well.
						getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Please check internet connection"); } });
						result = false;
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
					result = false;
				}
				// json is cleared here and never read in onPostExecute, so a null response and a
				// rejected change end in the same toast there.
				json = null;
				return result;
			}

			@Override
			protected void onPostExecute(Boolean state) {
				try 
				{
					if (progressDialog.isShowing())
						progressDialog.dismiss();
					// The network is checked again after the call, so going offline during the
					// request shows the connection toast unless the server updated the password.
					if (nw.isOnline() || state) 
					{
						if (state) 
						{
							showToast("Password updated...");
							// No flags are set, so the home activity opens on top of the current
							// stack and Back can return to this screen.
							startActivity(new Intent(getActivity(),Home_FragmentActivity.class));
						}
						else 
						{
							showToast("Password not updated");
						}
					}
					else
					{
						showToast("Please check internet connection");
					}
					
				} 
				catch (Exception e)
				{
					// Errors while updating the UI are printed and dropped, leaving the screen as
					// it is.
					e.printStackTrace();
				}
			}

		}

	}
