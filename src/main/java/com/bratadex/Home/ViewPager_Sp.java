/*
 * Shows dishes in one of two modes chosen in onCreate by
 * TopCharts_Fragment.showTopChartsImageList: when it is 100, a single image list for a named chart
 * is loaded from the server; otherwise a two-page ViewPager shows all dishes and veg-only dishes.
 * Dish data moves through static lists in Constants: userVerification parses server replies into
 * those lists, adapters and fragments read them, and onDestroy clears them. In pager mode the
 * open-now button swaps both pages for open-now versions, and the cuisine dropdown reloads the
 * restaurant's dishes and rebuilds the pages. In image-list mode, tapping a row fetches that
 * dish's details before the details screen opens. Going back is delayed, and it leads home or to
 * top charts according to Constants.Topcharts_DishListCheckpoint, which onCreate sets for each
 * mode.
 */
package com.bratadex.Home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.Adapter.ImageListAdapter;
import com.bratadex.Home.Adapter.MySimpleArrayAdapter;
import com.bratadex.Home.Fragment.DishListFragment;
import com.bratadex.Home.Fragment.DishList_OpenNowAll_Fragment;
import com.bratadex.Home.Fragment.DishList_OpenNow_VegOnlyFragment;
import com.bratadex.Home.Fragment.DishList_VegOnly_Fragment;
import com.bratadex.Home.Fragment.TopCharts_Fragment;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.CardTransformer;
import com.bratadex.Home.extras.UserVerification;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own click, page-change and list-item listener, so views from both layouts
 * are handled by the single switch in onClick, keyed on view id.
 */
@SuppressLint("ResourceAsColor")
public class ViewPager_Sp extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener {

	public static String mHomeDishName = "";
	public static String mHomeLocId = "";

	/**
	 * Created only in the image-list branch of onCreate; the image-list task and the dish-details
	 * task show it while they run and dismiss it when they finish.
	 */
	private Dialog progressDialog;
	/**
	 * Replaced by a new adapter each time the pages are rebuilt, by the open-now toggle or by a
	 * cuisine reload.
	 */
	private MyPagerAdapter pagerAdapter;
	private ImageListAdapter listImageAdapter;
	/**
	 * Looked up again by the same id on every rebuild, so it is always the same ViewPager view.
	 */
	private ViewPager pager;
	// declare UnderlinePageIndicator
	private UnderlinePageIndicator mIndicator;
	Typeface robotoTTF;
	ArrayAdapter<String> adapter;
	private ListView listview;
	String cusId = "";
	int number = 0;
	private ImageView slide_rel, backButton, imageView3;
	private TextView header_topchartslist, count_topcharts;
	// relativelayout
	RelativeLayout cuisinebtn, opennew_button, layout_all, layout_vegonly;
	RelativeLayout menu_header;
	private TextView cuisinetext;

	UserVerification userVerification;
	Sharedpreferences prefVals;
	Toast myToast;
	private NetworkStatus nw;

	/**
	 * Passed with status false in onPause, so it is never shown; the call only serves to cancel a
	 * toast that is already visible.
	 */
	final private String TAG_CANCELALLREQUEST_LOCATION = "cancel";

	private TextView all_textView, vegonly_textView,opennow_textView;
	// Global variable for fragments
	private DishListFragment frag;
	private Bundle bundle;
	/**
	 * The two pages built in setUpView, in order all then veg-only; onDestroy clears the list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	// Global variable for OnPagerAdapterSeteListener
	private Callbacks mCallbacks;

	// OpenNow btn
	private boolean adapterToggle_OpenNow = true;

	/**
	 * Read from the launching intent; true shows the open-now button and hides the cuisine button,
	 * false does the reverse.
	 */
	private boolean opennowBtnVisiStatus = true;

	// keep track of current viewpage position
	private Integer viewPagerCurrentPage = 0;
	/**
	 * typefaceNormal is set again in several places, and CustomToast and showToast read whatever
	 * value it holds at the time of the call.
	 */
	private Typeface typefaceBold, typefaceNormal;
	private Dialog dialog;
	/**
	 * Held in a field so the dropdown's item-click listener can dismiss it after it starts the
	 * reload.
	 */
	private Dialog cuisineDialog;

	// define callback interface
	public interface Callbacks {
		void getCallback();
	}

	/**
	 * The mode is fixed for the life of the activity, because the layout, listeners and back
	 * target are all chosen here once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// check where dish_list_imagelist_activity to be shown
		if (TopCharts_Fragment.showTopChartsImageList == 100) {
			// Image-list mode: a single ListView, filled asynchronously by ImageListAsyncTask.
			setContentView(R.layout.act_topcharts_imagelist);

			// initialize
			listview = (ListView) findViewById(R.id.list);
			// false marks that the user came from top charts, so navigateBack returns to the top
			// charts screen rather than home.
			Constants.Topcharts_DishListCheckpoint = false;
			header_topchartslist = (TextView) findViewById(R.id.header_topchartslist);
			count_topcharts = (TextView) findViewById(R.id.count_topcharts);
			slide_rel = (ImageView) findViewById(R.id.slide);
			backButton = (ImageView) findViewById(R.id.imageView2);
			imageView3 = (ImageView) findViewById(R.id.imageView3);

			// initialize fonts
			String fp = "font/Sansation_Regular.ttf";
			typefaceNormal = Typeface
					.createFromAsset(getAssets(), fp);

			// set font
			header_topchartslist.setTypeface(typefaceNormal);
			count_topcharts.setTypeface(typefaceNormal);

			// Full screen, not cancelable and not dismissed by an outside touch, so the user
			// cannot interact while a load runs.
			progressDialog = new Dialog(ViewPager_Sp.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.getWindow().setBackgroundDrawableResource(
					R.color.tranparentbg4);
			progressDialog.setContentView(R.layout.custom_progressdialog);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);

			TextView textView = (TextView) progressDialog
					.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);

			// internetStatus
			nw = new NetworkStatus(getApplicationContext());

			// create a class object
			prefVals = Sharedpreferences.getUserDataObj(getApplicationContext());

			// 1) create the class object to access the instance variable
			userVerification = UserVerification.getUserVerificationObject();

			// get info to which click call to be called
			toptrending_others = getIntent().getExtras().getString("topCharts");

			// toptrending_others must already hold the chart title at this point, because the load
			// started by the next call branches on it in doInBackground.
			InitForTopCharts();
			displayTopChartListImageView();
			// Rows are handled by onItemClick, which indexes Constants.dishListBean_ArrayList with
			// the row position.
			listview.setOnItemClickListener(this);
			imageView3.setOnClickListener(this);
		} else {
			// show viewpager
			setContentView(R.layout.dishlistviewpagerheader);

			bundle = getIntent().getExtras();
			// Bundle.getBoolean returns false for a missing key, so without the extra the cuisine
			// button is shown.
			opennowBtnVisiStatus = bundle.getBoolean("opennowBtnVisiStatus");
			// Defaults to false, so the loves alert and toast appear unless the caller marks the
			// launch as a return.
			boolean isBack = bundle.getBoolean("isBack", false);

			// create an instance of fragment
			frag = new DishListFragment();

			// true makes navigateBack go to the home screen instead of top charts.
			Constants.Topcharts_DishListCheckpoint = true;

			// INITIALIZE
			Initialize();

			// set up view
			setUpView();

			//show messages
			displayMessages(isBack);

			// connect indicator with viewPager
			mIndicator.setViewPager(pager);

			// pass the fragment object to callback
			if (!(frag instanceof Callbacks)) {
				throw new IllegalStateException(
						"Fragment must implement the callbacks.");
			}
			// Only this branch assigns mCallbacks, so in image-list mode it stays null.
			mCallbacks = (Callbacks) frag;

		}

	}
	
	/**
	 * Reads Constants.dishListBean_ArrayList, which the launching screen must have filled before
	 * starting this activity. Only the first item's love count is checked: with 3 dishes and 0
	 * loves on the first, the "No votes yet" text is shown. An empty list skips both first
	 * branches, since the size test fails before get(0) is reached, and so it falls to the last
	 * branch.
	 */
	private void displayMessages(boolean isBack){
        String message = "";
        if(!isBack){
            //1. for loves alert only if user has not come from dishdetails page
            if(Constants.dishListBean_ArrayList.size() == 1 && (Constants.dishListBean_ArrayList.get(0).getNoOfLoves() == 0)){
                message = "No votes yet! Bratadex users & experts have recommended these top dishes. Vote and help fellow Grubbrs!";
                showAlertForLoves(message);

            }
            else if(Constants.dishListBean_ArrayList.size() > 1 && (Constants.dishListBean_ArrayList.get(0).getNoOfLoves() == 0)){
                message = "No votes yet! Bratadex users & experts have recommended these top dishes. Vote and help fellow Grubbrs!";
                showAlertForLoves(message);
            }
            else {
                // This is the only branch that also shows the tap hint at once; in the other
                // branches the hint appears when the alert's OK block is tapped.
                message = "Bratadex users & experts have recommended these top dishes. Vote for your favourite ones!";
                showAlertForLoves(message);

                //2. toast to aid the user
                CustomToast("Tap a dish to see details", true);
            }

        }
    }
	
	/**
	 * Builds a translucent, title-less dialog from customalertforating, shows msg in it, and
	 * closes it from the whole button block. It also reassigns typefaceNormal, which the toast
	 * inflated by CustomToast uses afterwards.
	 */
	private void showAlertForLoves(String msg) {

        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window animation style is set through the window attributes before the content is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        dialog.setContentView(R.layout.customalertforating);

        final LinearLayout btnBlock = (LinearLayout) dialog.findViewById(R.id.buttonBlockByKeyword);
        TextView textViewok = (TextView) dialog.findViewById(R.id.textViewok);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.msgText);

        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceNormal = Typeface.createFromAsset(getAssets(),
                fontPath2);
        dialogMsg.setTypeface(typefaceNormal);

        textViewok.setTypeface(typefaceNormal);

        dialogMsg.setText(msg);
        dialog.show();

        // The listener is on the whole button block, not only on the OK text, so a tap anywhere in
        // the block dismisses the dialog.
        btnBlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomToast("Tap a dish to see details", true);
                dialog.dismiss();
            }
        });

    }

	/**
	 * status false means CustomToast only cancels a visible toast here and never creates one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		CustomToast(TAG_CANCELALLREQUEST_LOCATION, false);
	}

	/**
	 * Once myToast has been created it is never reset to null, so every later call only cancels
	 * it. The custom toast therefore shows at most once per activity instance, and only if the
	 * first call passes status true.
	 */
	protected void CustomToast(String message, boolean status) {

		// check myToast is null or not
		if (myToast != null) {
			// if already created cancel it
			myToast.cancel();
		} else {
			if (status) {
				// inflate layout
				LayoutInflater inflater = getLayoutInflater();
				View layouttoast = inflater.inflate(R.layout.toastcustom,
						(ViewGroup) findViewById(R.id.toastcustom));

				((TextView) layouttoast.findViewById(R.id.texttoast))
						.setText(message);
				((TextView) layouttoast.findViewById(R.id.texttoast))
						.setTypeface(typefaceNormal);

				// The toast uses the inflated toastcustom layout rather than the default toast
				// view, with a long duration.
				myToast = new Toast(getBaseContext());
				myToast.setView(layouttoast);
				myToast.setDuration(Toast.LENGTH_LONG);
				myToast.show();
			}
		}

	}

	/**
	 * Finds the slide and back images in the image-list layout and routes their clicks to onClick.
	 */
	private void InitForTopCharts() {

		// initialize
		slide_rel = (ImageView) findViewById(R.id.slide);
		backButton = (ImageView) findViewById(R.id.imageView2);
		backButton.setOnClickListener(this);

		slide_rel.setOnClickListener(this);

	}

	/**
	 * Starts the chart load only when NetworkStatus reports a connection; otherwise it only shows
	 * a toast. Exceptions are printed and ignored.
	 */
	private void displayTopChartListImageView() {

		try {

			// internet connection check
			if (nw.isOnline()) {
				new ImageListAsyncTask().execute();
			} else {
				showToast("Please check internet connection");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the chosen chart into Constants.dishListBean_ArrayList through userVerification,
	 * then binds the list. result stays true unless the call returns nothing, parsing returns false
	 * or an exception is thrown.
	 */
	private class ImageListAsyncTask extends
			AsyncTask<String, Void, Boolean> {

		/**
		 * Starts true and becomes false when there is no reply, when parsing returns false, or
		 * when an exception is thrown.
		 */
		Boolean result = true;
		String json = null;

		@Override
		protected void onPreExecute() {

			// The typeface is applied again before every show, because other methods reassign
			// typefaceNormal.
			TextView textView = (TextView) progressDialog
					.findViewById(R.id.textView7);
			textView.setTypeface(typefaceNormal);

			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args0) {

			try {

				// create service handler
				ServiceHandler sh = new ServiceHandler();
				// Top trending sends no parameters, and each other chart sends one chartId pair.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				// The chart title is matched ignoring case. Top trending has its own URL and
				// passes 1 as the second argument to makeServiceCall; the other charts share one
				// URL, pass 2, and send a chartId (for example "New Arrivals" sends chartId "2").
				// A title that matches none leaves json null, which gives result false and the
				// connectivity toast.
				if (toptrending_others
						.equalsIgnoreCase("top trending")) {
					json = sh.makeServiceCall(
							AppConstant.URL.TOPTRENDING_IMAGELIST_CALL.getUrl(),
							1, nameValuePairs);

				} else if (toptrending_others
						.equalsIgnoreCase("chef recommends")) {

					nameValuePairs.add(new BasicNameValuePair("chartId", "1"));

					json = sh.makeServiceCall(
							AppConstant.URL.OTHERS_IMAGELIST_CALL.getUrl(),
							2, nameValuePairs);
				} else if (toptrending_others
						.equalsIgnoreCase("new arrivals")) {

					nameValuePairs.add(new BasicNameValuePair("chartId", "2"));

					json = sh.makeServiceCall(
							AppConstant.URL.OTHERS_IMAGELIST_CALL.getUrl(),
							2, nameValuePairs);
				} else if (toptrending_others
						.equalsIgnoreCase("breakfast specials")) {

					nameValuePairs.add(new BasicNameValuePair("chartId", "3"));

					json = sh.makeServiceCall(
							AppConstant.URL.OTHERS_IMAGELIST_CALL.getUrl(),
							2, nameValuePairs);
				} else if (toptrending_others
						.equalsIgnoreCase("buffet deals")) {

					nameValuePairs.add(new BasicNameValuePair("chartId", "4"));

					json = sh.makeServiceCall(
							AppConstant.URL.OTHERS_IMAGELIST_CALL.getUrl(),
							2, nameValuePairs);
				} else if (toptrending_others
						.equalsIgnoreCase("Tempting offers")) {

					nameValuePairs.add(new BasicNameValuePair("chartId", "5"));

					json = sh.makeServiceCall(
							AppConstant.URL.OTHERS_IMAGELIST_CALL.getUrl(),
							2, nameValuePairs);
				}

				// parse the json data
				if (json != null) {

					// On success this fills Constants.dishListBean_ArrayList, which setListImages
					// and onItemClick read.
					result = userVerification
							.getList_ForDishLocation_FromServer(json, true);

				} else {
					result = false;
					// doInBackground runs off the UI thread, so the toast has to be posted to it.
					runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			} finally {
				// json is cleared only after result has been set, so the value returned does not
				// change.
				json = null;
			}

			return result;

		}

		/**
		 * With state false, the online check picks the toast: "Sorry.. No Details" when connected,
		 * and the connection message when offline.
		 */
		@Override
		protected void onPostExecute(Boolean state) {

			try {

				// dialog hide
				if (progressDialog.isShowing())
					progressDialog.dismiss();

				// A loaded list is shown even if the connection dropped meanwhile
				if (nw.isOnline() || state) {
					if (state) {
						setListImages();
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

		/**
		 * Sets the chart title as the heading and the number of dishes as the count, then binds
		 * the shared list to a new ImageListAdapter.
		 */
		private void setListImages() {

			// setting the heading
			header_topchartslist.setText(toptrending_others);

			count_topcharts.setText(String.valueOf(
					Constants.dishListBean_ArrayList.size()));

			ColorDrawable blackDivider = new ColorDrawable(
					getApplicationContext().getResources().getColor(
							R.color.black));

			// Top trending keeps the server order and passes true to the adapter; every other
			// chart is put in random order and passes false.
			if (toptrending_others
					.equalsIgnoreCase("top trending")) {

				// set divider
				listview.setDivider(blackDivider);
				listview.setDividerHeight(10);

				// create custom adapter for image view
				listImageAdapter = new ImageListAdapter(ViewPager_Sp.this,
						Constants.dishListBean_ArrayList, true);

				listview.setScrollingCacheEnabled(true);
				listview.setAdapter(listImageAdapter);

			} else {
				// randomize the img list array
				long seed = System.nanoTime();

				// Shuffling acts in place on the shared list, so the order on screen is the order
				// onItemClick indexes by position.
				Collections.shuffle(Constants.dishListBean_ArrayList,
						new Random(seed));
				Collections.shuffle(Constants.dishListBean_ArrayList,
						new Random(seed));

				listview.setDivider(blackDivider);
				listview.setDividerHeight(10);

				// create custom adapter for image view
				listImageAdapter = new ImageListAdapter(ViewPager_Sp.this,
						Constants.dishListBean_ArrayList, false);

				listview.setScrollingCacheEnabled(true);
				listview.setAdapter(listImageAdapter);

			}

            // As CustomToast shows only the first toast it creates, this hint appears only if no
            // earlier toast was created.
            CustomToast("Tap a dish to see details", true);
		}

	}

	/**
	 * Static, so it keeps the last chart title across activity instances; onClick picks the slide
	 * menu layout by whether it is empty.
	 */
	public static String toptrending_others = "";

	/**
	 * Finds the pager-mode header views, sets fonts, shows exactly one of the open-now and cuisine
	 * buttons, and registers the listeners. Any exception is printed and ignored, which leaves the
	 * remaining views unset. It runs before setUpView, and mIndicator.setViewPager is called only
	 * after both have run.
	 */
	private void Initialize() {

		try {
			// internetStatus
			nw = new NetworkStatus(getApplicationContext());

			// create a class object
			prefVals = Sharedpreferences.getUserDataObj(getApplicationContext());

			// 1) create the class object to access the instance variable
			userVerification = UserVerification.getUserVerificationObject();

			// specify indicator
			mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);

			// header layout
			layout_all = (RelativeLayout) findViewById(R.id.layout_all);
			opennew_button = (RelativeLayout) findViewById(R.id.opennew_button);
			layout_vegonly = (RelativeLayout) findViewById(R.id.layout_vegonly);
			cuisinebtn = (RelativeLayout) findViewById(R.id.cuisinebtn);
			cuisinetext = (TextView) findViewById(R.id.cuisinetext);

			// initialize
			opennow_textView = (TextView) findViewById(R.id.textView1);
			all_textView = (TextView) findViewById(R.id.textView2);
			vegonly_textView = (TextView) findViewById(R.id.textView3);
			cuisinetext = (TextView) findViewById(R.id.cuisinetext);
			cuisinetext = (TextView) findViewById(R.id.cuisinetext);
			slide_rel = (ImageView) findViewById(R.id.slide);
			backButton = (ImageView) findViewById(R.id.imageView2);
			imageView3 = (ImageView) findViewById(R.id.imageView3);
			// find font
			String fontPath = "font/Sansation_Bold.ttf";
			String fontPath2 = "font/Sansation_Regular.ttf";

			// font assigned
			typefaceBold = Typeface.createFromAsset(getAssets(), fontPath);
			typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);

			opennow_textView.setTypeface(typefaceNormal);

			all_textView.setTypeface(typefaceNormal);
			vegonly_textView.setTypeface(typefaceNormal);
			cuisinetext.setTypeface(typefaceNormal);
			cuisinetext.setTypeface(typefaceNormal);

			// show either the open-now button or the cuisine button
			if (opennowBtnVisiStatus) {
				opennew_button.setVisibility(View.VISIBLE);
				cuisinebtn.setVisibility(View.GONE);

			} else {
				cuisinebtn.setVisibility(View.VISIBLE);
				opennew_button.setVisibility(View.GONE);
			}

			// The slide menu button is hidden in pager mode, although its click is still wired.
			slide_rel.setVisibility(View.GONE);
			// setting the click listeners
			backButton.setOnClickListener(this);
			slide_rel.setOnClickListener(this);
			layout_all.setOnClickListener(this);
			layout_vegonly.setOnClickListener(this);
			// The page-change listener goes on the indicator, which takes over the pager's
			// listener when setViewPager runs and forwards page events to this activity.
			opennew_button.setOnClickListener(this);

			// Register listener
			mIndicator.setOnPageChangeListener(this);

			// set the click listeners
			cuisinebtn.setOnClickListener(this);
			imageView3.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Page 0 is all dishes and page 1 is veg only; layout_all, layout_vegonly and
	 * ChangeTextColorOfSelectedTab rely on that order. With two pages, an offscreen limit of 1
	 * keeps both pages alive.
	 */
	private void setUpView() {

		// add
		fragments.add(Fragment.instantiate(this, DishListFragment.class
				.getName()));
		fragments.add(Fragment.instantiate(this,
				DishList_VegOnly_Fragment.class.getName()));

		// create page adapter
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				fragments);

		// initialize and set the adapter
		pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(1);
		pager.setPageTransformer(true, new CardTransformer(0.7f));

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * The position is kept so that rebuilt pagers reopen the same page; for example, toggling
	 * open-now while on page 1 lands on the open-now veg page.
	 */
	@Override
	public void onPageSelected(int position) {

		ChangeTextColorOfSelectedTab(position);
		viewPagerCurrentPage = position;

	}

	// Method to chage the textColor of text according to the screch loaded
	private void ChangeTextColorOfSelectedTab(int screenNumber) {

		// check
		switch (screenNumber) {
		// The selected tab label turns white and the other uses ratetextcolor; positions other
		// than 0 and 1 leave both unchanged.
		case 0:
			all_textView.setTextColor(getResources().getColor(R.color.white));
			vegonly_textView.setTextColor(getResources().getColor(
					R.color.ratetextcolor));
			break;

		case 1:
			all_textView.setTextColor(getResources().getColor(
					R.color.ratetextcolor));
			vegonly_textView.setTextColor(getResources()
					.getColor(R.color.white));
			break;
		default:
			break;
		}

	}

	// Go back to the home or top charts screen after a short delay
    @Override
    public void onBackPressed() {

        // The Handler is created on the UI thread, so navigateBack runs there about 600 ms later.
        // super is not called, so leaving this screen depends on the intent that navigateBack
        // starts.
        Handler handler = new Handler();
        handler.postDelayed( navigateBack, 600L );

    }

    /**
     * From the dish list (checkpoint true), it reopens the home activity with CLEAR_TOP. From top
     * charts, it starts the top charts activity as a new task that clears the existing one.
     */
    private Runnable navigateBack = new Runnable() {

        @Override
        public void run() {

            if (Constants.Topcharts_DishListCheckpoint) {
                Intent intent = new Intent(ViewPager_Sp.this,
                        Home_FragmentActivity.class);

                // The two branches cover both values of the flag, so exactly one search-mode extra
                // is added.
                if (SearchByDishFragmentActivity.isDishSearchEnabled_HomeActivitystate){
                    intent.putExtra("searchbydish", "searchbydish");
                }
                else if(!SearchByDishFragmentActivity.isDishSearchEnabled_HomeActivitystate)
                {
                    intent.putExtra("searchbyres","searchbyres");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ViewPager_Sp.this,
                        TopCharts_FragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }


        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The overlay is 55 dp converted to pixels, for example 110 px on a screen with density
		// 2.0. An empty toptrending_others selects the dish-list slide layout, and any chart title
		// selects the top-charts one.
		case R.id.slide:

			if (toptrending_others.equals("")) {

				int overlay = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 55,
						getResources().getDisplayMetrics());

				SlideoutActivity.prepare(ViewPager_Sp.this, R.id.slidehome_dishlist,
						overlay);
				final Intent i = new Intent(this, MenuActivity.class);
				startActivity(i);
				// Passing 0 and 0 disables the activity transition, so only the slide-out effect
				// shows.
				overridePendingTransition(0, 0);
			} else {

				int overlay = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 55,
						getResources().getDisplayMetrics());

				SlideoutActivity.prepare(ViewPager_Sp.this,
						R.id.slidehome_dishlist_topcharts, overlay);
				final Intent i = new Intent(this, MenuActivity.class);
				startActivity(i);
				overridePendingTransition(0, 0);
			}

			break;
		// setCurrentItem fires onPageSelected through the indicator, which recolours the tabs and
		// records the page.
		case R.id.layout_all:

			try {
				// Call the setCurrentItem method of viewPager passing the index
				// of the
				// fragments
				// You need to map the index of the ListView in this case is 0
				pager.setCurrentItem(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.layout_vegonly:

			try {
				// Call the setCurrentItem method of viewPager passing the index
				// of the
				// fragments
				// You need to map the index of the ListView in this case is 1
				pager.setCurrentItem(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// 2. openNowBtn
		case R.id.opennew_button:

			try {
				// check for booleane
				if (adapterToggle_OpenNow) {
					adapterToggle_OpenNow = false;
					// change text color
					opennow_textView.setTextColor(getResources().getColor(
							R.color.green));
				} else {
					adapterToggle_OpenNow = true;
					// change text color
					opennow_textView.setTextColor(getResources().getColor(
							R.color.white));
				}

				// toggle between open-now and all dishes
				if (!adapterToggle_OpenNow) {
					// clear the pager
					pager.removeAllViews();

					// set the new view pager with fragmsent
					ArrayList<Fragment> fragmentsNew = new ArrayList<Fragment>();

					// add
					fragmentsNew.add(Fragment.instantiate(this,
							DishList_OpenNowAll_Fragment.class.getName()));
					// The new fragment instances replace the pages completely; the offscreen limit
					// set in setUpView stays, because the pager view is the same one.
					fragmentsNew.add(Fragment.instantiate(this,
							DishList_OpenNow_VegOnlyFragment.class.getName()));

					// create page adapter
					pagerAdapter = new MyPagerAdapter(
							getSupportFragmentManager(), fragmentsNew);

					// initialize and set the adapter
					pager = (ViewPager) findViewById(R.id.viewPager);
					pager.setAdapter(pagerAdapter);
					pager.setPageTransformer(true, new CardTransformer(0.7f));
					// The adapter is new, so the page must be restored from viewPagerCurrentPage
					// afterwards; otherwise the pager would open at page 0.
					pagerAdapter.notifyDataSetChanged();

					// restore the current page
					pager.setCurrentItem(
							viewPagerCurrentPage.intValue());

				} else if (adapterToggle_OpenNow) {
					// clear the pager
					pager.removeAllViews();

					// set the new view pager with fragmsent
					ArrayList<Fragment> fragmentsNew = new ArrayList<Fragment>();

					// add
					fragmentsNew.add(Fragment.instantiate(this,
							DishListFragment.class.getName()));
					fragmentsNew.add(Fragment.instantiate(this,
							DishList_VegOnly_Fragment.class.getName()));

					// create page adapter
					pagerAdapter = new MyPagerAdapter(
							getSupportFragmentManager(), fragmentsNew);

					// initialize and set the adapter
					pager = (ViewPager) findViewById(R.id.viewPager);
					pager.setAdapter(pagerAdapter);
					pager.setPageTransformer(true, new CardTransformer(0.7f));
					pagerAdapter.notifyDataSetChanged();

					// restore the current page
					pager.setCurrentItem(viewPagerCurrentPage.intValue());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		// 3. CusinieBtn
		case R.id.cuisinebtn:

			// x adds, for each child of the cuisine button, that child's height plus the first
			// child's height. With two children of 40 and 20 px, x = (40 + 40) + (20 + 40) = 140.
			int x = 0;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {

				View nextChild = ((ViewGroup) v).getChildAt(i);
				x = x + nextChild.getHeight();
				View firstChild = ((ViewGroup) v).getChildAt(0);
				x = x + firstChild.getHeight();

			}

			Rect visibleRect = new Rect();
			v.getLocalVisibleRect(visibleRect);

			// Row positions in this adapter are used as indices into Constants.cuisinesIdList, so
			// both lists must have the same length and order.
			MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(
					getApplicationContext(), Constants.cuisineNameList,
					R.layout.rowlayout);

			ListView cuisineListView = new ListView(this);

			// 4. add a listener upon clicking the cuisine
			cuisineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Sends the current restaurant id and the chosen cuisine id, as strings, to
					// the reload task.
					new GetListFor_RestaurantAndCuisine().execute(
							Constants.resID, Constants.cuisinesIdList
									.get(position).toString());

					cuisineDialog.dismiss();

				}

			});

			// 5. create listview layout
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The dropdown rows are drawn without dividers.
			cuisineListView.setDividerHeight(0);
			// 6. setting the adapter for list of cuisines
			cuisineListView.setAdapter(adapter);

			// 7. create the dialog and set the view
			cuisineDialog = new Dialog(this);
			cuisineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			cuisineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			cuisineDialog.setContentView(cuisineListView);
			// The width is a fixed 600 px, and the height wraps the list.
			cuisineDialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);

			WindowManager.LayoutParams wmlp = cuisineDialog.getWindow()
					.getAttributes();
			// For top-right corner:
			wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
			wmlp.x = 0;
			// The dialog sits flush with the top-right corner, pushed down by this offset. With a
			// visible rect from 0 to 60 and x = 140, y = 60 + 60 + 140 - 10 = 250 px.
			wmlp.y = visibleRect.bottom + (visibleRect.height()) + x -10;

			// show the dialog
			cuisineDialog.show();

			break;

		// The back image uses the same delayed navigation as the system back key.
		case R.id.imageView2:
			onBackPressed();

			break;

		// Clears the stored landing screen JSON and flags the landing list as changed, then opens
		// the search-by-dish screen as a new task that clears the current one.
		case R.id.imageView3:

			prefVals.setLandingScreenJson("");
			SearchByDishFragmentActivity.hasLandingListChanged = true;

			Intent intent = new Intent(ViewPager_Sp.this,
					SearchByDishFragmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * args[0] is the restaurant id and args[1] is the cuisine id; a cuisine id of "0" requests all
	 * of the restaurant's dishes. No progress dialog is shown while it runs.
	 */
	private class GetListFor_RestaurantAndCuisine extends
			AsyncTask<String, Void, Boolean> {

		Boolean result = true;
		/**
		 * Unlike the other tasks, json is not reset after the request, so onPostExecute can tell a
		 * missing reply from a failed parse.
		 */
		String json = null;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... args) {

			try {

				// create service handler
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				// cuisine id "0" means all dishes of the restaurant
				if (args[1].equals("0")) {
					nameValuePairs.add(new BasicNameValuePair("restaurantId",
							args[0]));

					// Only restaurantId is sent here; the other branch adds cuisineId and uses a
					// separate URL.
					json = sh.makeServiceCall(
							AppConstant.URL.DISHLISTBYRESTAURANTID
									.getUrl(),
							1, nameValuePairs);
				} else {
					nameValuePairs.add(new BasicNameValuePair("restaurantId",
							args[0]));
					nameValuePairs.add(new BasicNameValuePair("cuisineId",
							args[1]));

					json = sh.makeServiceCall(
							AppConstant.URL.DISHLISTBYRESTAURANTIDANDCUISINEID
									.getUrl(),
							1, nameValuePairs);
				}

				// parse the json data
				if (json != null) {

					// On success this refills the shared dish lists that the rebuilt pages read.
					result = userVerification
							.getList_ForDishLocation_FromServer(json, true);

				} else {
					result = false;
					runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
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
				// internet connection check
				if (nw.isOnline()) {
					// A failed load is reported. With no reply the lists are untouched and the pages
					// stay as they are; after a failed parse they are rebuilt, as the parse has
					// already cleared the lists they show.
					if (!state)
						showToast("Sorry.. No Details");
					// With no reply the method stops here, so the current pages and lists stay as
					// they were.
					if (json == null)
						return;

					// clear the pager
					pager.removeAllViews();

					// set the new view pager with fragmsent
					ArrayList<Fragment> fragmentsNew = new ArrayList<Fragment>();

					// add
					fragmentsNew.add(Fragment.instantiate(
							getApplicationContext(),
							DishListFragment.class.getName()));
					fragmentsNew.add(Fragment.instantiate(
							getApplicationContext(),
							DishList_VegOnly_Fragment.class.getName()));

					// create page adapter
					pagerAdapter = new MyPagerAdapter(
							getSupportFragmentManager(), fragmentsNew);

					// initialize and set the adapter
					pager = (ViewPager) findViewById(R.id.viewPager);
					pager.setAdapter(pagerAdapter);
					pager.setPageTransformer(true, new CardTransformer(0.7f));
					pagerAdapter.notifyDataSetChanged();

					// restore the current page
					pager.setCurrentItem(viewPagerCurrentPage
							.intValue());

				} else {
					showToast("Please check internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * A plain short toast. Calls inside this task resolve to this method, including the one
		 * posted from doInBackground, so they skip the activity's custom typeface.
		 */
		private void showToast(String msg) {

			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Clears every shared dish and cuisine list and the page list, so the next screen that fills
	 * them starts empty. Both modes clear the same set.
	 */
	@Override
	public void onDestroy() {

		if (TopCharts_Fragment.showTopChartsImageList == 100) {
			Constants.dishListBean_ArrayList.clear();
			Constants.dishList_Vegonly_ArrayList.clear();
			Constants.dishList_All_OpenNow_ArrayList.clear();
			Constants.dishList_Veg_OpenNow_ArrayList.clear();
			Constants.cuisineNameList.clear();
			Constants.cuisinesIdList.clear();

			fragments.clear();

		} else {
			Constants.dishListBean_ArrayList.clear();
			Constants.dishList_Vegonly_ArrayList.clear();
			Constants.dishList_All_OpenNow_ArrayList.clear();
			Constants.dishList_Veg_OpenNow_ArrayList.clear();
			Constants.cuisineNameList.clear();
			Constants.cuisinesIdList.clear();

			fragments.clear();
		}

		// Runs after the shared state has been cleared.
		super.onDestroy();
	}

	/**
	 * Restyles the default toast by taking its view as a LinearLayout and setting the typeface on
	 * its first child TextView.
	 */
	private void showToast(String msg) {

		Toast toast = Toast.makeText(this, msg,
				Toast.LENGTH_SHORT);

		LinearLayout toastLayout = (LinearLayout) toast.getView();
		TextView toastTV = (TextView) toastLayout.getChildAt(0);
		toastTV.setTypeface(typefaceNormal);

		toast.show();
	}

    /**
     * position indexes Constants.dishListBean_ArrayList directly, the same list in the same
     * shuffled order that the image adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //redirect to dish details page
        int selectedDishid = Constants.dishListBean_ArrayList.get(position)
                .getDishId();

        String dishname = Constants.dishListBean_ArrayList.get(position).getDishName();

        new GetDishDetailsAsyncTask().execute(String
                .valueOf(selectedDishid));

    }

    /**
     * Fetches the details of one dish and, once they parse, opens the details screen without
     * passing any extras.
     */
    private class GetDishDetailsAsyncTask extends
            AsyncTask<String, Void, Boolean> {

        Boolean result = true;
        String json = null;

        @Override
        protected void onPreExecute() {

            // show the dialog
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // create service handler
                ServiceHandler sh = new ServiceHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);
                nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID
                        .getValue(), params[0]));
                // userId is added only when a user is logged in, which means a non-empty stored
                // id.
                if (!prefVals.getLoggedInUserId().equals("")) {
                    nameValuePairs.add(new BasicNameValuePair("userId", prefVals
                            .getLoggedInUserId()));

                }

                json = sh.makeServiceCall(
                        AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(),
                        1, nameValuePairs);

                // parse the json data
                if (json != null) {
                    // The result depends only on what getDishDetailsForSelectedDishId returns for
                    // the reply.
                    result = userVerification
                            .getDishDetailsForSelectedDishId(json);
                } else {
                    result = false;
                    runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                json = null;
            }

            return result;

        }

        @Override
        protected void onPostExecute(Boolean state) {

            try {

                // Reset before any navigation, as onResume also does.
                Constants.isRatingupdated = false;

                // dialog hide
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Loaded details open even if the connection dropped meanwhile
                if (nw.isOnline() || state) {
                    // As in the image-list task, details that have loaded open even if the
                    // connection dropped in the meantime.
                    if (state) {

                        // navigate to the dishdetails page
                        Intent i = new Intent(getApplicationContext(),
                                DishDetails_FragmentActivity.class);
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
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset every time this screen comes back to the foreground.
        Constants.isRatingupdated = false;
    }

}
