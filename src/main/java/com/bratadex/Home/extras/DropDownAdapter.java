package com.bratadex.Home.extras;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestion rows for the search fields: each string is shown in the given TextView of the row
 * layout.
 */
public class DropDownAdapter extends ArrayAdapter<String> {

	public DropDownAdapter(Context context, int layout, int textViewId, List<String> values) {
		// textViewId must name a TextView inside layout, or ArrayAdapter throws when it builds a
		// row.
		super(context, layout, textViewId, values);
	}
}
