/*
 * Backs a ListView of cuisines where each row shows a name and a check box bound to a
 * FilterCuisineModel from the list given at construction. getView inflates a row only when no
 * recycled view is offered and keeps its widgets in a ViewHolder set as the row tag. On every call
 * it rebinds the name, checked state and text colour from the model at that position. The check
 * box tag always holds the model now shown, so a click writes the new state into that model and
 * passes it on to the ListView as an item click; the parent must be a ListView for those casts.
 */
package com.bratadex.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.FilterCuisineModel;

import java.util.ArrayList;

public class CuisineFilterAdapter extends BaseAdapter {
	Context context;
	private Activity activity;
	private ArrayList<FilterCuisineModel> data;
	private LayoutInflater inflater = null;
	private String fontPath2 = "font/Sansation_Regular.ttf";
	private Typeface typefaceNormal;

	/**
	 * The regular typeface is read from assets once here and shared by every row the adapter
	 * builds.
	 */
	public CuisineFilterAdapter(Activity a, ArrayList<FilterCuisineModel> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = a;
		typefaceNormal = Typeface.createFromAsset(context.getAssets(),fontPath2);
		
	}

	

	private static boolean mState = false;

	static class ViewHolder {
		TextView mName;
		CheckBox mCheckBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder boundHolder;
		

		if (convertView == null) {
			// The click listener below is attached only here, so it reads the row's current
			// position from the list rather than the position it was first made for.
			convertView = inflater.inflate(R.layout.row_cuisine_filter, null);

			final ViewHolder holder = new ViewHolder();
			holder.mName = (TextView) convertView.findViewById(R.id.searchdropdown);
			holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.mName.setTypeface(typefaceNormal);
			boundHolder = holder;
			convertView.setTag(holder);

			holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					FilterCuisineModel cuisine = (FilterCuisineModel) cb.getTag();

					// The model is updated before the item click is forwarded, so an item-click
					// listener on the ListView already sees the new selection.
					cuisine.setSelected(cb.isChecked());
					if (boundHolder.mCheckBox.isChecked()) {
						boundHolder.mName.setTextColor(context.getResources()
								.getColor(R.color.white));
						((ListView) parent).performItemClick(v, ((ListView) parent).getPositionForView(v), 0);
					} else {
						boundHolder.mName.setTextColor(context.getResources()
								.getColor(R.color.filter_radiobtn_color));

						((ListView) parent).performItemClick(v, ((ListView) parent).getPositionForView(v), 0);
					}
				}
			});

		} else {
			boundHolder = (ViewHolder) convertView.getTag();
		}
		

		FilterCuisineModel cuisine = data.get(position);

		boundHolder.mName.setText(cuisine.getName().toString());
		boundHolder.mCheckBox.setChecked(cuisine.isSelected());
		if (boundHolder.mCheckBox.isChecked()) {
			boundHolder.mName.setTextColor(context.getResources().getColor(
					R.color.white));

		} else {
			boundHolder.mName.setTextColor(context.getResources().getColor(
					R.color.filter_radiobtn_color));

		}
		// Reset on every bind so a recycled row's check box points at the model of its new
		// position, not its old one.
		boundHolder.mCheckBox.setTag(cuisine);
		

		return convertView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
