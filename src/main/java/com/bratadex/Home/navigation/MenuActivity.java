package com.bratadex.Home.navigation;

import android.os.Bundle;

import com.telveto.android.slideout.SlideoutActivity;

/**
 * The slide-out menu: NavigationFragment beside the picture of the screen it was opened from.
 */
public class MenuActivity extends SlideoutActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores NavigationFragment itself; adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(com.telveto.android.slideout.R.id.slideout_placeholder, new NavigationFragment())
					.commit();
		}
	}
}
