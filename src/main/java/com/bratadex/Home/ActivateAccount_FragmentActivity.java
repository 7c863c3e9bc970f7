/*
 * Hosts the account activation fragment in the shared single-container layout, adding it only on a
 * fresh start.
 */
package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratadex.Home.Fragment.ActivateAccount_Fragment;

public class ActivateAccount_FragmentActivity extends FragmentActivity {
	ActivateAccount_Fragment activateAccount_Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		// A fragment already in the container means the framework restored it after recreation,
		// and adding another would stack a second copy on top.
		if (fragment == null) {
			activateAccount_Fragment = new ActivateAccount_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, activateAccount_Fragment);
			ft.commit();
		}
	}
}
