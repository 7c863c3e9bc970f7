/*
 * Lists restaurant names taken from strings that look like bracketed, comma-separated quoted
 * values, one row per string. getView reuses or inflates a single-TextView row, stripes its
 * background by position parity and applies the regular typeface. It sets the text to the second
 * field of the string; a string that does not split that way leaves the row text unchanged.
 */
package com.bratadex.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratadex.Home.R;

import java.util.ArrayList;

public class HomeScreenMultipleRestaurantListAdapter extends BaseAdapter {
	Context context;
	private Activity activity;
	private ArrayList<String> data;
	private LayoutInflater inflater = null;
	private Typeface typefaceBold,typefaceNormal;
	
	public HomeScreenMultipleRestaurantListAdapter(Activity a,
			ArrayList<String> dishList) {
		activity = a;
		data = dishList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public TextView restaurantName;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.row_multiplelocation_home, null);
			holder = new ViewHolder();
			holder.restaurantName = (TextView) rowView
					.findViewById(R.id.restaurantname_listval);
			rowView.setTag(holder);

		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		if (position % 2 == 1) {
			rowView.setBackgroundColor(Color.parseColor("#262626"));
		} else {
			rowView.setBackgroundColor(Color.parseColor("#212121"));
		}

		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(activity.getAssets(),
				fontPath2);
		
		holder.restaurantName.setTypeface(typefaceNormal);
		

		try {
			// For example [12,"Alpha"] loses its brackets to 12,"Alpha", splits at ," into 12 and
			// Alpha", and the remaining quote is removed to show Alpha; with no ," in the string
			// loc has one element and loc[1] throws into the catch.
			String str = data.get(position).toString().replace("[", "").replace("]", "");
			str.replaceFirst(",","");
			String loc[]=str.split(",\"");
			
			holder.restaurantName.setText((loc[1].replace("\"", "")));
			

			

		} catch (Exception e) {

		}
		return rowView;
	}
}
