/*
 * Runs the home search screen, which searches by dish and location, by restaurant and branch, or
 * by location and cuisine, each with a near-me or whole-city toggle. One set of listeners serves
 * every field. onFocusChange records the active field in whoHasFocus, and onTextChanged uses that
 * value to send Volley suggestion requests. parseJsonDataAndExecute hands each reply to
 * UserVerification, and getCorrespondingAdapterFunction binds the refilled Constants list to the
 * right drop-down. Picks in onItemClick turn names into ids by their index in the shared Constants
 * lists; an AsyncTask then posts the search and, after a fixed delay, opens ViewPager_Sp. onResume
 * resets toggles, fields and those shared lists, and several handlers call it directly as a reset.
 */
package com.bratadex.Home.extras;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.location.LocationListener;
import com.bratadex.Home.Adapter.HomeScreenMultipleRestaurantListAdapter;
import com.bratadex.Home.Adapter.PopularSearchAdapter;
import com.bratadex.Home.AppController;
import com.bratadex.Home.Fragment.GetTimerFunction;
import com.bratadex.Home.Fragment.MyCountDownTimer;
import com.bratadex.Home.Fragment.TopCharts_Fragment;
import com.bratadex.Home.R;
import com.bratadex.Home.SearchByDishFragmentActivity;
import com.bratadex.Home.SignIn_Up_AnimationActivity;
import com.bratadex.Home.TopCharts_FragmentActivity;
import com.bratadex.Home.Utilities.AppConstant.APIKEY;
import com.bratadex.Home.Utilities.AppConstant.URL;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.CustomToastClass;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.ViewPager_Sp;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is itself the text, click, focus, item-click and touch listener for its views, so
 * each handler tells views apart by view id or by whoHasFocus. It registers for location updates
 * through the platform LocationListener in getCurrentLocation. startTimer and stopTimer come from
 * GetTimerFunction.
 */
public class HomeFragment extends Fragment implements TextWatcher,
		OnClickListener, OnFocusChangeListener, OnItemClickListener,
		OnTouchListener, LocationListener, android.location.LocationListener,
		GetTimerFunction {

	/**
	 * Worker threads for the three side dish-list requests that start after a successful dish
	 * search. Each thread only builds a URL, queues a Volley request and ends.
	 */
	Thread mThreadVegOnly;
	Thread mThreadAllOpenNow;
	Thread mThreadVegOpenNow;
	/**
	 * Coordinates last read in getCurrentLocation. They start at 0.0 and keep their old values
	 * when no last known location is available.
	 */
	private double latitude;
	private double longitude;
	// AutoCompleteTextView
	private AutoCompleteTextView dish_AutocompleteTextView;
	private AutoCompleteTextView location_AutoCompleteTextView;
	private AutoCompleteTextView restaurant_autoComplete;
	private AutoCompleteTextView locationlayout_autoComplete;
	private AutoCompleteTextView cuisine_autocompletetextview;
	private AutoCompleteTextView cuisine_autocompletetextview_res;
	// ArrayAdapter
	private ArrayAdapter<String> arrayAdapter;
	private ArrayAdapter<String> arr2;
	private ArrayAdapter<String> mPopularDishAdapter;
	// ImageView
	private ImageView backButton;
	private ImageView searchImageDish;
	private ImageView byrescus_search_dish_image;
	private ImageView search_dish_bylocation_image;
	private ImageView search_dish_allbang;
	private ImageView search_res_bycusine_image;
	private ImageView nearme_dishicon;
	private ImageView nearme_restauranticon;
	private ImageView nearme_locationicon;
	private ImageView slide;
	private ImageView mBratadexLogo;
	private ImageView mDishesTabImageView;
	private ImageView mDishesTabIndicatorImageView;
	private ImageView mResTabIndicatorImageView;
	private ImageView mRestaurantTabImageView;
	// TextView
	private TextView searchdishby_textview;
	private TextView textView4;
	private TextView txt;
	private TextView name_textview;
	private TextView restaurant_textview;
	private TextView allbang_textview;
	private TextView location_textview;
	private TextView topcharts_textview;
	private TextView nearme_textview;
	private TextView nearme_textviewloc;
	private TextView ortxt1;
	private TextView ortxt2;
	private TextView mSubTitleTextView;
	private TextView mDishesTextView;
	private TextView mRestaurantTextView;
	// ToggleButton
	private ToggleButton toggleButton_allbang;
	private ToggleButton toggleButton_restaurant;
	private ToggleButton toggleButton_location;

	// Relative layout
	private RelativeLayout homeScreenRootId;
	private RelativeLayout mAutoDetect, mAllBangalore;
	private RelativeLayout mDishesTab, mRestaurantTab;

	// LinearLayout
	private LinearLayout linear_location;
	private LinearLayout res_linear_location;
	private LinearLayout topcharts_Linear;
	private LinearLayout dishLocationImageWrapLayout;
	private LinearLayout locationll;
	private LinearLayout mRestaurentSearchLinearLayout;
	private LinearLayout mDishSearchLinearLayout;
	private LinearLayout mCustomDropDown;

	// TypeFace
	private Typeface typefaceBold;
	private Typeface typefaceNormal;
	// Dialog
	private Dialog progressDialog;
	Dialog showNoDataDialog;
	private CountDownTimer countDownTimer;
	public Timer timer;
	Context mContext;
	// ScrollView
	private ScrollView scroll_home;

	// List
	private ListView popularsearchlistView;

	// InputManager
	InputMethodManager i;

	// NetworkStatus
	private NetworkStatus nw;
	/**
	 * Passed with interval as the first two arguments of MyCountDownTimer in startTimer.
	 */
	private long startTime = 45000;
	// the timer interval
	private long interval = 1;
	/**
	 * Location id for the dish search. It is an id from Constants.locId when a suggestion is
	 * picked, "0" for auto-detect (the search then also sends the stored coordinates) or "-1" for
	 * the whole-city row. onResume sets it back to empty.
	 */
	private String locationId_Dish;
	/**
	 * Set in onItemClick case 5 from Constants.cuisinesIdList by row position. onResume clears it,
	 * and so does a touch on the location field that clears a cuisine text of two or more
	 * characters.
	 */
	private String cuisineId;
	/**
	 * Id of the location picked in the location field (onItemClick case 4). The location and
	 * cuisine search sends it as locationId only while the near-me location toggle is off.
	 */
	private String locationId_location;
	/**
	 * Holds the text of the dish last picked from the dish drop-down; onResume resets it to
	 * "marker".
	 */
	private String checkPoint;
	/**
	 * Set to the first Constants.locId entry in case 7 of getCorrespondingAdapterFunction, then
	 * copied into Constants.resId by the restaurant search click.
	 */
	private String restaurantId;
	/**
	 * Id of the branch row picked in onItemClick case 6; the branch search click copies it to
	 * Constants.resId.
	 */
	private String res_loc_location;
	/**
	 * Picks the branch of onTextChanged, onItemClick and getCorrespondingAdapterFunction: 1 dish
	 * field, 2 dish location field, 3 restaurant field, 4 location field, 5 cuisine field, 6
	 * branch field (cuisine_autocompletetextview_res). Values 7 and 8 are one-shot steps: 7
	 * fetches the cuisines of a single-branch restaurant, and 8 moves focus to the cuisine field
	 * and becomes 5.
	 */
	private int whoHasFocus;
	/**
	 * Whether the result screen gets its open-now control. Dish searches and location-with-cuisine
	 * searches set it true, restaurant searches set it false. The delayed Runnable in
	 * GetListFor_DishAndLocation reads it when it opens ViewPager_Sp.
	 */
	private Boolean opennowVisibility;
	/**
	 * Volley tag shared by every suggestion request and by the near-me restaurant request, so a
	 * single cancelAll drops all of them that are still pending. The three side dish-list requests
	 * use other tags, so cancelAll leaves them alone.
	 */
	private String TAG_CANCELALLREQUEST_LOCATION;

	UserVerification userVerification;

	/**
	 * Static, so every instance shares it. The notification path sets it true; the tab handlers
	 * and the searchbydish and searchbyres extras set it false.
	 */
	public static boolean isFromNotification = false;

	Sharedpreferences prefVals;
	private HomeScreenMultipleRestaurantListAdapter mHomeScreenMultipleRestaurantListAdapter;
	protected LocationListener locationListener;

	/**
	 * Sets start values for the ids and flags. onResume restores most of them, so a new fragment
	 * and a resumed one begin alike.
	 */
	public HomeFragment() {
		whoHasFocus = 0;
		locationId_Dish = "";
		cuisineId = "";
		locationId_location = "";
		checkPoint = "marker";
		restaurantId = "";
		res_loc_location = "";
		opennowVisibility = true;
		TAG_CANCELALLREQUEST_LOCATION = "cancelall_locationrequest";
	}

	/**
	 * mContext comes from the container and is later passed to MyCountDownTimer by startTimer. All
	 * view lookup and listener wiring happens in initialize before the view is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		mContext = container.getContext();
		initialize(rootView);
		return rootView;
	}

	/**
	 * Finds every view in the inflated layout, builds the shared progress dialog, loads both
	 * typefaces and registers this fragment as listener. onStart and onResume use these fields
	 * without null checks, and the lifecycle runs them only after onCreateView has called this.
	 */
	private void initialize(View v) {

		nw = new NetworkStatus(getActivity());

		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		// One full-screen dialog serves every request. Back and outside touches cannot cancel it,
		// so each path that shows it must close it, through hideProgressDialog or an
		// onPostExecute.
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
		locationManager = (LocationManager) getActivity().getSystemService(
				Context.LOCATION_SERVICE);

		// ToggleButton
		toggleButton_restaurant = (ToggleButton) v
				.findViewById(R.id.toggleButton_restaurant);
		toggleButton_location = (ToggleButton) v
				.findViewById(R.id.toggleButton_location);
		toggleButton_allbang = (ToggleButton) v
				.findViewById(R.id.toggleButton_allbang);

		// ImageView
		slide = (ImageView) v.findViewById(R.id.slide);
		mBratadexLogo = (ImageView) v.findViewById(R.id.imageView3);

		mRestaurantTabImageView = (ImageView) v
				.findViewById(R.id.home_iv_restaurant);
		mDishesTabImageView = (ImageView) v.findViewById(R.id.home_iv_dishes);
		mDishesTabIndicatorImageView = (ImageView) v
				.findViewById(R.id.home_iv_dishtab_indicator);
		mResTabIndicatorImageView = (ImageView) v
				.findViewById(R.id.home_iv_restab_indicator);

		backButton = (ImageView) v.findViewById(R.id.imageView2);
		search_dish_bylocation_image = (ImageView) v
				.findViewById(R.id.search_dish_bylocation_image);
		// AutoCompleteTextView
		dish_AutocompleteTextView = (AutoCompleteTextView) v
				.findViewById(R.id.dishsearch_autoComplete);
		location_AutoCompleteTextView = (AutoCompleteTextView) v
				.findViewById(R.id.location_autoCompleteTextView);
		restaurant_autoComplete = (AutoCompleteTextView) v
				.findViewById(R.id.restaurant_autoComplete);
		locationlayout_autoComplete = (AutoCompleteTextView) v
				.findViewById(R.id.locationlayout_autoComplete);
		cuisine_autocompletetextview = (AutoCompleteTextView) v
				.findViewById(R.id.cuisine_autocompletetextview);
		cuisine_autocompletetextview_res = (AutoCompleteTextView) v
				.findViewById(R.id.cuisine_autocompletetextview_res);
		// Search images
		searchImageDish = (ImageView) v.findViewById(R.id.search_image_dish);
		byrescus_search_dish_image = (ImageView) v
				.findViewById(R.id.byrescus_search_dish_image);
		search_dish_allbang = (ImageView) v
				.findViewById(R.id.search_dish_allbang);
		search_res_bycusine_image = (ImageView) v
				.findViewById(R.id.search_res_bycusine_image);

		nearme_dishicon = (ImageView) v.findViewById(R.id.nearme_dishicon);
		nearme_restauranticon = (ImageView) v
				.findViewById(R.id.nearme_restauranticon);
		nearme_locationicon = (ImageView) v
				.findViewById(R.id.nearme_locationicon);

		// Textview
		searchdishby_textview = (TextView) v
				.findViewById(R.id.searchdishby_textview);
		textView4 = (TextView) v.findViewById(R.id.textView4);
		txt = (TextView) v.findViewById(R.id.txt);
		// mSubTitleTextView and txt point to the same view; the tab handlers change its text
		// through mSubTitleTextView.
		mSubTitleTextView = (TextView) v.findViewById(R.id.txt);
		name_textview = (TextView) v.findViewById(R.id.name_textview);
		restaurant_textview = (TextView) v
				.findViewById(R.id.restaurant_textview);
		allbang_textview = (TextView) v.findViewById(R.id.allbang_textview);
		location_textview = (TextView) v.findViewById(R.id.location_textview);
		topcharts_textview = (TextView) v.findViewById(R.id.topcharts_textview);
		nearme_textview = (TextView) v.findViewById(R.id.nearme_textview);
		nearme_textviewloc = (TextView) v.findViewById(R.id.nearme_textviewloc);
		ortxt1 = (TextView) v.findViewById(R.id.ortxt1);
		ortxt2 = (TextView) v.findViewById(R.id.ortxt2);
		mRestaurantTextView = (TextView) v
				.findViewById(R.id.home_tv_restaurant);
		mDishesTextView = (TextView) v.findViewById(R.id.home_tv_dishes);

		// RelativeLayout
		homeScreenRootId = (RelativeLayout) v.findViewById(R.id.slide_home);

		// LinearLayout
		dishLocationImageWrapLayout = (LinearLayout) v
				.findViewById(R.id.dish_locationimage_wraplayout);
		linear_location = (LinearLayout) v.findViewById(R.id.linear_location);
		res_linear_location = (LinearLayout) v
				.findViewById(R.id.res_linear_location);
		topcharts_Linear = (LinearLayout) v.findViewById(R.id.rel3);
		locationll = (LinearLayout) v.findViewById(R.id.locationll);
		scroll_home = (ScrollView) v.findViewById(R.id.scroll_home);
		mRestaurentSearchLinearLayout = (LinearLayout) v.findViewById(R.id.l2);
		mDishSearchLinearLayout = (LinearLayout) v.findViewById(R.id.l1);

		mCustomDropDown = (LinearLayout) v
				.findViewById(R.id.customdropdown_ll);

		// List View
		popularsearchlistView = (ListView) v
				.findViewById(R.id.popularsearchlistView);
		// The auto-detect and whole-city drop-down starts hidden. The dish location field's focus
		// and text handlers show it, and the picks and resets hide it again.
		mCustomDropDown.setVisibility(View.GONE);

		mAutoDetect = (RelativeLayout) v.findViewById(R.id.autodetect_rl);
		mAllBangalore = (RelativeLayout) v.findViewById(R.id.allbangalore_rl);
		mRestaurantTab = (RelativeLayout) v.findViewById(R.id.home_tab_restaurant);
		mDishesTab = (RelativeLayout) v.findViewById(R.id.home_tab_dishes);

		backButton.setImageDrawable(getResources().getDrawable(
				R.drawable.backbutton));
		slide.setVisibility(View.GONE);

		String boldFont = "font/Sansation_Bold.ttf";
		String normalFont = "font/Sansation_Regular.ttf";
		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),
				boldFont);
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),
				normalFont);
		allbang_textview.setTypeface(typefaceNormal);
		searchdishby_textview.setTypeface(typefaceBold);
		name_textview.setTypeface(typefaceNormal);
		txt.setTypeface(typefaceNormal);
		textView4.setTypeface(typefaceBold);
		restaurant_textview.setTypeface(typefaceNormal);
		location_textview.setTypeface(typefaceNormal);
		topcharts_textview.setTypeface(typefaceNormal);
		dish_AutocompleteTextView.setTypeface(typefaceNormal);
		location_AutoCompleteTextView.setTypeface(typefaceNormal);
		restaurant_autoComplete.setTypeface(typefaceNormal);
		locationlayout_autoComplete.setTypeface(typefaceNormal);
		cuisine_autocompletetextview.setTypeface(typefaceNormal);
		cuisine_autocompletetextview_res.setTypeface(typefaceNormal);
		nearme_textview.setTypeface(typefaceNormal);
		nearme_textviewloc.setTypeface(typefaceNormal);
		mRestaurantTextView.setTypeface(typefaceNormal);
		mDishesTextView.setTypeface(typefaceNormal);
		ortxt1.setTypeface(typefaceNormal);
		ortxt2.setTypeface(typefaceNormal);

		// OnFocusChangeListener
		dish_AutocompleteTextView.setOnFocusChangeListener(this);
		location_AutoCompleteTextView.setOnFocusChangeListener(this);
		restaurant_autoComplete.setOnFocusChangeListener(this);
		locationlayout_autoComplete.setOnFocusChangeListener(this);
		cuisine_autocompletetextview.setOnFocusChangeListener(this);
		cuisine_autocompletetextview_res.setOnFocusChangeListener(this);

		// TextWatcher
		dish_AutocompleteTextView.addTextChangedListener(this);
		// cuisine_autocompletetextview_res gets no text watcher, so typing in the branch field
		// never reaches onTextChanged; its list comes from clicks and from the branch reply.
		location_AutoCompleteTextView.addTextChangedListener(this);
		restaurant_autoComplete.addTextChangedListener(this);
		locationlayout_autoComplete.addTextChangedListener(this);
		cuisine_autocompletetextview.addTextChangedListener(this);

		// onItemClickListener
		dish_AutocompleteTextView.setOnItemClickListener(this);
		location_AutoCompleteTextView.setOnItemClickListener(this);
		restaurant_autoComplete.setOnItemClickListener(this);
		locationlayout_autoComplete.setOnItemClickListener(this);
		cuisine_autocompletetextview.setOnItemClickListener(this);
		cuisine_autocompletetextview_res.setOnItemClickListener(this);

		// OnClickListener
		searchImageDish.setOnClickListener(this);
		slide.setOnClickListener(this);
		mBratadexLogo.setOnClickListener(this);
		nearme_textview.setOnClickListener(this);
		toggleButton_restaurant.setOnClickListener(this);
		toggleButton_location.setOnClickListener(this);
		toggleButton_allbang.setOnClickListener(this);
		search_dish_bylocation_image.setOnClickListener(this);
		search_res_bycusine_image.setOnClickListener(this);
		cuisine_autocompletetextview.setOnClickListener(this);
		search_dish_allbang.setOnClickListener(this);
		backButton.setOnClickListener(this);
		cuisine_autocompletetextview_res.setOnClickListener(this);
		byrescus_search_dish_image.setOnClickListener(this);
		topcharts_Linear.setOnClickListener(this);
		restaurant_autoComplete.setOnClickListener(this);
		mAllBangalore.setOnClickListener(this);
		mAutoDetect.setOnClickListener(this);
		mRestaurantTab.setOnClickListener(this);
		mDishesTab.setOnClickListener(this);

		// OnTouchListener
		locationlayout_autoComplete.setOnTouchListener(this);
		homeScreenRootId.setOnTouchListener(this);
		dish_AutocompleteTextView.setOnTouchListener(this);
		restaurant_autoComplete.setOnTouchListener(this);
		scroll_home.setOnTouchListener(this);
		location_AutoCompleteTextView.setOnTouchListener(this);

		// setSoundEffects
		dish_AutocompleteTextView.setSoundEffectsEnabled(false);
		location_AutoCompleteTextView.setSoundEffectsEnabled(false);
		restaurant_autoComplete.setSoundEffectsEnabled(false);
		locationlayout_autoComplete.setSoundEffectsEnabled(false);
		cuisine_autocompletetextview.setSoundEffectsEnabled(false);
		cuisine_autocompletetextview_res.setSoundEffectsEnabled(false);

	}

	/** Shows the toast on the main thread, also when a side-list thread calls it. */
	private void showToast(final String msg) {
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
				LinearLayout toastLayout = (LinearLayout) toast.getView();
				TextView toastTV = (TextView) toastLayout.getChildAt(0);
				toastTV.setTypeface(typefaceNormal);
				toast.show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. A ToggleButton has already flipped its checked
		// state when this runs, so the toggle cases read the new state.
		switch (v.getId()) {

		case R.id.slide:
			hide_keyboard_from(v);
			// Converts 55 dp to pixels for the slide-out offset; at a density of 2.0 this gives
			// 110 px.
			int offset = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 55, getResources()
							.getDisplayMetrics()); // Converting
													// 55dip
			SlideoutActivity.prepare(getActivity(), R.id.slide_home, offset);
			startActivity(new Intent(getActivity(), MenuActivity.class));
			getActivity().overridePendingTransition(0, 0);
			break;
		// Fills the dish location field with a label and id "0", then runs the dish search. With
		// whoHasFocus 2 and the field focused, the label's setText can make onTextChanged queue a
		// location suggestion request; the cancelAll below drops it before the search click.
		case R.id.autodetect_rl:
			showProgressDialog();
			mCustomDropDown.setVisibility(View.GONE);
			showKeyboard();
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, true);
			locationId_Dish = "0";
			location_AutoCompleteTextView.setText("Auto-detection");
			AppController.getInstance().getRequestQueue().cancelAll(
					TAG_CANCELALLREQUEST_LOCATION);
			searchImageDish.performClick();
			break;
		// Same as auto-detect but with location id "-1". doInBackground adds coordinates only for
		// "0", so this search goes out without them.
		case R.id.allbangalore_rl:
			showProgressDialog();
			mCustomDropDown.setVisibility(View.GONE);
			showKeyboard();
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, true);
			locationId_Dish = "-1";
			location_AutoCompleteTextView.setText("All bangalore");
			AppController.getInstance().getRequestQueue().cancelAll(
					TAG_CANCELALLREQUEST_LOCATION);
			searchImageDish.performClick();
			break;
		// The back image and the logo both clear the stored landing-screen JSON, mark the landing
		// list as changed and restart SearchByDishFragmentActivity as the only activity of a new
		// task.
		case R.id.imageView2:
			prefVals.setLandingScreenJson("");
			SearchByDishFragmentActivity.hasLandingListChanged = true;
			Intent backIntent = new Intent(getActivity(), SearchByDishFragmentActivity.class);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(backIntent);
			break;
		case R.id.imageView3:
			prefVals.setLandingScreenJson("");
			SearchByDishFragmentActivity.hasLandingListChanged = true;
			Intent logoIntent = new Intent(getActivity(), SearchByDishFragmentActivity.class);
			logoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(logoIntent);
			break;
		// Calling onResume directly resets toggles, fields and the shared lists; after that the
		// restaurant layout, its titles and its popular list are shown and the tab colours are
		// swapped.
		case R.id.home_tab_restaurant:
			onResume();
			isFromNotification = false;
			mDishSearchLinearLayout.setVisibility(View.GONE);
			mRestaurentSearchLinearLayout.setVisibility(View.VISIBLE);
			searchdishby_textview.setText("Wondering what to order?");
			mSubTitleTextView.setText("Find the best dishes at a restaurant");
			showPopularDishListView(restaurant_autoComplete, Constants.popularRestaurantList);
			mRestaurantTab.setBackgroundResource(R.color.expert_red);
			mDishesTab.setBackgroundResource(R.color.home_tab_inactive_color);
			mRestaurantTabImageView.setImageResource(R.drawable.restaurant_icon_white);
			mDishesTabImageView.setImageResource(R.drawable.dish_icon_gray);
			mRestaurantTextView.setTextColor(getResources().getColor(R.color.white));
			mDishesTextView.setTextColor(getResources().getColor(R.color.home_tab_textcolor));
			mDishesTabIndicatorImageView.setVisibility(View.INVISIBLE);
			mResTabIndicatorImageView.setVisibility(View.VISIBLE);
			break;
		case R.id.home_tab_dishes:
			onResume();
			isFromNotification = false;
			mDishSearchLinearLayout.setVisibility(View.VISIBLE);
			mRestaurentSearchLinearLayout.setVisibility(View.GONE);
			searchdishby_textview.setText("Craving something specific?");
			mSubTitleTextView.setText("Find the best dishes for your cravings");
			showPopularDishListView(dish_AutocompleteTextView, Constants.popularDishList);
			mDishesTab.setBackgroundResource(R.color.expert_red);
			mRestaurantTab.setBackgroundResource(R.color.home_tab_inactive_color);
			mRestaurantTabImageView.setImageResource(R.drawable.restaurant_icon_gray);
			mDishesTabImageView.setImageResource(R.drawable.dish_icon_white);
			mRestaurantTextView.setTextColor(getResources().getColor(R.color.home_tab_textcolor));
			mDishesTextView.setTextColor(getResources().getColor(R.color.white));
			mDishesTabIndicatorImageView.setVisibility(View.VISIBLE);
			mResTabIndicatorImageView.setVisibility(View.INVISIBLE);
			break;
		case R.id.scroll_home:
			hide_keyboard_from_textview(searchdishby_textview);
			break;
		case R.id.rel3:
			// Top charts open only when a connection is reported; otherwise a toast is shown.
			if (nw.isOnline()) {
				startActivity(new Intent(getActivity(),TopCharts_FragmentActivity.class));
			} else {
				showToast(getString(R.string.nonetconnection));
			}
			break;
		case R.id.toggleButton_allbang:
			// With GPS off, this shows only the settings prompt and tries a location read. The
			// dish toggle layout changes in toggleDishMethod run only with GPS on.
			boolean enabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!enabled) {
				buildAlertMessageNoGps();
				getCurrentLocation();
			} else {

				getCurrentLocation();
				toggleDishMethod(v);
			}
			break;

		// Whole-city dish search. The other search fields are emptied and the dish text is sent
		// with location id "0", so doInBackground also attaches the stored coordinates.
		case R.id.search_dish_allbang:
			hide_keyboard_from(v);
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.setText("");
			cuisine_autocompletetextview.setText("");
			locationlayout_autoComplete.setText("");
			if (nw.isOnline()) {
				if (!dish_AutocompleteTextView.getText().toString().equals("")) {

					opennowVisibility = true;

					new GetListFor_DishAndLocation()
							.execute(dish_AutocompleteTextView.getText()
									.toString(), "0", "dishphase");
				} else {

					showToast("Select a dish...");
				}
			} else {

				showToast(getString(R.string.nonetconnection));
			}
			break;

		// Dish plus location search. It runs from this image and from performClick in auto-detect,
		// whole-city and a picked location. getCurrentLocation runs first, so Constants.latitude
		// and longitude are fresh when the location id is "0".
		case R.id.search_image_dish:
			hide_keyboard_from(v);
			searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, false);
			getCurrentLocation();
			if (nw.isOnline()) {

				if (!dish_AutocompleteTextView.getText().toString().equals("")
						&& !location_AutoCompleteTextView.getText().toString()
								.equals("")) {

					opennowVisibility = true;

					new GetListFor_DishAndLocation().execute(
							dish_AutocompleteTextView.getText().toString(),
							locationId_Dish, "dishphase");
				} else {

					// Both failure paths close the progress dialog that auto-detect and whole-city
					// opened before clicking this image.
					hideProgressDialog();
					showToast("Fields cant be empty");
				}
			} else {

				hideProgressDialog();
				showToast(getString(R.string.nonetconnection));
			}

			break;
		case R.id.toggleButton_restaurant:
			boolean enabled_res = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!enabled_res) {
				buildAlertMessageNoGps();
				getCurrentLocation();
			} else {

				System.out.println("--------------------");
				getCurrentLocation();
				toggleRestaurantMethod(v);
			}
			break;
		case R.id.restaurant_autoComplete:
			// Tapping the restaurant field makes it the active field and detaches the location and
			// cuisine adapters, so their drop-downs cannot reopen over it.
			whoHasFocus = 3;
			location_AutoCompleteTextView.setAdapter(null);
			cuisine_autocompletetextview.setAdapter(null);
			location_AutoCompleteTextView.dismissDropDown();
			cuisine_autocompletetextview.dismissDropDown();
			break;
		case R.id.search_res_bycusine_image:
			hide_keyboard_from(v);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview.setText("");
			locationlayout_autoComplete.setText("");
			if (nw.isOnline()) {
				opennowVisibility = false;
				// restaurantId was set by case 7 of getCorrespondingAdapterFunction after a
				// single-branch reply; an empty value means no branch reply has been handled since
				// the last reset.
				Constants.resId = restaurantId;
				// When near me is on, the first entry of Constants.locId is the restaurant id. While
				// no reply has filled the list there is no restaurant, and nothing is searched.
				if (toggleButton_restaurant.isChecked() && !Constants.locId.isEmpty()) {
					new GetListFor_DishAndLocation().execute(
							Constants.locId.get(0).toString(), "", "resphase",
							"nearmeactive", restaurant_autoComplete.getText()
									.toString());
				} else if (Constants.multipleLoc) {

				} else {
					if (!toggleButton_restaurant.isChecked() && !Constants.locId.isEmpty()) {
						new GetListFor_DishAndLocation()
								.execute(Constants.locId.get(0).toString(), "",
										"resphase", "nearmenotactive",
										restaurant_autoComplete.getText()
												.toString());
					}
				}
			} else {

				showToast(getString(R.string.nonetconnection));
			}

			break;
		case R.id.cuisine_autocompletetextview_res:
			// Tapping the branch field shows every name in Constants.locationNames without waiting
			// for typed text. The other search fields are emptied first.
			hide_keyboard_from(cuisine_autocompletetextview_res);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview.setText("");
			locationlayout_autoComplete.setText("");

			arr2 = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.locationNames);
			cuisine_autocompletetextview_res.setAdapter(arr2);
			cuisine_autocompletetextview_res.showDropDown();
			break;
		case R.id.byrescus_search_dish_image:
			opennowVisibility = false;
			// res_loc_location was set in onItemClick case 6 from Constants.locId at the picked
			// row.
			Constants.resId = res_loc_location;
			// The index of the chosen text in Constants.locationNames maps to locId and resID_array. Text not
			// in the list gives -1, and the get then throws.
			int idres = Constants.locId.get(Constants.locationNames
					.indexOf(cuisine_autocompletetextview_res.getText()
							.toString()));
			Constants.resID = Constants.resID_array.get(Constants.locationNames
					.indexOf(cuisine_autocompletetextview_res.getText()
							.toString()));
			new GetListFor_DishAndLocation().execute(String.valueOf(idres), "",
					"resphase", "nearmenotactive", restaurant_autoComplete
							.getText().toString());

			break;
		case R.id.toggleButton_location:
			// GPS

			boolean enabled_loc = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!enabled_loc) {
				buildAlertMessageNoGps();
				getCurrentLocation();
			} else {

				getCurrentLocation();
				toggleLocationMethod(v);

			}

			break;
		case R.id.cuisine_autocompletetextview:
			// Tapping the cuisine field makes it the active field and shows the whole
			// Constants.cuisineNameList as filled by the last cuisine reply.
			whoHasFocus = 5;
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			arr2 = new DropDownAdapter(getActivity(), R.layout.arealist_suggestion, R.id.searchdropdown, Constants.cuisineNameList);
			cuisine_autocompletetextview.setAdapter(arr2);
			cuisine_autocompletetextview.showDropDown();
			cuisine_autocompletetextview.showDropDown();
			break;
		case R.id.search_dish_bylocation_image:
			hide_keyboard_from(v);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.setText("");
			if (nw.isOnline()) {
				// cuisineId is set only when a drop-down row is picked (onItemClick case 5). Typed
				// text alone does not allow the search, nor a picked name edited afterwards.
				if (!cuisineId.equals("") && Constants.cuisineNameList.contains(cuisine_autocompletetextview.getText().toString())) {

					opennowVisibility = true;
					// The cuisine id is looked up again from the shown name, not taken from
					// cuisineId.
					int shownCuisineId = Constants.cuisinesIdList.get(Constants.cuisineNameList.indexOf(cuisine_autocompletetextview.getText().toString()));
					// doInBackground sends locationId_location as locationId only while the
					// near-me location toggle is off; with it on, the coordinates are sent
					// instead.
					new GetListFor_DishAndLocation().execute(locationId_location, String.valueOf(shownCuisineId), "locphase");

				} else {

					showToast("Fields cant be empty");
				}
			} else {

				showToast(getString(R.string.nonetconnection));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Applies the whole-city dish toggle. Every other search field is emptied. The checked state
	 * then chooses between focusing the dish field with the keyboard forced up (changeToggleStatus
	 * 1) and a full toggle reset (changeToggleStatus 0).
	 */
	private void toggleDishMethod(View v) {
		getCurrentLocation();
		searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, false);
		searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image, false);
		ImageVisibility(restaurant_autoComplete, true);
		ImageVisibility(locationlayout_autoComplete, true);
		linear_location.setVisibility(View.GONE);
		locationll.setVisibility(View.VISIBLE);
		hide_keyboard_from(v);
		cuisine_autocompletetextview_res.setText("");
		restaurant_autoComplete.setText("");
		cuisine_autocompletetextview.setText("");
		locationlayout_autoComplete.setText("");
		cuisine_autocompletetextview.dismissDropDown();
		cuisine_autocompletetextview.clearFocus();
		if (toggleButton_allbang.isChecked()) {
			Constants.cuisineNameList.clear();
			dish_AutocompleteTextView.requestFocus();
			ImageVisibility(dish_AutocompleteTextView, true);
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInputFromWindow(dish_AutocompleteTextView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			changeToggleStatus(1);
			// Three or more characters already typed is the same length at which onTextChanged
			// starts asking for dish suggestions.
			if(dish_AutocompleteTextView.length()>2){
				searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, true);
			}
			dishLocationImageWrapLayout.setVisibility(View.GONE);
			
			allbang_textview.setTextColor(getResources().getColor(R.color.Red));
			if (whoHasFocus == 2) {
				dishLocationImageWrapLayout.setVisibility(View.GONE);
			}
		} else {
			changeToggleStatus(0);
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			ImageVisibility(dish_AutocompleteTextView, true);
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			if (whoHasFocus == 1) {
				ImageVisibility(dish_AutocompleteTextView, false);
			}
		}

	}

	/**
	 * Applies the near-me location toggle. Checked, it shows the cuisine row and fetches cuisines
	 * for the current position. Unchecked, it clears the cuisine list and hands focus back to the
	 * restaurant field.
	 */
	private void toggleLocationMethod(View v) {

		if (nw.isOnline()) {
			getCurrentLocation();
			searchdishby_textview.requestFocus();
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);			
			searchImagevisibility(dish_AutocompleteTextView,search_dish_allbang, false);
			searchImagevisibility(restaurant_autoComplete,search_res_bycusine_image, false);
			ImageVisibility(restaurant_autoComplete, true);
			dishLocationImageWrapLayout.setVisibility(View.GONE);
			hide_keyboard_from(v);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.setText("");
			if (toggleButton_location.isChecked()) {
				changeToggleStatus(3);
				locationll.setVisibility(View.GONE);
				linear_location.setVisibility(View.VISIBLE);
				whoHasFocus = 5;
				nearme_textviewloc.setTextColor(getResources().getColor(R.color.Red));
				// While this toggle is checked, GetCuisineListFromServer ignores its argument and
				// sends the coordinates. Its onPostExecute then uses whoHasFocus 5 to bind the
				// cuisine list.
				new GetCuisineListFromServer().execute("");
			} else {
				changeToggleStatus(0);
				Constants.cuisineNameList.clear();
				cuisine_autocompletetextview.setAdapter(null);
				linear_location.setVisibility(View.GONE);
				locationll.setVisibility(View.VISIBLE);
				ImageVisibility(locationlayout_autoComplete, true);
				searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, false);
				cuisine_autocompletetextview.setText("");
				nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
				restaurant_autoComplete.requestFocus();
				// performClick runs onClick's restaurant_autoComplete case, which sets whoHasFocus
				// to 3 and detaches the location and cuisine adapters.
				restaurant_autoComplete.performClick();
				restaurant_autoComplete.requestFocus();
				restaurant_autoComplete.performClick();
			}
		} else {
			showToast(getString(R.string.nonetconnection));
		}
	}

	/**
	 * Near-me restaurant mode. When it is on, the restaurant query runs at once with an empty key
	 * plus the coordinates, through UrlAfterEncoding with addNearMeLocation true.
	 */
	private void toggleRestaurantMethod(View v) {

		if (nw.isOnline()) {
			getCurrentLocation();
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, false);
			dishLocationImageWrapLayout.setVisibility(View.GONE);			
			ImageVisibility(locationlayout_autoComplete, true);
			linear_location.setVisibility(View.GONE);
			locationll.setVisibility(View.VISIBLE);
			hide_keyboard_from(v);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview.setText("");
			locationlayout_autoComplete.setText("");
			restaurant_autoComplete.setText("");
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.requestFocus();
			// Emptying Constants.RestaurantList_New before the mode changes keeps names from an
			// earlier restaurant search out of the drop-down.
			Constants.RestaurantList_New.clear();
			if (toggleButton_restaurant.isChecked()) {
				changeToggleStatus(2);
				res_linear_location.setVisibility(View.GONE);
				nearme_textview.setTextColor(getResources().getColor(R.color.Red));
				whoHasFocus = 3;
				
				System.out.println(Constants.latitude);
				// The reply is parsed as "restaurantsearch". That path closes the progress dialog
				// UrlAfterEncoding opened and, on success, binds Constants.RestaurantList_New
				// through focus case 3.
				getJsonFromServerExecute(UrlAfterEncoding(URL.RESTAURANT_FIRST.getUrl(), restaurant_autoComplete.getText().toString(),true), "restaurantsearch");
				
			} else {
				changeToggleStatus(0);
				Constants.RestaurantList_New.clear();
				nearme_textview.setTextColor(getResources().getColor(R.color.white));
				
			}
		} else {
			showToast(getString(R.string.nonetconnection));
		}
	}

	/**
	 * @param mode
	 *            0->reset the toggle ui of all three toggle's,
	 *            1->All bangalore toggle on,
	 *            2->Nearme Restaurant toggle on,
	 *            3->Nearme Location toggle on,
	 *            4,5,6->reset the other toggles and clear related fields
	 * */
	private void changeToggleStatus(int mode) {
		// Toggles are changed with setChecked, which does not call the click listener, so this
		// method never re-enters onClick or the toggle methods.
		switch (mode) {
		case 1:// Allbanglore toggle button text red

			nearme_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
			allbang_textview.setTextColor(getResources().getColor(R.color.Red));
			toggleButton_location.setChecked(false);
			toggleButton_restaurant.setChecked(false);
			toggleButton_allbang.setChecked(true);
			Constants.cuisineNameList.clear();
			nearme_dishicon.setImageResource(R.drawable.location_icon);
			nearme_restauranticon.setImageResource(R.drawable.location_icon_white);
			nearme_locationicon.setImageResource(R.drawable.location_icon_white);


			break;
		case 2:// Nearme restaurant toggle button text red

			nearme_textview.setTextColor(getResources().getColor(R.color.Red));
			nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_dishicon.setImageResource(R.drawable.location_icon_white);
			nearme_restauranticon.setImageResource(R.drawable.location_icon);
			nearme_locationicon.setImageResource(R.drawable.location_icon_white);
			toggleButton_location.setChecked(false);
			toggleButton_restaurant.setChecked(true);
			toggleButton_allbang.setChecked(false);
			Constants.cuisineNameList.clear();

			break;
		case 3:// Nearme location toggle button text red

			nearme_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_textviewloc.setTextColor(getResources().getColor(R.color.Red));
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_dishicon.setImageResource(R.drawable.location_icon_white);
			nearme_restauranticon.setImageResource(R.drawable.location_icon_white);
			nearme_locationicon.setImageResource(R.drawable.location_icon);
			toggleButton_location.setChecked(true);
			toggleButton_restaurant.setChecked(false);
			toggleButton_allbang.setChecked(false);

			break;
		case 4:// Turns off the near me toggles, keeps the all bangalore state
			if (toggleButton_allbang.isChecked()) {
				allbang_textview.setTextColor(getResources().getColor(R.color.Red));
			} else {
				allbang_textview.setTextColor(getResources().getColor(R.color.white));
			}

			nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
			nearme_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_restauranticon.setImageResource(R.drawable.location_icon_white);
			nearme_locationicon.setImageResource(R.drawable.location_icon_white);

			toggleButton_restaurant.setChecked(false);
			toggleButton_location.setChecked(false);
			restaurant_autoComplete.setText("");
			cuisine_autocompletetextview_res.setText("");
			locationlayout_autoComplete.setText("");
			cuisine_autocompletetextview.setText("");

			Constants.cuisineNameList.clear();

			break;
		case 5:// Turns off the location and all bangalore toggles

			nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_dishicon.setImageResource(R.drawable.location_icon_white);
			nearme_locationicon.setImageResource(R.drawable.location_icon_white);
			toggleButton_location.setChecked(false);
			toggleButton_allbang.setChecked(false);
			locationlayout_autoComplete.setText("");
			cuisine_autocompletetextview.setText("");
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			Constants.cuisineNameList.clear();

			break;
		case 6:// Turns off the restaurant and all bangalore toggles

			nearme_textview.setTextColor(getResources().getColor(R.color.white));
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_dishicon.setImageResource(R.drawable.location_icon_white);
			nearme_restauranticon.setImageResource(R.drawable.location_icon_white);
			toggleButton_restaurant.setChecked(false);
			toggleButton_allbang.setChecked(false);
			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			restaurant_autoComplete.setText("");
			location_AutoCompleteTextView.setText("");
			break;
		default:// Reset all toggle button ui
			nearme_textview.setTextColor(getResources().getColor(R.color.white));
			nearme_textviewloc.setTextColor(getResources().getColor(R.color.white));
			allbang_textview.setTextColor(getResources().getColor(R.color.white));
			toggleButton_location.setChecked(false);
			toggleButton_restaurant.setChecked(false);
			toggleButton_allbang.setChecked(false);
			nearme_dishicon.setImageResource(R.drawable.location_icon_white);
			nearme_restauranticon.setImageResource(R.drawable.location_icon_white);
			nearme_locationicon.setImageResource(R.drawable.location_icon_white);
			break;
		}
	}

	public void callRestaurentFromNotification() {
		// performClick flips the restaurant toggle and then runs onClick. With GPS on, that enters
		// toggleRestaurantMethod with the new checked state.
		toggleButton_restaurant.performClick();

	}

	/**
	 * Called after a successful reply. It binds the Constants list that the reply refilled to the
	 * drop-down of the field named by whoHasFocus. Each call wraps the shared list in a new
	 * DropDownAdapter.
	 */
	public void getCorrespondingAdapterFunction() {
		switch (whoHasFocus) {
		case 1:
			arrayAdapter = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.dishList);

			// Threshold 3 makes the field filter only from the third character. onTextChanged also
			// starts requesting from the third character, so both agree.
			dish_AutocompleteTextView.setThreshold(3);
			dish_AutocompleteTextView.setAdapter(arrayAdapter);
			dish_AutocompleteTextView.showDropDown();
			arrayAdapter.notifyDataSetChanged();

			break;
		case 2:
			arr2 = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.locationNames);
			location_AutoCompleteTextView.setThreshold(3);
			location_AutoCompleteTextView.setAdapter(arr2);
			location_AutoCompleteTextView.showDropDown();
			arr2.notifyDataSetChanged();

			break;
		case 3:
			arrayAdapter = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.RestaurantList_New);
			// In near-me mode the list comes from the coordinates rather than typed text, so no
			// threshold is set and the list is shown at once.
			if (!toggleButton_restaurant.isChecked()) {
				restaurant_autoComplete.setThreshold(3);
				restaurant_autoComplete.setAdapter(arrayAdapter);
				restaurant_autoComplete.showDropDown();
			} else {
				restaurant_autoComplete.setAdapter(arrayAdapter);
				restaurant_autoComplete.showDropDown();
				restaurant_autoComplete.showDropDown();
			}

			break;
		case 4:
			arrayAdapter = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.locationNames);
			locationlayout_autoComplete.setThreshold(3);
			locationlayout_autoComplete.setAdapter(arrayAdapter);
			locationlayout_autoComplete.showDropDown();
			arrayAdapter.notifyDataSetChanged();
			break;
		case 5:
			// The cuisine list is bound here only while the near-me location toggle is on; a
			// cuisine reply for a picked location goes through case 8 instead.
			if (toggleButton_location.isChecked()) {
				arr2 = new DropDownAdapter(getActivity(), R.layout.arealist_suggestion, R.id.searchdropdown, Constants.cuisineNameList);
				cuisine_autocompletetextview.setAdapter(arr2);
				cuisine_autocompletetextview.dismissDropDown();
				cuisine_autocompletetextview.showDropDown();
				cuisine_autocompletetextview.showDropDown();
			}
			break;
		case 6:
			arr2 = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.locationNames);
			cuisine_autocompletetextview_res.setAdapter(arr2);
			cuisine_autocompletetextview_res.showDropDown();
			cuisine_autocompletetextview_res.showDropDown();
			break;
		case 7:

			// Single-branch restaurant: its id is the first Constants.locId entry. The cuisine
			// fetch uses Constants.resID, and the branch row stays hidden.
			restaurantId = Constants.locId.get(0).toString();
			new GetCuisineListFromServer_ForRestaurant().execute(Constants.resID);
			res_linear_location.setVisibility(View.GONE);
			break;
		case 8:
			// After a location's cuisine list arrives, focus moves to the cuisine field and
			// whoHasFocus becomes 5, so later typing and picks go to the cuisine branches.
			whoHasFocus = 5;
			cuisine_autocompletetextview.requestFocus();
			arr2 = new DropDownAdapter(getActivity(),
					R.layout.arealist_suggestion, R.id.searchdropdown,
					Constants.cuisineNameList);
			cuisine_autocompletetextview.setAdapter(arr2);
			cuisine_autocompletetextview.showDropDown();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a pick in any watched drop-down by whoHasFocus, not by parent. The keyboard is
	 * hidden first.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,long id) {
		hide_keyboard_from_textview(searchdishby_textview);
		switch (whoHasFocus) {
		case 1:

			if (toggleButton_allbang.isChecked()) {
				searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, true);
			} else {
				searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
				ImageVisibility(dish_AutocompleteTextView, false);
			}
		
			// A picked dish shows the location row and moves focus to the location field.
			// cancelAll drops any dish suggestion request still pending, so a late reply cannot
			// redraw the dish drop-down.
			checkPoint = (String) parent.getItemAtPosition(position);
			dish_AutocompleteTextView.dismissDropDown();			
			AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
			dishLocationImageWrapLayout.setVisibility(View.VISIBLE);
			location_AutoCompleteTextView.requestFocus();
			break;
		case 2:
			
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, true);
			String str = location_AutoCompleteTextView.getText().toString();
			// The shown text is matched to its id by its index in Constants.locationNames. This relies on locationNames
			// and locId being filled in the same order by the same reply.
			locationId_Dish = Constants.locId.get(Constants.locationNames.indexOf(location_AutoCompleteTextView.getText().toString())).toString();
			location_AutoCompleteTextView.clearListSelection();
			location_AutoCompleteTextView.dismissDropDown();
			location_AutoCompleteTextView.dismissDropDown();
			AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
			// A picked location starts the dish search at once through the search image's click
			// handler, which sends locationId_Dish.
			searchImageDish.performClick();
			break;
		case 3:
			String new_res = (String) parent.getItemAtPosition(position);
			restaurant_autoComplete.dismissDropDown();
			restaurant_autoComplete.clearFocus();
			res_linear_location.requestFocus();
			new GetLocationListFromServer_ForRestaurant()
					.execute(new_res);
			// Calling onTextChanged directly reruns the focus-3 branch. Focus was just cleared and
			// the field holds the picked name, so that branch changes nothing unless the text is
			// empty.
			onTextChanged(new_res, 0, 0, 0);
			break;
		case 4:
			String st = locationlayout_autoComplete.getText().toString();
			// The picked location's id is kept for the cuisine search and also sent to
			// GetCuisineListFromServer. Its reply leads to case 8 and the cuisine drop-down. Text
			// not found in Constants.locationNames gives index -1, and the get throws.
			locationId_location = Constants.locId
					.get(Constants.locationNames.indexOf(locationlayout_autoComplete
							.getText().toString())).toString();
			locationlayout_autoComplete.dismissDropDown();
			AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
			new GetCuisineListFromServer().execute(Constants.locId.get(
					Constants.locationNames.indexOf(locationlayout_autoComplete.getText()
							.toString())).toString());
			break;
		case 5:
			hide_keyboard_from(view);			
			// position indexes Constants.cuisinesIdList directly. This holds only while the
			// drop-down shows Constants.cuisineNameList unfiltered and in the same order.
			cuisineId = Constants.cuisinesIdList.get(position).toString();			
			searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, true);
			break;
		case 6:
			// position indexes Constants.locId, resID_array and tempRestaurant together. An entry
			// with a count over 1 opens the multi-location popup. Otherwise the restaurant
			// cuisines are fetched and the branch search image is clicked.
			res_loc_location = Constants.locId.get(position).toString();
			Constants.resID = Constants.resID_array.get(position).toString();
			Log.e("---case 6-----", position + "---"+ Constants.tempRestaurant.get(position).getCount());
			if(Constants.tempRestaurant.get(position).getCount()>1){
			showMultipleLocationListPopup(position);
			}else{
			new GetCuisineListFromServer_ForRestaurant().execute(Constants.resID);
		
			searchImagevisibility(cuisine_autocompletetextview_res, byrescus_search_dish_image, true);

			byrescus_search_dish_image.performClick();
			}
			break;

		default:
			break;
		}
	}

	// Shows the list of locations for a restaurant with several branches
	public void showMultipleLocationListPopup(final int position) {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setContentView(R.layout.popup_multipleloc);
		ListView mListView = (ListView) dialog
				.findViewById(R.id.popup_listview);
		TextView selectLocationTv = (TextView) dialog
				.findViewById(R.id.popup_location_tv);
		TextView backtv = (TextView) dialog.findViewById(R.id.textView8);
		// The root layout of the popup acts as its back button; a click on it closes the dialog.
		LinearLayout backButton = (LinearLayout) dialog
				.findViewById(R.id.pouprootll);

		// Sets a normal font on textview
		String normalFont = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),
				normalFont);
		selectLocationTv.setTypeface(typefaceNormal);
		backtv.setTypeface(typefaceNormal);

		ArrayList<String> stringArrayList = new ArrayList<String>();
		try {

			Log.e("tempRestaurant", "position--" + position);
			
			JSONArray jsonArray = Constants.tempRestaurant.get(position)
					.getLocationDetails();

			int num = jsonArray.length();
			
			for (int i = 0; i < num; i++) {

				// Each location entry is itself a JSON array. Its text is what the adapter shows
				// and what the pick handler parses.
				String locationEntry = jsonArray.getJSONArray(i).toString();
				stringArrayList.add(locationEntry);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		mHomeScreenMultipleRestaurantListAdapter = new HomeScreenMultipleRestaurantListAdapter(
				getActivity(), stringArrayList);
		mListView.setScrollingCacheEnabled(true);
		mListView.setAdapter(mHomeScreenMultipleRestaurantListAdapter);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Log.e("setOnItemClickListener", "setOnItemClickListener");
				
				try {
					Log.e("tempRestauran111t", "position--" + position
							+ "---pos---" + pos);	
					JSONArray jsonArray = Constants.tempRestaurant.get(position)
							.getLocationDetails();
	
					String ss = jsonArray.getJSONArray(pos).toString();
					Log.e("ss", ss);
					// The restaurant id is the first value of the location entry
					ss = ss.replace("[", "");
					ss = ss.replace("]", "");
					// Example: the entry [4521,"Area"] becomes 4521,"Area" after the brackets are
					// removed, and the split keeps 4521.
					ss = ss.split(",")[0];
					Log.e("ss[0]", "ss==" + ss);
	
					opennowVisibility = false;
					Constants.resID = ss;
					new GetCuisineListFromServer_ForRestaurant().execute(ss);
	
					searchImagevisibility(cuisine_autocompletetextview_res,
							byrescus_search_dish_image, true);
	
					// Starts the dish search directly with the parsed id, not through
					// search_res_bycusine_image, so no Constants.locId lookup is involved.
					new GetListFor_DishAndLocation().execute(ss, "", "resphase",
							"nearmenotactive",
							restaurant_autoComplete.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();

	}

	@Override
	public void onTextChanged(CharSequence c, int start, int before, int count) {

		if (nw.isOnline()) {
			
			switch(whoHasFocus){
			case 1:
				// Example: typing "bir" in the dish field cancels pending suggestion requests and
				// queues a DISH_AUTOCOMPLETE request whose reply is parsed as "dishsearch".
				// Deleting back to "bi" only cancels.
				if(dish_AutocompleteTextView.getText().toString().length() > 2){
					if(toggleButton_allbang.isChecked() && dish_AutocompleteTextView.hasFocus() ){
						searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
						if(dish_AutocompleteTextView.getText().toString().length() > 2){
							AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
						}
						getJsonFromServerExecute(UrlAfterEncoding(URL.DISH_AUTOCOMPLETE.getUrl(), dish_AutocompleteTextView.getText().toString(),false), "dishsearch");
					}else{
						if(dish_AutocompleteTextView.hasFocus()){
							if(dish_AutocompleteTextView.getText().toString().length() > 2){
								AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
							}
							getJsonFromServerExecute(UrlAfterEncoding(URL.DISH_AUTOCOMPLETE.getUrl(), dish_AutocompleteTextView.getText().toString(),false), "dishsearch");
						}
					}
				}else{
					AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
				}
				if (count < before) {
					if (start > 0) {
						
						if(toggleButton_allbang.isChecked()){
						searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
						}
					}
				}
				break;
			case 2:
				// The auto-detect and whole-city drop-down is visible only while the dish location
				// field is empty and the location row is on screen.
				if(location_AutoCompleteTextView.getText().toString().length()== 0 && dishLocationImageWrapLayout.isShown()){
					mCustomDropDown.setVisibility(View.VISIBLE);
				}else{
				mCustomDropDown.setVisibility(View.GONE);
				}
				// Location suggestions start at three characters. Earlier requests are cancelled
				// only from four characters on, so at exactly three the new request is queued
				// without cancelling.
				if(location_AutoCompleteTextView.getText().toString().length() > 2 && location_AutoCompleteTextView.hasFocus()){
						searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
						if(location_AutoCompleteTextView.getText().toString().length() > 3){
							AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
						}
						getJsonFromServerExecute(UrlAfterEncoding(URL.LOCATIONLISTFROMSERVER.getUrl(), location_AutoCompleteTextView.getText().toString(),false), "locationlist");
				}else{
					AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
				}
				
				break;
			case 3:
				
				// Typed restaurant suggestions are fetched only when near-me restaurant mode is
				// off and the field has focus. Otherwise an emptied field shows the whole
				// Constants.RestaurantList_New again.
				searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image, false);
				if(!toggleButton_restaurant.isChecked() && restaurant_autoComplete.hasFocus()){
					searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image, false);										
					whoHasFocus = 3;
					if(restaurant_autoComplete.getText().toString().length() > 2){
				whoHasFocus = 3;
					if(restaurant_autoComplete.getText().toString().length() > 3){
							AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
						}
					getJsonFromServerExecute(UrlAfterEncoding(URL.RESTAURANT_FIRST.getUrl(), restaurant_autoComplete.getText().toString(),false), "restaurantsearch");
					}else{
					AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
					}
				}else{
					if(restaurant_autoComplete.getText().toString().length() == 0){
						arrayAdapter = new DropDownAdapter(getActivity(),
								R.layout.arealist_suggestion, R.id.searchdropdown,
								Constants.RestaurantList_New);
						restaurant_autoComplete.setAdapter(arrayAdapter);
						restaurant_autoComplete.showDropDown();
						restaurant_autoComplete.showDropDown();
						restaurant_autoComplete.showDropDown();
						restaurant_autoComplete.showDropDown();
					}
				}
				break;
			case 4:
				// The location field follows the same three- and four-character rule as case 2.
				// The cuisine drop-down is closed so the two lists do not overlap.
				if(locationlayout_autoComplete.getText().toString().length() > 2 && locationlayout_autoComplete.hasFocus()){
						cuisine_autocompletetextview.dismissDropDown();
						cuisine_autocompletetextview.dismissDropDown();
						if(locationlayout_autoComplete.getText().toString().length() > 3){
							AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
						}
						getJsonFromServerExecute(UrlAfterEncoding(URL.LOCATIONLISTFROMSERVER.getUrl(), locationlayout_autoComplete.getText().toString(),false), "locationlist");
				}else{
					AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
				}
				
				break;
			case 5:
				// An emptied cuisine field in near-me location mode shows the full cuisine list
				// again.
				if(cuisine_autocompletetextview.getText().toString().length() == 0 &&toggleButton_location.isChecked()){
					whoHasFocus = 5;
					arr2 = new DropDownAdapter(getActivity(),
							R.layout.arealist_suggestion, R.id.searchdropdown,
							Constants.cuisineNameList);
					cuisine_autocompletetextview.setAdapter(arr2);
					cuisine_autocompletetextview.showDropDown();
				}				
			default:
				break;
			}

		} else {

			showToast(getString(R.string.nonetconnection));
		}
	}

	/**
	 * Queues a Volley GET tagged with TAG_CANCELALLREQUEST_LOCATION. replyType picks the parser in
	 * parseJsonDataAndExecute. Errors hide the progress dialog and show a toast.
	 */
	private void getJsonFromServerExecute(String url, final String replyType) {
		
		if(nw.isOnline()){		
		
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						// Volley delivers responses on the main thread, so the parser and the
						// adapter binding can touch views directly.
						parseJsonDataAndExecute(jsonfromserver, replyType);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant",
								"Error: " + error.getMessage());
						// A failed request closes the progress dialog, which near-me restaurant
						// requests open, and shows a connection toast.
						hideProgressDialog();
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
		}else{
			
			showToast(getString(R.string.nonetconnection));
		}
	}
	
	/**
	 * Runs the UserVerification parser chosen by replyType. When it returns true and the device is
	 * still online, getCorrespondingAdapterFunction binds the drop-down of the active field.
	 */
	protected void parseJsonDataAndExecute(JSONObject jsonFromServer, String replyType) {
		Boolean result = null;
		if (jsonFromServer.toString() != null) {
			try {
				switch (replyType) {
				case "dishsearch":
					result = userVerification
					.getDishNamesFromServer(jsonFromServer.toString());

					break;
				case "locationlist":
					result = userVerification
							.getLocationNameAndIdFromServer(jsonFromServer
									.toString());
					break;
				case "restaurantsearch":

					result = userVerification
							.getStatusFromServer_ForRestaurant(jsonFromServer
									.toString());
					// Closes the dialog that UrlAfterEncoding opens for near-me restaurant
					// requests. Dish and location suggestion requests never open it.
					hideProgressDialog();
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (nw.isOnline()) {

					// result stays null when replyType matched no case or the parser threw.
					// Unboxing it then throws, the catch below takes the exception, and no
					// drop-down is bound.
					if (result) {

						getCorrespondingAdapterFunction();

					}
				} else {

					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}

		}
	}

	// Fetches the cuisine list for a location or for the current position
	private class GetCuisineListFromServer extends
			AsyncTask<String, Void, Boolean> {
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
				if (toggleButton_location.isChecked()) {

					nameValuePairs.add(new BasicNameValuePair("latitude", String
							.valueOf(Constants.latitude)));					
					nameValuePairs.add(new BasicNameValuePair("longitude", String
							.valueOf(Constants.longitude)));}else{
					nameValuePairs.add(new BasicNameValuePair("locationId",
							params[0]));}
				
				json = sh.makeServiceCall(
						URL.CUISINE_LIST.getUrl(),
						1, nameValuePairs);
				// A null reply is a failed fetch.
				if (json != null) {
					result = userVerification
							.getCuisineNameAndIdFromServer(json);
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
		protected void onPostExecute(Boolean state) {
			try {
				if (progressDialog.isShowing()) {

					progressDialog.dismiss();
				}
				if (nw.isOnline()) {
					if (state) {
						// With the toggle on, whoHasFocus is already 5 from toggleLocationMethod.
						// Otherwise it is set to 8, so the cuisine field gets focus before the
						// list is bound.
						if (toggleButton_location.isChecked()) {
							getCorrespondingAdapterFunction();
						} else {

							whoHasFocus = 8;
							getCorrespondingAdapterFunction();
						}

					}
				} else {
					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}

		}

		private void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}

	// Fetches the cuisine list of a restaurant
	private class GetCuisineListFromServer_ForRestaurant extends
			AsyncTask<String, Void, Boolean> {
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
				nameValuePairs.add(new BasicNameValuePair("resturantId",
						params[0]));
				json = sh.makeServiceCall(
						URL.CUISINESLISTFROMRESTAURANTID.getUrl(),
						1, nameValuePairs);
				if (json != null) {
					result = userVerification
							.getCuisineNameAndIdFromServer_ForRestaurant(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}

			return result;

		}

		@Override
		protected void onPostExecute(Boolean state) {
			try {
				
				if (nw.isOnline()) {
					if (state) {

					}
				} else {
					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}

		}

		private void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}

	// Fetches the locations of a restaurant
	private class GetLocationListFromServer_ForRestaurant
			extends AsyncTask<String, Void, Boolean> {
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
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair(APIKEY.RES1.getValue(),params[0]));
				
				if(toggleButton_restaurant.isChecked()){
				nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
				nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
				nameValuePairs.add(new BasicNameValuePair("isTapedNearMe", "true"));
				}else{
				nameValuePairs.add(new BasicNameValuePair("isTapedNearMe", "false"));
				}
				
				json = sh.makeServiceCall(URL.RESTAURANT_LOCATIONLIST.getUrl(),1, nameValuePairs);
				if (json != null) {
					if(toggleButton_restaurant.isChecked()){
						result = userVerification.getRestaurantNameAndIdFromServer2(json);
						}else{
					result = userVerification.getRestaurantNameAndIdFromServer1(json);
						}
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
		protected void onPostExecute(Boolean state) {			
			try {
				if (nw.isOnline()) {
					if (state) {
						
						restaurant_autoComplete.dismissDropDown();
						restaurant_autoComplete.clearFocus();
						// Several branches: the branch row is shown, whoHasFocus becomes 6, and
						// getCorrespondingAdapterFunction binds Constants.locationNames to the
						// branch field.
						if (Constants.multipleLoc) {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							restaurant_autoComplete.clearFocus();
							res_linear_location.requestFocus();
							res_linear_location.setVisibility(View.VISIBLE);
							whoHasFocus = 6;
							searchImagevisibility(restaurant_autoComplete,search_res_bycusine_image, false);
							ImageVisibility(restaurant_autoComplete, false);
							searchImagevisibility(cuisine_autocompletetextview_res,byrescus_search_dish_image, false);
							getCorrespondingAdapterFunction();
						} else {
							
							if(Constants.repeatResturantExit){
								// The flag is cleared before the popup for entry 0 opens, so a
								// later reply opens it again only if it sets the flag again.
								Constants.repeatResturantExit=false;
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								showMultipleLocationListPopup(0);
								
							}
							else{
							search_res_bycusine_image.requestFocus();
							res_linear_location.setVisibility(View.GONE);

							ImageVisibility(restaurant_autoComplete, true);
							searchImagevisibility(restaurant_autoComplete,search_res_bycusine_image, true);
							// Single branch: whoHasFocus 7 fetches the cuisines of Constants.resID
							// and stores restaurantId. The click then runs the dish search for
							// Constants.locId[0].
							whoHasFocus = 7;
							getCorrespondingAdapterFunction();
														
							search_res_bycusine_image.performClick();
							}
						}
					} else {
						hideProgressDialog();
					}
				} else {
					hideProgressDialog();
					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}

		}

		private void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}

	// Fetches the dish list for a dish, location/cuisine or restaurant search
	private class GetListFor_DishAndLocation extends
			AsyncTask<String, Void, Boolean> {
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
				if (params[2].equals("dishphase")) {
					// A new dish search empties the four dish lists, so the result screen does not
					// start with a previous search's rows.
					Constants.dishListBean_ArrayList.clear();
					Constants.dishList_Vegonly_ArrayList.clear();
					Constants.dishList_All_OpenNow_ArrayList.clear();
					Constants.dishList_Veg_OpenNow_ArrayList.clear();
					prefVals.setAllOpenNowDishListHasNextPage(false);
					prefVals.setAllDishListHasNextPage(false);
					prefVals.setVegOnlyDishListHasNextPage(false);
					prefVals.setVegOpenNowDishListHasNextPage(false);

					// The dish name and location id are kept on ViewPager_Sp for the result
					// screen.
					ViewPager_Sp.mHomeDishName = params[0];
					ViewPager_Sp.mHomeLocId = params[1];
					nameValuePairs.add(new BasicNameValuePair(
							APIKEY.DISHNAME.getValue(), params[0]));
					nameValuePairs.add(new BasicNameValuePair(
							APIKEY.LOCATIONID.getValue(), params[1]));
					nameValuePairs.add(new BasicNameValuePair(
							"currentTimeStamp", String.valueOf(System
									.currentTimeMillis())));

					nameValuePairs.add(new BasicNameValuePair(
							APIKEY.OPENNOW.getValue(), String
									.valueOf("false")));
					nameValuePairs.add(new BasicNameValuePair(
							APIKEY.VEG.getValue(), String
									.valueOf("false")));
					nameValuePairs.add(new BasicNameValuePair(
							APIKEY.PAGENO.getValue(), "0"));
					
					// Location id "0" comes from auto-detect and from the whole-city dish search,
					// and it also sends the stored coordinates; "-1" and real ids do not.
					if (params[1].toString().equals("0")) {
						nameValuePairs.add(new BasicNameValuePair("latitude", String
								.valueOf(Constants.latitude)));					
						nameValuePairs.add(new BasicNameValuePair("longitude", String
								.valueOf(Constants.longitude)));
					}

					json = sh
							.makeServiceCall(
									URL.PAGINATIONLISTFORDISHANDLOCATION
											.getUrl(),
									1, nameValuePairs);
					UrlForCallBackDishList(
							URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(),
							1, nameValuePairs);

				} else if (params[2].equals("locphase")) {
					prefVals.setAllDishListHasNextPage(false);
					prefVals.setVegOnlyDishListHasNextPage(false);
					prefVals.setVegOpenNowDishListHasNextPage(false);
					prefVals.setAllOpenNowDishListHasNextPage(false);
					
					if (toggleButton_location.isChecked()) {

						nameValuePairs.add(new BasicNameValuePair("latitude",
								String.valueOf(Constants.latitude)));
						
						nameValuePairs.add(new BasicNameValuePair("longitude",
								String.valueOf(Constants.longitude)));
					} else {
						nameValuePairs.add(new BasicNameValuePair("locationId",
								params[0]));
					}
					nameValuePairs.add(new BasicNameValuePair("cuisineId",
							params[1]));
					nameValuePairs.add(new BasicNameValuePair(						
							"currentTimeStamp", String.valueOf(System.currentTimeMillis())));
					json = sh
							.makeServiceCall(
									URL.GETDISHBYLOCATIONANDCUISINETYPE
											.getUrl(),
									1, nameValuePairs);
					UrlForCallBackDishList(
							URL.GETDISHBYLOCATIONANDCUISINETYPE.getUrl(),
							1, nameValuePairs);

				} else if (params[2].equals("resphase")) {
					prefVals.setAllDishListHasNextPage(false);
					prefVals.setVegOnlyDishListHasNextPage(false);
					prefVals.setAllOpenNowDishListHasNextPage(false);
					prefVals.setVegOpenNowDishListHasNextPage(false);
				
					if (params[3].equals("nearmeactive")) {
						nameValuePairs.add(new BasicNameValuePair("restaurantId",params[0]));
						json = sh.makeServiceCall(URL.DISHLISTBYRESTAURANTID.getUrl(),1, nameValuePairs);
						UrlForCallBackDishList(URL.DISHLISTBYRESTAURANTID.getUrl(),1, nameValuePairs);

					} else {
						nameValuePairs.add(new BasicNameValuePair("restaurantId",params[0]));
						json = sh.makeServiceCall(URL.DISHLISTBYRESTAURANTID.getUrl(),1, nameValuePairs);
						UrlForCallBackDishList(URL.DISHLISTBYRESTAURANTID.getUrl(),1, nameValuePairs);
					}
				}

				if (json != null) {

					if (params[2].equals("resphase")) {
						result = userVerification
								.getList_ForDishLocation_FromServer(json, true);
					} else {
						result = userVerification
								.getList_ForDishLocation_FromServer(json, false);
					}

				} else {
					result = false;
				}
				
				// Only a successful dish search starts the side requests, with OPENNOW and VEG set
				// to false/true, true/false and true/true; this request sent false/false.
				if (params[2].equals("dishphase")&&result) {
					Log.e("loop", "loop");
					makeServerCallVegOnlyThread(params[0],params[1]);
					makeServerCallAllOpenNowThread(params[0],params[1]);
					makeServerCallVegOpenNowThread(params[0],params[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}

			return result;

		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(final Boolean state) {
			try {

					
				// Waits 3000 ms before closing the dialog and opening the results, which gives the
				// three side requests time to land. If the fragment has left its activity by then,
				// the Runnable does nothing.
				new Handler().postDelayed(new Runnable() {
				@Override
					  public void run() {
				  
						if (!isAdded()) {
							return;
						}

						if (progressDialog.isShowing()) {

							progressDialog.dismiss();
						}
						if (nw.isOnline()) {
							if (state) {

								// The open-now flag is passed both as the extra
								// opennowBtnVisiStatus and in Constants.OPENNOW_DISHLIST.
								Intent intent = new Intent(getActivity(), ViewPager_Sp.class);
															
								Constants.OPENNOW_DISHLIST=opennowVisibility;
								intent.putExtra("opennowBtnVisiStatus",opennowVisibility);
								
								startActivity(intent);

							} else {								
								// A failed or empty search shows the no-result dialog, and
								// onResume resets the screen behind it.
								showNoDataDialog = getDialog();								
								showNoDataDialog.show();
								onResume();
							}
						} else {
							showToast(getString(R.string.nonetconnection));
						}
					  }
					}, 3000);
			} catch (Exception e3) {
				e3.printStackTrace();
			}

		}

		private void showToast(String msg) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stores the request as a GET URL in Constants.UrlBackDishList. Example: the pairs (dish, pav
	 * bhaji) and (page, 0) give base?dish=pav+bhaji&page=0. With null pairs, the base URL is
	 * stored unchanged.
	 */
	public void UrlForCallBackDishList(String url, int method,
			List<NameValuePair> nameValuePairs) {

		if (nameValuePairs != null) {
			String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
			url = url + "?" + paramString;
		}
		Log.e("----URL-------", url .toString());
		Constants.UrlBackDishList = url;

	}

	/*
	 * Creates the dialog shown when no result is found; touching it closes it
	 */
	public Dialog getDialog() {

		final Dialog dialog = new Dialog(this.getActivity(),R.style.DialogSlideAnim);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.noresultcustom_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView msg = (TextView) dialog.findViewById(R.id.msg);
		msg.setTypeface(typefaceNormal);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// Both sizes set to MATCH_PARENT and applied by setAttributes below make the dialog window
		// fill the screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		LinearLayout noresultcustom_dialog = (LinearLayout) dialog
				.findViewById(R.id.noresultcustom_dialog);

		noresultcustom_dialog.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dialog.dismiss();
				onResume();
				// The dialog is closed and the screen is reset through onResume; returning false
				// leaves the touch unconsumed.
				return false;
			}
		});
		noresultcustom_dialog.setGravity(Gravity.FILL);
		window.setAttributes(lp);

		return dialog;
	}

	public void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// toggleSoftInput flips the keyboard state, so it hides a keyboard that is already
			// showing. A null manager is skipped.
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
	}

	private void hide_keyboard_from_textview(TextView textView) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard of the window that holds the given view; any view in the same window
		// gives the same token.
		imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
	}

	private void hide_keyboard_from(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void searchImagevisibility(AutoCompleteTextView autoCompleteTextView, ImageView imageView, boolean hideOrShow) {
	}

	private void ImageVisibility(AutoCompleteTextView autoCompleteTextView,
			boolean hideOrShow) {
		LayoutParams params = (LayoutParams) autoCompleteTextView
				.getLayoutParams();
		if (hideOrShow)
			params.weight = 1.0f;
		else
			params.weight = 1.0f;
		autoCompleteTextView.setLayoutParams(params);
	}

	/**
	 * A login prompt in a translucent dialog. Yes opens SignIn_Up_AnimationActivity with
	 * KEY_SIGNIN set to "signIn", and No closes the dialog.
	 */
	private void ShowLoginAlert() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);

		dialog.setContentView(R.layout.loginalert);

		TextView yes = (TextView) dialog.findViewById(R.id.yes);
		TextView no = (TextView) dialog.findViewById(R.id.no);

		TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);

		// Sets a normal font on textview
		String normalFont = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),
				normalFont);
		msgTextlogin.setTypeface(typefaceNormal);
		yes.setTypeface(typefaceNormal);
		no.setTypeface(typefaceNormal);

		dialog.show();

		no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
				in.putExtra("KEY_SIGNIN", "signIn");

				startActivity(in);
			}
		});

	}

	/**
	 * Static counter: onStart takes it modulo 5 to choose one of five backgrounds, and each
	 * onPause adds one. Example: 1 gives b2, 4 gives b5, 5 gives b1.
	 */
	public static Integer bgCount = 1;

	@Override
	public void onStart() {

		switch (bgCount % 5) {

		case 0:
			homeScreenRootId.setBackgroundResource(R.drawable.b1);
			break;
		case 1:
			homeScreenRootId.setBackgroundResource(R.drawable.b2);
			break;
		case 2:
			homeScreenRootId.setBackgroundResource(R.drawable.b3);
			break;
		case 3:
			homeScreenRootId.setBackgroundResource(R.drawable.b4);
			break;
		case 4:
			homeScreenRootId.setBackgroundResource(R.drawable.b5);
			break;

		default:
			break;
		}
		super.onStart();
	}

	@Override
	public void onPause() {
		

		// Moving to the next background happens on pause, so the next onStart shows a different
		// image.
		bgCount++;
		// The updates asked for in onResume and by the toggles are asked for again at resume.
		locationManager.removeUpdates(this);
		super.onPause();

	}
	
	@Override
	public void onResume() {

		// getCurrentLocation asks for GPS updates again after the removeUpdates in onPause.
		getCurrentLocation();
		changeToggleStatus(0);
		searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
		searchImagevisibility(
				dish_AutocompleteTextView,
				search_dish_allbang,
				false);
		searchImagevisibility(
				cuisine_autocompletetextview,
				search_dish_bylocation_image,
				false);
		searchImagevisibility(
				restaurant_autoComplete,
				search_res_bycusine_image,
				false);
		ImageVisibility(locationlayout_autoComplete, true);

		// With multipleLoc false, the restaurant search click uses Constants.locId directly until
		// a branch reply changes the flag.
		Constants.multipleLoc = false;

		Constants.cuisineNameList.clear();

		Constants.RestaurantList_New.clear();

		Constants.dishListBean_ArrayList.clear();

		Constants.resID_array.clear();

		// locationNames and locId are cleared together, because their entries are matched by index.
		Constants.locationNames.clear();
		Constants.locId.clear();
		TopCharts_Fragment.showTopChartsImageList = -1;

		res_linear_location.setVisibility(View.GONE);
		locationll.setVisibility(View.VISIBLE);
		linear_location.setVisibility(View.GONE);
		dishLocationImageWrapLayout.setVisibility(View.GONE);

		location_AutoCompleteTextView.setText("");
		cuisine_autocompletetextview.setText("");
		cuisine_autocompletetextview_res.setText("");
		dish_AutocompleteTextView.setText("");
		restaurant_autoComplete.setText("");
		locationlayout_autoComplete.setText("");

		locationId_Dish = "";
		cuisineId = "";
		locationId_location = "";
		checkPoint = "marker";
		restaurantId = "";

		// Hides the auto detect drop down of the dish search
		mCustomDropDown.setVisibility(View.GONE);
		Constants.resID = "";
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getActivity().getIntent().hasExtra("notifyres")) {
			// Came from notification
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					// postDelayed already runs on the main thread, so runOnUiThread runs its body
					// straight away.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							// do UI work here
							 
							isFromNotification = true;
							
							mDishSearchLinearLayout.setVisibility(View.GONE);
							mRestaurentSearchLinearLayout
									.setVisibility(View.VISIBLE);
							mDishesTabIndicatorImageView.setVisibility(View.INVISIBLE);
							mResTabIndicatorImageView.setVisibility(View.VISIBLE);
							searchdishby_textview
									.setText("Wondering what to order?");
							mSubTitleTextView
									.setText("Find the best dishes at the restaurant");
							showPopularDishListView(
									restaurant_autoComplete,
									Constants.popularRestaurantList);
							callRestaurentFromNotification();
						}
					});
				}
			}, 800);

		} else {
			if (getActivity().getIntent().hasExtra("searchbydish")) {
				isFromNotification = false;
				mDishSearchLinearLayout.setVisibility(View.VISIBLE);
				mRestaurentSearchLinearLayout.setVisibility(View.GONE);
				mDishesTabIndicatorImageView.setVisibility(View.VISIBLE);
				mResTabIndicatorImageView.setVisibility(View.INVISIBLE);
				searchdishby_textview.setText("Craving something specific?");
				mSubTitleTextView
						.setText("Find the best dishes for your cravings");
				// performClick runs onClick's tab case, which calls onResume and sets the same
				// views again.
				mDishesTab.performClick();
				showPopularDishListView(dish_AutocompleteTextView,
						Constants.popularDishList);
			} else if (getActivity().getIntent().hasExtra("searchbyres")) {
				isFromNotification = false;
				mDishSearchLinearLayout.setVisibility(View.GONE);
				mRestaurentSearchLinearLayout.setVisibility(View.VISIBLE);
				mDishesTabIndicatorImageView.setVisibility(View.INVISIBLE);
				mResTabIndicatorImageView.setVisibility(View.VISIBLE);
				searchdishby_textview.setText("Wondering what to order?");
				mSubTitleTextView
						.setText("Find the best dishes at a restaurant");
				mRestaurantTab.performClick();
				showPopularDishListView(restaurant_autoComplete,
						Constants.popularRestaurantList);
			}
		}

	}

	/**
	 * Binds the popular list below the fields. A dish pick fills the dish field and moves on to
	 * the location field. A restaurant pick fills the restaurant field and fetches its branches as
	 * onItemClick case 3 does.
	 */
	private void showPopularDishListView(final AutoCompleteTextView autocompletetxtview, List<String> popularList) {

		mPopularDishAdapter = new PopularSearchAdapter(getActivity(), R.layout.rowview_popularsearch_listview, R.id.searchdropdown, popularList);
		popularsearchlistView.setAdapter(mPopularDishAdapter);

		popularsearchlistView
		.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				String popularItem = parent
						.getItemAtPosition(position).toString();
				// Each pick sends one analytics event, category Action and action Popular
				// searches, through the app tracker.
				AppController
				.tracker()
				.send(new HitBuilders.EventBuilder()
						.setCategory("Action")
						.setAction("Popular searches")
						.setLabel("Bratadex").build());
				switch (autocompletetxtview.getId()) {
				case R.id.dishsearch_autoComplete:
					searchImagevisibility(dish_AutocompleteTextView,
							search_dish_allbang, false);
					ImageVisibility(dish_AutocompleteTextView, false);
					dish_AutocompleteTextView.dismissDropDown();
					location_AutoCompleteTextView.requestFocus();
					// The text is set after focus moves to the location field, so the text watcher
					// sees whoHasFocus for that field, not the dish field.
					autocompletetxtview.setText(popularItem);
					break;
				case R.id.restaurant_autoComplete:
					autocompletetxtview.setText(popularItem);
					restaurant_autoComplete.dismissDropDown();
					restaurant_autoComplete.clearFocus();
					res_linear_location.requestFocus();
					new GetLocationListFromServer_ForRestaurant().execute(autocompletetxtview.getText().toString());
					// As in onItemClick case 3, this reruns the focus-3 branch of onTextChanged
					// with the picked name.
					onTextChanged(autocompletetxtview.getText().toString(), 0, 0, 0);
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * Detaches four field adapters and empties the shared lists that the drop-downs read, so a
	 * later screen starts without this screen's data.
	 */
	@Override
	public void onDestroy() {
		dish_AutocompleteTextView.setAdapter(null);
		location_AutoCompleteTextView.setAdapter(null);
		restaurant_autoComplete.setAdapter(null);
		locationlayout_autoComplete.setAdapter(null);
		Constants.resID_array.clear();
		Constants.RestaurantList_New.clear();
		Constants.locationNames.clear();
		Constants.dishList.clear();
		Constants.cuisineNameList.clear();

		super.onDestroy();
	}
	/**
	 * Obtained in initialize. The toggle handlers use it for the GPS check, and getCurrentLocation
	 * uses it to read the position.
	 */
	protected LocationManager locationManager;
	private Location location;
	@Override
	public void startTimer() {
		countDownTimer = new MyCountDownTimer(startTime, interval, mContext);
		countDownTimer.start();

	}
	@Override
	public void stopTimer() {
		countDownTimer.cancel();

	}

	/**
	 * Reuses the login alert layout with new texts. Settings opens the platform wireless settings
	 * and closes the dialog; the dialog cannot be cancelled otherwise.
	 */
	public void showInternetSettings() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.loginalert);

		TextView yes = (TextView) dialog.findViewById(R.id.yes);
		TextView no = (TextView) dialog.findViewById(R.id.no);

		TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);

		// Sets a normal font on textview
		String normalFont = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),normalFont);
		msgTextlogin.setTypeface(typefaceNormal);
		yes.setTypeface(typefaceNormal);
		no.setTypeface(typefaceNormal);
		msgTextlogin.setText("Internet is not available, Please check your internet connectivity and try again");
		yes.setText("Settings");
		no.setText("Cancel");
		dialog.show();

		no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS));
				dialog.dismiss();
			}
		});

	}

	/**
	 * Reuses the login alert layout to ask for GPS. Yes opens the location source settings and
	 * closes the dialog; back and outside touches do not close it.
	 */
	private void buildAlertMessageNoGps() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.loginalert);

		TextView yes = (TextView) dialog.findViewById(R.id.yes);
		TextView no = (TextView) dialog.findViewById(R.id.no);

		TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);

		// Sets a normal font on textview
		String normalFont = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(),normalFont);
		msgTextlogin.setTypeface(typefaceNormal);
		yes.setTypeface(typefaceNormal);
		no.setTypeface(typefaceNormal);

		msgTextlogin.setText("Your GPS seems to be disabled. Please enable it");

		dialog.show();

		no.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void onFocusChange(View v, boolean hasfocus) {
		
		switch (v.getId()) {
		
		case R.id.dishsearch_autoComplete:
			
			changeToggleStatus(4);
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.setText("");
			cuisine_autocompletetextview.setText("");
			locationlayout_autoComplete.setText("");

			if (toggleButton_allbang.isChecked()) {
				dishLocationImageWrapLayout.setVisibility(View.GONE);
				mCustomDropDown.setVisibility(View.GONE);
				ImageVisibility(dish_AutocompleteTextView, true);
			} else {
				ImageVisibility(dish_AutocompleteTextView, false);
			}
			linear_location.setVisibility(View.GONE);
			res_linear_location.setVisibility(View.GONE);
			locationll.setVisibility(View.VISIBLE);
			ImageVisibility(restaurant_autoComplete, true);
			ImageVisibility(locationlayout_autoComplete, true);
			searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image,false);
			
			// Emptying Constants.RestaurantList_New keeps names from an earlier restaurant search
			// out of the restaurant drop-down.
			Constants.RestaurantList_New.clear();
			whoHasFocus = 1;
			break;
		case R.id.location_autoCompleteTextView: changeToggleStatus(4);
			dishLocationImageWrapLayout.setVisibility(View.VISIBLE);
			mCustomDropDown.setVisibility(View.VISIBLE);
			linear_location.setVisibility(View.GONE);
			ImageVisibility(restaurant_autoComplete, true);
			ImageVisibility(locationlayout_autoComplete, true);
			searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image,false);
			
			cuisine_autocompletetextview.dismissDropDown();								
			cuisine_autocompletetextview.dismissDropDown();			
			Constants.RestaurantList_New.clear();
			whoHasFocus = 2;
			break;
			
		case R.id.restaurant_autoComplete:
				
				changeToggleStatus(5);
				searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
				searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
				ImageVisibility(locationlayout_autoComplete, true);

				whoHasFocus = 3;
				dish_AutocompleteTextView.setText("");
				location_AutoCompleteTextView.setText("");
				cuisine_autocompletetextview.setText("");
				locationlayout_autoComplete.setText("");
				dishLocationImageWrapLayout.setVisibility(View.GONE);
				mCustomDropDown.setVisibility(View.GONE);
				linear_location.setVisibility(View.GONE);
				locationll.setVisibility(View.VISIBLE);
				// Switched with setChecked, so neither onClick nor toggleLocationMethod runs.
				toggleButton_location.setChecked(false);
				nearme_textviewloc.setTextColor(getResources()
				.getColor(R.color.white));
			break;
		case R.id.cuisine_autocompletetextview_res:
			
			changeToggleStatus(5);
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			
			dishLocationImageWrapLayout.setVisibility(View.GONE);								
			mCustomDropDown.setVisibility(View.GONE);	
			linear_location.setVisibility(View.GONE);
			ImageVisibility(locationlayout_autoComplete, true);
			hide_keyboard_from(v);
			whoHasFocus = 6;
			break;
			
		case R.id.locationlayout_autoComplete:
			changeToggleStatus(6);
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image,false);
			
			ImageVisibility(locationlayout_autoComplete, false);
			ImageVisibility(restaurant_autoComplete, true);

			dish_AutocompleteTextView.setText("");
			location_AutoCompleteTextView.setText("");
			cuisine_autocompletetextview_res.setText("");
			restaurant_autoComplete.setText("");
			linear_location.setVisibility(View.VISIBLE);
			dishLocationImageWrapLayout.setVisibility(View.GONE);
			res_linear_location.setVisibility(View.GONE);
			Constants.RestaurantList_New.clear();
			whoHasFocus = 4;
			break;
			
		case R.id.cuisine_autocompletetextview:
			
			changeToggleStatus(6);
			searchImagevisibility(location_AutoCompleteTextView, searchImageDish, false);
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			searchImagevisibility(restaurant_autoComplete, search_res_bycusine_image,false);
			ImageVisibility(restaurant_autoComplete, true);

			Constants.RestaurantList_New.clear();
			whoHasFocus = 5;
			break;
			
		default:break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(v.getId()){

		case R.id.dishsearch_autoComplete:
			Constants.RestaurantList_New.clear();
			mCustomDropDown.setVisibility(View.GONE);
			if (!toggleButton_allbang.isChecked()) {

				ImageVisibility(dish_AutocompleteTextView, false);
			} else {
				ImageVisibility(dish_AutocompleteTextView, true);
			}
		break;
		case R.id.location_autoCompleteTextView:
			break;
			
		case R.id.restaurant_autoComplete:
			searchImagevisibility(dish_AutocompleteTextView, search_dish_allbang, false);
			searchImagevisibility(cuisine_autocompletetextview, search_dish_bylocation_image, false);
			whoHasFocus = 3;
		
		case R.id.locationlayout_autoComplete:
			Constants.cuisineNameList.clear();
			// Touching the location field empties the cuisine list. A cuisine text of two or more
			// characters is cleared together with its id, so the cuisine search cannot send an old
			// id.
			if (cuisine_autocompletetextview.getText().toString().length() > 1) {				
				cuisine_autocompletetextview.setText("");
				cuisineId = "";
			}
			
			whoHasFocus = 4;
		break;
			
		default:
			// Touches on the root layout and the scroll view hide the keyboard.
			hide_keyboard_from_textview(searchdishby_textview);
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
	
			break;
		}
		return false;
	}
	
	/**
	 * Method for creating url for getting Json from server using string url
	 * @param url
	 *            baseurl of String type
	 * @param searchstr
	 *            the word which is typed in textview of String type
	 * @param addNearMeLocation
	 *            adds the current position when near me restaurant is on
	 * @return string url after encoding.
	 * */
	private String UrlAfterEncoding(String url, String searchstr,	boolean addNearMeLocation) {
		String paramString = "?";
		try{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				2);
	
		// Example: searchstr "pav bhaji" adds the key pair with the value pav+bhaji, giving url +
		// "?" + pair. With near-me on, latitude 12.97 and longitude 77.59 add
		// &latitude=12.97&longitude=77.59&type=notify.
		nameValuePairs
				.add(new BasicNameValuePair(APIKEY.KEY.getValue(), searchstr));
		if(addNearMeLocation){
			if(toggleButton_restaurant.isChecked()){							
				// The reply to this request is parsed as "restaurantsearch", and that handler
				// closes the dialog again.
				showProgressDialog();
				nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
				nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
				nameValuePairs.add(new BasicNameValuePair("type", "notify"));
			}
		}
		if (nameValuePairs != null) {
			paramString += URLEncodedUtils.format(nameValuePairs, "utf-8");
			url += paramString;
		}
		System.out.println("---URL--->>>" + url);
	}catch(Exception e){
		
		e.printStackTrace();
	}
	return url;
	}
		
	/**
	 * Changes the window's soft input mode instead of showing the keyboard at once. A null
	 * activity is ignored.
	 */
	public static void showKeyboard(Activity context) {
		if (context != null) {
			context.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

	}

	/**
	 * Sets the window's soft input mode to always hidden. A null activity is ignored.
	 */
	public static void hideKeyboard(Activity context) {
		if (context != null) {
			context.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}
	@Override
	public void onLocationChanged(Location location) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	
	/**
	 * Refreshes latitude from the stored Location when there is one; otherwise returns the last
	 * value, which is 0.0 before any fix.
	 */
	public double getLatitude() {
		if (location != null) {
			latitude = location.getLatitude();
		}
		// return latitude
		return latitude;
	}

	/**
	 * Refreshes longitude from the stored Location when there is one; otherwise returns the last
	 * value.
	 */
	public double getLongitude() {
		if (location != null) {
			longitude = location.getLongitude();
		}
		// return longitude
		return longitude;
	}
	
	/**
	 * Registers for GPS updates with no minimum time or distance, then reads the last position
	 * known to the network provider and copies it into Constants.latitude and longitude, where
	 * every near-me request reads it. When the network provider has no position, the Constants
	 * keep their previous values.
	 */
	private void getCurrentLocation() {
		locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 
				0, 
				0, this);

		
		if (locationManager != null) {

			// getting location information
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			if (location != null) {
				// getting lat and lang
				latitude = getLatitude();
				longitude = getLongitude();
				Constants.latitude = latitude;
				Constants.longitude = longitude;
				System.out.println("------>>"+Constants.latitude+ "====="+ Constants.longitude);
			}
		}
	}
	
	private void showProgressDialog() {
		// Shows the shared dialog only while it is hidden, so repeated calls from auto-detect and
		// the near-me request need no checks of their own.
		if (!progressDialog.isShowing()) {
			TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);

			progressDialog.show();
		}
	}

	private void hideProgressDialog() {
		// Closes the shared dialog only while it is showing, so it can be called on every failure
		// path.
		if (progressDialog.isShowing()) {

			progressDialog.dismiss();
		}
	}

	/**
	 * Builds the open-now dish query on a new thread and queues it with Volley, which runs the
	 * request itself. The thread ends after queuing.
	 */
	private void makeServerCallAllOpenNowThread(final String dishname, final String locid) {
		mThreadAllOpenNow = new Thread(new Runnable() {
			public void run() {
				Boolean result = false;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.DISHNAME.getValue(), dishname));
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.LOCATIONID.getValue(), locid));
				nameValuePairs.add(new BasicNameValuePair("currentTimeStamp",
						String.valueOf(System.currentTimeMillis())));
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.OPENNOW.getValue(), String.valueOf("true")));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.VEG.getValue(),
						String.valueOf("false")));
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.PAGENO.getValue(), "0"));
				getJsonFromServerExecuteAllOpennowList(UrlForCallBackDishList1(URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1, nameValuePairs));
				
			}
		});

		mThreadAllOpenNow.start();
	}

	/**
	 * Same as the open-now thread, but with both OPENNOW and VEG set to true.
	 */
	private void makeServerCallVegOpenNowThread(final String dishname, final String locid) {
		mThreadVegOpenNow = new Thread(new Runnable() {
			public void run() {
				Boolean result = false;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair(APIKEY.DISHNAME.getValue(), dishname));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.LOCATIONID.getValue(), locid));
				nameValuePairs.add(new BasicNameValuePair("currentTimeStamp",String.valueOf(System.currentTimeMillis())));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.OPENNOW.getValue(), String.valueOf("true")));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.VEG.getValue(), 	String.valueOf("true")));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.PAGENO.getValue(), "0"));
				getJsonFromServerExecuteVegOpennowList(UrlForCallBackDishList1(URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1, nameValuePairs));
			}
		});

		mThreadVegOpenNow.start();
	}

	/**
	 * Same query with OPENNOW false and VEG true; the reply goes to getVegDishList.
	 */
	private void makeServerCallVegOnlyThread(final String dishname, final String locid) {
		mThreadVegOnly = new Thread(new Runnable() {
			public void run() {
				Boolean result = false;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.DISHNAME.getValue(), dishname));
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.LOCATIONID.getValue(), locid));

				nameValuePairs.add(new BasicNameValuePair("currentTimeStamp",
						String.valueOf(System.currentTimeMillis())));

				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.OPENNOW.getValue(), String.valueOf("false")));
				nameValuePairs.add(new BasicNameValuePair(APIKEY.VEG.getValue(),
						String.valueOf("true")));
				nameValuePairs.add(new BasicNameValuePair(
						APIKEY.PAGENO.getValue(), "0"));

				getJsonFromServerExecuteVegOnlyList(UrlForCallBackDishList1(URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1, nameValuePairs));
			}
		});

		mThreadVegOnly.start();
	}

	/**
	 * Queues the veg-only request under its own tag, so the cancelAll calls for suggestions leave
	 * it alone. A non-null reply goes to UserVerification.getVegDishList. Returns true on every
	 * path.
	 */
	public boolean getJsonFromServerExecuteVegOnlyList(String url) {
		
		if(nw.isOnline()){		
		
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						if (jsonfromserver != null) {
							userVerification.getVegDishList(jsonfromserver.toString(), true);	
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant",
								"Error: " + error.getMessage());
						CustomToastClass
						.showToastMessage(
								getActivity(),
								"Your internet connectivity has hit a speed bump! Do try again in a bit.");

					}
				}) {

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq,
				"sdfdf");
		}else{
			// This runs on the background thread that called it; showToast shows the toast on the
			// main thread.
			showToast(getString(R.string.nonetconnection));
			}
		return true;
	}
	
	/**
	 * Queues the open-now request under its own tag; a non-null reply goes to
	 * getAllOpennowDishList. Returns true on every path.
	 */
	public boolean getJsonFromServerExecuteAllOpennowList(String url) {
		
		if(nw.isOnline()){		
		
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						if (jsonfromserver != null) {
							userVerification.getAllOpennowDishList(jsonfromserver.toString(),	true);	
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant",
								"Error: " + error.getMessage());
						CustomToastClass
						.showToastMessage(
								getActivity(),
								"Your internet connectivity has hit a speed bump! Do try again in a bit.");

					}
				}) {

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq,
				"sd");
		}else{
			showToast(getString(R.string.nonetconnection));
			}
		return true;
	}
	
	/**
	 * Queues the veg and open-now request under its own tag; a non-null reply goes to
	 * getAllOpennowVegDishList. Returns true on every path.
	 */
	public boolean getJsonFromServerExecuteVegOpennowList(String url) {
		
		if(nw.isOnline()){		
		
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonfromserver) {
						
						if (jsonfromserver != null) {
							userVerification.getAllOpennowVegDishList(jsonfromserver.toString(), true);	
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("VOLLEYLOG--Restaurant",
								"Error: " + error.getMessage());
						CustomToastClass
						.showToastMessage(
								getActivity(),
								"Your internet connectivity has hit a speed bump! Do try again in a bit.");

					}
				}) {

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq,
				"sdop");
		}else{
			showToast(getString(R.string.nonetconnection));
			}
		return true;
	}
	
	/**
	 * Builds the same GET URL as UrlForCallBackDishList but returns it instead of storing it, so
	 * the side requests leave Constants.UrlBackDishList as the main search set it.
	 */
	public String UrlForCallBackDishList1(String url, int method, List<NameValuePair> nameValuePairs) {

		if (nameValuePairs != null) {
			String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
			url = url + "?" + paramString;
		}
		Log.e("----URL-------", url.toString());
		return url;
	}
}
