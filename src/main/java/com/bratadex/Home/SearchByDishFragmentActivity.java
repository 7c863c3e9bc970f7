/*
 * Runs a dish listing screen. It builds query URLs from the device location, the chosen area and
 * the filter screen's static choices, sends them with Volley, and passes each JSON reply to
 * parseJsonDataAndExecute, which branches on a request-type string to fill the list, open a dish
 * detail, show a multi-restaurant popup, fill area suggestions or add a page. State is shared
 * through static fields here, through Constants and through Sharedpreferences; the stored landing
 * JSON works as a marker that onResume reads to choose a fresh fetch, a filtered refetch or a
 * local reparse. hasTextChangeBlock suppresses one text change so that setText calls made in code
 * do not start area searches, and hasPaginationDataAdded with mPageCounter stops scrolling from
 * asking for another page while one is pending. Creation also schedules two repeating service
 * alarms and may start device registration.
 */
package com.bratadex.Home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bratadex.Home.Adapter.LandingScreenListAdapter;
import com.bratadex.Home.Adapter.MulitpleRestaurentListAdapter;
import com.bratadex.Home.Fragment.LocationTracker;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.CustomToastClass;
import com.bratadex.Home.Utilities.FilterCuisineModel;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.POJO;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.DropDownAdapter;
import com.bratadex.Home.extras.HomeFragment;
import com.bratadex.Home.extras.UserVerification;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;
import com.melnykov.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * In this screen user can search location related dishes from current location
 * User can navigate from this screen to filter,slideout and detail screen.
 * User can view dish listed by distance or popularity.
 */
public class SearchByDishFragmentActivity extends FragmentActivity implements LocationListener, OnClickListener, AdapterView.OnItemClickListener, TextWatcher, OnTouchListener, AbsListView.OnScrollListener {
    protected static final String TAG = "basic-location-sample";
    /**
     * Read only in onResume: when set, the screen reparses the cuisine copy of the landing JSON
     * and clears the cached lists, or it refetches from scratch if that copy is the text "null".
     */
    public static boolean hasLandingListChanged = false;
    /**
     * Set true just before the dishes tab opens Home_FragmentActivity, and false before the
     * restaurants tab or the floating button opens it.
     */
    public static boolean isDishSearchEnabled_HomeActivitystate = false;
    public ImageLoader imageLoader;
    /**
     * Checked by triggerServerCall, which onResume calls only when the landing marker is "null":
     * when true, the saved list URL is replayed instead of building a fresh first-page URL.
     */
    public static boolean isBackfromDetailScreen = false;
    /**
     * Full URL of the last dish list or filtered first page that got a reply; onResponse sets it
     * before parsing, so a failed request never replaces it.
     */
    public static String mBackUrlFromDetailScreen = "";
    /**
     * Number of the last page requested for the current list, starting at 0. getPaginationData
     * raises it before a request, and pageNotLoaded lowers it when that request brings nothing.
     */
    public static Integer mPageCounter = 0;
    /**
     * Location id sent with list, page and multi-restaurant requests. "0" means the auto-detected
     * position; any other value comes from Constants.locId for an area picked from the
     * suggestions.
     */
    public static String mSelectedLocationId = "0";
    public final static int NOTIFICATION_ID = 1;
    public static int mCount = 0;
    /**
     * Pagination latch: false while a page request is pending, true otherwise; see
     * onScrollStateChanged.
     */
    public boolean hasPaginationDataAdded = true;

    private FloatingActionButton mFab;
    private TextView mEditTextView;
    private TextView mFooterTextView;
    private TextView mBestDishTextView;
    private TextView mHungryTxt;
    private TextView mDishes;
    private TextView mRestaurant;
    private ListView listview;
    private Dialog mProgressDialog;
    private LandingScreenListAdapter adapter;
    private ArrayAdapter<String> arrayAdapter;
    private AutoCompleteTextView homeautoCompleteTextView;

    private RelativeLayout mDishRelativeLayout;
    private RelativeLayout mRestaurantRelativeLayout;
    private RelativeLayout slidehome;
    private ImageView slide;
    private ImageView mFilterIcon;
    private RelativeLayout mAutoDetect;
    private RelativeLayout mAllBangalore;
    private RelativeLayout mNoResultView;
    private LinearLayout mCustomDropDownLl;
    private MulitpleRestaurentListAdapter mMultipleRestaurentListAdapter;
    /**
     * Tag put on every Volley request from this screen, so a single cancelAll drops area searches,
     * list loads, detail loads and page loads together.
     */
    private String TAG_CANCEL_ALL_Call = "cancelallreq";
    private NetworkStatus nw;
    Sharedpreferences prefVals;
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    private Typeface typefaceBold;
    private Typeface typefaceNormal;
    Toast myToast;
    private double latitude;
    private double longitude;
    private Location location;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * One-shot guard read by onTextChanged: the next text change is ignored and clears the flag,
     * so code sets it just before it calls setText on the search box.
     */
    private boolean hasTextChangeBlock = false;
    /**
     * Rating popup, built once in initializeView and filled by rateTheApp; onResume skips the
     * rating check while it is showing.
     */
    Dialog dial;
    Dialog mDialogPopup;
    int next;
    UserVerification userVerification;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Load-more footer, inflated once, then removed and re-added according to the stored
     * has-next-page flag.
     */
    View mListviewFooterView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbydish);
        // Keeps the keyboard down when the screen opens, even though the search box is part of the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initializeView();

    }

    /**
     * Starts a dish list fetch in only two cases and does nothing otherwise. The replay path
     * passes status true, so parsing skips the popular-dish list. The fresh path passes false,
     * resets the location id to auto-detect, and stores the geocoded place name first.
     */
    private void triggerServerCall() {
        if (isBackfromDetailScreen) {
            Log.e("triggerServerCall", "triggerServerCall-- inside if");
            homeautoCompleteTextView.setText(prefVals.getLocationName());
            showProgressDialog();
            Log.e("triggermBackUrl", mBackUrlFromDetailScreen);
            getJsonFromServerExecute(mBackUrlFromDetailScreen, "dishlist", true);
        } else if (prefVals.getLandingScreenJson().equals("null")) {
            Log.e("triggerServerCall", "triggerServerCall-- inside else if");
            // getTown already stores the name itself and returns null when geocoding fails; its
            // return value is then stored again here.
            prefVals.setLocationName(getTown(Constants.latitude, Constants.longitude));
            showProgressDialog();
            mSelectedLocationId = "0";
            getJsonFromServerExecute(getNameValuePairForLocation(AppConstant.URL.LANDING_SCREEN_DISHLIST.getUrl(), "0", "0", "false"), "dishlist", false);
        }
    }

    /**
     * @param url
     * @param locid
     * @return url with query parameters
     * @description returns the url by attaching query parameters with url
     */
    private String getNameValuePairForLocation(String url, String locid, String pageNo, String isFromFilterscreen) {

        // Refreshes Constants.latitude and Constants.longitude from the last known network fix
        // before they are written into the query.
        getCurrentLocation();
        try {
            // Parameters appear in the order they are added. With mSortBy "distance", mTypeOfDish
            // "veg", locid "0" and pageNo "2", the result is
            // url?latitude=..&longitude=..&locationid=0&orderby=1&type=2&pageno=2&isSearchpage=false.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
            nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
            nameValuePairs.add(new BasicNameValuePair("locationid", String.valueOf(locid)));
            nameValuePairs.add(new BasicNameValuePair("orderby", getSortByFilterData()));
            nameValuePairs.add(new BasicNameValuePair("type", getDishTypeFilterData()));
            nameValuePairs.add(new BasicNameValuePair("pageno", pageNo));
            nameValuePairs.add(new BasicNameValuePair("isSearchpage", isFromFilterscreen));

            // The cuisine parameter is added only when at least one cuisine is chosen. The names
            // are comma-joined and then form-encoded, so Chinese and Thai travel as
            // cusigns=Chinese%2CThai.
            if (Constants.selectedfilterCuisineList.size() > 0) {
                String selectedCuisineNames = TextUtils.join(",", Constants.selectedfilterCuisineList);
                Log.e("mSelectedCuis", selectedCuisineNames.toString());
                nameValuePairs.add(new BasicNameValuePair("cusigns", selectedCuisineNames));
            }


            if (nameValuePairs != null) {
                String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
                url = url + "?" + paramString;
                Log.e("---SERVER CALL---", url.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return url;
    }

    /**
     * @param url
     * @param locid
     * @return url with query parameters
     * @description returns the url by attaching query parameters with url
     */
    private String getNameValuePairForMultipleRes(String url, String locid, String resname, String dishname) {

        // Sends the same location and filter parameters as getNameValuePairForLocation, but always
        // page 0, with no cuisine list, and with the tapped row's restaurant and dish names added.
        getCurrentLocation();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
            nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
            nameValuePairs.add(new BasicNameValuePair("locationid", String.valueOf(locid)));
            nameValuePairs.add(new BasicNameValuePair("orderby", getSortByFilterData()));
            nameValuePairs.add(new BasicNameValuePair("type", getDishTypeFilterData()));
            nameValuePairs.add(new BasicNameValuePair("pageno", "0"));
            nameValuePairs.add(new BasicNameValuePair("resturantName", resname));
            nameValuePairs.add(new BasicNameValuePair("dishName", dishname));


            if (nameValuePairs != null) {
                String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
                url = url + "?" + paramString;
                Log.e("---SERVER CALL---", url.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return url;


    }

    /**
     * @return sortFilterKey
     * @description returns the sortFilterKey
     */
    private String getSortByFilterData() {

        // Maps the filter screen's sort choice to the server code: "distance" gives 1, "loves"
        // gives 2, and any other value falls back to 1.
        String sortFilterKey = "1";
        if (FilterFragmentAcitivity.mSortBy.equals("distance")) {

            sortFilterKey = "1";

        } else if (FilterFragmentAcitivity.mSortBy.equals("loves")) {
            sortFilterKey = "2";

        }
        return sortFilterKey;
    }

    /**
     * @return dishTypeFilterKey
     * @description returns the dishTypeFilterKey
     */
    private String getDishTypeFilterData() {

        // Maps the dish type to the server code: "veg" gives 2, "nonveg" gives 3, and anything
        // else, such as the "common" set after a location change, gives 1.
        String dishTypeFilterKey;

        if (FilterFragmentAcitivity.mTypeOfDish.equals("veg")) {
            dishTypeFilterKey = "2";

        } else if (FilterFragmentAcitivity.mTypeOfDish.equals("nonveg")) {

            dishTypeFilterKey = "3";
        } else {
            dishTypeFilterKey = "1";

        }
        return dishTypeFilterKey;
    }


    /**
     * @description:Initializing UI component
     */
    private void initializeView() {
        nw = new NetworkStatus(this);
        prefVals = Sharedpreferences.getUserDataObj(this);
        // Full-screen, non-cancelable progress overlay reused by every request; showProgressDialog
        // and hideProgressDialog only show and dismiss this one instance.
        mProgressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        mProgressDialog.setContentView(R.layout.custom_progressdialog);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) mProgressDialog.findViewById(R.id.textView7);
        textView.setTypeface(typefaceNormal);
        userVerification = UserVerification.getUserVerificationObject();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Created here but filled only by rateTheApp, so onResume can ask isShowing even before
        // the first rating popup.
        dial = new Dialog(this);

        imageLoader = new ImageLoader(this);
        listview = (ListView) (findViewById(R.id.homelistview));

        slide = (ImageView) findViewById(R.id.imageView2);
        mFilterIcon = (ImageView) findViewById(R.id.slide);

        mDishRelativeLayout = (RelativeLayout) findViewById(R.id.dishesbottom);

        mRestaurantRelativeLayout = (RelativeLayout) findViewById(R.id.restaurantsbottom);
        slidehome = (RelativeLayout) findViewById(R.id.rootll);
        homeautoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.homeautoCompleteTextView);
        mEditTextView = (TextView) findViewById(R.id.text_edit);
        mBestDishTextView = (TextView) findViewById(R.id.bestdishtxt);
        mDishes = (TextView) findViewById(R.id.loveditText);
        mRestaurant = (TextView) findViewById(R.id.neveragainText);
        mHungryTxt = (TextView) findViewById(R.id.hungrytxt);
        mAutoDetect = (RelativeLayout) findViewById(R.id.autodetect_rl);
        mAllBangalore = (RelativeLayout) findViewById(R.id.allbangalore_rl);
        mNoResultView = (RelativeLayout) findViewById(R.id.home_rl_noresultview);
        mCustomDropDownLl = (LinearLayout) findViewById(R.id.customdropdown_ll);
        mFab = (FloatingActionButton) findViewById(R.id.fab);
        // Inflated without a parent so it can be attached to and detached from the list as a
        // footer.
        mListviewFooterView = getLayoutInflater().inflate(R.layout.listview_footer, null, false);
        mFooterTextView = (TextView) mListviewFooterView.findViewById(R.id.textView7);
        // The area shortcut panel starts hidden; it appears when the empty search box or the edit
        // label is tapped.
        setCustomDropDownInvisible();

        String fontPath = "font/Sansation_Bold.ttf";
        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceBold = Typeface.createFromAsset(getAssets(), fontPath);
        typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);

        mEditTextView.setTypeface(typefaceNormal);
        mBestDishTextView.setTypeface(typefaceNormal);

        homeautoCompleteTextView.setTypeface(typefaceNormal);
        mDishes.setTypeface(typefaceNormal);
        mRestaurant.setTypeface(typefaceNormal);
        mHungryTxt.setTypeface(typefaceNormal);
        mFooterTextView.setTypeface(typefaceNormal);
        // Local receiver for "registrationComplete" broadcasts; onResume registers it.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", false);

            }
        };

        // The registration service starts only when Play Services are usable and the stored flag
        // says the device id is not on the server yet. On the way, checkPlayServices may show a
        // dialog or finish the screen.
        if (checkPlayServices()) {

            if (!prefVals.getStatusOfGcmDeviceIDInServer()) {
                // No device ID stored on the server yet: register this application with GCM.
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }
        }
        Intent intent = new Intent(this, LocationTracker.class);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Runs the location tracker service every 300000 ms (5 minutes), first 5 minutes from now.
        // The distinct request codes 50000 and 6000 keep the two PendingIntents apart, and
        // FLAG_UPDATE_CURRENT reuses the same one on each creation, so AlarmManager replaces the
        // earlier alarm instead of adding another.
        PendingIntent locationPendingIntent = PendingIntent.getService(this, 50000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + 300000L, 300000L, locationPendingIntent);
        Intent mIntent = new Intent(this, HomeScreenAlarmService.class);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent mPendingIntent = PendingIntent.getService(this, 6000, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The second service repeats every AlarmManager.INTERVAL_HALF_DAY, 12 hours, with its
        // first run one interval from now.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY, mPendingIntent);


        slide.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon));
        mFilterIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.filter_icon));


        slide.setOnClickListener(this);
        mFilterIcon.setOnClickListener(this);
        mDishRelativeLayout.setOnClickListener(this);
        mRestaurantRelativeLayout.setOnClickListener(this);
        homeautoCompleteTextView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mAllBangalore.setOnClickListener(this);
        mAutoDetect.setOnClickListener(this);
        slidehome.setOnClickListener(this);
        // Touches on the root and on the list go through onTouch, which hides the area panel and
        // the keyboard.
        slidehome.setOnTouchListener(this);
        listview.setOnTouchListener(this);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        mFab.setOnClickListener(this);
        // This activity is the TextWatcher, so every edit of the box, typed or set in code,
        // reaches onTextChanged.
        homeautoCompleteTextView.addTextChangedListener(this);

        // Picking an area suggestion resets the filters to their defaults, keeps or geocodes the
        // place name, and loads the first page for that area as a fresh "dishlist" request with
        // status false.
        homeautoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    homeautoCompleteTextView.clearListSelection();
                    homeautoCompleteTextView.dismissDropDown();
                    mHungryTxt.requestFocus();
                    // Set before the completion text settles, so that text does not start another
                    // area search.
                    hasTextChangeBlock = true;
                    mPageCounter = 0;
                    String selectedName = homeautoCompleteTextView.getText().toString();
                    // The location id is found by looking up the chosen text's index in
                    // Constants.locationNames, so locationNames and locId must stay the same length and order. A name
                    // that is not in locationNames gives index -1, the get throws, and the selection is
                    // dropped silently.
                    String locationId_Dish = Constants.locId.get(Constants.locationNames.indexOf(homeautoCompleteTextView.getText()
                            .toString())).toString();
                    homeautoCompleteTextView.clearListSelection();
                    homeautoCompleteTextView.dismissDropDown();
                    hasTextChangeBlock = true;
                    homeautoCompleteTextView.clearListSelection();
                    homeautoCompleteTextView.dismissDropDown();
                    mHungryTxt.requestFocus();
                    // Drops any pending area search or page load before the new list is requested.
                    AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCEL_ALL_Call);
                    // Filter defaults: all dish types, sorted by loves, no cuisines; the filter
                    // screen's cuisine model list is emptied as well.
                    FilterFragmentAcitivity.mTypeOfDish = "common";
                    FilterFragmentAcitivity.mSortBy = "loves";
                    Constants.selectedfilterCuisineList.clear();
                    Constants.filterCuisineModelArrayList.clear();
                    showProgressDialog();
                    showKeyboard();
                    // Id "0" is the auto-detect entry, so the place name comes from geocoding the
                    // current coordinates; any other id keeps the name that was picked.
                    if (locationId_Dish.equals("0")) {

                        showProgressDialog();
                        hasTextChangeBlock = true;
                        getTown(Constants.latitude, Constants.longitude);

                    } else {
                        homeautoCompleteTextView.clearListSelection();
                        homeautoCompleteTextView.dismissDropDown();
                        hasTextChangeBlock = true;


                        prefVals.setLocationName(selectedName);
                    }

                    homeautoCompleteTextView.clearListSelection();
                    homeautoCompleteTextView.dismissDropDown();
                    mHungryTxt.requestFocus();

                    // Stored before the request, so later pages and the filter refetch ask for the
                    // same area.
                    mSelectedLocationId = locationId_Dish;
                    getJsonFromServerExecute(getNameValuePairForLocation(AppConstant.URL.LANDING_SCREEN_DISHLIST.getUrl(), locationId_Dish, "0", "false"), "dishlist", false);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @return isSupported
     * @description checks and returns whether play services are supported in devices or not
     */
    private boolean checkPlayServices() {

        // Returns false for any result other than SUCCESS. A problem the user can resolve shows
        // the Play Services dialog with request code 9000; otherwise the screen logs and finishes.
        boolean isSupported = true;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            isSupported = false;
        }
        return isSupported;
    }


    /**
     * @description:Display data into listview
     */
    private void displayListView() {
        // Builds a new adapter over Constants.dishListHomeScreen on each call, so the list shows
        // whatever that shared list holds now. An empty list shows the no-result message instead
        // and leaves the old adapter in place.
        try {
            if (Constants.dishListHomeScreen.size() >= 1) {
                Log.e("dishlist size--", "" + Constants.dishListHomeScreen.size());
                if (Constants.dishListHomeScreen.size() > 0) {
                    mNoResultView.setVisibility(View.GONE);
                    // CustomToast shows this hint only while no toast has been created yet; see
                    // CustomToast.
                    CustomToast("Tap a dish to see details", true);
                } else {
                    mNoResultView.setVisibility(View.VISIBLE);
                    TextView msg = (TextView) findViewById(R.id.msg);
                    msg.setTypeface(typefaceNormal);
                    msg.setText(getResources().getString(R.string.noresults_landingscreen));
                }


                adapter = new LandingScreenListAdapter(this, Constants.dishListHomeScreen);
                listview.setScrollingCacheEnabled(true);
                listview.setAdapter(adapter);
                Log.e("status--", String.valueOf(prefVals.getStatusHasNextPage()));
                // The "load more" footer of an earlier list is removed, and it is added again only
                // while the stored has-next-page flag is true.
                listview.removeFooterView(mListviewFooterView);
                if (prefVals.getStatusHasNextPage()) {
                    listview.addFooterView(mListviewFooterView, null, false);
                }
                adapter.notifyDataSetChanged();


            } else {
                mNoResultView.setVisibility(View.VISIBLE);
                TextView msg = (TextView) findViewById(R.id.msg);
                msg.setTypeface(typefaceNormal);
                msg.setText(getResources().getString(R.string.noresults_landingscreen));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * @description:This method performs filter,sorting postion and return filter list
     */
    private void onFilterSelectionResult() {
        // Narrows Constants.dishListHomeScreen without a server call: first by cuisine, then by
        // dish type, then by sort order. Each filtering step replaces the shared list with a new
        // list.
        try {
            if (Constants.selectedfilterCuisineList.size() >= 1) {
                ArrayList<POJO> tempList = new ArrayList<POJO>();

                // A dish is kept once if any of its cuisines is selected. With Thai selected, a
                // dish listing Chinese and Thai is added at Thai, and the break stops a second
                // add.
                for (POJO dish : Constants.dishListHomeScreen) {
                    ArrayList<String> cuisineTypes = dish.getCuisineTypeList();
                    for (String cuisineType : cuisineTypes) {
                        if (Constants.selectedfilterCuisineList.contains(cuisineType)) {
                            tempList.add(dish);
                            break;
                        }
                    }
                }
                Constants.dishListHomeScreen = tempList;
            }

            // getVegrOrNoneveg true counts as veg and false as non-veg; "common" skips this step
            // and keeps every dish.
            if (FilterFragmentAcitivity.mTypeOfDish.equals("veg") || FilterFragmentAcitivity.mTypeOfDish.equals("nonveg")) {
                ArrayList<POJO> secondList = new ArrayList<POJO>();
                for (POJO a : (Constants.dishListHomeScreen)) {
                    if (FilterFragmentAcitivity.mTypeOfDish.equals("veg") && a.getVegrOrNoneveg() == true) {
                        secondList.add(a);
                    } else if (FilterFragmentAcitivity.mTypeOfDish.equals("nonveg") && a.getVegrOrNoneveg() == false) {
                        secondList.add(a);

                    }
                }
                Constants.dishListHomeScreen = new ArrayList<POJO>(secondList);
            }
            // Sorting uses the comparators POJO provides; any other sort value keeps the current
            // order.
            if (FilterFragmentAcitivity.mSortBy.equals("distance")) {
                Collections.sort(Constants.dishListHomeScreen, new POJO.OrderByDistance());
            } else if (FilterFragmentAcitivity.mSortBy.equals("loves")) {
                Collections.sort(Constants.dishListHomeScreen, new POJO.OrderByLoves());

            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // Sends an analytics screen event on every resume.
        AppController.tracker().send(new HitBuilders.EventBuilder("Screen", "Landing screen").setLabel("Bratadex").build());
        // Refreshes the coordinates before any request built below.
        getCurrentLocation();

        Log.e("inside_onresume", prefVals.getLandingScreenJson().toString());
        // The rating check runs only when the rating popup is not already showing.
        if (!dial.isShowing()) {
            ratingForApplication();
        }
        // The stored landing JSON is a state marker. "null" means nothing is loaded, so the first
        // page is fetched and the location caches are cleared; a reload asked for while no list
        // is cached becomes "null" too. "filter" means the filter screen asked for a server
        // reload. Anything else only reparses the cuisine copy when hasLandingListChanged is set.
        if (hasLandingListChanged && prefVals.getDishListForCuisine().equals("null"))
            prefVals.setLandingScreenJson("null");
        if (prefVals.getLandingScreenJson().equals("null")) {
            Log.e("dcsdcdcsdc", "inside if");
            hasTextChangeBlock = true;
            mPageCounter = 0;
            triggerServerCall();


            // Clears the cached restaurant, cuisine and area lists. Constants.locationNames and
            // Constants.locId are cleared together so their indexes stay paired.
            Constants.multipleLoc = false;
            Constants.cuisineNameList.clear();
            Constants.RestaurantList_New.clear();
            Constants.dishListBean_ArrayList.clear();
            Constants.resID_array.clear();
            Constants.locationNames.clear();
            Constants.locId.clear();
            // Shows the location settings prompt when the network provider is off, and reads the
            // last known fix either way.
            setupGpsAndFragment();
        } else if (prefVals.getLandingScreenJson().equals("filter")) {

            Log.e("dcsdcdcsdc", "inside else if");
            hasTextChangeBlock = true;
            // The marker is replaced by the temporary dish list copy before the refetch, so a
            // later resume does not run the filter reload again, even if this one fails.
            prefVals.setLandingScreenJson(prefVals.getTempLandingJsonDishList());

            // Refetches page 0 for the current area with isSearchpage true; the reply goes through
            // "fromfilterfirstpage".
            filteredDishListServerCall();
            homeautoCompleteTextView.clearListSelection();
            homeautoCompleteTextView.dismissDropDown();
            mHungryTxt.requestFocus();
        } else if (hasLandingListChanged) {
            try {
                Log.e("dcsdcdcsdc", "inside else");
                hasTextChangeBlock = true;
                mPageCounter = 0;
                // Reparses the cuisine copy locally with status true, so the popular-dish list is
                // not rebuilt.
                prefVals.setLandingScreenJson(prefVals.getDishListForCuisine());
                JSONObject jsonObject = new JSONObject(prefVals.getLandingScreenJson());
                parseJsonDataAndExecute(jsonObject, "dishlist", true);
                homeautoCompleteTextView.clearListSelection();
                homeautoCompleteTextView.dismissDropDown();
                mHungryTxt.requestFocus();
                Constants.multipleLoc = false;

                Constants.cuisineNameList.clear();
                Constants.RestaurantList_New.clear();
                Constants.dishListBean_ArrayList.clear();
                Constants.resID_array.clear();
                Constants.locationNames.clear();
                Constants.locId.clear();
                setupGpsAndFragment();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        Log.e("JSON - onResume", prefVals.getLandingScreenJson());
        Constants.isRatingupdated = false;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard and moves focus off the search box.
        inputMethodManager.hideSoftInputFromWindow(homeautoCompleteTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mBestDishTextView.requestFocus();
    }

    /**
     * @description:filter list by sort by dish or restaurant
     */
    private void filteredDishListServerCall() {
        showProgressDialog();
        mPageCounter = 0;
        // Paging restarts, and queued tagged requests are cancelled, so a late page or search
        // reply is not delivered after the filtered list loads.
        Constants.dishListHomeScreen.clear();
        AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCEL_ALL_Call);
        getJsonFromServerExecute(getNameValuePairForLocation(AppConstant.URL.LANDING_SCREEN_DISHLIST.getUrl(), mSelectedLocationId, "0", "true"), "fromfilterfirstpage", true);

    }

    /**
     * @param url Urls
     * @param dishId Dish id
     * @return url
     * @description returns the url by attaching query parameters with url
     */
    public String getNameValuePair(String url, String dishId) {
        // Detail query: the dish id under the name APIKEY.DISHID gives, the logged-in user id, and
        // the current time in milliseconds, which makes every request URL different.
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID.getValue(), dishId));
            nameValuePairs.add(new BasicNameValuePair("userId", prefVals.getLoggedInUserId()));
            nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
            if (nameValuePairs != null) {
                String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
                url = url + "?" + paramString;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return url;
    }


    @Override
    public void onClick(View v) {
        // The Home_FragmentActivity intent is built for every click, but only the dish, restaurant
        // and floating-button cases start it; the notification flag on HomeFragment is cleared for
        // any click.
        Intent intent_home = new Intent(this, Home_FragmentActivity.class);
        HomeFragment.isFromNotification = false;
        switch (v.getId()) {
            case R.id.imageView2:
                // Converts 55 dp to pixels for the slide-out offset (110 px at density 2.0). The
                // root layout is handed to SlideoutActivity before the menu opens with no
                // animation.
                int offset = (int) (55 * this.getResources().getDisplayMetrics().density);
                SlideoutActivity.prepare(this, R.id.rootll, offset);
                startActivity(new Intent(this, MenuActivity.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.dishesbottom:
                isDishSearchEnabled_HomeActivitystate = true;
                intent_home.putExtra("searchbydish", "searchbydish");
                startActivity(intent_home);
                break;
            case R.id.restaurantsbottom:
                isDishSearchEnabled_HomeActivitystate = false;
                intent_home.putExtra("searchbyres", "searchbyres");
                startActivity(intent_home);
                break;
            case R.id.slide:
                // tempArray is the same list object as Constants.filterCuisineModelArrayList, so
                // selected cuisines move to the front in place. Moving index i to 0 shifts the
                // earlier items up by one, so index i+1 still holds the next unvisited item:
                // [a,b,c,d] with c selected becomes [c,a,b,d], and the loop goes on with d.
                ArrayList<FilterCuisineModel> tempArray = Constants.filterCuisineModelArrayList;
                for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {
                    if (Constants.selectedfilterCuisineList.contains(Constants.filterCuisineModelArrayList.get(i).getName().toString())) {
                        Constants.filterCuisineModelArrayList.get(i).setSelected(true);
                        tempArray.get(i).setSelected(true);
                        FilterCuisineModel filter = Constants.filterCuisineModelArrayList.get(i);
                        tempArray.remove(i);
                        tempArray.add(0, filter);
                    }
                }
                Constants.filterCuisineModelArrayList = tempArray;
                startActivity(new Intent(this, FilterFragmentAcitivity.class));
                break;
            case R.id.homeautoCompleteTextView:
                // An empty box shows the area shortcut panel; any text hides it.
                if (homeautoCompleteTextView.getText().length() == 0) {
                    setCustomDropDownVisible();
                } else {
                    setCustomDropDownInvisible();
                }
                break;
            case R.id.text_edit:
                setCustomDropDownVisible();
                // The block flag keeps the change to an empty box from reaching onTextChanged,
                // which would otherwise cancel every pending tagged request.
                hasTextChangeBlock = true;
                homeautoCompleteTextView.setText("");
                showKeyboard();
                break;
            case R.id.fab:
                isDishSearchEnabled_HomeActivitystate = false;
                intent_home.putExtra("searchbyres", "searchbyres");
                startActivity(intent_home);
                break;

            // Auto-detect does the same reset as picking an area, with location id "0". getTown
            // stores the geocoded name, and the reply handler then writes it into the box.
            case R.id.autodetect_rl:
                showProgressDialog();
                setCustomDropDownInvisible();
                showKeyboard();
                hasTextChangeBlock = true;
                getTown(Constants.latitude, Constants.longitude);
                mSelectedLocationId = "0";
                mPageCounter = 0;
                FilterFragmentAcitivity.mTypeOfDish = "common";
                FilterFragmentAcitivity.mSortBy = "loves";
                Constants.selectedfilterCuisineList.clear();
                Constants.filterCuisineModelArrayList.clear();
                getJsonFromServerExecute(getNameValuePairForLocation(AppConstant.URL.LANDING_SCREEN_DISHLIST.getUrl(), "0", "0", "false"), "dishlist", false);
                break;
            case R.id.allbangalore_rl:
                break;
        }
    }

    /**
     * @description:Method that perform the search with new url
     */
    private void getJsonFromServerExecute(final String url, final String requestType, final boolean status) {
        // Sends a GET tagged with TAG_CANCEL_ALL_Call and passes the reply to
        // parseJsonDataAndExecute with the same requestType and status. When offline or on a
        // Volley error, nothing is parsed: the overlay is hidden, a pending page number is rolled
        // back, and a toast is shown.
        if (nw.isOnline()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jsonfromserver) {
                            Log.e("--URL---", url);
                            if (requestType.equals("dishlist") || requestType.equals("fromfilterfirstpage")) {

                                // Only full list loads are saved, so triggerServerCall's replay
                                // brings back a list and never a page, an area search or a detail
                                // request.
                                mBackUrlFromDetailScreen = url;
                            }
                            parseJsonDataAndExecute(jsonfromserver, requestType, status);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
                    hideProgressDialog();
                    if (requestType.equals("pagination")) {
                        pageNotLoaded();
                    }
                    CustomToastClass.showToastMessage(SearchByDishFragmentActivity.this, "Your internet connectivity has hit a speed bump! Do try again in a bit.");
                }
            }) {

            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq, TAG_CANCEL_ALL_Call);
        } else {
            hideProgressDialog();
            if (requestType.equals("pagination")) {
                pageNotLoaded();
            }
            showToast(getString(R.string.nonetconnection));
        }
    }

    /**
     * @param msg Message that need to be displayed
     * @description Displays Toast message taking string as parameter
     */
    private void showToast(String msg) {
        // Styles the default toast on the assumption that its view is a LinearLayout whose first
        // child is the text; if the cast fails, the catch drops the toast.
        try {

            Toast toast = Toast.makeText(SearchByDishFragmentActivity.this, msg, Toast.LENGTH_SHORT);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTypeface(typefaceNormal);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added and the footer is not selectable, so position indexes
        // Constants.dishListHomeScreen directly. A row whose count is above 1 opens the restaurant
        // choice popup; a count of 1 or less goes straight to that dish's details.
        try {
            showProgressDialog();
            int dishId = Constants.dishListHomeScreen.get(position).getDishId();
            hasTextChangeBlock = false;
            if (Constants.dishListHomeScreen.get(position).getCount() > 1) {
                getJsonFromServerExecute(getNameValuePairForMultipleRes(AppConstant.URL.MULTIPLERESTAURENTDISHLIST.getUrl(), mSelectedLocationId, Constants.dishListHomeScreen.get(position).getRestuarantName().toString(), Constants.dishListHomeScreen.get(position).getDishName().toString()), "multipleres", true);
            } else {

                getJsonFromServerExecute(getNameValuePair(AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(), String.valueOf(dishId)), "dishdetailfromhome", true);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Needs at least one entry in Constants.multiplerestaurentdishList, since entry 0 fills the
     * header and the image. An empty list makes get(0) throw, the calling parse step catches it,
     * and no popup appears.
     */
    private void showMultipleDishListPopUp() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        dialog.setContentView(R.layout.popup_multiple_resdish);
        ListView mListView = (ListView) dialog.findViewById(R.id.popup_listview);

        RelativeLayout mLovesCountImageRl = (RelativeLayout) dialog.findViewById(R.id.relset);
        mLovesCountImageRl.setVisibility(View.INVISIBLE);
        TextView dishNameFirstVal = (TextView) dialog.findViewById(R.id.dishname_firstval);
        TextView mResCountTextView = (TextView) dialog.findViewById(R.id.landing_rescount_tv);
        TextView restaurantNameFirstVal = (TextView) dialog.findViewById(R.id.restaurantname_firstval);
        TextView dishLocFirstVal = (TextView) dialog.findViewById(R.id.dishloc_firstval);
        TextView selectLocationTv = (TextView) dialog.findViewById(R.id.popup_location_tv);
        TextView backtv = (TextView) dialog.findViewById(R.id.textView8);
        LinearLayout backButton = (LinearLayout) dialog.findViewById(R.id.pouprootll);
        ImageView imageview = (ImageView) dialog.findViewById(R.id.imageview);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll);
        mResCountTextView.setVisibility(View.GONE);

        String fontPath2 = "font/Sansation_Regular.ttf";

        typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
        dishNameFirstVal.setTypeface(typefaceNormal);
        restaurantNameFirstVal.setTypeface(typefaceNormal);
        dishLocFirstVal.setTypeface(typefaceNormal);
        selectLocationTv.setTypeface(typefaceNormal);
        backtv.setTypeface(typefaceNormal);

        ll.setBackgroundColor(getResources().getColor(R.color.fiestview_tranparentbg));
        dishNameFirstVal.setText(Constants.multiplerestaurentdishList.get(0).getDishName());
        restaurantNameFirstVal.setText(Constants.multiplerestaurentdishList.get(0).getRestuarantName());
        dishLocFirstVal.setText(Constants.multiplerestaurentdishList.get(0).getAreaName());

        mMultipleRestaurentListAdapter = new MulitpleRestaurentListAdapter(this, Constants.multiplerestaurentdishList);
        mListView.setScrollingCacheEnabled(true);
        mListView.setAdapter(mMultipleRestaurentListAdapter);
        // Spaces in the stored image path become %20 before the image base URL is put in front;
        // Picasso shows the list thumbnail while loading and when loading fails.
        String encodedUrl = Constants.multiplerestaurentdishList.get(0).getImageUrl2().toString().replaceAll(" ", "%20");
        encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() + encodedUrl;
        Log.e("encodedUrl", encodedUrl);

        Picasso.with(this).load(encodedUrl)
                .placeholder(R.drawable.list_thumb01)
                .error(R.drawable.list_thumb01)
                .into(imageview);

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Choosing a restaurant requests that dish's details and closes the popup; the detail
        // screen opens from the "dishdetailfromhome" reply.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int dishId = Constants.multiplerestaurentdishList.get(position).getDishId();
                showProgressDialog();
                getJsonFromServerExecute(getNameValuePair(AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(), String.valueOf(dishId)), "dishdetailfromhome", true);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Shows the single overlay on each call and applies the font to its text again each time.
     */
    private void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(false);
        }
        TextView textView = (TextView) mProgressDialog.findViewById(R.id.textView7);
        textView.setTypeface(typefaceNormal);

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A page request ended without its page: paging opens again, and the next scroll asks for
     * the same page.
     */
    private void pageNotLoaded() {
        // If page 3 was requested and failed, the counter goes back to 2, and the next qualifying
        // scroll asks for page 3 again.
        mPageCounter--;
        hasPaginationDataAdded = true;
    }

    /**
     * @param url Url
     * @param searchKey Key
     * @return url with the key attached as query parameter
     */
    private String UrlAfterEncoding(String url, String searchKey) {
        // Form encoding turns spaces into +, so "some area" is sent as some+area under the
        // parameter named by APIKEY.KEY.
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.KEY.getValue(), searchKey));
            if (nameValuePairs != null) {
                String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
                url = url + "?" + paramString;
            }
            System.out.println("---URL--->>>" + url);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return url;
    }

    /**
     * @param jsonFromServer json from server
     * @param requestType    name of service
     * @param status         for what operation it need to be handled in parsing
     */
    protected void parseJsonDataAndExecute(JSONObject jsonFromServer, String requestType, boolean status) {
        // Each branch gives the raw JSON text to a UserVerification method whose boolean result
        // decides whether the screen uses the reply. Exceptions from any branch are caught and
        // logged, which can leave the progress overlay showing.
        String jsonString = jsonFromServer.toString();

        try {
            if (jsonString != null) {
                Boolean result;
                switch (requestType) {
                    case "dishlist":
                        if (jsonFromServer != null) {
                            result = userVerification.getDishLishHomeScreen(jsonFromServer.toString());
                            Log.e("inside ssss", "-------");
                            // Only fresh loads (status false) also refresh the popular-dish list;
                            // replays and reparses skip it.
                            if (!status) {
                                userVerification.getPopularDishList(jsonFromServer.toString());
                            }
                            Log.e("///////////////////", "-----------" + result);
                            if (result) {
                                // The same reply goes to three stores: the landing marker read by
                                // onResume, the temporary copy restored before a filter reload,
                                // and the cuisine copy reparsed when hasLandingListChanged is set.
                                prefVals.setLandingScreenJson(jsonFromServer.toString());
                                prefVals.setTempLandingJsonDishList(jsonFromServer.toString());
                                prefVals.setDishListForCuisine(jsonFromServer.toString());
                                Log.e("JSON FROM SERVER", prefVals.getLandingScreenJson());
                                displayListView();
                            }
                        }
                        // The box gets the stored place name whatever the result, under the block
                        // flag so it does not start an area search.
                        hasTextChangeBlock = true;
                        homeautoCompleteTextView.setText(prefVals.getLocationName());
                        hideProgressDialog();
                        homeautoCompleteTextView.clearListSelection();
                        homeautoCompleteTextView.dismissDropDown();
                        mHungryTxt.requestFocus();
                        hasTextChangeBlock = true;
                        break;
                    case "fromfilterfirstpage":
                        if (jsonFromServer != null) {
                            // A filtered first page updates the landing and cuisine copies but
                            // leaves the temporary copy holding the last unfiltered list.
                            result = userVerification.getPaginationDishLish(jsonFromServer.toString());
                            Log.e("///////////////////", "-----------" + result);
                            if (result) {
                                prefVals.setDishListForCuisine(jsonFromServer.toString());
                                prefVals.setLandingScreenJson(jsonFromServer.toString());
                                displayListView();
                            }
                        }
                        hasTextChangeBlock = true;
                        homeautoCompleteTextView.setText(prefVals.getLocationName());
                        hideProgressDialog();
                        homeautoCompleteTextView.clearListSelection();
                        homeautoCompleteTextView.dismissDropDown();
                        mHungryTxt.requestFocus();
                        hasTextChangeBlock = true;
                        break;
                    case "dishdetailfromhome":
                        result = userVerification.getDishDetailsForSelectedDishId(jsonFromServer.toString());
                        hideProgressDialog();
                        if (result) {
                            // The detail screen starts only when the reply is accepted, with an
                            // extra that names the landing screen as its source.
                            Intent dishDetailActivity = new Intent(this, DishDetails_FragmentActivity.class);
                            dishDetailActivity.putExtra("landingscreen", "landingscreen");
                            startActivity(dishDetailActivity);
                        }
                        homeautoCompleteTextView.clearListSelection();
                        homeautoCompleteTextView.dismissDropDown();
                        mHungryTxt.requestFocus();
                        hasTextChangeBlock = true;
                        break;
                    case "multipleres":
                        result = userVerification.getMultipleResList(jsonFromServer.toString());
                        hideProgressDialog();
                        if (result) {
                            showMultipleDishListPopUp();
                        }
                        break;

                    case "locationlist":
                        Boolean hasLocations = userVerification.getLocationNameAndIdFromServer(jsonFromServer.toString());
                        if (hasLocations) {
                            // The "Auto-detect Location" entry (index 0) is removed from both
                            // parallel lists, which keeps Constants.locationNames and Constants.locId aligned.
                            if (Constants.locationNames.size() >= 1) {
                                Constants.locationNames.remove(0);
                                Constants.locId.remove(0);
                            }
                            arrayAdapter = new DropDownAdapter(this, R.layout.arealist_suggestion, R.id.searchdropdown, Constants.locationNames);
                            // Suggestions filter from 3 typed characters on, and the dropdown
                            // opens at once with the new list.
                            homeautoCompleteTextView.setThreshold(3);
                            homeautoCompleteTextView.setAdapter(arrayAdapter);
                            homeautoCompleteTextView.showDropDown();
                            arrayAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "pagination":
                        // The adapter is only notified, not rebuilt, so new rows must be in the
                        // list object it already holds. The footer comes back only while more
                        // pages exist, and the latch opens again for the next scroll.
                        if (userVerification.getPaginationDishLish(jsonFromServer.toString())) {
                            adapter.notifyDataSetChanged();
                            listview.removeFooterView(mListviewFooterView);
                            hasPaginationDataAdded = true;
                            if (prefVals.getStatusHasNextPage()) {
                                listview.addFooterView(mListviewFooterView, null, false);
                            }
                        } else {
                            pageNotLoaded();
                        }
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a visible custom toast (status false shows nothing new) and stops the location
        // updates requested in getCurrentLocation.
        CustomToast("cancel", false);
        locationManager.removeUpdates(this);
    }

    /**
     * @param message message
     * @description Displays custom toast message taking string as input parameter
     */
    protected void CustomToast(String message, boolean status) {
        // Once myToast exists, every later call only cancels it and shows nothing new. The first
        // call with status true inflates toastcustom, sets the text and shows it for
        // Toast.LENGTH_LONG.
        if (myToast != null) {
            myToast.cancel();
        }
        else if (status) {
            LayoutInflater inflater = getLayoutInflater();
            View layouttoast = inflater.inflate(R.layout.toastcustom,
                    (ViewGroup) findViewById(R.id.toastcustom));
            TextView text = (TextView) layouttoast.findViewById(R.id.texttoast);
            text.setText(message);
            ((TextView) layouttoast.findViewById(R.id.texttoast)).setTypeface(typefaceNormal);
            myToast = new Toast(getBaseContext());
            myToast.setView(layouttoast);
            myToast.setDuration(Toast.LENGTH_LONG);
            myToast.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Length of the untrimmed text decides: 1 character hides the panel. More than 2 with
        // focus sends an area search, and from 4 characters on it first cancels every tagged
        // request and rolls back a pending page. 2 or fewer, or no focus, only cancels and rolls
        // back. Typing "abc" sends one search, and "abcd" cancels it and sends another.
        if (!hasTextChangeBlock) {
            if (homeautoCompleteTextView.getText().toString().length() == 1) {
                setCustomDropDownInvisible();
            }
            if ((homeautoCompleteTextView.getText().toString().length()) > 2 && homeautoCompleteTextView.hasFocus()) {
                homeautoCompleteTextView.setThreshold(3);
                if (homeautoCompleteTextView.getText().toString().length() > 3) {
                    AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCEL_ALL_Call);
                    if (!hasPaginationDataAdded) {
                        pageNotLoaded();
                    }

                }
                setCustomDropDownInvisible();

                // The query is trimmed, while the length checks above count spaces.
                getJsonFromServerExecute(UrlAfterEncoding(AppConstant.URL.LOCATIONLISTFROMSERVER.getUrl(), homeautoCompleteTextView.getText().toString().trim()), "locationlist", true);
            } else {
                AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCEL_ALL_Call);
                if (!hasPaginationDataAdded) {
                    pageNotLoaded();
                }

            }
        } else {
            // Uses up the one-shot block, so the following change is handled normally.
            hasTextChangeBlock = false;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * @description Gets the current location from the network provider and stores it in Constants
     */
    private void getCurrentLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The arguments are minTime 10 ms and minDistance 120000 m; this activity's listener
        // callbacks are empty, and onPause removes the listener.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 120000, this);
        if (locationManager != null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The coordinates come only from the last known fix; when it is null,
            // Constants.latitude and Constants.longitude keep their earlier values.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Constants.latitude = latitude;
                Constants.longitude = longitude;

                System.out.println("------>>" + Constants.latitude + "=====" + Constants.longitude);
            }
        }
    }

    /**
     * Returns the latitude of the fix last read by getCurrentLocation, or the cached field when
     * there is none; getLongitude works the same way.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (location != null) {

            longitude = location.getLongitude();
        }
        return longitude;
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

    private void setupGpsAndFragment() {

        // Shows the settings prompt when the network provider is off, then reads the last known
        // fix in both cases.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps();
            getCurrentLocation();
        } else
            getCurrentLocation();
    }

    private void setCustomDropDownVisible() {
        mCustomDropDownLl.setVisibility(View.VISIBLE);
    }

    private void setCustomDropDownInvisible() {
        mCustomDropDownLl.setVisibility(View.GONE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the list still scrolls and the root
        // still receives clicks.
        setCustomDropDownInvisible();
        hideKeyboard(v);
        return false;
    }

    /**
     * @param view
     * @description Hiding of keyboard
     */
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * The static variants change the window's soft-input mode instead of acting on the keyboard
     * directly.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null)
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showKeyboard(Activity activity) {
        if (activity != null)
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void showKeyboard() {
        // toggleSoftInput flips the current state, so if the keyboard is already up, this call
        // hides it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press inside 2000 ms exits. The delayed runnable shows the hint and
            // clears the flag once the window ends. Other keys go on to the default handling.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showToast("Double click back to exit");
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
        // Back is always reported as handled, so leaving happens only through the onBackPressed
        // call above; other keys go to the default handler.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("onScrollStateChanged", "scrollState::" + scrollState);
        int threshold = 1;
        // getCount includes the footer. With 20 dishes plus the footer, count is 21, so a request
        // fires when the list has stopped and the last visible position reaches 20, the footer
        // row.
        int count = listview.getCount();
        Log.i("listview.getCount()", "--->>" + count);
        // hasPaginationDataAdded acts as an in-flight latch. It is cleared when a page is
        // requested and set again when the page arrives, fails or is cancelled by a keystroke; a
        // page that did not arrive takes its number back, so the next scroll asks for it again.
        if (hasPaginationDataAdded && scrollState == SCROLL_STATE_IDLE) {
            if (listview.getLastVisiblePosition() >= count - threshold && prefVals.getStatusHasNextPage()) {
                hasPaginationDataAdded = false;
                Log.i("basic-location-sample", "loading more data");
                // Cancels other tagged requests, such as an area search, before the page request
                // goes out.
                AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCEL_ALL_Call);
                getPaginationData();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    private void getPaginationData() {


        // Raises the page counter before building the URL, so the request carries the new number;
        // the reply is parsed as "pagination".
        if (prefVals.getStatusHasNextPage()) {
            mPageCounter++;
            getJsonFromServerExecute(getNameValuePairForLocation(AppConstant.URL.LANDING_SCREEN_DISHLIST.getUrl(), mSelectedLocationId, String.valueOf(mPageCounter), "false"), "pagination", true);
        }

    }

    private String Capitalize(String string) {
        // Lowercases everything, then capitalises the first letter at the start or after
        // whitespace. Characters that are not letters do not end the search, so "nEW  delhi" gives
        // "New  Delhi" and "1st" gives "1St".
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i])) { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * @description Shows a dialog leading to the location settings; invoked when the network location provider is disabled
     */

    private void buildAlertMessageNoGps() {
        // Non-cancelable settings prompt, shown from setupGpsAndFragment when the network provider
        // is disabled: yes dismisses it and opens the system location source settings, no only
        // dismisses it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alertgps);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        TextView noButton = (TextView) dialog.findViewById(R.id.no);
        TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);
        String fontPath2 = "font/Sansation_Regular.ttf";

        typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
        msgTextlogin.setTypeface(typefaceNormal);
        yes.setTypeface(typefaceNormal);
        msgTextlogin.setText("Your GPS seems to be disabled. Please enable it");
        dialog.show();
        yes.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
        });
        noButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * @description Decides from the stored rate-alert state whether the rating popup is shown
     */
    private void ratingForApplication() {
        if (!prefVals.hasNoThanks_RateApp()) {
            prefVals.getLong();
            if (prefVals.hasRemindLater()) {
                // The rate popup shows when the stored count is a multiple of 6, and the count
                // resets to 0 at that point. Choosing remind-later or no-thanks sets the count to
                // 1, and each start of the app advances it.
                if (prefVals.getRateAlertCount() % 6 == 0) {
                    prefVals.setRateAlertCount(0);
                    prefVals.setRemindLater(false);
                    rateTheApp();
                }
            } else {
                if (prefVals.getRateAlertCount() % 6 == 0) {
                    prefVals.setRateAlertCount(0);
                    rateTheApp();
                }
            }

        }
        // Runs whatever the no-thanks flag says: while the first-time flag is set, any count that
        // is a multiple of 6, including 0, shows the popup. Every button in the popup clears that
        // flag.
        if (prefVals.getRateAlertCount() % 6 == 0) {
            if (prefVals.isFirstTime()) {
                rateTheApp();
            }
        }
    }

    /**
     * Method to convert time in HH to MilliSecond
     */

    private int getMillisecFromHours(int hrs) {
        // TimeUnit gives long milliseconds, which are parsed back into an int: 12 hours gives
        // 43200000. Above 596 hours the value exceeds the int range, so parseInt throws
        // NumberFormatException instead of wrapping.
        int milli = Integer.parseInt(String.valueOf(TimeUnit.HOURS.toMillis(hrs)));
        return milli;
    }

    /**
     * @description Displays the rating popup
     */
    public void rateTheApp() {
        try {

            // Fills the shared dial on each call; its three buttons write the stored rate state
            // that ratingForApplication reads. Any exception is caught and only its message is
            // logged.
            dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dial.setContentView(R.layout.popup_ratetheapp);
            dial.setCancelable(false);
            dial.setCanceledOnTouchOutside(false);
            TextView rateThisApp = (TextView) dial.findViewById(R.id.rateThisApp);
            TextView ratetext = (TextView) dial.findViewById(R.id.ratetext);
            TextView nothank = (TextView) dial.findViewById(R.id.nothank);
            TextView rateIt = (TextView) dial.findViewById(R.id.rateIt);
            TextView remindmelater = (TextView) dial.findViewById(R.id.remindmelater);

            String fontPath2 = "font/Sansation_Regular.ttf";

            typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
            ratetext.setTypeface(typefaceNormal);
            rateThisApp.setTypeface(typefaceNormal);
            remindmelater.setTypeface(typefaceNormal);
            nothank.setTypeface(typefaceNormal);
            rateIt.setTypeface(typefaceNormal);

            nothank.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    dial.dismiss();
                    // No-thanks stops the counted prompts, stores the current time, and sets the
                    // count back to 1.
                    prefVals.setNoThanks_RateApp(true);
                    prefVals.setRemindLater(false);
                    prefVals.setLong(System.currentTimeMillis());
                    prefVals.setRateAlertCount(1);
                    prefVals.setisFirstTime(false);


                }
            });

            remindmelater.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    dial.dismiss();
                    // Remind-later keeps prompts on, marks remind-later, stores the current time,
                    // and sets the count back to 1.
                    prefVals.setNoThanks_RateApp(false);
                    prefVals.setRemindLater(true);
                    prefVals.setisFirstTime(false);
                    prefVals.setRateAlertCount(1);
                    prefVals.setLong(System.currentTimeMillis());


                }
            });

            rateIt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    dial.dismiss();
                    // Rate-it turns off the counted prompts like no-thanks but leaves the count as
                    // it is, then opens the app's store page through an ACTION_VIEW intent.
                    prefVals.setRemindLater(false);
                    prefVals.setNoThanks_RateApp(true);
                    prefVals.setisFirstTime(false);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.bratadex.Home"));
                    startActivity(intent);

                }
            });

            dial.show();

        } catch (Exception e1) {
            Log.e("TAG", e1.getMessage());
        }
    }

    /**
     * @param latitude
     * @param longitude
     * @return sub-locality (or locality) name for the coordinates, or null
     */
    public String getTown(double latitude, double longitude) {
        // Reverse-geocodes the coordinates to at most one address and stores the name as the
        // location name. When Geocoder is not present, nothing is stored and null is returned. The
        // block flag is set because callers then show this name in the box.
        String strAddressOfTown = null;
        try {
            Geocoder gc = new Geocoder(getApplicationContext());
            if (Geocoder.isPresent()) {
                List<Address> list = null;
                try {
                    list = gc.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {

                    e.printStackTrace();

                }
                // If the lookup threw IOException, list is null; if it found nothing, list is
                // empty. Either way this get fails, the outer catch absorbs it, nothing is stored
                // and null is returned.
                Address address = list.get(0);
                StringBuffer strTwn = new StringBuffer();
                strTwn.append(address.getSubLocality());


                Log.e(" strTwn.append", strTwn.toString());
                strAddressOfTown = strTwn.toString();
                hasTextChangeBlock = true;
                // A null sub-locality is appended as the text "null", which switches to the
                // locality instead.
                if (strAddressOfTown.contains("null")) {
                    strAddressOfTown = address.getLocality();

                    Log.e("getting town", address.getLocality());
                }
                prefVals.setLocationName(strAddressOfTown.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return strAddressOfTown;
    }
}
