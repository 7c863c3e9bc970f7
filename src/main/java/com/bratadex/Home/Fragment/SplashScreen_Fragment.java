/*
 * Shows the entry screen with get-started, sign-in and skip actions. On creation it reads the
 * stored user id, and if one is present it starts the home activity at once. Sign-in and
 * get-started open the same activity and differ only in the KEY_SIGNIN extra. Skip clears the
 * stored login before opening home.
 */
package com.bratadex.Home.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratadex.Home.Home_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.SignIn_Up_AnimationActivity;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.Sharedpreferences;

public class SplashScreen_Fragment extends Fragment implements View.OnClickListener {

	RelativeLayout getStarted, signIn;
	Sharedpreferences prefVals;
	Typeface typefaceBold, typefaceRegular;
	TextView skip, getStartedText, signInText;

	private NetworkStatus nw;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.activity_splashscreen_fragment, container, false);

		init(v);

		// init must run first because it sets prefVals. A non-empty id counts as logged in, and
		// the splash view is still returned under the started activity.
		if (!prefVals.getLoggedInUserId().equals("")) {

			Intent i = new Intent(getActivity(),Home_FragmentActivity.class);
			startActivity(i);
		}

		return v;

	}

	private void init(View v) {

		nw = new NetworkStatus(getActivity());
		prefVals = Sharedpreferences.getUserDataObj(getActivity());

		signIn = (RelativeLayout) v.findViewById(R.id.signin_button);
		getStarted = (RelativeLayout) v.findViewById(R.id.getstarted);
		skip = (TextView) v.findViewById(R.id.splashscreen_skip);
		getStartedText = (TextView) v.findViewById(R.id.splashscreen_getstarted);
		signInText = (TextView) v.findViewById(R.id.splashscreen_signin);


		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";

		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);

		// setting fonts here
		getStartedText.setTypeface(typefaceRegular);
		signInText.setTypeface(typefaceRegular);
		skip.setTypeface(typefaceRegular);

		signIn.setOnClickListener(this);
		getStarted.setOnClickListener(this);
		skip.setOnClickListener(this);
	}

	@Override
	public void onStart() {

		super.onStart();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.signin_button: {
				Intent intent = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
				// Both buttons open SignIn_Up_AnimationActivity; the extra value "signIn" or
				// "getStarted" is the only difference between them.
				intent.putExtra("KEY_SIGNIN", "signIn");
				startActivity(intent);
				break;
			}
			case R.id.getstarted: {
				Intent intent = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
				intent.putExtra("KEY_SIGNIN", "getStarted");
				startActivity(intent);
				break;
			}
			case R.id.splashscreen_skip:{
				// Clearing the user id means a later onCreateView finds an empty id and stays on
				// this screen instead of jumping home.
				prefVals.setWhetherLoggedInUsingSocialNetwork("");
				prefVals.setLoggedInUserId("");
				startActivity(new Intent(getActivity(), Home_FragmentActivity.class));
				break;
			}
		}
	}
}
