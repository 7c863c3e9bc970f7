package com.bratadex.Home.Utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.R;

/**
 * Shows a message in a toast drawn with the app's toastcustom layout.
 */
public class CustomToastClass {

	public static void showToastMessage(Context context, String message) {
		// Inflated with no parent because the toast window holds the view; the layout must contain
		// a TextView with id texttoast.
		View layouttoast = LayoutInflater.from(context).inflate(R.layout.toastcustom, null);
		((TextView) layouttoast.findViewById(R.id.texttoast)).setText(message);

		Toast toast = new Toast(context);
		toast.setView(layouttoast);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
