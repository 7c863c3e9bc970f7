package com.bratadex.Home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over the fragments it is given, one page each, in list order. A new adapter set on
 * the pager shows its own fragments: the old adapter removes its pages from the manager, and this
 * one keeps no tags by position that could bring old fragments back.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The caller makes the fragments. The list is read live, so changing it without
		// notifyDataSetChanged leaves the pager's count out of step.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
