/*
 * Lets a user suggest a restaurant by entering its name and a cuisine. Submit posts these, with
 * the stored user id, from SuggestRestaurantAsyncTask to the suggest-restaurant URL, and the
 * shared full-screen progress dialog covers the request. On success showDialog opens a share
 * dialog; otherwise a toast is shown. Touches on the background layouts hide the soft keyboard.
 * The other buttons go back, open the slide-out menu, or restart SearchByDishFragmentActivity with
 * its stored landing JSON cleared.
 */
package com.bratadex.Home.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.bratadex.Home.AppController;
import com.bratadex.Home.R;
import com.bratadex.Home.SearchByDishFragmentActivity;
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

public class SuggestRestaurant_Fragment extends Fragment implements View.OnClickListener, android.view.View.OnTouchListener {
	private ImageView slide, backbtn, imageView3;
	private RelativeLayout slidehome_suggres, submit_sugres;
	private TextView add_dishTxt, sub_txt_res, textsamp;
	private EditText cusinename_suggres, res_name_suggres;
	private Dialog progressDialog;
	private LinearLayout linear1;
	private Typeface typefaceBold;
	private Typeface typefaceNormal;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	UserVerification userVerification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.act_suggest_res, container, false);

		initialize(v);

		return v;
	}

	private void initialize(View view) {
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";

		nw = new NetworkStatus(getActivity());

		progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
		textView.setTypeface(typefaceNormal);
		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		userVerification = UserVerification.getUserVerificationObject();

		backbtn = (ImageView) view.findViewById(R.id.imageView2);
		res_name_suggres = (EditText) view.findViewById(R.id.res_name_suggres);
		cusinename_suggres = (EditText) view.findViewById(R.id.cusinename_suggres);
		add_dishTxt = (TextView) view.findViewById(R.id.add_dishTxt);
		sub_txt_res = (TextView) view.findViewById(R.id.sub_txt_res);
		textsamp = (TextView) view.findViewById(R.id.textsamp);
		slide = (ImageView) view.findViewById(R.id.slide);
		slide.setVisibility(View.GONE);
		submit_sugres = (RelativeLayout) view.findViewById(R.id.submit_sugres);
		slidehome_suggres = (RelativeLayout) view.findViewById(R.id.slidehome_suggres);
		linear1 = (LinearLayout) view.findViewById(R.id.linear1);
		imageView3 = (ImageView) view.findViewById(R.id.imageView3);

		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);

		add_dishTxt.setTypeface(typefaceBold);
		sub_txt_res.setTypeface(typefaceNormal);
		textsamp.setTypeface(typefaceNormal);
		cusinename_suggres.setTypeface(typefaceNormal);
		res_name_suggres.setTypeface(typefaceNormal);

		slide.setOnClickListener(this);
		submit_sugres.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		// Both background layouts send touches to onTouch, which only hides the keyboard and never
		// consumes the event.
		slidehome_suggres.setOnTouchListener(this);
		linear1.setOnTouchListener(this);
		imageView3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.imageView3: {
				// Empties the stored landing JSON and sets the static flag, so the restarted
				// SearchByDishFragmentActivity finds its list marked as changed; the flags give it
				// a fresh task.
				prefVals.setLandingScreenJson("");
				SearchByDishFragmentActivity.hasLandingListChanged = true;
				Intent intent = new Intent(getActivity(), SearchByDishFragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			}
			case R.id.slide: {
				// Converts 55 dp to pixels for the current screen; on a density of 2.0 this gives
				// 110 px. The value is the margin passed to SlideoutActivity.prepare, and
				// overridePendingTransition(0, 0) turns off the default animation.
				int marginOfSlideHomeScreen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
				SlideoutActivity.prepare(getActivity(), R.id.slidehome_suggres, marginOfSlideHomeScreen);
				startActivity(new Intent(getActivity(), MenuActivity.class));
				getActivity().overridePendingTransition(0, 0);
				break;
			}
			case R.id.submit_sugres: {
				if (nw.isOnline()) {
					// Both fields are required, but only an exact empty string fails, so text made
					// of spaces passes.
					if (res_name_suggres.getText().toString().equals("") || cusinename_suggres.getText().toString().equals("")) {
						showToast("Enter value for all");
					} else {
						// The argument order (user id, restaurant name, cuisine) must match
						// params[0], params[1] and params[2] in doInBackground. The analytics
						// event is sent as soon as the task starts, before any reply arrives.
						new SuggestRestaurantAsyncTask().execute(prefVals.getLoggedInUserId().toString(), res_name_suggres.getText().toString(), cusinename_suggres.getText().toString());
						// Build and send an Event.
						AppController.tracker().send(new HitBuilders.EventBuilder("Action", "Suggest Restaurant").setLabel("Dishfinder").build());
					}
				} else {
					showToast("Please check internet connection");
				}
				break;
			}
			case R.id.imageView2: {
				getActivity().onBackPressed();
				break;
			}
		}
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.suggestres_sharelayout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// The layout params copy the dialog window's current attributes, then force full width and
		// height; they are applied just before show.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		LinearLayout noresultcustom_dialog = (LinearLayout) dialog.findViewById(R.id.noresultcustom_dialog);
		ImageView view = (ImageView) dialog.findViewById(R.id.type);
		ImageView mImageView_Facebook = (ImageView) dialog.findViewById(R.id.facebook);

		TextView mMsg = (TextView) dialog.findViewById(R.id.msg);
		TextView tv_likeus = (TextView) dialog.findViewById(R.id.tv_likeus);
		TextView tv_likeus2 = (TextView) dialog.findViewById(R.id.tv_likeus2);
		mMsg.setText(getResources().getString(R.string.msg_suggest_restaurant));
		mMsg.setTypeface(typefaceNormal);
		tv_likeus.setTypeface(typefaceNormal);
		tv_likeus2.setTypeface(typefaceNormal);

		mImageView_Facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/dishfinderapp"));
				startActivity(i);

			}
		});
		// Any touch on the dialog's root goes back and dismisses the dialog; returning false
		// leaves the event unconsumed.
		noresultcustom_dialog.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getActivity().onBackPressed();
				dialog.dismiss();
				return false;
			}
		});

		noresultcustom_dialog.setGravity(Gravity.FILL);
		dialog.getWindow().setAttributes(lp);
		dialog.show();

	}

	////////////////////////////////////////////////////////////////// ASYNC TASK //////////////////////////////////////////////////
	private class SuggestRestaurantAsyncTask extends AsyncTask<String, Void, Boolean> {
		Boolean result = true;
		String json = null;

		@Override
		protected void onPreExecute() {
			TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ServiceHandler sh = new ServiceHandler();
				// Making a request to url and getting response
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("userId", params[0]));
				nameValuePairs.add(new BasicNameValuePair("resturntName", params[1]));
				// The cuisine text is sent under the key given by AppConstant.APIKEY.LOCATIONNAME.
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOCATIONNAME.getValue(), params[2]));

				String url = AppConstant.URL.SUGGRESTAURANT.getUrl();
				json = sh.makeServiceCall(url, 2, nameValuePairs);

				if (json != null) {
					result = userVerification.getSuggRestaurantStatus(json);
				} else {
					showToast("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}

			// json is cleared before returning; onPostExecute uses only the returned boolean.
			json = null;
			return result;
		}

		@Override
		protected void onPostExecute(Boolean statusFromServer) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// The network is checked again after the call; a suggestion the server accepted is
				// reported as sent even if the connection dropped meanwhile.
				if (nw.isOnline() || statusFromServer) {
					if (statusFromServer) {
						showDialog();
					} else {
						// Reached when the server's status is false and the device is still
						// online.
						showToast("Sorry... Cant suggest...");
					}
				} else {
					showToast("Please check internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//////////////////////////////////////////  HIDE KEYBOARD //////////////////////////////////////////////////
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Hides the keyboard for whichever view has focus; when nothing is focused there is
		// nothing to hide, so the call is skipped.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getActivity().getCurrentFocus();
		if (focused != null) {
			imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}

		return false;
	}
}
