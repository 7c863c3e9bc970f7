/*
 * Shows the details of one dish taken from index 0 of the shared Constants.dishDetails_ArrayList,
 * which must hold an entry before this activity starts and is cleared again in onDestroy. onCreate
 * finds the views, collects the usable phone numbers, reads a last known location, shows the love
 * count and image, and then builds a three-page ViewPager with tabs. Clicks open a call picker, a
 * share dialog, the add-dish screen, the login prompt or the slide-out menu. onLovesChanged sets
 * Constants.isRatingupdated. On back, that flag, Constants.Topcharts_DishListCheckpoint and the
 * "landingscreen" extra choose between a normal return, a restart of the landing list, a move to
 * ViewPager_Sp, or a reload through GetListFor_DishAndLocation and three side-list threads.
 */
package com.bratadex.Home;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.astuetz.PagerSlidingTabStrip;
import com.bmsils.hungama.imageloader.ImageLoader;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.bratadex.Home.Adapter.MySimpleArrayAdapter;
import com.bratadex.Home.Fragment.DishDetail_Detail_Fragment;
import com.bratadex.Home.Fragment.DishDetails_DishDescription_Fragment;
import com.bratadex.Home.Fragment.MapAndRouteDetails_Fragment;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.CustomToastClass;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.CardTransformer;
import com.bratadex.Home.extras.UserVerification;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implementing LocationListener lets the activity receive the GPS updates registered in
 * getCurrentLocation, and onDestroy removes them. onLovesChanged is its implementation of the
 * listener interface declared in DishDetails_DishDescription_Fragment.
 */
public class DishDetails_FragmentActivity extends FragmentActivity implements
		OnClickListener, LocationListener,
		DishDetails_DishDescription_Fragment.OnItemSelectedListener {
	private RelativeLayout layout_vegonly, layout_all, phonebutton,
			opennew_button, shareImageRel, adddishRel;
	private ImageView slide_rel, backButton, phoneicon, imageview;
	private Typeface typefaceNormal;
	/**
	 * Each field holds the last thread started by the matching make...Thread method; this class
	 * starts them but does not join or interrupt them.
	 */
	Thread mThreadVegOnly, mThreadAllOpenNow, mThreadVegOpenNow;
	com.bratadex.Home.extras.UserVerification userVerification;
	/**
	 * Built once in Initialize and reused by every run of GetListFor_DishAndLocation, which shows
	 * it before the request and dismisses it afterwards.
	 */
	private Dialog progressDialog;
	private PagerSlidingTabStrip tabs;
	private MyPagerAdapter adapter;
	private ViewPager pager;
	/**
	 * Filled once by getPhoneNumber with up to three numbers, in the order phone 1, 2, 3. It is
	 * the data source of the call picker's list.
	 */
	private List<String> phonenumber = new ArrayList<String>();
	/**
	 * Cached from the last known network location and also copied into Constants.latitude and
	 * Constants.longitude; both stay 0.0 when no fix is available.
	 */
	private double latitude, longitude;
	Location location;
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	private TextView restaurant_TabTitle, dish_TabTitle, gettingthere_TabTitle,
			calrestxt, dishNoOfLoveFirstVal;
	private ImageView imageView3;
	private NetworkStatus nw;
	public ImageLoader imageLoader;
	private Animation animation;
	Sharedpreferences prefVals;
	/**
	 * Stays empty when the intent has no "landingscreen" extra. Both back handlers compare it with
	 * "landingscreen" to choose their path.
	 */
	String previousActivityName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishdetailactivity); // Setting the xml file
		// Must follow setContentView, because it looks views up with findViewById;
		// assignFirstViewData below writes into the views it stores.
		Initialize();

		// This and assignFirstViewData read index 0 of Constants.dishDetails_ArrayList, so an
		// empty list makes get(0) throw at this point.
		getPhoneNumber();

		// Registers this activity for GPS updates; onDestroy calls removeUpdates with the same
		// listener.
		getCurrentLocation();

		assignFirstViewData();

		setUpView();
		
		// The extra's value is stored as it is; only the exact value "landingscreen" changes what
		// back does.
		if(getIntent().hasExtra("landingscreen")){
		previousActivityName = getIntent().getStringExtra("landingscreen");
		Log.e("previous activity name", previousActivityName + "---"
				+ previousActivityName.getClass().getName().toString());
		}

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.viewPager_details);
		// The order of fragments here sets the page order, and it must match TITLES in
		// MyPagerAdapter: description, restaurant details, then map and route.
		List<Fragment> fragments = setUpView();
		adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);

		// Bind the tabs to the ViewPager
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());
		// pageMargin is 2 dp converted to pixels and truncated by the int cast: a density of 1.5
		// gives 3 px, and a density of 3.0 gives 6 px.
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		// With three pages, a limit of 2 keeps all three fragments created whichever page is
		// showing, so swiping does not rebuild them.
		pager.setOffscreenPageLimit(2);
		// The true argument makes the pager draw its pages from last to first while the
		// transformer runs.
		pager.setPageTransformer(true, new CardTransformer(0.7f));
		// Page-change events go to the adapter, whose listener methods are empty.
		tabs.setOnPageChangeListener(adapter);

	}

	/**
	 * Builds the shared helpers and the reusable progress dialog, binds the views and the font,
	 * resets the rating flag, and routes every clickable view to onClick.
	 */
	private void Initialize() {
		imageLoader = new ImageLoader(this);
		prefVals = Sharedpreferences
				.getUserDataObj(DishDetails_FragmentActivity.this);
		// This shared object parses the server responses in GetListFor_DishAndLocation and in the
		// three Volley callbacks.
		userVerification = UserVerification.getUserVerificationObject();

		// Progress dialog
		this.progressDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		// Not cancelable by back or by an outside touch, so the dialog stays up until
		// onPostExecute dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		final TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
		textView.setTypeface(typefaceNormal);

		nw = new NetworkStatus(DishDetails_FragmentActivity.this);

		calrestxt = (TextView) findViewById(R.id.calrestxt);
		dishNoOfLoveFirstVal = (TextView) findViewById(R.id.dishlove_firstval);
		dish_TabTitle = (TextView) findViewById(R.id.textView2);
		restaurant_TabTitle = (TextView) findViewById(R.id.textView3);
		gettingthere_TabTitle = (TextView) findViewById(R.id.textView1);
		layout_all = (RelativeLayout) findViewById(R.id.layout_all);
		phonebutton = (RelativeLayout) findViewById(R.id.phonebutton);
		adddishRel = (RelativeLayout) findViewById(R.id.addImageRel);

		layout_vegonly = (RelativeLayout) findViewById(R.id.layout_vegonly);
		opennew_button = (RelativeLayout) findViewById(R.id.opennew_button);
		shareImageRel = (RelativeLayout) findViewById(R.id.shareImageRel);
		slide_rel = (ImageView) findViewById(R.id.slide);
		slide_rel.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.imageView2);
		phoneicon = (ImageView) findViewById(R.id.phoneicon);
		imageview = (ImageView) findViewById(R.id.imageview);
		imageView3 = (ImageView) findViewById(R.id.imageView3);

		// The same asset font is loaded again in each dialog builder below, and those calls
		// reassign typefaceNormal.
		final String fontPath2 = "font/Sansation_Regular.ttf";
		// Loading Font Face
		typefaceNormal = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), fontPath2);
		dishNoOfLoveFirstVal.setTypeface(typefaceNormal);
		dish_TabTitle.setTypeface(typefaceNormal);
		restaurant_TabTitle.setTypeface(typefaceNormal);
		gettingthere_TabTitle.setTypeface(typefaceNormal);
		calrestxt.setTypeface(typefaceNormal);
		// This shake animation plays on the love count each time onLovesChanged updates it.
		animation = AnimationUtils.loadAnimation(
				DishDetails_FragmentActivity.this, R.anim.textshaking);
		// onLovesChanged sets this flag again, and the back handlers read it to decide whether
		// the previous list must be refreshed.
		Constants.isRatingupdated = false;

		// All of these views share onClick, which branches on the view id.
		backButton.setOnClickListener(this);
		slide_rel.setOnClickListener(this);
		layout_all.setOnClickListener(this);
		layout_vegonly.setOnClickListener(this);
		opennew_button.setOnClickListener(this);
		phonebutton.setOnClickListener(this);
		shareImageRel.setOnClickListener(this);
		adddishRel.setOnClickListener(this);
		imageView3.setOnClickListener(this);
	}

	/**
	 * Returns true only for a string of one or more ASCII letters. For example, "Paneer" gives
	 * true; "Paneer Tikka" (space), "7up" (digit) and "" give false; a null name throws
	 * NullPointerException.
	 */
	public boolean isAlpha(String name) {
		return name.matches("[a-zA-Z]+");
	}

	/**
	 * Adds up to three numbers from the first dish entry, in order. The literal text "null" and
	 * the empty string are skipped for all three numbers; "undefined" is skipped only for the
	 * second and third. Example: phone 1 "022123", phone 2 "undefined", phone 3 "98765" gives the
	 * list ["022123", "98765"].
	 */
	private void getPhoneNumber() {
		if (!Constants.dishDetails_ArrayList.get(0).getPhoneNo().toString()
				.equals("null")
				&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo()
						.toString().equals("")) {
			phonenumber.add(Constants.dishDetails_ArrayList.get(0).getPhoneNo()
					.toString());
		}
		if (!Constants.dishDetails_ArrayList.get(0).getPhoneNo2().toString()
				.equals("null")
				&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo2()
						.toString().equals("")
				&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo2()
						.toString().equals("undefined")) {
			phonenumber.add(Constants.dishDetails_ArrayList.get(0).getPhoneNo2()
					.toString());
		}
		if (!Constants.dishDetails_ArrayList.get(0).getPhoneNo3().toString()
				.equals("null")
				&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo3()
						.toString().equals("")
				&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo3()
						.toString().equals("undefined")) {
			phonenumber.add(Constants.dishDetails_ArrayList.get(0).getPhoneNo3()
					.toString());
		}

	}

	/**
	 * GPS updates are requested with 0 ms and 0 m thresholds, but onLocationChanged ignores them.
	 * The stored position comes only from the network provider's last known fix. When that fix is
	 * null, latitude and longitude keep their earlier values and Constants is left unchanged.
	 */
	private void getCurrentLocation() {
		// GPS
		getApplicationContext();
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// request GPS updates, then read the last known network location
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				0, 0, this);

		if (locationManager != null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Copied into the shared Constants fields so that other screens can read the same
				// position.
				Constants.latitude = latitude;
				Constants.longitude = longitude;
			}
		}

	}

	/**
	 * Re-reads from the stored Location when there is one; otherwise returns the cached value,
	 * which is 0.0 if no fix was ever read. getLongitude works the same way.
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

	/**
	 * Shows the love count and loads the main image of the first dish entry; a count of zero also
	 * opens the voting prompt.
	 */
	private void assignFirstViewData() {
		dishNoOfLoveFirstVal
				.setText(String
						.valueOf(Constants.dishDetails_ArrayList.get(0)
								.getNoOfLoves()));
		// Only spaces are encoded before the image base URL is prepended. For example, "dish
		// images/a b.jpg" becomes "dish%20images/a%20b.jpg"; other characters pass through
		// unchanged.
		String encodedUrl = Constants.dishDetails_ArrayList.get(0)
				.getImageUrl1().toString().replaceAll(" ", "%20");
		encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() + encodedUrl;
		// The load is skipped when the raw value is the text "null". Because placeholder and error
		// use the same drawable, a failed download still shows list_big.
		if (!Constants.dishDetails_ArrayList.get(0).getImageUrl1().toString()
				.equals("null"))
			Picasso.with(this).load(encodedUrl).placeholder(R.drawable.list_big).error(R.drawable.list_big)
					.into(imageview);

		if (Constants.dishDetails_ArrayList.get(0).getNoOfLoves() == 0) {
			showAlertForLoves("No votes yet! This is a popular dish at this restaurant. Vote and help fellow FoodFinders!");
		}
	}

	/**
	 * Shows msg in a translucent dialog with the DialogAnimation window animation; tapping the
	 * button block dismisses it.
	 */
	private void showAlertForLoves(String msg) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		// The animation is set on the window's attribute object before show, so it applies when
		// the dialog opens.
		wmlp.windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setContentView(R.layout.customalertforating);
		final LinearLayout btnBlock = (LinearLayout) dialog
				.findViewById(R.id.buttonBlockByKeyword);
		final TextView textViewok = (TextView) dialog
				.findViewById(R.id.textViewok);
		final TextView dialogMsg = (TextView) dialog.findViewById(R.id.msgText);

		final String fontPath2 = "font/Sansation_Regular.ttf";
		// Loading Font Face
		typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
		dialogMsg.setTypeface(typefaceNormal);
		textViewok.setTypeface(typefaceNormal);
		dialogMsg.setText(msg);
		dialog.show();
		btnBlock.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Each call creates new fragment instances by class name with no argument bundle, in the page
	 * order MyPagerAdapter expects.
	 */
	private List<Fragment> setUpView() {

		List<Fragment> fList = new ArrayList<Fragment>();
		fList.add(Fragment.instantiate(DishDetails_FragmentActivity.this,
				DishDetails_DishDescription_Fragment.class.getName()));
		fList.add(Fragment.instantiate(DishDetails_FragmentActivity.this,
				DishDetail_Detail_Fragment.class.getName()));
		fList.add(Fragment.instantiate(DishDetails_FragmentActivity.this,
				MapAndRouteDetails_Fragment.class.getName()));
		return fList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slide:
			// The menu width is 55 dp in pixels. SlideoutActivity.prepare has to run before
			// MenuActivity starts, and overridePendingTransition(0, 0) turns off the default
			// activity transition.
			final int width = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 55, getResources()
							.getDisplayMetrics());
			SlideoutActivity.prepare(DishDetails_FragmentActivity.this,
					R.id.dishdetailrootid, width);
			startActivity(new Intent( DishDetails_FragmentActivity.this, MenuActivity.class));

			overridePendingTransition(0, 0);

			break;
		case R.id.phonebutton:
			// The call picker opens only when the first phone number is usable; the list shows
			// every number that getPhoneNumber kept.
			if (!Constants.dishDetails_ArrayList.get(0).getPhoneNo().toString()
					.equals("null")
					&& !Constants.dishDetails_ArrayList.get(0).getPhoneNo()
							.toString().equals("")) {

				phoneicon.setImageResource(R.drawable.icon_phone_act);

				ListView modeList = new ListView(this);
				final Dialog dialog = new Dialog(this);

				MySimpleArrayAdapter callAdap = new MySimpleArrayAdapter(this,
						phonenumber, R.layout.calllayout);

				modeList.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A tap sends an analytics event and then starts ACTION_CALL, which dials
						// directly and needs the CALL_PHONE permission. Any exception, such as a
						// SecurityException, is printed before dismiss runs, so the dialog stays
						// open.
						try {
							
							// Send Analytics to google analytics server
							AppController.tracker().send(
                                    new HitBuilders.EventBuilder("Action", "Call Restaurant")
                                            .setLabel("FoodFinder").build());

							// Each list item's toString is the raw number, so a "tel:" URI is
							// formed from it, for example "tel:022123".
							String uri = "tel:"
									+ parent.getItemAtPosition(position)
											.toString();
							Intent callIntent = new Intent(Intent.ACTION_CALL,
									Uri.parse(uri));
							startActivity(callIntent);
							dialog.dismiss();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				});
				new AbsListView.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				modeList.setDividerHeight(0);
				modeList.setAdapter(callAdap);

				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				// Android needs requestWindowFeature before setContentView, and setContentView is
				// called further down.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				// A vertical layout stacks the inflated title above the number list and becomes
				// the dialog's whole content.
				LinearLayout ln = new LinearLayout(this);
				ln.setOrientation(LinearLayout.VERTICAL);
				LayoutInflater li = getLayoutInflater();
				View title = li.inflate(R.layout.call_title, null);
				final TextView titlephonecall = (TextView) title
						.findViewById(R.id.titlephonecall);
				titlephonecall.setTypeface(typefaceNormal);
				ln.addView(title);
				ln.addView(modeList);

				dialog.setContentView(ln);
				dialog.show();
			} else {
				Toast.makeText(
						DishDetails_FragmentActivity.this,
						"No number listed yet.",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.addImageRel:

			// An empty logged-in user id means no one is signed in. In that case the login prompt
			// appears and "1dish" is stored in Constants.CALLBACK_MARKER; otherwise the add-dish
			// screen opens.
			if (prefVals.getLoggedInUserId().equals("")) {

				ShowLoginAlert();
				Constants.CALLBACK_MARKER = "1dish";
			} else {
				startActivity(new Intent(
						DishDetails_FragmentActivity.this, AddDish_FragmentActivity.class));
			}

			break;

		case R.id.shareImageRel:
			// A new share dialog is built on each tap with the DialogSlideAnim style, and each
			// share target is wired below.
			final Dialog shareDialog = new Dialog(
					DishDetails_FragmentActivity.this, R.style.DialogSlideAnim);
			shareDialog.getWindow();
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Setting the layout of the share screen
			shareDialog.setContentView(R.layout.share_dishdetails);
			// Transparent background for the dialog
			shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			shareDialog.show();
			LinearLayout ll_facebook = (LinearLayout) shareDialog
					.findViewById(R.id.ll_facebook);
			LinearLayout ll_twitter = (LinearLayout) shareDialog
					.findViewById(R.id.ll_twitter);
			LinearLayout ll_googlePlus = (LinearLayout) shareDialog
					.findViewById(R.id.ll_googlePlus);
			LinearLayout whatsappsharell = (LinearLayout) shareDialog
					.findViewById(R.id.whatsappsharell);
			ImageView btn_cross = (ImageView) shareDialog
					.findViewById(R.id.btn_cross);

			final TextView sharepoptextview1 = (TextView) shareDialog
					.findViewById(R.id.sharepoptextview1);
			final TextView sharepoptextview2 = (TextView) shareDialog
					.findViewById(R.id.sharepoptextview2);
			final TextView sharepoptextview3 = (TextView) shareDialog
					.findViewById(R.id.sharepoptextview3);
			final TextView sharepoptextview4 = (TextView) shareDialog
					.findViewById(R.id.sharepoptextview4);
			final TextView whatsapptext = (TextView) shareDialog
					.findViewById(R.id.sharepoptextview4);
			final String fontPath2 = "font/Sansation_Regular.ttf";
			// Loading Font Face
			typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
			sharepoptextview1.setTypeface(typefaceNormal);
			sharepoptextview2.setTypeface(typefaceNormal);
			sharepoptextview3.setTypeface(typefaceNormal);
			sharepoptextview4.setTypeface(typefaceNormal);
			whatsapptext.setTypeface(typefaceNormal);

			whatsappsharell.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// getPackageInfo throws NameNotFoundException when WhatsApp is not installed;
					// the catch then shows the toast instead of sharing. Otherwise setPackage
					// limits the chooser to WhatsApp.
					PackageManager pm = getPackageManager();
					try {

						Intent waIntent = new Intent(Intent.ACTION_SEND);
						waIntent.setType("text/plain");
						String text = "I just discovered the "
								+ Constants.dishDetails_ArrayList.get(0)
										.getDishName().toString()
								+ " of "
								+ Constants.dishDetails_ArrayList.get(0)
										.getRestuarantName().toString()
								+ " on the FoodFinder Food Discovery App. Download to find the most popular dishes around you!";

						// Check if package exists or not. If not then code
						// in catch block will be called
						pm.getPackageInfo("com.whatsapp",
								PackageManager.GET_META_DATA);
						waIntent.setPackage("com.whatsapp");

						waIntent.putExtra(Intent.EXTRA_TEXT, text);
						startActivity(Intent.createChooser(waIntent, "Share with"));

					} catch (PackageManager.NameNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								"WhatsApp not Installed", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			btn_cross.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					shareDialog.dismiss();

				}
			});
			ll_facebook.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					publishFeedDialog();

				}
			});
			// Queries every activity that takes a text/plain ACTION_SEND and keeps those whose
			// package contains "com.twitter.android", building an explicit intent for each. When
			// none match, the tap does nothing.
			ll_twitter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					List<Intent> targetShareIntents = new ArrayList<Intent>();

					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					List<ResolveInfo> resInfos = getPackageManager()
							.queryIntentActivities(shareIntent, 0);

					if (!resInfos.isEmpty()) {

						for (ResolveInfo resInfo : resInfos) {
							String packageName = resInfo.activityInfo.packageName;
							if (packageName.contains("com.twitter.android")) {
								Intent intent = new Intent();
								intent.setComponent(new ComponentName(
										packageName,
										resInfo.activityInfo.name));
								intent.setAction(Intent.ACTION_SEND);
								intent.setType("text/plain");
								String shareBodyy = "I just rated "
										+ Constants.dishDetails_ArrayList
												.get(0).getDishName().toString()
										+ " of "
										+ Constants.dishDetails_ArrayList
												.get(0).getRestuarantName()
												.toString()
										+ " on the FoodFinder Inc.App. Download to find the most popular dishes around you! ";

								intent.putExtra(Intent.EXTRA_TEXT, shareBodyy);
								intent.putExtra(Intent.EXTRA_SUBJECT, "FoodFinder");
								intent.setPackage(packageName);
								targetShareIntents.add(intent);
							}
						}

						if (!targetShareIntents.isEmpty()) {

							// remove(0) makes the first match the chooser's main intent, and the
							// rest go into EXTRA_INITIAL_INTENTS, so no target is listed twice.
							// For example, two matching activities give one main intent and one
							// initial intent.
							Intent chooserIntent = Intent.createChooser(
									targetShareIntents.remove(0), "Share on");
							chooserIntent
									.putExtra(
											Intent.EXTRA_INITIAL_INTENTS,
											targetShareIntents
													.toArray(new Parcelable[] {}));
							startActivity(chooserIntent);

						}
					}

				}
			});

			// Same filtering and chooser setup as the Twitter handler, but it matches
			// "com.google.android.apps.plus" and uses the discovery wording of the text.
			ll_googlePlus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					List<Intent> targetShareIntents = new ArrayList<Intent>();

					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					List<ResolveInfo> resInfos = getPackageManager()
							.queryIntentActivities(shareIntent, 0);

					if (!resInfos.isEmpty()) {

						for (ResolveInfo resInfo : resInfos) {
							String packageName = resInfo.activityInfo.packageName;
							if (packageName
									.contains("com.google.android.apps.plus")) {
								Intent intent = new Intent();
								intent.setComponent(new ComponentName(
										packageName,
										resInfo.activityInfo.name));
								intent.setAction(Intent.ACTION_SEND);
								intent.setType("text/plain");
								String shareBodyy = "I just discovered the "
										+ Constants.dishDetails_ArrayList
												.get(0).getDishName().toString()
										+ " of "
										+ Constants.dishDetails_ArrayList
												.get(0).getRestuarantName()
												.toString()
										+ " on the FoodFinder Food Discovery App. Download to find the most popular dishes around you!";

								intent.putExtra(Intent.EXTRA_TEXT, shareBodyy);
								intent.putExtra(Intent.EXTRA_SUBJECT, "FoodFinder");
								intent.setPackage(packageName);
								targetShareIntents.add(intent);
							}
						}

						if (!targetShareIntents.isEmpty()) {

							Intent chooserIntent = Intent.createChooser(
									targetShareIntents.remove(0), "Share on");
							chooserIntent
									.putExtra(
											Intent.EXTRA_INITIAL_INTENTS,
											targetShareIntents
													.toArray(new Parcelable[] {}));
							startActivity(chooserIntent);

						}
					}

				}

			});

			break;
		case R.id.imageView2:
			// The back icon goes through onBackPressed, so it follows the same branching as the
			// system back button.
			onBackPressed();
			break;
			case R.id.imageView3:
				// Clears the stored landing JSON and marks the landing list as changed, then
				// restarts SearchByDishFragmentActivity as the root of a fresh task;
				// FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK.
				prefVals.setLandingScreenJson("");
				SearchByDishFragmentActivity.hasLandingListChanged = true;
				Intent intent = new Intent(DishDetails_FragmentActivity.this, SearchByDishFragmentActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;

		}

	}

	// if user is not logged in
	private void ShowLoginAlert() {
		// Builds a translucent login prompt: "no" dismisses it, and "yes" opens
		// SignIn_Up_AnimationActivity with KEY_SIGNIN set to "signIn".
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		dialog.setContentView(R.layout.loginalert);

		final TextView yes = (TextView) dialog.findViewById(R.id.yes);
		final TextView no = (TextView) dialog.findViewById(R.id.no);
		final TextView msgTextlogin = (TextView) dialog
				.findViewById(R.id.msgTextlogin);
		final String fontPath2 = "font/Sansation_Regular.ttf";
		// Loading Font Face
		typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
		msgTextlogin.setTypeface(typefaceNormal);
		yes.setTypeface(typefaceNormal);

		no.setTypeface(typefaceNormal);

		dialog.show();

		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(
						DishDetails_FragmentActivity.this,
						SignIn_Up_AnimationActivity.class);
				in.putExtra("KEY_SIGNIN", "signIn");
				startActivity(in);

			}
		});
	}

	/**
	 * Serves the fragment list built in onCreate. getCount returns TITLES.length, which is 3, and
	 * does not use the list size, so the list must hold at least three fragments.
	 * FragmentPagerAdapter calls getItem only when its manager has no fragment for that position.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener {
		private final String[] TITLES = { "DISH", "RESTAURANT", "GETTING THERE" };
		private List<Fragment> fragments;
		private FragmentManager mFragmentManager;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.mFragmentManager = fm;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Valid positions are 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}

	}

	/**
	 * Three back paths. If the previous screen was top charts, it opens ViewPager_Sp. If a
	 * rating changed, the origin list is reloaded. Otherwise it returns normally and flags the
	 * landing list for reload.
	 */
	@Override
	public void onBackPressed() {
		// The landing and reload paths run when the top-charts checkpoint is set or when the
		// screen was opened from the landing list; in every other case the else branch opens
		// ViewPager_Sp.
		if (Constants.Topcharts_DishListCheckpoint || previousActivityName.equals("landingscreen")) {
			try {
				if (Constants.isRatingupdated) {
					
					if(previousActivityName.equals("landingscreen")){
						Log.e("dishdetailscreen", "inside if");
						// The text "null" and both static flags are set before the restart, so the
						// new SearchByDishFragmentActivity instance sees them when it starts.
						prefVals.setLandingScreenJson("null");
						SearchByDishFragmentActivity.isBackfromDetailScreen = true;
						SearchByDishFragmentActivity.hasLandingListChanged = true;
						Intent intent = new Intent(DishDetails_FragmentActivity.this,
								SearchByDishFragmentActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						
					} else {
					// Here the activity is not finished. The background task reloads the list, and
					// its onPostExecute opens ViewPager_Sp.
					new GetListFor_DishAndLocation()
							.execute(new String[] { "", "", "dishphase" });
				}
				} else {
					Log.e("dishdetailscreen", "inside eles");
					SearchByDishFragmentActivity.isBackfromDetailScreen = false;
					SearchByDishFragmentActivity.hasLandingListChanged = true;
					// super.onBackPressed finishes this activity, and the previous screen comes
					// back.
					super.onBackPressed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent(getApplicationContext(),
					ViewPager_Sp.class);
			intent.putExtra("topCharts", ViewPager_Sp.toptrending_others);
			startActivity(intent);
			// finish removes this screen, so it is not left under ViewPager_Sp on the back stack.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared list means any later get(0) on it throws until another screen fills
		// it again. The location updates registered in getCurrentLocation are also removed.
		Constants.dishDetails_ArrayList.clear();
		pager.setAdapter(null);
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The screen event is sent on every resume, so coming back from the dialer or a share
		// target counts again.
		super.onResume();
		
		// Send Analytics to google analytics server
		AppController.tracker().send(
                new HitBuilders.EventBuilder("Screen", "Dish Detail screen")
                        .setLabel("FoodFinder").build());
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_screen_, menu);
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("Latitude", "status");

	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("Latitude", "disable");

	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d("Latitude", "disable");

	}

	@Override
	public void onLovesChanged(int rate) {
		Constants.isRatingupdated = true;
		dishNoOfLoveFirstVal.setText(String.valueOf(rate));
		dishNoOfLoveFirstVal.startAnimation(animation);

	}

	/**
	 * Opens the Facebook feed dialog only when the active session is open; otherwise
	 * fbAuthentication opens a session and calls back into this method. On completion, a post_id
	 * means success and nothing more happens; a missing post_id or a cancel error shows "Publish
	 * cancelled", and any other error shows "Error posting story".
	 */
	private void publishFeedDialog() {

		String shareBodyy = "I just discovered the "
				+ Constants.dishDetails_ArrayList.get(0).getDishName()
						.toString()
				+ " of "
				+ Constants.dishDetails_ArrayList.get(0).getRestuarantName()
						.toString()
				+ " on the FoodFinder Food Discovery App. Download to find the most popular dishes around you!";

		Session session = Session.getActiveSession();
		if (session != null) {

			// Share only through an open session, otherwise log in first
			if (session.isOpened()) {

				Bundle params = new Bundle();
				params.putString("name", shareBodyy);
				params.putString("link", "foodfinder.example");
				params.putString("picture",
						AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()
								+ "/appicon.png");

				WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(this,
						Session.getActiveSession(), params))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								if (error == null) {

									final String postId = values
											.getString("post_id");
									if (postId != null) {

									} else {

										// User clicked the Cancel button
										Toast.makeText(
												getApplicationContext(),
												"Publish cancelled",
												Toast.LENGTH_SHORT).show();
									}
								} else if (error instanceof FacebookOperationCanceledException) {

									// User clicked the "x" button
									Toast.makeText(
											DishDetails_FragmentActivity.this,
											"Publish cancelled",
											Toast.LENGTH_SHORT).show();

								} else {
									// Generic, ex: network error
									Toast.makeText(
											DishDetails_FragmentActivity.this,
											"Error posting story",
											Toast.LENGTH_SHORT).show();
								}

							}
						}).build();
				feedDialog.show();

			} else {

				fbAuthentication();
			}
		} else {
			fbAuthentication();
		}
	}

	/**
	 * openActiveSession with true may show the Facebook login UI. The status callback runs on
	 * session state changes, and only an opened session goes on to the feed dialog.
	 */
	private void fbAuthentication() {
		try {
			Session.openActiveSession(this, true, new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state,
						Exception exception) {
					if (session.isOpened()) {

						publishFeedDialog();

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result to the active Facebook session so that it can finish the
		// login started by fbAuthentication.
		Session.getActiveSession().onActivityResult(
				DishDetails_FragmentActivity.this, requestCode, resultCode,
				data);

	}

	/**
	 * Repeats the onBackPressed branching for the back key. It differs in that the landing-list
	 * flag is not set in the last two branches. The back key is reported as handled here; other
	 * keys go on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The branches match onBackPressed, so a change to one handler needs the same change
			// in the other.
			if (Constants.Topcharts_DishListCheckpoint || previousActivityName.equals("landingscreen")) {
				try {
					if (Constants.isRatingupdated) {
						
						if(previousActivityName.equals("landingscreen")){
							Log.e("dishdetailscreen", "inside if");
							prefVals.setLandingScreenJson("null");
							SearchByDishFragmentActivity.isBackfromDetailScreen = true;
							Intent intent = new Intent(DishDetails_FragmentActivity.this,
									SearchByDishFragmentActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							
						} else {
							Log.e("dishdetailscreen", "inside if asynctask");
							new GetListFor_DishAndLocation()
							.execute(new String[] { "", "", "dishphase" });
						}
					} else {
						Log.e("dishdetailscreen", "inside else");
						SearchByDishFragmentActivity.isBackfromDetailScreen = false;
						// Calling super.onBackPressed here finishes the activity the same way the
						// normal back path does.
						super.onBackPressed();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Intent intent = new Intent(getApplicationContext(),
						ViewPager_Sp.class);
				intent.putExtra("topCharts",
						ViewPager_Sp.toptrending_others);
				startActivity(intent);
				finish();
			}

		}
		// For the back key the super call is skipped, so the framework's own back handling does
		// not run on top of the branching above.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the progress dialog, fetches the dish list from Constants.UrlBackDishList, and parses
	 * it through userVerification. When the open-now flag is set, it also starts the three
	 * side-list threads. After a 3-second delay it dismisses the dialog and, if the device is
	 * online and the result is true, opens ViewPager_Sp as a return.
	 */
	private class GetListFor_DishAndLocation extends
	AsyncTask<String, Void, Boolean> {
		String json = null;
		/**
		 * Starts as true; it becomes false when an exception is thrown, and otherwise takes the
		 * parser's return value. A null response leaves it true.
		 */
		Boolean result = true;

		@Override
		protected void onPreExecute() {
			final TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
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

				// The method code 3 and the empty parameter list are passed to ServiceHandler
				// unchanged.
				json = sh.makeServiceCall(Constants.UrlBackDishList, 3, nameValuePairs);

				if (json != null) {
					// The boolean passed to the parser is the inverse of
					// Constants.OPENNOW_DISHLIST: false when the flag is set, true when it is not.
					if (Constants.OPENNOW_DISHLIST) {

						result = userVerification
								.getList_ForDishLocation_FromServer(json, false);
						// The three threads use ViewPager_Sp's static dish name and location id.
						// Nothing waits for them, so their responses may arrive after
						// onPostExecute has run.
						makeServerCallVegOnlyThread(ViewPager_Sp.mHomeDishName,
								ViewPager_Sp.mHomeLocId);
						makeServerCallAllOpenNowThread(
								ViewPager_Sp.mHomeDishName,
								ViewPager_Sp.mHomeLocId);
						makeServerCallVegOpenNowThread(
								ViewPager_Sp.mHomeDishName,
								ViewPager_Sp.mHomeLocId);
					} else {
						result = userVerification
								.getList_ForDishLocation_FromServer(json, true);
					}
				} else {
					showToast("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(final Boolean state) {
			// onPostExecute runs on the main thread, so this Handler posts there. Connectivity is
			// checked when the delay ends, not when the request ran.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						// dismiss the dialog after the file received
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						if (nw.isOnline()) {
							if (state) {
								Intent intent = new Intent(
										getApplicationContext(),
										ViewPager_Sp.class);
								intent.putExtra("opennowBtnVisiStatus",
										Constants.OPENNOW_DISHLIST);
								intent.putExtra("isBack", true);
								startActivity(intent);
								
							}

						} else {
							showToast(getString(R.string.nonetconnection));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}, 3000);
		}
		private void showToast(String msg) {

		}

	}

	/**
	 * Builds the "all, open now" query: dish name, location id, current time in milliseconds,
	 * open-now true, veg false, page 0. The sibling methods differ only in the flags: veg open-now
	 * sends true and true, and veg only sends false and true.
	 */
	private void makeServerCallAllOpenNowThread(final String dishname,
			final String locid) {

		mThreadAllOpenNow = new Thread(new Runnable() {
			@Override
			public void run() {
				Boolean isNetPresent = false;

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.DISHNAME.getValue(), dishname));

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.LOCATIONID.getValue(), locid));

				nameValuePairs.add(new BasicNameValuePair(
						"currentTimeStamp", String
								.valueOf(System.currentTimeMillis())));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.OPENNOW.getValue(), "true"));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(),
						"false"));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.PAGENO.getValue(), "0"));
				// The worker thread only builds the URL and queues the Volley request, so it ends
				// right after the request is queued.
				getJsonFromServerExecuteAllOpennowList(UrlForCallBackDishList1(
						AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1,
						nameValuePairs));

			}
		});
		mThreadAllOpenNow.start();

	}

	private void makeServerCallVegOpenNowThread(final String dishname,
			final String locid) {

		mThreadVegOpenNow = new Thread(new Runnable() {
			@Override
			public void run() {
				Boolean isNetPresent = false;

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.DISHNAME.getValue(), dishname));

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.LOCATIONID.getValue(), locid));

				nameValuePairs.add(new BasicNameValuePair(
						"currentTimeStamp", String
								.valueOf(System.currentTimeMillis())));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.OPENNOW.getValue(), "true"));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(),
						"true"));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.PAGENO.getValue(), "0"));

				getJsonFromServerExecuteVegOpennowList(UrlForCallBackDishList1(
						AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1,
						nameValuePairs));

			}
		});
		mThreadVegOpenNow.start();

	}

	private void makeServerCallVegOnlyThread(final String dishname, final String locid) {

		mThreadVegOnly = new Thread(new Runnable() {
			@Override
			public void run() {
				Boolean isNetPresent = false;

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.DISHNAME.getValue(), dishname));

				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.LOCATIONID.getValue(), locid));

				nameValuePairs.add(new BasicNameValuePair(
						"currentTimeStamp", String
								.valueOf(System.currentTimeMillis())));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.OPENNOW.getValue(), "false"));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(),
						"true"));
				nameValuePairs.add(new BasicNameValuePair(
						AppConstant.APIKEY.PAGENO.getValue(), "0"));
				getJsonFromServerExecuteVegOnlyList(UrlForCallBackDishList1(
						AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl(), 1,
						nameValuePairs));

			}
		});
		mThreadVegOnly.start();

	}

	/**
	 * When online, queues a GET whose JSON response goes to getVegDishList, and a failure logs the
	 * error and shows the connectivity toast. When offline, it shows the no-connection toast
	 * through the main thread. It returns true in every case, so the result says nothing about
	 * success.
	 */
	public boolean getJsonFromServerExecuteVegOnlyList(String url) {

		if (nw.isOnline()) {

			JsonObjectRequest jsonObjReq1 = new JsonObjectRequest(Request.Method.GET,
					url, null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonfromserver) {

							if (jsonfromserver != null) {
								// get details from json
								userVerification.getVegDishList(
										jsonfromserver.toString(), true);

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant",
									"Error: " + error.getMessage());

							CustomToastClass.showToastMessage(
									DishDetails_FragmentActivity.this,
									"Your internet connectivity has hit a speed bump! Do try again in a bit.");
						}
					}) {
			};
			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq1, "sdfdf");
		} else {
			showToast(getString(R.string.nonetconnection));
		}
		return true;
	}

	/**
	 * Same flow as the veg-only request, but the response goes to getAllOpennowDishList.
	 */
	public boolean getJsonFromServerExecuteAllOpennowList(String url) {

		if (nw.isOnline()) {

			JsonObjectRequest jsonObjReq2 = new JsonObjectRequest(Request.Method.GET,
					url, null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonfromserver) {

							if (jsonfromserver != null) {
								// get details from json
								userVerification.getAllOpennowDishList(
										jsonfromserver.toString(), true);

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant",
									"Error: " + error.getMessage());
							CustomToastClass.showToastMessage(
									DishDetails_FragmentActivity.this,
									"Your internet connectivity has hit a speed bump! Do try again in a bit.");
						}
					}) {
			};
			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq2, "sd");
		} else {
			showToast(getString(R.string.nonetconnection));
		}
		return true;
	}

	/**
	 * Same flow as the veg-only request, but the response goes to getAllOpennowVegDishList.
	 */
	public boolean getJsonFromServerExecuteVegOpennowList(String url) {

		if (nw.isOnline()) {

			JsonObjectRequest jsonObjReq3 = new JsonObjectRequest(Request.Method.GET,
					url, null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jsonfromserver) {

							if (jsonfromserver != null) {
								// get details from json
								userVerification.getAllOpennowVegDishList(
										jsonfromserver.toString(), true);

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("VOLLEYLOG--Restaurant",
									"Error: " + error.getMessage());
							CustomToastClass.showToastMessage(
									DishDetails_FragmentActivity.this,
									"Your internet connectivity has hit a speed bump! Do try again in a bit.");
						}
					}) {
			};
			// Adding request to volley request queue
			AppController.getInstance().addToRequestQueue(jsonObjReq3, "sdop");
		} else {
			showToast(getString(R.string.nonetconnection));
		}
		return true;
	}

	/**
	 * Appends "?" and the form-encoded pairs in list order; URLEncodedUtils turns spaces into "+".
	 * For example, pairs a="chicken tikka" and b="12" give url?a=chicken+tikka&b=12. A null list
	 * leaves the URL unchanged, and an empty list leaves a trailing "?".
	 */
	public String UrlForCallBackDishList1(String url, int pageno,
			List<NameValuePair> nameValuePairs) {

		if (nameValuePairs != null) {

			String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
			url += "?" + paramString;
		}

		Log.e("----URL-------", url.toString());

		return url;

	}
	
	/** Shows the toast on the main thread, also when a side-list thread calls it. */
	private void showToast(final String msg) {
		// Needed because the offline branches run on the worker threads started by the
		// make...Thread methods.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(DishDetails_FragmentActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
