package com.bratadex.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bratadex.Home.Fragment.TopCharts_Fragment;
import com.bratadex.Home.Utilities.Sharedpreferences;

public class TopCharts_FragmentActivity extends FragmentActivity {
	TopCharts_Fragment topCharts_Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		FragmentManager fm = getSupportFragmentManager();
		// A restored activity already holds the fragment, so only a fresh start adds one.
		Fragment fragment = fm.findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			topCharts_Fragment = new TopCharts_Fragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragment_content, topCharts_Fragment);
			ft.commit();
		}
	}

	/**
	 * This screen may be the root of its task (the chart list reopens it with CLEAR_TASK), so back
	 * goes to the landing screen, reloading its list, as the other search screens do.
	 */
	@Override
	public void onBackPressed() {
		// Both are set before startActivity, so the landing screen finds them when it opens.
		Sharedpreferences.getUserDataObj(this).setLandingScreenJson("");
		SearchByDishFragmentActivity.hasLandingListChanged = true;

		Intent intent = new Intent(TopCharts_FragmentActivity.this,
				SearchByDishFragmentActivity.class);
		// NEW_TASK with CLEAR_TASK removes every screen of the task, leaving the landing screen as
		// its only one. finish() then ends this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
