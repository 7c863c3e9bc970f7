package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratadex.Home.Fragment.SplashScreen_Fragment;
import com.bratadex.Home.Utilities.Sharedpreferences;

/**
 * Start screen: hosts SplashScreen_Fragment.
 */
public class SplashScreen_FragmentActivity extends FragmentActivity {
	SplashScreen_Fragment splashScreen_Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		// On recreation the manager has already restored the fragment, so it is added only once.
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			// Each launch advances the rate-the-app count once a choice on the prompt has set it.
			Sharedpreferences prefVals = Sharedpreferences.getUserDataObj(this);
			// 0 means counting has not begun. Because this branch runs only on a fresh start, a
			// recreation does not advance it; a count of 3 becomes 4 on a launch.
			if (prefVals.getRateAlertCount() > 0)
				prefVals.setRateAlertCount(prefVals.getRateAlertCount() + 1);
			splashScreen_Fragment = new SplashScreen_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, splashScreen_Fragment);
			ft.commit();
		}
	}
}
