package com.bratadex.Home.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the popular searches list: each string is shown in the given TextView of the row
 * layout.
 */
public class PopularSearchAdapter extends ArrayAdapter<String> {

	/**
	 * textViewId names the TextView inside each row of layout that takes the string; the list is
	 * shown in its given order.
	 */
	public PopularSearchAdapter(Context context, int layout, int textViewId, List<String> values) {
		super(context, layout, textViewId, values);
	}
}
