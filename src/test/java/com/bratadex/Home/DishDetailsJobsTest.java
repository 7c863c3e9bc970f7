package com.bratadex.Home;

import static com.bratadex.Home.Screens.listIn;
import static com.bratadex.Home.Screens.next;
import static com.bratadex.Home.Screens.page;
import static com.bratadex.Home.Screens.pick;
import static com.bratadex.Home.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.POJO;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.UserVerification;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Dish details flows on a 360x800 dp screen drawn natively, so the pager tabs lay out and slide as
 * on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class DishDetailsJobsTest {

	private Sharedpreferences prefs;

	@Before
	public void setUp() {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// The user stands at 12.9719, 77.6412; these are the saddr numbers the directions link
		// must carry.
		here.setLatitude(12.9719);
		here.setLongitude(77.6412);
		// Only the network provider has a fix; GPS is switched on but reports no location.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		prefs = Sharedpreferences.getUserDataObj(app);
		// Static flags and cached landing JSON outlive a test in one run, so each test resets them
		// and starts as a guest.
		prefs.setLoggedInUserId("");
		prefs.setLandingScreenJson("null");
		SearchByDishFragmentActivity.isBackfromDetailScreen = false;
		SearchByDishFragmentActivity.hasLandingListChanged = false;
		Constants.Topcharts_DishListCheckpoint = false;
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void dishDetailsShowTheDishTheRestaurantAndTheWayThere() throws Exception {
		DishDetails_FragmentActivity details = openFromLanding("Masala Dosa");
		// Read from the server, so the screen is checked against live counts rather than a fixed
		// number.
		int loves = serverDish(8).getNoOfLoves();
		List<String> shown = Screens.texts(details);
		assertTrue(shown.containsAll(List.of("DISH", "RESTAURANT", "GETTING THERE")));
		assertEquals("Masala Dosa", text(details, R.id.dishname_firstval));
		assertEquals("Green Leaf, Malleshwaram", text(details, R.id.dishloc_firstval));
		assertEquals("Crisp rice crepe with a spiced potato filling, chutney and sambar.", text(details, R.id.dishdescript_tv));
		assertEquals(String.valueOf(loves), text(details, R.id.dishlove_firstval));
		assertTrue(shown.containsAll(List.of("crispy", "breakfast", "potato")));

		showTab(details, 1);
		assertEquals("Green Leaf", text(details, R.id.resdetails_name_txt));
		assertEquals("3, Sampige Road, Malleshwaram. Near 8th Cross", text(details, R.id.resdetails_address_txt));
		assertEquals("Tue-Sun", text(details, R.id.resdetails_timing_txt));
		assertEquals("Cash", text(details, R.id.resdetails_payment_txt));
		assertEquals("300", text(details, R.id.resdetails_cost_txt));

		showTab(details, 2);
		assertEquals("Green Leaf", text(details, R.id.maproute_name_txt));
		// Straight-line distance to the restaurant at 13.0031, 77.5703: about 3.47 km north and
		// 7.69 km west give 8.44, shown as 8.4 km.
		assertEquals("8.4 km", text(details, R.id.maproute_distance_txt));
		details.findViewById(R.id.maproute_directions_btn).performClick();
		Intent route = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// Both points are written with six decimals; saddr is the user, daddr the restaurant.
		assertEquals("http://maps.google.com/maps?saddr=12.971900,77.641200&daddr=13.003100,77.570300",
				route.getDataString());
	}

	@Test
	public void ratingADishCountsTheVoteOnScreenAndOnTheServer() throws Exception {
		signUp("lover@dish.example");
		DishDetails_FragmentActivity details = openFromLanding("Margherita Pizza");
		// Counts are read before voting, since other tests may already have changed them.
		int loves = serverDish(16).getNoOfLoves(), skips = serverDish(16).getOtherType();

		details.findViewById(R.id.loveditRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.valueOf(loves + 1), text(details, R.id.dishlove_firstval));
		assertEquals(String.valueOf(loves + 1), text(details, R.id.loveditcount));
		assertEquals(loves + 1, serverDish(16).getNoOfLoves());
		// LoveType "1" is this user's recorded love.
		assertEquals("1", serverDish(16).getLoveType());

		ShadowToast.reset();
		// Switching to never-again moves the vote: loves go back to the start and skips rise by
		// one, so a user holds one vote.
		details.findViewById(R.id.neveragainRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.valueOf(loves), text(details, R.id.loveditcount));
		assertEquals(String.valueOf(skips + 1), text(details, R.id.skipitcount));
		assertEquals(loves, serverDish(16).getNoOfLoves());
		assertEquals(skips + 1, serverDish(16).getOtherType());
	}

	@Test
	public void callingTheRestaurantDialsThePickedNumber() throws Exception {
		DishDetails_FragmentActivity details = openFromLanding("Fish Curry Meals");
		details.findViewById(R.id.phonebutton).performClick();
		Dialog numbers = ShadowDialog.getLatestDialog();
		// Lets the dialog's list lay out its rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Call restaurant", "080 2653 6101", "98450 61001"), Screens.texts(numbers.getWindow().getDecorView()));
		ListView list = listIn(numbers.getWindow().getDecorView());
		// Position 1 is the second number; the title is not a list row.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number is dialled as listed, space included.
		assertEquals("tel:98450 61001", call.getDataString());
		assertFalse(numbers.isShowing());
	}

	@Test
	public void sharingSendsTheDishToWhatsAppTwitterGooglePlusAndFacebook() throws Exception {
		// Each target app is installed with a text/plain ACTION_SEND filter so the share can
		// resolve to it.
		installShareTarget("com.whatsapp", "com.whatsapp.ContactPicker");
		installShareTarget("com.twitter.android", "com.twitter.composer.ComposerActivity");
		installShareTarget("com.google.android.apps.plus", "com.google.android.apps.plus.ShareActivity");
		DishDetails_FragmentActivity details = openFromLanding("Masala Dosa");
		details.findViewById(R.id.shareImageRel).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		String discovered = "I just discovered the Masala Dosa of Green Leaf on the FoodFinder Food Discovery App. "
				+ "Download to find the most popular dishes around you!";

		share.findViewById(R.id.whatsappsharell).performClick();
		Intent whatsapp = sent(details);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(discovered, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.ll_twitter).performClick();
		Intent twitter = sent(details);
		assertEquals("com.twitter.android", twitter.getPackage());
		// Only the start of the Twitter text is fixed.
		assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just rated Masala Dosa of Green Leaf"));

		share.findViewById(R.id.ll_googlePlus).performClick();
		Intent plus = sent(details);
		assertEquals("com.google.android.apps.plus", plus.getPackage());
		assertEquals(discovered, plus.getStringExtra(Intent.EXTRA_TEXT));

		share.findViewById(R.id.ll_facebook).performClick();
		// Facebook goes through its SDK log-in screen first instead of the chooser.
		Intent facebookSignIn = shadowOf(details).getNextStartedActivity();
		assertEquals("com.facebook.LoginActivity", facebookSignIn.getComponent().getClassName());
	}

	// ------------------------------------------------------------ checks

	@Test
	public void aGuestIsAskedToLogInAndTheSameVoteCountsOnce() throws Exception {
		DishDetails_FragmentActivity details = openFromLanding("Ghee Podi Idli");
		int skips = serverDish(9).getOtherType();
		details.findViewById(R.id.neveragainRel).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertEquals("You need to log in first. Log in now?", ((TextView) login.findViewById(R.id.msgTextlogin)).getText().toString());
		login.findViewById(R.id.yes).performClick();
		Intent signIn = shadowOf(details).getNextStartedActivity();
		assertEquals(SignIn_Up_AnimationActivity.class.getName(), signIn.getComponent().getClassName());
		assertEquals("signIn", signIn.getStringExtra("KEY_SIGNIN"));
		// "3rate" records that a rating sent the guest to log in.
		assertEquals("3rate", Constants.CALLBACK_MARKER);
		// A guest's tap casts no vote on the server.
		assertEquals(skips, serverDish(9).getOtherType());

		// signUp stores the user directly, so the screen already open now sees a logged-in user.
		signUp("skipper@dish.example");
		details.findViewById(R.id.neveragainRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		details.findViewById(R.id.neveragainRel).performClick();
		// The second tap is answered on the phone without a new vote.
		assertEquals("Already rated...", ShadowToast.getTextOfLatestToast());
		// Gives any stray second request time to reach the server before the single vote is
		// checked.
		Screens.settle(300);
		assertEquals(String.valueOf(skips + 1), text(details, R.id.skipitcount));
		assertEquals(skips + 1, serverDish(9).getOtherType());
	}

	@Test
	public void aRestaurantWithoutANumberSaysSo() throws Exception {
		DishDetails_FragmentActivity details = openFromLanding("Chocolate Brownie");
		details.findViewById(R.id.phonebutton).performClick();
		assertEquals("No number listed yet.", ShadowToast.getTextOfLatestToast());
		// A restaurant with no numbers opens no picker.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backReturnsToTheLandingListItWasOpenedFrom() throws Exception {
		SearchByDishFragmentActivity landing = landing();
		DishDetails_FragmentActivity details = open(landing, "Chocolate Brownie");
		// Opened from the landing list, back only finishes the screen; nothing new is started.
		details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(details.isFinishing());
		assertNull(shadowOf(details).getNextStartedActivity());

		signUp("backer@dish.example");
		details = open(landing, "Chocolate Brownie");
		int loves = serverDish(20).getNoOfLoves();
		details.findViewById(R.id.loveditRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		// After a vote, this button reopens the landing list so the new count shows.
		details.findViewById(R.id.imageView2).performClick();
		SearchByDishFragmentActivity reloaded = next(details, SearchByDishFragmentActivity.class);
		ListView list = (ListView) reloaded.findViewById(R.id.homelistview);
		// The list reloads asynchronously, so wait until the row shows the new count.
		Screens.waitFor(() -> row(list, "Chocolate Brownie").contains(String.valueOf(loves + 1)));
	}

	/** Searches Chicken Biryani in Koramangala, opens the first result and loves it. */
	private DishDetails_FragmentActivity lovedFromTheResults(String email) throws Exception {
		signUp(email);
		Intent search = new Intent(RuntimeEnvironment.getApplication(), Home_FragmentActivity.class).putExtra("searchbydish", "searchbydish");
		Home_FragmentActivity home = Robolectric.buildActivity(Home_FragmentActivity.class, search).setup().get();
		Screens.waitFor(() -> home.findViewById(R.id.dishsearch_autoComplete) != null);
		AutoCompleteTextView dish = home.findViewById(R.id.dishsearch_autoComplete);
		type(dish, "Biry");
		pick(dish, "Chicken Biryani");
		AutoCompleteTextView location = home.findViewById(R.id.location_autoCompleteTextView);
		type(location, "Kora");
		pick(location, "Koramangala");
		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		ListView list = (ListView) page(results, 0).findViewById(R.id.listview);
		// A null view: the list's listener must work from the position alone.
		list.performItemClick(null, 0, 0);
		DishDetails_FragmentActivity details = next(results, DishDetails_FragmentActivity.class);
		details.findViewById(R.id.loveditRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		return details;
	}

	@Test
	public void backReturnsToTheResultListItWasOpenedFrom() throws Exception {
		int loves = serverDish(2).getNoOfLoves();
		DishDetails_FragmentActivity details = lovedFromTheResults("searcher@dish.example");
		details.findViewById(R.id.imageView2).performClick();
		// The results come back with the vote already counted.
		ViewPager_Sp reloaded = next(details, ViewPager_Sp.class);
		assertTrue(Screens.texts(page(reloaded, 0)).containsAll(List.of("Chicken Biryani", String.valueOf(loves + 1))));

		Intent charts = new Intent(RuntimeEnvironment.getApplication(), TopCharts_FragmentActivity.class);
		TopCharts_FragmentActivity top = Robolectric.buildActivity(TopCharts_FragmentActivity.class, charts).setup().get();
		// A chart opens the result pager; back from its dish returns there with the chart's name,
		// here "Chef recommends".
		top.findViewById(R.id.topcharts_row1).performClick();
		ViewPager_Sp chart = next(top, ViewPager_Sp.class);
		ListView chartList = (ListView) chart.findViewById(R.id.list);
		Screens.waitFor(() -> chartList.getAdapter() != null && chartList.getAdapter().getCount() > 0);
		chartList.performItemClick(null, 0, 0);
		details = next(chart, DishDetails_FragmentActivity.class);
		details.findViewById(R.id.imageView2).performClick();
		Intent back = shadowOf(details).getNextStartedActivity();
		assertEquals(ViewPager_Sp.class.getName(), back.getComponent().getClassName());
		assertEquals("Chef recommends", back.getStringExtra("topCharts"));
		assertTrue(details.isFinishing());
	}

	@Test
	public void goingBackOfflineAfterARatingFromTheResultsSaysSo() throws Exception {
		DishDetails_FragmentActivity details = lovedFromTheResults("offline@dish.example");

		// Going back after a rating from the results checks the network first.
		Screens.online(false);
		details.findViewById(R.id.imageView2).performClick();
		Screens.waitFor(() -> "Please check internet connection".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aVoteThatFailsCanBeCastAgain() throws Exception {
		signUp("retrier@dish.example");
		DishDetails_FragmentActivity details = openFromLanding("Masala Dosa");
		// Starts and stops the server so the vote's call fails; the app then shows a toast with
		// empty text.
		StubServer.start().stop();
		details.findViewById(R.id.loveditRel).performClick();
		Screens.waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.start();
		// A failed vote is not kept as cast, so a second tap goes to the server again.
		details.findViewById(R.id.loveditRel).performClick();
		Screens.waitFor(() -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void closingTheDishDetailsStopsItsLocationUpdates() throws Exception {
		SearchByDishFragmentActivity landing = landing();
		ListView list = (ListView) landing.findViewById(R.id.homelistview);
		int position = 0;
		// Throws IndexOutOfBoundsException if the dish is not in the landing list.
		while (!Constants.dishListHomeScreen.get(position).getDishName().equals("Masala Dosa"))
			position++;
		list.performItemClick(null, position, position);
		// Built here rather than with next() so the controller stays in hand for the lifecycle
		// calls below.
		Screens.waitWithClock(() -> shadowOf(landing).peekNextStartedActivity() != null);
		ActivityController<DishDetails_FragmentActivity> details = Robolectric
				.buildActivity(DishDetails_FragmentActivity.class, shadowOf(landing).getNextStartedActivity()).setup();
		LocationManager lm = (LocationManager) details.get().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().contains(details.get()));
		details.pause().stop().destroy();
		// Destroying the screen must remove it as a location listener.
		assertFalse(shadowOf(lm).getRequestLocationUpdateListeners().contains(details.get()));
	}

	@Test
	public void volumeKeysAreLeftToTheSystemOnTheLandingListAndTheDishDetails() throws Exception {
		SearchByDishFragmentActivity landing = landing();
		// false means the key was not consumed, so the system handles the volume.
		assertFalse(landing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		DishDetails_FragmentActivity details = open(landing, "Masala Dosa");
		assertFalse(details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(details.isFinishing());
	}

	// ------------------------------------------------------------ helpers

	/** Opens the landing screen and taps the dish of that name, as the user would. */
	private DishDetails_FragmentActivity openFromLanding(String dishName) throws Exception {
		return open(landing(), dishName);
	}

	private static SearchByDishFragmentActivity landing() throws Exception {
		SearchByDishFragmentActivity landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup().get();
		ListView list = (ListView) landing.findViewById(R.id.homelistview);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return landing;
	}

	private static DishDetails_FragmentActivity open(SearchByDishFragmentActivity landing, String dishName) throws Exception {
		ListView list = (ListView) landing.findViewById(R.id.homelistview);
		// Stays -1 if the name is absent; with repeated names the last match wins.
		int position = -1;
		for (int i = 0; i < Constants.dishListHomeScreen.size(); i++)
			if (Constants.dishListHomeScreen.get(i).getDishName().equals(dishName))
				position = i;
		list.performItemClick(null, position, position);
		DishDetails_FragmentActivity details = next(landing, DishDetails_FragmentActivity.class);
		// This extra tells the details screen it came from the landing list, which decides where
		// back goes.
		assertEquals("landingscreen", details.getIntent().getStringExtra("landingscreen"));
		// So tests see only dialogs and toasts from the details screen.
		ShadowDialog.reset();
		ShadowToast.reset();
		return details;
	}

	/** Signs a new user up on the server and stores the user id as the sign-up form does. */
	private void signUp(String email) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair(AppConstant.APIKEY.EMAIL.getValue(), email));
		pairs.add(new BasicNameValuePair(AppConstant.APIKEY.PASSWORD.getValue(), "secret12"));
		String json = new ServiceHandler().makeServiceCall(AppConstant.URL.REGISTER.getUrl(), 2, pairs);
		// Parses the reply as the app does, which stores the new user id in preferences.
		assertTrue(UserVerification.getUserVerificationObject().get_RegisteredUserDetails(json));
	}

	/** The dish as the server now has it: its counts and the logged-in user's vote. */
	private POJO serverDish(int dishId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID.getValue(), String.valueOf(dishId)));
		pairs.add(new BasicNameValuePair("userId", prefs.getLoggedInUserId()));
		// 1 makes ServiceHandler send a GET with the pairs as the query.
		String json = new ServiceHandler().makeServiceCall(AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(), 1, pairs);
		// Parsing fills the shared dishDetails_ArrayList that the open screen reads, so its
		// contents are saved and put back.
		List<POJO> shown = new ArrayList<POJO>(Constants.dishDetails_ArrayList);
		assertTrue(UserVerification.getUserVerificationObject().getDishDetailsForSelectedDishId(json));
		POJO dish = Constants.dishDetails_ArrayList.get(0);
		Constants.dishDetails_ArrayList.clear();
		Constants.dishDetails_ArrayList.addAll(shown);
		return dish;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the tab's title and lets the pager slide there, frame by frame, as on a device. */
	private static void showTab(DishDetails_FragmentActivity details, int tab) {
		ViewGroup titles = (ViewGroup) ((ViewGroup) details.findViewById(R.id.tabs)).getChildAt(0);
		titles.getChildAt(tab).performClick();
		View screen = details.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms, about one second, drawing each so the pager's scroll animation
		// advances.
		for (int frame = 0; frame < 60; frame++) {
			screen.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** The texts of the shown row of the list that names this dish. */
	private static List<String> row(ListView list, String dishName) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (Screens.texts(list.getChildAt(i)).contains(dishName))
				return Screens.texts(list.getChildAt(i));
		// Empty when no shown row names the dish, for example when it is scrolled off.
		return List.of();
	}

	/** An installed app that takes plain-text shares. */
	private static void installShareTarget(String packageName, String activity) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		ComponentName component = new ComponentName(packageName, activity);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		try {
			filter.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/** The share the screen handed to the chooser. */
	private static Intent sent(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, which carries the target package and text.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

}
