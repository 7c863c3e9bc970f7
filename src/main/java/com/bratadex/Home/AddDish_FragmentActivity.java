/*
 * Hosts the add-dish fragment in the shared single-container layout. While that fragment's static
 * session flag is set, activity results are passed on to the active Facebook session. The back key
 * always goes through onBackPressed.
 */
package com.bratadex.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.Session;
import com.bratadex.Home.Fragment.AddDish_Fragment;
import com.bratadex.Home.Utilities.Sharedpreferences;

public class AddDish_FragmentActivity extends FragmentActivity {
	AddDish_Fragment addDish_Fragment;
	Sharedpreferences prefVals;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.universal_fragmentactivity);
		prefVals = Sharedpreferences.getUserDataObj(this);

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		// Only a fresh start adds the fragment; after recreation the restored instance stays in
		// the container and no duplicate is added.
		if (fragment == null) {
			addDish_Fragment = new AddDish_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, addDish_Fragment);
			ft.commit();
		}
		
	}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The Facebook login flow reports back through the hosting activity, so without this
            // forward the session never learns the outcome. When the flag is false, only the
            // superclass call above handles the result.
            if(AddDish_Fragment.boolFbSession)
            Session.getActiveSession()
                            .onActivityResult(AddDish_FragmentActivity.this, requestCode,
                          resultCode, data);
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; other keys go on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			onBackPressed();
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
