package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratadex.Home.Fragment.InfoFragment;

/**
 * Hosts InfoFragment in the shared one-container layout.
 */
public class Info_FragmentActivity extends FragmentActivity {
	/**
	 * Stays null after a restore, because the restored fragment is not assigned here.
	 */
	InfoFragment infoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		// A null result means a fresh start; a restored fragment is not added a second time.
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			infoFragment = new InfoFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, infoFragment);
			ft.commit();
		}
	}
}
