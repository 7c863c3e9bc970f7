/*
 * Shows dish search results from the shared Constants.dishListBean_ArrayList as a parallax list,
 * with the first result drawn in a header view, or shows a no-result layout when that list is
 * empty. Tapping a row either opens a popup of the dish's other locations or loads that dish's
 * details on a background AsyncTask, then starts DishDetails_FragmentActivity if the load
 * succeeds. Scrolling to the bottom while the stored preferences report another page sends a
 * Volley GET for that page. The hasPaginationDataAdded flag guards that request, and the list
 * footer is shown only while more pages remain. Page requests share one tag so onDestroy can
 * cancel any still pending.
 */
package com.bratadex.Home.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bmsils.hungama.imageloader.ImageLoader;
import com.bratadex.Home.Adapter.DishListAdapter;
import com.bratadex.Home.Adapter.MultipleLocDishListAdapter;
import com.bratadex.Home.AppController;
import com.bratadex.Home.DishDetails_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.CustomToastClass;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.ViewPager_Sp;
import com.bratadex.Home.extras.UserVerification;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Serves as its own row-click and scroll listener, and also implements the ViewPager_Sp callback
 * and the GetTimerFunction start and stop hooks.
 */
public class DishListFragment extends Fragment implements AdapterView.OnItemClickListener,
		ViewPager_Sp.Callbacks, GetTimerFunction, AbsListView.OnScrollListener {
	/**
	 * Result list; the first result is also shown in a parallaxed header, and a non-selectable
	 * footer marks that more pages can be loaded.
	 */
	private ParallaxListView listview;
	View headerView;
	private TextView dishNameFirstVal, restaurantNameFirstVal, dishLocFirstVal,
			dishNoOfLoveFirstVal;
	/**
	 * Inflated once in onCreateView and then removed and re-added as page responses arrive, so it
	 * only ever sits at the end of the list.
	 */
	View mListviewFooterView;
	private TextView mFooterTextView;
	private TextView mCountTv;
	public ImageLoader imageLoader;

	UserVerification userVerification;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	private Dialog progressDialog;

	private MultipleLocDishListAdapter mMultipleLocDishListAdapter;
	Context mContext;

	private CountDownTimer countDownTimer;
	/**
	 * Thirty seconds in milliseconds; together with interval it is handed to MyCountDownTimer each
	 * time startTimer runs.
	 */
	private final long startTime = 30 * 1000;
	private final long interval = 1;

	private DishListAdapter adapter;
	private Typeface typefaceBold, typefaceNormal;

	/**
	 * The tag is set here because both onDestroy and getJsonFromServerExecute use it to cancel or
	 * label Volley requests, so it must be non-null before any page request.
	 */
	public DishListFragment() {
		TAG_CANCELALLREQUEST_LOCATION = "cancelall";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.act_searchresults, container,
				false);
		// Kept for startTimer, which builds the timer with this context.
		this.mContext = container.getContext();

		listview = (ParallaxListView) view.findViewById(R.id.listview);

		imageLoader = new ImageLoader(getActivity());
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.topcharts_list_details, null);

		mListviewFooterView = getActivity()
				.getLayoutInflater().inflate(R.layout.listview_footer, null,
				false);
		mFooterTextView = (TextView) mListviewFooterView
				.findViewById(R.id.textView7);

		// Must run before assignFirstViewData, because it binds the header's text and image views
		// that the first-result code fills.
		initialize(headerView);
		// With no results, the header and footer built above are never attached, and the whole
		// screen is swapped for the no-result layout.
		if (!(Constants.dishListBean_ArrayList.isEmpty()))
		{
			assignFirstViewData();

			displayListView();
		} else {

			view = inflater.inflate(R.layout.noresultlayout, container, false);
			String fontPathNormal = "font/Sansation_Regular.ttf";
			typefaceNormal = Typeface.createFromAsset(getActivity()
					.getAssets(), fontPathNormal);
			TextView msg = (TextView) view.findViewById(R.id.msg);
			msg.setTypeface(typefaceNormal);
		}
		return view;
	}
	/**
	 * Fills the header from the first bean after sorting the shared list; the adapter later reads
	 * this same sorted list.
	 */
	private void assignFirstViewData()
	{
		try{
		listview.addParallaxedHeaderView(headerView);
		if (!(Constants.dishListBean_ArrayList.isEmpty())) {
		// Sorts the shared list in place by the beans' natural order, so index 0 here and in
		// onItemClick refers to the sorted order.
		Collections.sort(Constants.dishListBean_ArrayList);
		
		// A count above 1 means the dish is offered at several places; the header then shows a "+N
		// More" badge and narrows the restaurant name to make room.
		if(Constants.dishListBean_ArrayList.get(0).getCount() > 1)
		{
			mCountTv.setVisibility(View.VISIBLE);
			// The width limit depends on name length, for example a 30-character name gets 10 ems
			// and a 15-character name gets 8 ems.
			if(Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() > 26)
			{
				restaurantNameFirstVal.setMaxEms(10);
			}
			else if(Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() < 20 && Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() > 10)
			{
				restaurantNameFirstVal.setMaxEms(8);
			}
			else if(Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() < 10 && Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() > 6)
			{
				restaurantNameFirstVal.setMaxEms(5);
			}
			else if(Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() < 6 && Constants.dishListBean_ArrayList.get(0).getRestuarantName().length() > 1)
			{
				restaurantNameFirstVal.setMaxEms(3);
			}
			// For a count of 3 this builds "+2 More", since the shown restaurant is one of the
			// three.
			String count="+"+String.valueOf(Constants.dishListBean_ArrayList.get(0).getCount()-1)+" More";
			mCountTv.setText(count);
		}
		else
		{
			mCountTv.setVisibility(View.GONE);
			// A single-location dish has no badge, so the name gets the widest limit of 15 ems.
			restaurantNameFirstVal.setMaxEms(15);
		}
		dishNameFirstVal.setText(Constants.dishListBean_ArrayList.get(0).getDishName().toString());
		restaurantNameFirstVal.setText(Constants.dishListBean_ArrayList.get(0).getRestuarantName().toString());
		
		dishLocFirstVal.setText(Constants.dishListBean_ArrayList.get(0).getAreaName().toString());

		dishNoOfLoveFirstVal.setText(String.valueOf(Constants.dishListBean_ArrayList.get(0).getNoOfLoves()));

		// Spaces are percent-encoded and the image base URL is prefixed, so "my dish.jpg" becomes
		// the base URL followed by "my%20dish.jpg"; Picasso shows the placeholder while loading
		// and on error.
		String encodedUrl = Constants.dishListBean_ArrayList.get(0).getImageUrl1().toString().replaceAll(" ", "%20");
		encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()
				+ encodedUrl;
		Picasso.with(getActivity()).load(encodedUrl)
				.placeholder(R.drawable.list_thumb01)
				.error(R.drawable.list_thumb01).into(imageview);
	}
		
	}catch (Exception e) {
		// Any exception while filling the header, such as a null field in the first bean, is only
		// logged, which can leave the header partly filled.
		e.printStackTrace();
	}
	}

	private ImageView imageview;

	/**
	 * Takes the header view v, creates the network checker, preference reader and reusable
	 * progress dialog, binds the header views and applies the fonts; it also registers this
	 * fragment as click and scroll listener.
	 */
	private void initialize(View v) {
		nw = new NetworkStatus(getActivity());

		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		// One full-screen, non-cancelable dialog is shared by every GetDishDetailsAsyncTask run.
		progressDialog = new Dialog(getActivity(),
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(
				R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
		textView.setTypeface(typefaceNormal);
		
		userVerification = UserVerification.getUserVerificationObject();
		dishNameFirstVal = (TextView) v.findViewById(R.id.dishname_firstval);
		restaurantNameFirstVal = (TextView) v
				.findViewById(R.id.restaurantname_firstval);
		dishLocFirstVal = (TextView) v.findViewById(R.id.dishloc_firstval);
		dishNoOfLoveFirstVal = (TextView) v.findViewById(R.id.dishlove_firstval);
		imageview = (ImageView) v.findViewById(R.id.imageview);
		mCountTv = (TextView) v.findViewById(R.id.landing_rescount_tv);

		String fontPathBold = "font/Sansation_Bold.ttf";
		String fontPathNormal = "font/Sansation_Regular.ttf";
		typefaceBold = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPathBold);
		typefaceNormal = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPathNormal);
		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		dishNoOfLoveFirstVal.setTypeface(typefaceNormal);
		mFooterTextView.setTypeface(typefaceNormal);
		mCountTv.setTypeface(typefaceNormal);
		listview.setOnItemClickListener(this);
		listview.setOnScrollListener(this);
	}

	/* Display the list view */

	private void displayListView() {
		// The adapter is given the shared list itself, so rows added to it by the pagination
		// parser show up once notifyDataSetChanged is called.
		adapter = new DishListAdapter(
				getActivity(),Constants.dishListBean_ArrayList);
		listview.setScrollingCacheEnabled(true);
		// Assign adapter to ListView
		listview.setAdapter(adapter);
		// Show the loading footer while more pages are available

		if (prefVals.getAllDishListHasNextPage()) {
			Log.e("has next page", "has next page");
			// The footer is added only while the preferences report a next page, and passing false
			// makes it non-selectable.
			listview.addFooterView(mListviewFooterView, null, false);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onDestroy() {
		// Drops any page request still queued under this fragment's tag, so its response listener
		// does not run after the fragment is gone.
		AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}
	
	/* save the dish id which is selected and send to the dish details screen */

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {

		Log.e("position", "position --->>>" + position);
		Log.e("count", "count --->>>"
				+ Constants.dishListBean_ArrayList.get(position)
						.getCount());
		Log.e("name", "name --->>>"
				+ Constants.dishListBean_ArrayList.get(position)
						.getDishName());

		// Multi-location dishes open the location popup, and single-location dishes fetch their
		// details directly using the bean's dish id.
		if (Constants.dishListBean_ArrayList.get(position).getCount() > 1) {
			// Show popup
			showMultipleLocationListPopup(position);
		} else {
			int dishId = Constants.dishListBean_ArrayList.get(position).getDishId();
			String dishName = Constants.dishListBean_ArrayList.get(position)
					.getDishName();

			new GetDishDetailsAsyncTask().execute(String.valueOf(dishId));
		}

	}

	// Call back for back button press at the activity
	@Override
	public void getCallback() {
		Log.d("DishListFragment", "the back button was pressed!");
	}


	// For pagination
	public boolean hasPaginationDataAdded = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With a threshold of 1, loading starts once the last row of the list, which counts header
		// and footer too, is visible.
		int threshold = 1;
		int count = listview.getCount();

		// This flag stops a second page request while one is in flight. It is set back to true
		// when the page response comes back, fails or cannot be sent.
		if (hasPaginationDataAdded) {
			// SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or
			// SCROLL_STATE_FLING.
			if (scrollState == SCROLL_STATE_IDLE) {
				// For example, with a count of 22 this fires when scrolling stops with the last
				// visible position at 21 or beyond.
				if (listview.getLastVisiblePosition() >= count - threshold) {
					if (prefVals.getAllDishListHasNextPage()) {
						// The flag is cleared before the request so further idle events cannot
						// queue a second page.
						hasPaginationDataAdded = false;
						getPaginationData();
					}
				}
			}
		}

	}

	/**
	 * Builds the page URL from the saved search and current page number and sends it through
	 * Volley.
	 */
	private void getPaginationData() {
		if (prefVals.getAllDishListHasNextPage()) {
			String serverUrl = AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl();
			getJsonFromServerExecute(getPaginationUrl(serverUrl));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void startTimer() {

		// create a new CountDownTimer
		this.countDownTimer = new MyCountDownTimer(startTime, interval, mContext);

		// start the timer
		countDownTimer.start();
	}

	@Override
	public void stopTimer() {
countDownTimer.cancel();

	}
	/**
	 * Builds a translucent dialog for the dish at position, with its name, restaurant, area and
	 * second image URL on top and a list of its other locations below; the loves and count badges
	 * are hidden here.
	 */
	public void showMultipleLocationListPopup(final int position) {

		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setContentView(R.layout.popup_multiplelocation_homescreen);

		ListView mListView = (ListView) dialog.findViewById(R.id.popup_listview);
		TextView selectLocationTv = (TextView) dialog
				.findViewById(R.id.popup_location_tv);
		TextView backtv = (TextView) dialog.findViewById(R.id.textView8);

		LinearLayout backButton = (LinearLayout) dialog
				.findViewById(R.id.pouprootll);
		String fontPathNormal = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPathNormal);

		ImageView imageview = (ImageView) dialog.findViewById(R.id.imageview);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll);
		RelativeLayout mLovesCountImageRl = (RelativeLayout) dialog.findViewById(R.id.relset);
		mLovesCountImageRl.setVisibility(View.INVISIBLE);

		TextView dishNameFirstVal = (TextView) dialog
				.findViewById(R.id.dishname_firstval);
		TextView mResCountTextView = (TextView) dialog
				.findViewById(R.id.landing_rescount_tv);

		TextView restaurantNameFirstVal = (TextView) dialog
				.findViewById(R.id.restaurantname_firstval);
		TextView dishLocFirstVal = (TextView) dialog
				.findViewById(R.id.dishloc_firstval);

		mResCountTextView.setVisibility(View.GONE);
		
		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);
		ll.setBackgroundColor(getResources()
				.getColor(R.color.fiestview_tranparentbg));

		dishNameFirstVal.setText(Constants.dishListBean_ArrayList.get(position)
				.getDishName());
		restaurantNameFirstVal.setText(Constants.dishListBean_ArrayList.get(position)
				.getRestuarantName());
		dishLocFirstVal.setText(Constants.dishListBean_ArrayList.get(position)
				.getAreaName());
		mMultipleLocDishListAdapter = new MultipleLocDishListAdapter(
				getActivity(), Constants.dishListBean_ArrayList.get(position)
						.getMultloc_dishListBean());
		mListView.setScrollingCacheEnabled(true);
		mListView.setAdapter(mMultipleLocDishListAdapter);
		// Uses getImageUrl2, while the list header uses getImageUrl1, and encodes spaces the same
		// way.
		String encodedUrl = Constants.dishListBean_ArrayList.get(position)
				.getImageUrl2().toString().replaceAll(" ", "%20");
		encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()
				+ encodedUrl;
		
		Log.e("encodedUrl", encodedUrl);
		Picasso.with(getActivity()).load(encodedUrl)
				.placeholder(R.drawable.list_thumb01)
				.error(R.drawable.list_thumb01).into(imageview);	

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				// position is the row tapped in the main list and pos is the row in the popup, so
				// the dish id comes from that location's own bean; the dialog closes after the
				// task starts.
				int dishId = Constants.dishListBean_ArrayList.get(position).getMultloc_dishListBean().get(pos).getDishId();
				new GetDishDetailsAsyncTask().execute(String.valueOf(dishId));
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	/**
	 * Sends a dish-details request off the main thread while the progress dialog blocks input,
	 * then either opens the details screen or shows a message based on the Boolean outcome.
	 */
	private class GetDishDetailsAsyncTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * These fields belong to one task instance; each tap creates a new task, since an
		 * AsyncTask can run only once.
		 */
		Boolean result = true;
		String json = null;

		@Override
		protected void onPreExecute() {
			TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				// The request always carries the dish id and a millisecond timestamp, and adds
				// userId only when a logged-in user id is stored.
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.DISHID.getValue(), params[0]));
				if (!(prefVals.getLoggedInUserId().equals("")))
					nameValuePairs.add(new BasicNameValuePair("userId",
							prefVals.getLoggedInUserId()));

				nameValuePairs.add(new BasicNameValuePair("currentTimeStamp",
						String.valueOf(System.currentTimeMillis())));
				json = sh
						.makeServiceCall(
								AppConstant.URL.DISHDETAILSFORSELECTEDDISH
										.getUrl(), 1, nameValuePairs);
				if (json != null) {
					// The parser returns whether the response gave usable details, and that
					// becomes the task's result.
					result = userVerification
							.getDishDetailsForSelectedDishId(json);
				} else {
					// The call returned nothing: the toast is posted to the main thread and the
					// task fails.
					result = false;
					getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
				}
			} catch (Exception e) {
				// Any exception in the request or parsing turns into a false result instead of
				// crashing the background thread.
				e.printStackTrace();
				result = false;
			}
			json = null;

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			try {
				// The dialog is closed before any toast or screen change, so input is never left
				// blocked.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Loaded details open even if the connection dropped meanwhile. A failure shows
				// the connection message when offline.
				if (nw.isOnline() || result) {
					if (result) {
						startActivity(new Intent(getActivity(),
								DishDetails_FragmentActivity.class));
					} else {
						showToast("Sorry.. No Details");
					}
				} else {
					showToast("Please check internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		private void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	private String TAG_CANCELALLREQUEST_LOCATION;

	/**
	 * Only sends the page request when online, and every path except a null response resets
	 * hasPaginationDataAdded so scrolling can trigger the next page again.
	 */
	private void getJsonFromServerExecute(String url) {

		if (nw.isOnline()) {

			// Creating volley request obj
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					com.android.volley.Request.Method.GET, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {

							if (response != null) {
								Boolean result = userVerification
										.getAllDishListrDishPaginationData(response
												.toString());
								// When parsing succeeds the list is refreshed and the footer is
								// taken off, then put back only if yet another page exists.
								if (result) {
									adapter.notifyDataSetChanged();
							listview.removeFooterView(mListviewFooterView);
									hasPaginationDataAdded = true;
									if (prefVals.getAllDishListHasNextPage())
									{
										listview.addFooterView(mListviewFooterView, null, false);
									}

								} else {
									// A false parse still clears the guard so a later scroll can
									// retry the page.
									hasPaginationDataAdded = true;
								}
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant",
									"Error: " + error.getMessage());
							// A network or server error also reopens pagination and tells the user
							// to try again.
							hasPaginationDataAdded = true;
							CustomToastClass
									.showToastMessage(
											getActivity(),
											"Your internet connectivity has hit a speed bump! Do try again in a bit.");

						}
					}) {

			};

			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq,
					TAG_CANCELALLREQUEST_LOCATION);
		} else {
			// When offline no request is sent, so the guard is reset here and the no-connection
			// string is shown.
			hasPaginationDataAdded = true;
			showToast(getString(R.string.nonetconnection));
		}

	}

	/**
	 * Collects the home screen's saved dish name and location id, fixed false values for open-now
	 * and veg, the next page number from preferences and a timestamp, and appends them to baseurl
	 * as a query string.
	 */
	private String getPaginationUrl(String baseurl) {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHNAME.getValue(),
					ViewPager_Sp.mHomeDishName));
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOCATIONID.getValue(),
					ViewPager_Sp.mHomeLocId));

		nameValuePairs.add(new BasicNameValuePair("currentTimeStamp",
					String.valueOf(System.currentTimeMillis())));
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.OPENNOW.getValue(),
					"false"));
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(),
					"false"));
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PAGENO.getValue(),
					String.valueOf(prefVals.getAllDishListNextPageNo())));
		// A location id of "0" makes the request also carry the stored latitude and longitude from
		// Constants.
		if (ViewPager_Sp.mHomeLocId.toString().equals("0")) {
			nameValuePairs.add(new BasicNameValuePair("latitude",
					String.valueOf(Constants.latitude)));
			nameValuePairs.add(new BasicNameValuePair("longitude",
					String.valueOf(Constants.longitude)));
		}
		
		return UrlForCallBackDishList(baseurl, 1,
				nameValuePairs);
	}

	/**
	 * URLEncodedUtils.format form-encodes the pairs, so pairs (a, "x y") and (b, "1") give
	 * urlString + "?a=x+y&b=1"; a null list returns the URL unchanged, and requestType is not
	 * read.
	 */
	public String UrlForCallBackDishList(String urlString, int requestType,
			List<NameValuePair> mNameValuePairs) {
		if (mNameValuePairs != null) {
			String paramString = URLEncodedUtils.format(mNameValuePairs, "utf-8");
			urlString += "?" + paramString;
		}
		Log.e("----URL-------", urlString.toString());
		return urlString;

	}
	/**
	 * The fragment-level toast used on the Volley path; the task has its own copy with the same
	 * behaviour.
	 */
	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

}
