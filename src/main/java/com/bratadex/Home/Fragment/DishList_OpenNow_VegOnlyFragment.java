/*
 * Shows dishes from the shared static list Constants.dishList_Veg_OpenNow_ArrayList. Entry 0,
 * after sorting, fills a parallax header, and the whole list backs a DishListAdapter. When that
 * list is empty, a no-result layout replaces the list, and its message depends on whether
 * Constants.dishList_Vegonly_ArrayList is empty too. Tapping an entry either opens a popup of its
 * locations or runs GetDishDetailsAsyncTask, which starts DishDetails_FragmentActivity when it
 * succeeds. Scrolling to the end while the preferences report a next page sends one Volley GET at
 * a time, gated by hasPaginationDataAdded, and refreshes the adapter when userVerification accepts
 * the reply.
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

import com.android.volley.Request;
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
 * Acts as its own list item-click and scroll listener, and GetTimerFunction gives it startTimer
 * and stopTimer.
 */
public class DishList_OpenNow_VegOnlyFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener ,GetTimerFunction,AbsListView.OnScrollListener {

	private ImageView imageview;
	private ParallaxListView listview;
	Context mContext;
	public ImageLoader imageLoader;
	private Typeface typefaceBold;
	private Typeface typefaceNormal;

	private TextView dishNameFirstVal;
	private TextView restaurantNameFirstVal;
	private TextView dishLocFirstVal;
	private TextView dishNoOfLoveFirstVal;
	/**
	 * Wraps the same shared list object that pagination updates, so a notifyDataSetChanged call is
	 * enough to show new rows.
	 */
	private DishListAdapter adapter;
	private Dialog progressDialog;
	private NetworkStatus nw;
	UserVerification userVerification;
	private MultipleLocDishListAdapter mMultipleLocDishListAdapter;
	Sharedpreferences prefVals;
	private CountDownTimer countDownTimer ;
	/**
	 * 30 * 1000 gives 30000, which startTimer passes to MyCountDownTimer together with interval.
	 */
	private final long startTime = 30 * 1000;
	private final long interval = 1;
	View headerView;
	private TextView mCountTv;
	/**
	 * Guards paging. It goes false while a page request is in flight and goes back to true when
	 * the request ends, whether the response parses or the request fails.
	 */
	public boolean hasPaginationDataAdded=true;
	private TextView mFooterTextView;
	/**
	 * Sits under the list only while the preferences report a next page. After each parsed page it
	 * is removed and then re-added if needed, so it stays last.
	 */
	View mListviewFooterView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.act_searchresults, container,
				false);
		// The fragment keeps the container's context for the timer rather than the activity.
		mContext = container.getContext();
		listview = (ParallaxListView) view.findViewById(R.id.listview);
		imageLoader = new ImageLoader(getActivity());
		// Inflated without a parent because assignFirstViewData attaches it through
		// addParallaxedHeaderView.
		headerView = getActivity().getLayoutInflater().inflate(R.layout.topcharts_list_details, null);
		mListviewFooterView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null, false);
		mFooterTextView = (TextView) mListviewFooterView.findViewById(R.id.textView7);
		// Must run before the branch below, since assignFirstViewData writes to the header views
		// bound here and needs the list listeners in place.
		initialize(headerView);

		if (!Constants.dishList_Veg_OpenNow_ArrayList
				.isEmpty()) {
			assignFirstViewData();
			displayListView();
		}

		else {

			// Swaps in a new root, so the list inflated above is never returned or shown.
			view = inflater.inflate(R.layout.noresultlayout, container, false);
			String fontPath2 = "font/Sansation_Regular.ttf";
			typefaceNormal = Typeface.createFromAsset(getActivity()
					.getAssets(), fontPath2);
			TextView msg = (TextView) view.findViewById(R.id.msg);
			msg.setTypeface(typefaceNormal);
			// An empty veg-only list selects nodata_vegonly. Otherwise veg dishes exist but none
			// is in the open-now list, so nodata_opennow is used.
			if(Constants.dishList_Vegonly_ArrayList.isEmpty()){
				msg.setText(getResources().getString(R.string.nodata_vegonly));
			}else{
				msg.setText(getResources().getString(R.string.nodata_opennow));
			}
		}

		return view;
	}

	private void assignFirstViewData() {

		try {
			// The header is attached before the data check, so it is present even if a later step
			// throws.
			listview.addParallaxedHeaderView(headerView);
			if (!Constants.dishList_Veg_OpenNow_ArrayList.isEmpty()) {
				// Sorts the shared list in place by its elements' natural order. The adapter built
				// afterwards sees the same order, and the header takes element 0 of it.
				Collections.sort(Constants.dishList_Veg_OpenNow_ArrayList);
				// A count above 1 marks a dish with several locations, which is also what sends a
				// tap to the location popup.
				if (Constants.dishList_Veg_OpenNow_ArrayList
						.get(0).getCount() > 1) {
					mCountTv.setVisibility(View.VISIBLE);

					// Buckets the name length into a maxEms value: above 26 gives 10, 11 to 19
					// gives 8, 7 to 9 gives 5, and 2 to 5 gives 3. Lengths of 0, 1, 6, 10 and 20
					// to 26 match no branch, so they keep the view's previous maxEms.
					if (Constants.dishList_Veg_OpenNow_ArrayList
							.get(0).getRestuarantName().length() > 26) {
						restaurantNameFirstVal.setMaxEms(10);
					} else if (Constants.dishList_Veg_OpenNow_ArrayList
							.get(0).getRestuarantName().length() < 20
							&& Constants.dishList_Veg_OpenNow_ArrayList
									.get(0).getRestuarantName().length() > 10) {
						restaurantNameFirstVal.setMaxEms(8);
					} else if (Constants.dishList_Veg_OpenNow_ArrayList
							.get(0).getRestuarantName().length() < 10
							&& Constants.dishList_Veg_OpenNow_ArrayList
									.get(0).getRestuarantName().length() > 6) {
						restaurantNameFirstVal.setMaxEms(5);
					} else if (Constants.dishList_Veg_OpenNow_ArrayList
							.get(0).getRestuarantName().length() < 6
							&& Constants.dishList_Veg_OpenNow_ArrayList
									.get(0).getRestuarantName().length() > 1) {
						restaurantNameFirstVal.setMaxEms(3);
					}

					// For example, a count of 3 gives "+2 More", which is the other locations
					// beyond the one shown.
					String count = "+"
							+ String.valueOf(Constants.dishList_Veg_OpenNow_ArrayList
									.get(0).getCount() - 1)+" More";
					mCountTv.setText(count);

				} else {
					mCountTv.setVisibility(View.GONE);
					restaurantNameFirstVal.setMaxEms(15);
				}

				dishNameFirstVal
						.setText(Constants.dishList_Veg_OpenNow_ArrayList
								.get(0).getDishName().toString());
				restaurantNameFirstVal
						.setText(Constants.dishList_Veg_OpenNow_ArrayList
								.get(0).getRestuarantName().toString());
				dishLocFirstVal
						.setText(Constants.dishList_Veg_OpenNow_ArrayList
								.get(0).getAreaName().toString());
				dishNoOfLoveFirstVal
						.setText(Constants.dishList_Veg_OpenNow_ArrayList
								.get(0).getNoOfLoves() + "");

				// Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg" before the image base
				// URL is prepended. Any other character is sent as it is.
				String encodedUrl = Constants.dishList_Veg_OpenNow_ArrayList
						.get(0).getImageUrl1()
						.toString().replaceAll(" ", "%20");
				encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()
						+ encodedUrl;
				// Picasso shows list_big while the image loads and keeps it there if the load
				// fails.
				Picasso.with(getActivity()).load(encodedUrl)
						.placeholder(R.drawable.list_big) // optional
						.error(R.drawable.list_big) // optional
						.into(imageview);
			}
		} catch (Exception e) {

			// Any exception, such as a null field on element 0, is only printed, which can leave
			// the header partly filled.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the full-screen progress dialog used by GetDishDetailsAsyncTask and binds the header
	 * views. It also loads both fonts and registers this fragment as click and scroll listener for
	 * the list.
	 */
	private void initialize(View v) {
		nw = new NetworkStatus(getActivity());
		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(
				R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		// The dialog cannot be cancelled by back or an outside tap, so it stays up until
		// onPostExecute dismisses it.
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

		String fontPath1 = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),
				fontPath1);
		typefaceNormal = Typeface.createFromAsset(getActivity()
				.getAssets(), fontPath2);

		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		mCountTv.setTypeface(typefaceNormal);
		dishNoOfLoveFirstVal.setTypeface(typefaceNormal);

		listview.setOnItemClickListener(this);
		listview.setOnScrollListener(this);
		Log.e("1111111111111111111", prefVals.getVegOpenNowDishListHasNextPage()+"");
	}

	/**
	 * Each call creates a fresh adapter over the shared list. The footer is added only when the
	 * preferences say another page exists.
	 */
	private void displayListView() {
		adapter = new DishListAdapter(getActivity(),
				Constants.dishList_Veg_OpenNow_ArrayList);

		listview.setScrollingCacheEnabled(true);
		listview.setAdapter(adapter);
		Log.e("222222222222", prefVals.getVegOpenNowDishListHasNextPage()+"");
		if (prefVals.getVegOpenNowDishListHasNextPage()) {
			// Passing false makes the footer unselectable, so taps on it never reach onItemClick.
			listview.addFooterView(mListviewFooterView, null, false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The position indexes the shared list. A translucent dialog shows that dish's name,
	 * restaurant, area and second image, above a list of its locations taken from
	 * getMultloc_dishList_Veg_OpenNow.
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
		ImageView imageview = (ImageView) dialog.findViewById(R.id.imageview);
		String fontPath = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),
				fontPath);
		TextView view1 = (TextView) dialog.findViewById(R.id.dishloc_firstval);

		RelativeLayout mLovesCountImageRl = (RelativeLayout) dialog
				.findViewById(R.id.relset);
		// INVISIBLE hides the loves area but keeps its space, so the popup layout does not shift.
		mLovesCountImageRl.setVisibility(View.INVISIBLE);
		LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll);
		TextView dishNameFirstVal = (TextView) dialog
				.findViewById(R.id.dishname_firstval);
		TextView mResCountTextView = (TextView) dialog
				.findViewById(R.id.landing_rescount_tv);
		TextView restaurantNameFirstVal = (TextView) dialog
				.findViewById(R.id.restaurantname_firstval);
		TextView dishLocFirstVal = (TextView) dialog
				.findViewById(R.id.dishloc_firstval);

		mResCountTextView.setVisibility(View.GONE);
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);
		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);
		ll.setBackgroundColor(getResources().getColor(R.color.fiestview_tranparentbg));

		dishNameFirstVal
				.setText(Constants.dishList_Veg_OpenNow_ArrayList
						.get(position).getDishName());
		restaurantNameFirstVal
				.setText(Constants.dishList_Veg_OpenNow_ArrayList
						.get(position).getRestuarantName());
		dishLocFirstVal
				.setText(Constants.dishList_Veg_OpenNow_ArrayList
						.get(position).getAreaName());
		// Uses getImageUrl2 with the thumbnail placeholder, where the header uses getImageUrl1 and
		// list_big.
		String encodedUrl = Constants.dishList_Veg_OpenNow_ArrayList
				.get(position).getImageUrl2()
				.toString().replaceAll(" ", "%20");
		encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() + encodedUrl;
		Log.e("encodedUrl", encodedUrl);
		Picasso.with(getActivity()).load(encodedUrl)
				.placeholder(R.drawable.list_thumb01) // optional
				.error(R.drawable.list_thumb01) // optional
				.into(imageview);

		mMultipleLocDishListAdapter = new MultipleLocDishListAdapter(
					getActivity(),
					Constants.dishList_Veg_OpenNow_ArrayList
							.get(position).getMultloc_dishList_Veg_OpenNow());
		mListView.setScrollingCacheEnabled(true);
		mListView.setAdapter(mMultipleLocDishListAdapter);

		// The popup root acts as the back control and only dismisses the dialog.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {

				// The nested list's element gives the dish id of the chosen location.
				int dishId = Constants.dishList_Veg_OpenNow_ArrayList
						.get(position).getMultloc_dishList_Veg_OpenNow()
						.get(pos).getDishId();
				// The details task is started before the popup closes, and its progress is shown
				// in the fragment's own dialog, not this popup.
				new GetDishDetailsAsyncTask()
						.execute(new String[] { String
								.valueOf(dishId) });

				dialog.dismiss();

			}
		});
		dialog.show();

	}

	/**
	 * Uses the adapter position directly as the index into the shared list. Dishes with a count
	 * above 1 open the location picker, and the rest load details at once.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (Constants.dishList_Veg_OpenNow_ArrayList
				.get(position).getCount() > 1) {
			showMultipleLocationListPopup(position);
		} else {
			
			int dishId = Constants.dishList_Veg_OpenNow_ArrayList
					.get(position).getDishId();
			new GetDishDetailsAsyncTask().execute(new String[] { String
					.valueOf(dishId) });
		}

	}

	@Override
	public void onClick(View v) {

		v.getId();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}




		/**
		 * Each call creates a new timer and replaces the field, so a previous timer is no longer
		 * referenced here.
		 */
		@Override
		public void startTimer() {
			countDownTimer = new MyCountDownTimer(startTime, interval,mContext);
			countDownTimer.start();
			
		}
		@Override
		public void stopTimer() {
		    // countDownTimer is assigned only in startTimer, so this call must come after
		    // startTimer.
		    countDownTimer.cancel();
		}
		
		
		/**
		 * Pages only when scrolling has stopped, no page request is pending, and the last visible
		 * row is within threshold of the end. For example, with getCount() at 21, a last visible
		 * position of 20 or more triggers a request.
		 */
		@Override
		public void onScrollStateChanged(final AbsListView view, final int scrollState) {

			// getCount() includes the header and footer rows as well as the adapter's items.
			final int lastItem = listview.getCount();
			int threshold = 1;
			if (hasPaginationDataAdded && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& listview.getLastVisiblePosition() >= lastItem - threshold) {
				if (prefVals.getVegOpenNowDishListHasNextPage()) {
					// The flag is cleared before the request is sent, so further idle events
					// cannot queue a second page.
					hasPaginationDataAdded=false;
					getPaginationData();
				}
			}
		}

		/**
		 * Checks the next-page flag a second time, so only the preference decides whether a URL is
		 * built.
		 */
		private void getPaginationData() {
			if (prefVals.getVegOpenNowDishListHasNextPage()) {
				getJsonFromServerExecute(getPaginationUrl(AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl()));
				
			}
	}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		}  
		
		
		
		
		/**
		 * When offline, it resets the flag and shows a toast without sending a request. Otherwise
		 * it queues a GET tagged "er" on the shared AppController queue, and each listener reports
		 * back on the main thread.
		 */
		private void getJsonFromServerExecute(String url) {
			JsonObjectRequest jsonObjReq =null;
			
	
			if (nw.isOnline()) {
			
				
				jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						if(jsonfromserver!=null){
							Boolean parsed = userVerification.getAllOpennowVegDishList(jsonfromserver+"",false);
							if(parsed){
								// Removing the footer and adding it back only while another page
								// exists keeps the footer after the new rows and drops it once the
								// last page arrives.
								adapter.notifyDataSetChanged();
								listview.removeFooterView(mListviewFooterView);
								hasPaginationDataAdded=true;
								if (prefVals.getVegOpenNowDishListHasNextPage()) {
									listview.addFooterView(mListviewFooterView, null, false);
								}
							} else {
								hasPaginationDataAdded=true;
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
						// Resetting the flag lets the next idle scroll at the end retry the same
						// page number.
						hasPaginationDataAdded=true;
						CustomToastClass.showToastMessage(getActivity(), "Your internet connectivity has hit a speed bump! Do try again in a bit.");

					}
				}) {

				};
				AppController.getInstance().addToRequestQueue(jsonObjReq, "er");
			} else {
				hasPaginationDataAdded=true;
				showToast(getString(R.string.nonetconnection));
			}
		}
	
		
		/**
		 * Builds six query pairs: dish name and location id from ViewPager_Sp, a timestamp,
		 * open-now and veg both set to true, and the page number from the preferences. A location
		 * id of "0" adds latitude and longitude, which makes eight pairs, and the list grows past
		 * its initial capacity of 2.
		 */
		private  String getPaginationUrl(String baseurl) {
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHNAME.getValue(), ViewPager_Sp.mHomeDishName));
			nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOCATIONID.getValue(), ViewPager_Sp.mHomeLocId));
	        nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
	        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.OPENNOW.getValue(), "true"));
			nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(), "true"));
			nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PAGENO.getValue(), String.valueOf(prefVals.getVegOpenNowDishListHasNextPageNo())));
			// location id "0" means the current position is used
			if (ViewPager_Sp.mHomeLocId.toString().equals(String.valueOf(0))) {				
				nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
				nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
			}
			
			
			
			
			return  UrlForCallBackDishList(baseurl, 1,
						nameValuePairs);
		}
	
		
		/**
		 * Appends "?" and the pairs form-encoded as UTF-8, so a pair (a, "x y") becomes
		 * "url?a=x+y". With null params the URL comes back unchanged.
		 */
		public String UrlForCallBackDishList(String url, int method,
				List<NameValuePair> params) {

			if (params != null) {
				String paramString = URLEncodedUtils.format(params, "utf-8");
				url = url + "?" + paramString;
			}
			Log.e("----URL-------", url.toString());
			return url;
		}
	
		private void showToast(String msg) {

			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

		}
		
		
		
		/**
		 * params[0] is the dish id as a string. The task shows the progress dialog, posts the id,
		 * the user id and a timestamp through ServiceHandler, and hands the reply to
		 * userVerification. On success it starts DishDetails_FragmentActivity.
		 */
		private class GetDishDetailsAsyncTask extends
				AsyncTask<String, Void, Boolean> {
			Boolean result = true;
			String json = null;

			@Override
			protected void onPreExecute() {
				TextView view = (TextView) progressDialog.findViewById(R.id.textView7);
		        view.setTypeface(typefaceNormal);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			@Override
			protected Boolean doInBackground(String... params) {
				try {

					ServiceHandler sh = new ServiceHandler();
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							2);

					nameValuePairs.add(new BasicNameValuePair(
							AppConstant.APIKEY.DISHID.getValue(), params[0]));
					// The user id pair is added only when a logged-in user id is stored. Otherwise
					// the request carries just the dish id and the timestamp.
					if (!(prefVals.getLoggedInUserId().equals("")))
						nameValuePairs.add(new BasicNameValuePair("userId",
								prefVals.getLoggedInUserId()));
					nameValuePairs.add(new BasicNameValuePair(
							"currentTimeStamp",
							String.valueOf(System.currentTimeMillis())));

					json = sh.makeServiceCall(
							AppConstant.URL.DISHDETAILSFORSELECTEDDISH
									.getUrl(), 1,
							nameValuePairs);

					if (json != null) {
						result = userVerification
								.getDishDetailsForSelectedDishId(json);
					} else {
						// Runs on the background thread, so the toast is posted to the main
						// thread, and the task fails.
						result = false;
						getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = false;
				}
				// result starts true, so only a missing reply, an exception or a false parse stops navigation.
				json = null;
				return result;
			}

			@Override
			protected void onPostExecute(Boolean state) {

				try {
					if (progressDialog.isShowing())
						progressDialog.dismiss();
					// Loaded details open even if the connection dropped meanwhile. A failure while
					// offline shows the connection message.
					if (nw.isOnline() || state) {

						if (state)
							startActivity(new Intent(getActivity(),
									DishDetails_FragmentActivity.class));

					} else
						showToast("Please check internet connection");
				} catch (Exception e) {

					e.printStackTrace();
				}

			}

			/**
			 * Shadows the fragment's showToast with the same behaviour, so calls inside the task
			 * resolve here.
			 */
			private void showToast(String msg) {

				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

			}

		}

}
