package com.bratadex.Home.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.R;
import com.bratadex.Home.ViewPager_Sp;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.POJO;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.extras.UserVerification;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * The six charts, each with its image from the server. A tap opens the chart's dish list in
 * ViewPager_Sp.
 */
public class TopCharts_Fragment extends Fragment implements View.OnClickListener {

	/**
	 * 100 makes ViewPager_Sp show a chart's image list; the search screen sets it back to -1.
	 */
	public static int showTopChartsImageList;

	// ViewPager_Sp picks the chart's server call by these labels.
	private static final String[] CHART_LABELS = { "Top trending",
			"Chef recommends", "New arrivals", "Breakfast specials",
			"Buffet deals", "Tempting offers" };

	/**
	 * These arrays and CHART_LABELS are read by the same index, so all four must keep the same
	 * length and order. chartImages has room for six.
	 */
	private static final int[] ROW_IDS = { R.id.topcharts_row0,
			R.id.topcharts_row1, R.id.topcharts_row2, R.id.topcharts_row3,
			R.id.topcharts_row4, R.id.topcharts_row5 };
	private static final int[] IMAGE_IDS = { R.id.topcharts_image0,
			R.id.topcharts_image1, R.id.topcharts_image2,
			R.id.topcharts_image3, R.id.topcharts_image4,
			R.id.topcharts_image5 };
	private static final int[] TEXT_IDS = { R.id.topcharts_text0,
			R.id.topcharts_text1, R.id.topcharts_text2, R.id.topcharts_text3,
			R.id.topcharts_text4, R.id.topcharts_text5 };

	private ImageView[] chartImages = new ImageView[6];
	private ImageView backButton;
	private TextView header;
	private NetworkStatus nw;
	private Typeface typefaceNormal;
	UserVerification userVerification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_topcharts, container, false);

		initialize(v);

		// When offline, no task runs and every row keeps the image its layout gives it.
		if (nw.isOnline()) {
			new TopChartsImagesAsyncTask().execute();
		} else {
			showToast(getString(R.string.nonetconnection));
		}
		return v;
	}

	private void initialize(View v) {
		nw = new NetworkStatus(getActivity());
		userVerification = UserVerification.getUserVerificationObject();

		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);

		header = (TextView) v.findViewById(R.id.header_topcharts);
		header.setTypeface(typefaceNormal);
		backButton = (ImageView) v.findViewById(R.id.imageView2);
		backButton.setOnClickListener(this);

		for (int i = 0; i < CHART_LABELS.length; i++) {
			v.findViewById(ROW_IDS[i]).setOnClickListener(this);
			chartImages[i] = (ImageView) v.findViewById(IMAGE_IDS[i]);
			TextView label = (TextView) v.findViewById(TEXT_IDS[i]);
			label.setText(CHART_LABELS[i]);
			label.setTypeface(typefaceNormal);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageView2) {
			getActivity().onBackPressed();
			return;
		}
		for (int i = 0; i < ROW_IDS.length; i++) {
			if (v.getId() == ROW_IDS[i]) {
				// The flag is set before the start, so ViewPager_Sp already reads 100 when it
				// opens.
				showTopChartsImageList = 100;
				Intent intent = new Intent(getActivity(), ViewPager_Sp.class);
				intent.putExtra("topCharts", CHART_LABELS[i]);
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * Gets the six chart images; getTopChartsImagesFromServer puts them, as imageUrl0 to
	 * imageUrl5, into the first entry of Constants.dishListBean_ArrayList.
	 */
	private class TopChartsImagesAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private String[] imageUrls;

		@Override
		protected Boolean doInBackground(Void... params) {
			// Every failure ends as false: no reply, a false parse, an empty list or an exception.
			// So onPostExecute reads imageUrls only after it was filled.
			Boolean result = false;
			try {
				ServiceHandler sh = new ServiceHandler();
				String json = sh.makeServiceCall(
						AppConstant.URL.TOPCHARTS_IMAGES.getUrl(), 1,
						new ArrayList<NameValuePair>());

				if (json != null) {
					result = userVerification.getTopChartsImagesFromServer(json);
				}
				if (result && Constants.dishListBean_ArrayList.size() > 0) {
					POJO charts = Constants.dishListBean_ArrayList.get(0);
					imageUrls = new String[] { charts.getImageUrl0(),
							charts.getImageUrl1(), charts.getImageUrl2(),
							charts.getImageUrl3(), charts.getImageUrl4(),
							charts.getImageUrl5() };
				} else {
					result = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The screen may have been left while the call ran.
			if (getActivity() == null) {
				return;
			}
			if (!result) {
				showToast("Sorry.. No Details");
				return;
			}
			for (int i = 0; i < imageUrls.length; i++) {
				// null, the text "null" and "" all mean no image, and that row keeps its layout
				// image.
				if (imageUrls[i] != null && !imageUrls[i].equals("null")
						&& !imageUrls[i].equals("")) {
					String final_url = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()
							+ imageUrls[i].replaceAll(" ", "%20");
					Picasso.with(getActivity()).load(final_url)
							.placeholder(R.drawable.list_thumb01)
							.error(R.drawable.list_thumb01).into(chartImages[i]);
				}
			}
		}
	}

	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
