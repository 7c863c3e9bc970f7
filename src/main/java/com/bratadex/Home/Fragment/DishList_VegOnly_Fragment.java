/*
 * Shows the veg-only dish results held in the shared Constants.dishList_Vegonly_ArrayList. The
 * sorted first entry fills a parallax header, and the list adapter is built over the same list; an
 * empty list swaps in a no-results layout instead. Tapping an entry either opens a popup of that
 * dish's other locations or runs GetDishDetailsAsyncTask, which shows a blocking progress dialog,
 * fetches details through UserVerification and then starts DishDetails_FragmentActivity. Scrolling
 * to the end while the preferences report a next page sends a Volley request for that page, with
 * hasPaginationDataAdded letting only one page request run at a time and the list footer marking
 * that more pages exist.
 */
package com.bratadex.Home.Fragment;

import android.annotation.SuppressLint;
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

import com.android.volley.Request.Method;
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
 * Acts as its own item-click, click and scroll listener, and implements GetTimerFunction so a
 * caller can start and stop a countdown that gets the fragment's context.
 */
public class DishList_VegOnly_Fragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener,GetTimerFunction, AbsListView.OnScrollListener{
	private ImageView imageview;
	private Typeface typefaceNormal,typefaceBold;
	private TextView dishNameFirstVal;
	private TextView restaurantNameFirstVal;
	private TextView dishLocFirstVal;
	private TextView dishNoOfLoveFirstVal;
	UserVerification userVerification;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	private Dialog progressDialog;
	private CountDownTimer countDownTimer;
	/**
	 * 30 * 1000 = 30000; startTimer passes it with interval to MyCountDownTimer.
	 */
	private final long startTime = 30 * 1000;
	private final long interval = 1;
	private DishListAdapter adapter;
	private MultipleLocDishListAdapter mMultipleLocDishListAdapter;
	public ImageLoader imageLoader; 
	private ParallaxListView listview;
	View headerView;
	View mListviewFooterView;
	private TextView mFooterTextView;
	/**
	 * Tag under which every pagination request is added to the shared request queue.
	 */
	private static final String TAG_CANCELALLREQUEST_LOCATION = "cancell";
	Context mContext;
	/**
	 * Guards pagination: set false while a page request is in flight and true again once it ends,
	 * parsed or failed. This stops repeated idle-scroll events from sending duplicate page
	 * requests.
	 */
	public boolean hasPaginationDataAdded = true;
	private TextView mCountTv;
	@Override
	public void onResume() {
		super.onResume();
		  Log.d("MyTag", "inside onresume");
	}
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_searchresults, container, false);	
		// Kept so startTimer can hand a context to the countdown timer.
		mContext=container.getContext();
		listview = (ParallaxListView) view.findViewById(R.id.listview);
        imageLoader = new ImageLoader(getActivity()); 
		headerView = getActivity().getLayoutInflater().inflate(R.layout.topcharts_list_details,null);
		// The footer must be inflated before initialize runs, because initialize sets the footer
		// text's typeface and would fail on a null view.
		mListviewFooterView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null, false);
		mFooterTextView=(TextView)mListviewFooterView.findViewById(R.id.textView7);
		// Runs whether or not there is data, so the list listeners and progress dialog exist even
		// when the empty layout is returned below.
		initialize(headerView);
		Log.e("vegonly ",Constants.dishList_Vegonly_ArrayList.toString());
		if(!Constants.dishList_Vegonly_ArrayList.isEmpty()){
			assignFirstViewData();
			displayListView();
		}else{
			// Replaces the view that is returned; the list view and header found earlier are then
			// not shown.
			view = inflater.inflate(R.layout.noresultlayout, container, false);
			String fontPath2 = "font/Sansation_Regular.ttf";
			typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);		
			
			TextView msg=(TextView) view.findViewById(R.id.msg);
			msg.setTypeface(typefaceNormal);
			msg.setText(getResources().getString(R.string.nodata_vegonly));
		}
		return view;
	}
	private void assignFirstViewData() {
		try{
		 // Runs before displayListView sets the adapter, so the header is already attached when
		 // the list is bound.
		 listview.addParallaxedHeaderView(headerView);

			if(!Constants.dishList_Vegonly_ArrayList.isEmpty()){
				// Sorts the shared list in place by its elements' own ordering, so index 0 here,
				// in the adapter and in the click handlers all refer to the same first entry.
				Collections.sort(Constants.dishList_Vegonly_ArrayList);
				
				// A count above 1 means the dish is listed at several locations, so a "+N More"
				// label is shown and the restaurant name is narrowed to leave it room.
				if (Constants.dishList_Vegonly_ArrayList.get(0).getCount()>1)
				{
					mCountTv.setVisibility(View.VISIBLE);
					// Width limit by name length: over 26 chars gives 10 ems, 11 to 19 gives 8, 7
					// to 9 gives 5, and 2 to 5 gives 3; a length such as 6, 10 or 20 to 26 matches
					// no branch and keeps the current limit.
					if (Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()>26)
					{
						restaurantNameFirstVal.setMaxEms(10);
						
					}
						
					else if (Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()<20&&Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()>10)
						
					{
						restaurantNameFirstVal.setMaxEms(8);
					}
					else if (Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()<10&&Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()>6)
						
					{
						restaurantNameFirstVal.setMaxEms(5);
					}
					else if (Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()<6&&Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName().length()>1)
						
					{
						restaurantNameFirstVal.setMaxEms(3);
					}
					
					// The label counts the other locations, e.g. a count of 4 gives "+3 More".
					String count="+"+String.valueOf(Constants.dishList_Vegonly_ArrayList.get(0).getCount()-1)+" More";	
					mCountTv.setText(count);
				}
				else
				{
					mCountTv.setVisibility(View.GONE);
					restaurantNameFirstVal.setMaxEms(15);
				}
			dishNameFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(0).getDishName());
			restaurantNameFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(0).getRestuarantName());
			dishLocFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(0).getAreaName());
			dishNoOfLoveFirstVal.setText(String.valueOf(Constants.dishList_Vegonly_ArrayList.get(0).getNoOfLoves()));
			// Spaces in the stored path become %20 before the base image URL is prefixed, e.g. "my
			// dish.jpg" becomes "my%20dish.jpg".
			String encodedUrl =Constants.dishList_Vegonly_ArrayList.get(0).getImageUrl1().replaceAll(" ", "%20");
			encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()+ encodedUrl;
			Picasso.with(getActivity())
			.load(encodedUrl)
			.placeholder(R.drawable.list_big)
			.error(R.drawable.list_big)
			.into(imageview);
			}
			
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	private void initialize(View v) {
		nw = new NetworkStatus(getActivity());
		prefVals=Sharedpreferences.getUserDataObj(getActivity());
		// One full-screen dialog is created per view and reused by every details request; it
		// cannot be cancelled, so the user waits until the task ends.
		progressDialog = new Dialog(getActivity(),
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(
				R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		TextView textView=(TextView)progressDialog.findViewById(R.id.textView7);
		textView.setTypeface(typefaceNormal);
		userVerification=UserVerification.getUserVerificationObject();
		dishNameFirstVal = (TextView) v.findViewById(R.id.dishname_firstval);
		restaurantNameFirstVal = (TextView) v.findViewById(R.id.restaurantname_firstval);
		dishLocFirstVal = (TextView) v.findViewById(R.id.dishloc_firstval);
		dishNoOfLoveFirstVal = (TextView) v.findViewById(R.id.dishlove_firstval);
		imageview = (ImageView) v.findViewById(R.id.imageview);
		mCountTv = (TextView) v.findViewById(R.id.landing_rescount_tv);
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		dishNoOfLoveFirstVal.setTypeface(typefaceNormal);
		mCountTv.setTypeface(typefaceNormal);
		mFooterTextView.setTypeface(typefaceNormal);
		listview.setOnItemClickListener(this);
		listview.setOnScrollListener(this);
	}
	private void displayListView()
	{
		// The adapter gets the shared list itself, so calling notifyDataSetChanged after a page is
		// parsed is what makes new rows appear.
		adapter = new DishListAdapter(getActivity(), Constants.dishList_Vegonly_ArrayList);
		listview.setScrollingCacheEnabled(true);
		listview.setAdapter(adapter);
		// The footer is added only when another page exists, and it is not selectable, so taps on
		// it raise no item click.
		if(prefVals.getVegOnlyDishListHasNextPage()){
		listview.addFooterView(mListviewFooterView, null, false);
		}
		adapter.notifyDataSetChanged();
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the data list directly: the parallax header at position 0 shows
		// element 0, and the adapter's row r shows element r + 1.
		if (Constants.dishList_Vegonly_ArrayList.get(position).getCount() > 1) {
			showMultipleLocationListPopup(position);
		} else {
			int dishId = Constants.dishList_Vegonly_ArrayList.get(position).getDishId();
			String dishname = Constants.dishList_Vegonly_ArrayList.get(position).getDishName();
			new GetDishDetailsAsyncTask().execute(String.valueOf(dishId));
		} 
	}
	public void showMultipleLocationListPopup(final int position) {
		// Builds a popup for the tapped entry showing its header data and a list of the same dish
		// at its other locations.
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setContentView(R.layout.popup_multiplelocation_homescreen);
		ListView mListView = (ListView) dialog.findViewById(R.id.popup_listview);
		TextView selectLocationTv = (TextView) dialog.findViewById(R.id.popup_location_tv);
		TextView backtv = (TextView) dialog.findViewById(R.id.textView8);
		LinearLayout backButton = (LinearLayout) dialog.findViewById(R.id.pouprootll);
		
		TextView view1=(TextView) dialog.findViewById(R.id.dishloc_firstval);
		final ImageView imageview=(ImageView)dialog.findViewById(R.id.imageview);
		String fontPath2 = "font/Sansation_Regular.ttf";
		// Reloads the regular font into the shared field, since this can run before the field has
		// been set.
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		TextView view2=(TextView) dialog.findViewById(R.id.dishloc_firstval);
		RelativeLayout mLovesCountImageRl = (RelativeLayout) dialog.findViewById(R.id.relset);
		// The loves count and the "+N More" label are hidden in the popup, which lists the
		// locations instead.
		mLovesCountImageRl.setVisibility(View.INVISIBLE);
		LinearLayout ll=(LinearLayout) dialog.findViewById(R.id.ll);
		 
		TextView dishNameFirstVal = (TextView) dialog.findViewById(R.id.dishname_firstval);
		TextView mResCountTextView = (TextView) dialog.findViewById(R.id.landing_rescount_tv);
		TextView restaurantNameFirstVal = (TextView) dialog.findViewById(R.id.restaurantname_firstval);
		TextView dishLocFirstVal = (TextView) dialog.findViewById(R.id.dishloc_firstval);
		mResCountTextView.setVisibility(View.GONE);
		 ll.setBackgroundColor(getResources().getColor(R.color.fiestview_tranparentbg));
		dishNameFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(position).getDishName());
		restaurantNameFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(position).getRestuarantName());
		dishLocFirstVal.setText(Constants.dishList_Vegonly_ArrayList.get(position).getAreaName());
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);
		dishNameFirstVal.setTypeface(typefaceNormal);
		restaurantNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);
		mMultipleLocDishListAdapter = new MultipleLocDishListAdapter(getActivity(),
				Constants.dishList_Vegonly_ArrayList.get(position).getMultloc_dishList_Vegonly());
		mListView.setScrollingCacheEnabled(true);
		mListView.setAdapter(mMultipleLocDishListAdapter);
		// Uses the second image path with the same %20 encoding and base URL prefix as the main
		// header.
		String encodedUrl = Constants.dishList_Vegonly_ArrayList.get(position).getImageUrl2().toString().replaceAll(" ", "%20");
		encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()+ encodedUrl;
		Log.e("encodedUrl", encodedUrl);
		Picasso.with(getActivity())
		.load(encodedUrl)
		.placeholder(R.drawable.list_thumb01)
		.error(R.drawable.list_thumb01)
		.into(imageview);
		
		// The listener sits on the popup's root layout, so a tap anywhere outside the inner views
		// closes it.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
					final int pos, final long id) {
				// pos indexes the per-location sublist, not the main list.
				int dishId = Constants.dishList_Vegonly_ArrayList.get(position).getMultloc_dishList_Vegonly().get(pos).getDishId();
				// The details request starts before the popup is dismissed; the task then shows
				// the fragment's own progress dialog.
				new GetDishDetailsAsyncTask().execute(String.valueOf(dishId));
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		// No ids are handled, so every click falls to the default case and does nothing.
		switch (v.getId()) {

		default:
			break;
		}
	}
	/**
	 * Fetches a result page and passes it to UserVerification without refreshing the adapter, the
	 * footer or the pagination flag; it returns true on every path, offline included.
	 */
	public boolean getJsonFromServerExecuteVegOnlyList(String url) {	
		if (nw.isOnline()) {
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					Method.GET, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonfromserver) {
							if (jsonfromserver != null) {
								Log.e("11111111111111",jsonfromserver.toString());
								userVerification.getVegDishList(jsonfromserver.toString(),false);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
							CustomToastClass.showToastMessage(getActivity(), "Your internet connectivity has hit a speed bump! Do try again in a bit.");
						}
					}) {
			};
			AppController.getInstance().addToRequestQueue(jsonObjReq,"sdfdf" );
		} else {
			showToast(getString(R.string.nonetconnection));
		}
		return true;
	}
	private void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	private class GetDishDetailsAsyncTask extends AsyncTask<String, Void, Boolean> {		
		/**
		 * Starts true and is set false when the call returns nothing or throws.
		 */
		Boolean result = true;
		String json = null;
		@Override
		protected void onPreExecute() {
			TextView textView=(TextView)progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try 
			{	      
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID.getValue(), params[0]));
				// The user id is sent only for a logged-in user, whose stored id is non-empty.
				if (!(prefVals.getLoggedInUserId().equals("")))
					nameValuePairs.add(new BasicNameValuePair("userId", prefVals.getLoggedInUserId()));
				// The current time in milliseconds is sent with each request, so no two requests
				// carry the same parameters.
				nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
				json = sh.makeServiceCall(AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(), 1,nameValuePairs);
				if (json != null) {
					// The result is whatever UserVerification reports after parsing and storing
					// the details that DishDetails_FragmentActivity then shows.
					result = userVerification.getDishDetailsForSelectedDishId(json);	
				} else {
					// This runs on the background thread, so the toast is posted to the main
					// thread, and the task fails.
					result = false;
					getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			// The raw response is dropped once parsed; only the boolean reaches onPostExecute.
			json = null;
			return result;
		}
		@Override
		protected void onPostExecute(Boolean state) {
			try {
				// The dialog is dismissed before any toast or activity start, on success and
				// failure alike.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Loaded details open even if the connection dropped meanwhile. A false state while
				// offline shows the connection message instead of the generic one.
				if (nw.isOnline() || state) {
					if (state){						 
						Intent i = new Intent(getActivity(),DishDetails_FragmentActivity.class);
						startActivity(i);					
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
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void startTimer() {
		// Each call makes a new timer, replacing the reference to any earlier one.
		countDownTimer = new MyCountDownTimer(startTime, interval,mContext);
		countDownTimer.start();
	}
	@Override
	public void stopTimer() {
		// Call only after startTimer, which assigns countDownTimer.
		countDownTimer.cancel();		
	}
	/**
	 * Loading is triggered only when scrolling stops, in onScrollStateChanged, so nothing happens
	 * per scroll frame.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        int threshold = 1;
        // The count includes the header and footer, e.g. 10 rows plus header and footer give 12.
        int count = listview.getCount();
        if (this.hasPaginationDataAdded && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With threshold 1 and a count of 12, loading starts once position 11, the last item,
            // is visible.
            if (listview.getLastVisiblePosition() >= count - threshold) {
            	if(prefVals.getVegOnlyDishListHasNextPage()){
                // Cleared before the request so later idle events skip loading until the response
                // arrives or the request fails.
                this.hasPaginationDataAdded = false;
                Log.i("inside onscroll", "loading more data");
                getPaginationData();
            }
            }
        }
		
	}
	private void getPaginationData() {	
		// Checked again here because getPaginationData can be reached without the scroll check.
		if(prefVals.getVegOnlyDishListHasNextPage()){
		getJsonFromServerExecute(getPaginationUrl(AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl()));
		}
		}
	
	
	
private void getJsonFromServerExecute(String url) {	
		
		if (nw.isOnline()) {
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(
					Method.GET, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonfromserver) {
							if (jsonfromserver != null) {
								
								// Parsing through UserVerification updates the stored data and the
								// next-page values that are read right after.
								Boolean parsed=	userVerification.getVegDishList(jsonfromserver.toString(),false);
								if(parsed){
									adapter.notifyDataSetChanged();	
									// The footer is removed and then added back only if a next
									// page remains, so it stays last and disappears after the
									// final page.
									listview.removeFooterView(mListviewFooterView);
									hasPaginationDataAdded = true;
							if(prefVals.getVegOnlyDishListHasNextPage()){
								listview.addFooterView(mListviewFooterView, null, false);
							}
							}else{
								hasPaginationDataAdded = true;
							}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
							// The flag is reset here, after an unparsed response and when offline,
							// so a later idle scroll can retry.
							hasPaginationDataAdded = true;
							CustomToastClass.showToastMessage(getActivity(), "Your internet connectivity has hit a speed bump! Do try again in a bit.");
						}
					}) {
			};
			AppController.getInstance().addToRequestQueue(jsonObjReq,TAG_CANCELALLREQUEST_LOCATION);
		} else {
			hasPaginationDataAdded = true;
			showToast(getString(R.string.nonetconnection));
		}
	}
	
	private String getPaginationUrl(String baseurl) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// The dish name and location id come from static fields on ViewPager_Sp, matching the
		// search that filled the list.
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHNAME.getValue(), ViewPager_Sp.mHomeDishName));		
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOCATIONID.getValue(), ViewPager_Sp.mHomeLocId));
		nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.OPENNOW.getValue(), "false"));		
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(), "true"));		
		// The page number comes from the preferences, which each parsed page response updates.
		nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PAGENO.getValue(), String.valueOf(prefVals.getVegOnlyDishListNextPageNo())));	
		
		// A location id of "0" adds the stored latitude and longitude, e.g.
		// locationId=0&latitude=12.9&longitude=77.6 appended to the other parameters.
		if (ViewPager_Sp.mHomeLocId.toString().equals("0"))
		{
		nameValuePairs.add(new BasicNameValuePair("latitude",String.valueOf(Constants.latitude)));
		nameValuePairs.add(new BasicNameValuePair("longitude",String.valueOf(Constants.longitude)));
		}
		
		return UrlForCallBackDishList(baseurl, 1, nameValuePairs);
	}
	/**
	 * Appends the parameters as a form-encoded UTF-8 query string and returns the result; the base
	 * URL must not already contain a query.
	 */
	public String UrlForCallBackDishList(String url, int method,
			List<NameValuePair> params) {
		if (params != null) {      	
			// URLEncodedUtils encodes spaces as '+', e.g. [(dish, "paneer tikka"), (page, "2")]
			// gives "dish=paneer+tikka&page=2"; null params leave the URL unchanged.
			String paramString = URLEncodedUtils.format(params, "utf-8");
			url += "?" + paramString;
		}
		Log.e("----URL-------", url.toString());
		return url;
	}
}
