package com.bratadex.Home.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.DishDetails_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.POJO;

import java.util.Locale;

/**
 * The "GETTING THERE" tab of the dish details: where the restaurant is, how far it is from the
 * user, and a button that hands the route to the device's maps app.
 */
public class MapAndRouteDetails_Fragment extends Fragment implements View.OnClickListener {

	private TextView name_txt, address_txt, distance_txt, distance_label;
	private Button directions_btn;
	private Typeface typefaceNormal;

	// restaurant position, from the dish's "lat,long"; null when the dish has none
	private double[] restaurantLatLng;

	public MapAndRouteDetails_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_map_route, container, false);

		initialize(v);
		assignDataToView();

		return v;
	}

	private void initialize(View v) {
		name_txt = (TextView) v.findViewById(R.id.maproute_name_txt);
		address_txt = (TextView) v.findViewById(R.id.maproute_address_txt);
		distance_label = (TextView) v.findViewById(R.id.maproute_distance_label);
		distance_txt = (TextView) v.findViewById(R.id.maproute_distance_txt);
		directions_btn = (Button) v.findViewById(R.id.maproute_directions_btn);

		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		name_txt.setTypeface(typefaceNormal);
		address_txt.setTypeface(typefaceNormal);
		distance_label.setTypeface(typefaceNormal);
		distance_txt.setTypeface(typefaceNormal);
		directions_btn.setTypeface(typefaceNormal);

		directions_btn.setOnClickListener(this);
	}

	private void assignDataToView() {
		// Only the first entry of the shared details list is shown. An empty list leaves every
		// view as the layout made it.
		if (Constants.dishDetails_ArrayList.size() == 0) {
			return;
		}
		POJO dish = Constants.dishDetails_ArrayList.get(0);

		name_txt.setText(dish.getRestuarantName());
		// A landmark of "null" or "" means none, as on the restaurant tab.
		String address = dish.getLocationName();
		if (dish.getLandmark() != null && !dish.getLandmark().equals("null")
				&& !dish.getLandmark().equals("")) {
			address = address + ". " + dish.getLandmark();
		}
		address_txt.setText(address);

		restaurantLatLng = parseLatLng(dish.getLatlang());

		if (restaurantLatLng == null) {
			distance_txt.setText("Location not listed yet.");
		} else if (!hasUserLocation()) {
			distance_txt.setText("Your location is not known yet.");
		} else {
			// distanceBetween writes metres into results[0]. For example, 2345.6 m is shown as
			// "2.3 km".
			float[] results = new float[1];
			Location.distanceBetween(getUserLatitude(), getUserLongitude(),
					restaurantLatLng[0], restaurantLatLng[1], results);
			distance_txt.setText(String.format(Locale.US, "%.1f km",
					results[0] / 1000f));
		}
	}

	/**
	 * Reads "lat,long" (e.g. "12.9716,77.5946"); returns null when it is missing or malformed.
	 */
	private double[] parseLatLng(String latlang) {
		if (latlang == null) {
			return null;
		}
		// A value without exactly one comma gives null: "12.9", "12.9," and "12.9,77.5,0" all fail
		// here.
		String[] parts = latlang.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(parts[0].trim()),
					Double.parseDouble(parts[1].trim()) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private double getUserLatitude() {
		// The cast holds only while this fragment sits in DishDetails_FragmentActivity; any other
		// host throws ClassCastException.
		return ((DishDetails_FragmentActivity) getActivity()).getLatitude();
	}

	private double getUserLongitude() {
		return ((DishDetails_FragmentActivity) getActivity()).getLongitude();
	}

	// The details screen gives 0.0, 0.0 while no position has been found.
	private boolean hasUserLocation() {
		// A real position of exactly 0.0, 0.0 is therefore taken as unknown.
		return getUserLatitude() != 0.0 || getUserLongitude() != 0.0;
	}

	private String latLngText(double lat, double lng) {
		// Locale.US keeps a dot as the decimal mark. A comma would be read as the lat/long
		// separator in the URL. For example, 12.9716 gives "12.971600".
		return String.format(Locale.US, "%.6f,%.6f", lat, lng);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.maproute_directions_btn) {
			if (restaurantLatLng == null) {
				Toast.makeText(getActivity(), "Location not listed yet.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			String url = "http://maps.google.com/maps?";
			// Without the user's position the maps app starts from wherever the device is.
			if (hasUserLocation()) {
				url = url + "saddr=" + latLngText(getUserLatitude(), getUserLongitude()) + "&";
			}
			url = url + "daddr=" + latLngText(restaurantLatLng[0], restaurantLatLng[1]);

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "No maps app found.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
