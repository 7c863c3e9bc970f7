/*
 * Shows the forgot-password fragment in the shared single-container layout and adds an options
 * menu from the shared menu resource.
 */
package com.bratadex.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.bratadex.Home.extras.ForgetPassword_Fragment;

public class ForgetPassword_FragmentActivity extends FragmentActivity {
	ForgetPassword_Fragment forgetPassword_Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		// The fragment is added only when the container is empty; after a rotation or process
		// restart the restored fragment is kept, so two copies never overlap.
		if (fragment == null) {
			forgetPassword_Fragment = new ForgetPassword_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, forgetPassword_Fragment);
			ft.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_screen_, menu);
		// Returning true makes the inflated menu show; returning false would keep it hidden.
		return true;
		
		
	}
}
