package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratadex.Home.Fragment.SuggestRestaurant_Fragment;

/**
 * Hosts SuggestRestaurant_Fragment in the shared one-container layout.
 */
public class SuggestRestaurant_FragmentActivity extends FragmentActivity {
	/**
	 * Stays null after a restore, because the restored fragment is not assigned here.
	 */
	SuggestRestaurant_Fragment suggestRestaurant_Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		// A restored activity already holds the fragment, so only a fresh start adds one.
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			suggestRestaurant_Fragment = new SuggestRestaurant_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, suggestRestaurant_Fragment);
			ft.commit();
		}
	}
}
