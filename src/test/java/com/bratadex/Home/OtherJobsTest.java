package com.bratadex.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.bratadex.Home.Fragment.LocationTracker;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.MyLifecycleHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.navigation.MenuActivity;
import com.google.android.gms.iid.InstanceID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Add dish, suggest restaurant, info, the slide-out menu, the GPS check and the background jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class OtherJobsTest {

	/**
	 * 12 × 60 × 60 × 1000 = 43,200,000 ms, matched against alarm intervals and the stored timer.
	 */
	private static final long TWELVE_HOURS = 12L * 60 * 60 * 1000;

	private StubServer server;
	private Application app;
	private LocationManager locations;
	private Sharedpreferences prefs;

	@Before
	public void setUp() {
		server = StubServer.start();
		app = RuntimeEnvironment.getApplication();
		Sharedpreferences.userData = null;
		prefs = Sharedpreferences.getUserDataObj(app);
		// The string "null" stands for no stored landing list; the twelve-hour alarm writes the
		// same value back.
		prefs.setLandingScreenJson("null");
		SearchByDishFragmentActivity.isBackfromDetailScreen = false;
		SearchByDishFragmentActivity.hasLandingListChanged = false;
		// The lifecycle counters are static and would carry over from an earlier test.
		MyLifecycleHandler.resumed = 0;
		MyLifecycleHandler.stopped = 0;
		Constants.CALLBACK_MARKER = "0";
		locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		placeAt(12.9716, 77.6412);
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void addingADishSendsItWithItsPhotoAndThanks() throws Exception {
		Activity screen = sesamePrawnsAtDragonWok("301");
		type(screen, R.id.cusiname_adddish, "Chinese");
		screen.findViewById(R.id.nonvegLin).performClick();
		screen.findViewById(R.id.takePictureLin).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap taken = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		// The camera result carries the picture as the "data" extra bitmap, the form
		// ACTION_IMAGE_CAPTURE uses for a thumbnail.
		taken.eraseColor(0xFFE0A040);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
		shadowOf(Looper.getMainLooper()).idle();
		// linear2 becomes visible only once the photo has been taken.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear2).getVisibility());

		screen.findViewById(R.id.submit_adddish).performClick();
		// The thanks dialog with its share buttons shows only after the server has accepted the
		// dish.
		Screens.waitFor(() -> shown(R.id.twitter) != null);

		Map<String, String> dish = server.addedDishes().get(server.addedDishes().size() - 1);
		assertEquals("Sesame Prawns", dish.get("dishName"));
		// "31" is the id of Dragon Wok - MG Road, the pick made in sesamePrawnsAtDragonWok.
		assertEquals("31", dish.get("restaurantId"));
		assertEquals("Non-Veg", dish.get("vegOrNoneVeg"));
		assertEquals("Chinese", dish.get("cuisines"));
		assertEquals("301", dish.get("userId"));
		assertTrue(Integer.parseInt(dish.get("photoBytes")) > 0);
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertEquals("Thanks a ton for adding a new dish. It will be up on the app after a quick verification!",
				Screens.texts(thanks.getWindow().getDecorView()).get(0));
		thanks.cancel();
		shadowOf(Looper.getMainLooper()).idle();

		pick((AutoCompleteTextView) screen.findViewById(R.id.resname_adddish), "Green", "Green Leaf - Malleshwaram");
		type(screen, R.id.disname_adddish, "Lemon Rice");
		int before = server.addedDishes().size();
		screen.findViewById(R.id.submit_adddish).performClick();
		Screens.waitFor(() -> server.addedDishes().size() > before);
		// Only the restaurant and the dish are entered again, so the empty type and zero photo
		// bytes show the first submission's choices are not kept.
		Map<String, String> second = server.addedDishes().get(before);
		assertEquals("Lemon Rice", second.get("dishName"));
		assertEquals("", second.get("vegOrNoneVeg"));
		assertEquals("0", second.get("photoBytes"));
	}

	@Test
	public void suggestingARestaurantStoresItAndOffersSharing() throws Exception {
		prefs.setLoggedInUserId("302");
		Activity screen = Robolectric.buildActivity(SuggestRestaurant_FragmentActivity.class).setup().get();
		type(screen, R.id.res_name_suggres, "Spice Route");
		type(screen, R.id.cusinename_suggres, "Koramangala");
		screen.findViewById(R.id.submit_sugres).performClick();
		Screens.waitFor(() -> shown(R.id.tv_likeus) != null);

		Map<String, String> suggestion = server.suggestions().get(server.suggestions().size() - 1);
		assertEquals("Spice Route", suggestion.get("resturntName"));
		// The text typed into cusinename_suggres is sent as locationName.
		assertEquals("Koramangala", suggestion.get("locationName"));
		assertEquals("302", suggestion.get("userId"));
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(share.getWindow().getDecorView()).contains(app.getString(R.string.msg_suggest_restaurant)));
		share.findViewById(R.id.facebook).performClick();
		assertEquals("https://www.facebook.com/dishfinderapp", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void infoShowsTheAppAndLinksToFacebook() throws Exception {
		Activity screen = Robolectric.buildActivity(Info_FragmentActivity.class).setup().get();
		assertTrue(Screens.texts(screen).contains("About the app"));
		screen.findViewById(R.id.facebook).performClick();
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://m.facebook.com/sampleapp", link.getDataString());
	}

	@Test
	public void menuFromTheLandingScreenOpensEachRowsScreen() throws Exception {
		prefs.setLoggedInUserId("303");
		Activity menu = openMenu(landing());
		// A logged-in user sees no log-in row but does see change password and log out.
		assertEquals(List.of("Home", "Add a dish", "Suggest a restaurant", "Change password", "About", "Log out"),
				Screens.texts(menu.findViewById(com.telveto.android.slideout.R.id.slideout_placeholder)));

		menu.findViewById(R.id.home).performClick();
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(SearchByDishFragmentActivity.class.getName(), home.getComponent().getClassName());
		ListView list = (ListView) Robolectric.buildActivity(SearchByDishFragmentActivity.class, home).setup().get().findViewById(R.id.homelistview);
		// The landing list is filled before the remaining rows are tried.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(AddDish_FragmentActivity.class, opened(menu, R.id.adddish));
		assertEquals(SuggestRestaurant_FragmentActivity.class, opened(menu, R.id.sugrestaurant));
		assertEquals(ChangePassword_FragmentActivity.class, opened(menu, R.id.changepwd));
		assertEquals(Info_FragmentActivity.class, opened(menu, R.id.info));
	}

	@Test
	public void gpsOffAsksToOpenLocationSettingsThenTheSearchFormShows() throws Exception {
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<Home_FragmentActivity> home = Robolectric.buildActivity(Home_FragmentActivity.class).setup();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(alert.getWindow().getDecorView()).contains("Your GPS seems to be disabled. Please enable it"));
		// While GPS is off, the search form fragment is not added.
		assertNull(home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_content));
		// Every resume with GPS off closes the alert on show and raises a new one, so each check
		// takes the latest dialog.
		home.pause().resume();
		assertFalse(alert.isShowing());
		alert = ShadowDialog.getLatestDialog();
		alert.findViewById(R.id.no).performClick();
		assertFalse(alert.isShowing());
		home.pause().resume();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home.get()).getNextStartedActivity().getAction());

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		home.pause().resume();
		Screens.settle(300);
		assertTrue(Screens.texts(home.get()).contains("Craving something specific?"));
		// The home screen does not consume a volume key.
		assertFalse(home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		home.pause();
		// Pausing must remove every location listener the screen registered.
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void pushMessagesPostNotificationsThatOpenTheirScreens() throws Exception {
		MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();

		service.onMessageReceived("/topics/global", message("resturantlist", "New restaurants near you"));
		// Each message posts under notification id 0, so every check reads the one just posted.
		assertEquals("New restaurants near you", shadowOf(notification()).getContentText());
		assertEquals("Dishfinder", shadowOf(notification()).getContentTitle());
		assertEquals(Home_FragmentActivity.class.getName(), opens(notification()).getComponent().getClassName());
		assertEquals("notifyres", opens(notification()).getStringExtra("notifyres"));

		service.onMessageReceived("/topics/global", message("offers", "Weekend offers are on"));
		assertEquals("Weekend offers are on", shadowOf(notification()).getContentText());
		assertEquals(SearchByDishFragmentActivity.class.getName(), opens(notification()).getComponent().getClassName());

		Bundle dishes = message("dishlist", "Dragon Wok added dishes");
		dishes.putString("resId", "31");
		service.onMessageReceived("/topics/global", dishes);
		// A dish list message posts only after the restaurant's dishes have been fetched, so the
		// test waits until the id-0 notification points at ViewPager_Sp instead of the previous
		// one.
		Screens.waitFor(() -> opens(notification()).getComponent().getClassName().equals(ViewPager_Sp.class.getName()));
		assertEquals("Dragon Wok added dishes", shadowOf(notification()).getContentText());
		assertFalse(opens(notification()).getBooleanExtra("opennowBtnVisiStatus", true));
		assertEquals("Chilli Chicken", Constants.dishListBean_ArrayList.get(0).getDishName());
		assertEquals("Dragon Wok", Constants.dishListBean_ArrayList.get(0).getRestuarantName());
	}

	@Test
	public void theDeviceIsRegisteredAndItsMovesAreSentEveryFiveMinutes() throws Exception {
		prefs.setLoggedInUserId("304");
		prefs.setStatusOfGcmDeviceIDInServer(false);
		Activity landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup().get();
		// Because the device is not yet registered on the server, the landing screen starts the
		// registration service.
		Intent registration = shadowOf(landing).getNextStartedService();
		assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
		String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
		assertEquals(token, prefs.getPushBotsID());
		assertTrue(prefs.getStatusOfGcmDeviceIDInServer());

		// Runs at the position set in setUp send nothing for this token; moving, even by 0.0001
		// degrees, sends "latitude,longitude".
		runAlarmedService(5 * 60 * 1000L, LocationTracker.class);
		runAlarmedService(5 * 60 * 1000L, LocationTracker.class);
		Screens.settle(300);
		assertNull(server.deviceLocations().get(token));
		placeAt(12.9345, 77.6265);
		runAlarmedService(5 * 60 * 1000L, LocationTracker.class);
		Screens.waitFor(() -> "12.9345,77.6265".equals(server.deviceLocations().get(token)));
		placeAt(12.9346, 77.6266);
		runAlarmedService(5 * 60 * 1000L, LocationTracker.class);
		Screens.waitFor(() -> "12.9346,77.6266".equals(server.deviceLocations().get(token)));
	}

	@Test
	public void theTwelveHourAlarmReloadsTheLandingList() throws Exception {
		prefs.setLoggedInUserId("305");
		ActivityController<SearchByDishFragmentActivity> landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup();
		ListView list = (ListView) landing.get().findViewById(R.id.homelistview);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		String cached = prefs.getLandingScreenJson();
		landing.pause().stop();

		// The alarm resets the stored list to "null", so the next resume fetches afresh for the
		// new position.
		runAlarmedService(TWELVE_HOURS, HomeScreenAlarmService.class);
		assertEquals("null", prefs.getLandingScreenJson());
		placeAt(12.9345, 77.6265);
		landing.restart().start().resume();
		Screens.waitFor(() -> prefs.getLandingScreenJson().startsWith("{"));
		Screens.settle(300);
		assertNotEquals(cached, prefs.getLandingScreenJson());
		assertTrue(list.getAdapter().getCount() > 0);
	}

	@Test
	public void twelveHoursInTheBackgroundRestartTheAppAtTheSplash() throws Exception {
		prefs.setLoggedInUserId("306");
		ActivityController<SearchByDishFragmentActivity> landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup();
		Screens.waitFor(() -> prefs.getLandingScreenJson().startsWith("{"));
		// One resume and stop pair runs before going to the background, so the stop is counted
		// after a resume.
		landing.pause().resume();
		landing.pause().stop();
		// The 5 seconds let delayed work from the stop run before the stored timer is moved back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Moving the stored time back by twelve hours stands in for twelve hours in the
		// background.
		prefs.setTimerLong(prefs.getTimerLong() - TWELVE_HOURS);
		// Cleared so the only activity started on resume is the restart.
		shadowOf(landing.get()).clearNextStartedActivities();

		landing.restart().start().resume();
		Intent restart = shadowOf(landing.get()).getNextStartedActivity();
		assertEquals(SplashScreen_FragmentActivity.class.getName(), restart.getComponent().getClassName());
		// The splash opens as a fresh task, clearing the old one.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
	}

	@Test
	public void theDishListScreenShowsTheCurrentList() throws Exception {
		Bundle dishes = message("dishlist", "");
		dishes.putString("resId", "31");
		Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/global", dishes);
		// The notification is posted after the dish list is fetched, so it marks the list the
		// screen reads as ready.
		Screens.waitFor(() -> notification() != null);

		Activity screen = Robolectric.buildActivity(DishListViewScreen_FragmentActivity.class).setup().get();
		Screens.settle(300);
		List<String> shown = Screens.texts(screen);
		assertTrue(shown.contains("Chilli Chicken"));
		assertTrue(shown.contains("Hakka Noodles"));
	}

	// ------------------------------------------------------------ checks

	@Test
	public void addDishAsksForTheMissingFields() throws Exception {
		prefs.setLoggedInUserId("307");
		Activity screen = Robolectric.buildActivity(AddDish_FragmentActivity.class).setup().get();
		int before = server.addedDishes().size();
		// Each check returns the toast of its own tap; no dish may reach the server while a field
		// is missing.
		assertEquals("Please enter the restaurant and dish name.", submit(screen, R.id.submit_adddish));
		type(screen, R.id.resname_adddish, "Some Place");
		type(screen, R.id.disname_adddish, "Some Dish");
		// A restaurant typed by hand, not picked from the suggestions, is refused.
		assertEquals("Please select restaurant from list.", submit(screen, R.id.submit_adddish));
		pick((AutoCompleteTextView) screen.findViewById(R.id.resname_adddish), "Green", "Green Leaf - Malleshwaram");
		type(screen, R.id.disname_adddish, "");
		assertEquals("Please enter the dish name", submit(screen, R.id.submit_adddish));
		Screens.settle(300);
		assertEquals(before, server.addedDishes().size());
	}

	@Test
	public void suggestRestaurantAsksForBothFields() throws Exception {
		prefs.setLoggedInUserId("308");
		Activity screen = Robolectric.buildActivity(SuggestRestaurant_FragmentActivity.class).setup().get();
		int before = server.suggestions().size();
		type(screen, R.id.res_name_suggres, "Only A Name");
		assertEquals("Enter value for all", submit(screen, R.id.submit_sugres));
		Screens.settle(300);
		assertEquals(before, server.suggestions().size());
	}

	@Test
	public void aGuestIsAskedToLogInBeforeAddingOrSuggesting() throws Exception {
		// An empty user id counts as a guest: the menu leads with log in and has no change
		// password or log out.
		prefs.setLoggedInUserId("");
		Activity landing = landing();
		Activity menu = openMenu(landing);
		assertEquals(List.of("Log in / Sign up", "Home", "Add a dish", "Suggest a restaurant", "About"),
				Screens.texts(menu.findViewById(com.telveto.android.slideout.R.id.slideout_placeholder)));

		menu.findViewById(R.id.adddish).performClick();
		// The marker records which screen the guest tried to open: "1dish" for add dish, "2res"
		// for suggest restaurant; declining clears it to "".
		assertEquals("1dish", Constants.CALLBACK_MARKER);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(alert.getWindow().getDecorView()).contains("You need to log in first. Log in now?"));
		alert.findViewById(R.id.yes).performClick();
		Intent signIn = shadowOf(menu).getNextStartedActivity();
		assertEquals(SignIn_Up_AnimationActivity.class.getName(), signIn.getComponent().getClassName());
		assertEquals("signIn", signIn.getStringExtra("KEY_SIGNIN"));

		menu.findViewById(R.id.sugrestaurant).performClick();
		assertEquals("2res", Constants.CALLBACK_MARKER);
		ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
		assertEquals("", Constants.CALLBACK_MARKER);
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Tapping the cover outside the menu finishes the menu activity.
		menu.findViewById(com.telveto.android.slideout.R.id.slidedout_cover).performClick();
		assertTrue(menu.isFinishing());
		Activity details = openDetails(landing);
		// The add-photo button on the details screen also asks a guest to log in and starts
		// nothing.
		details.findViewById(R.id.addImageRel).performClick();
		assertEquals("1dish", Constants.CALLBACK_MARKER);
		assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You need to log in first. Log in now?"));
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void aRemovedPhotoAndAnEditedRestaurantNameAreNotSent() throws Exception {
		Activity screen = sesamePrawnsAtDragonWok("310");
		takePhoto(screen);
		screen.findViewById(R.id.uploadFrmGalleryClose).performClick();
		// Retyping the restaurant, even to a name from the list, drops the earlier pick.
		type(screen, R.id.resname_adddish, "Dragon Wok - Indiranagar");
		int before = server.addedDishes().size();
		assertEquals("Please select restaurant from list.", submit(screen, R.id.submit_adddish));

		pick((AutoCompleteTextView) screen.findViewById(R.id.resname_adddish), "Drag", "Dragon Wok - MG Road");
		screen.findViewById(R.id.submit_adddish).performClick();
		Screens.waitFor(() -> server.addedDishes().size() > before);
		assertEquals("0", server.addedDishes().get(before).get("photoBytes"));
	}

	@Test
	public void aPushWithoutAScreenPostsTheGeneralNotification() throws Exception {
		Bundle data = new Bundle();
		// With no "screen" key the general notification is posted, opening the landing screen.
		data.putString("message", "Fresh dishes today");
		Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/global", data);
		assertEquals("Fresh dishes today", shadowOf(notification()).getContentText());
		assertEquals(SearchByDishFragmentActivity.class.getName(), opens(notification()).getComponent().getClassName());
	}

	// ------------------------------------------------------------ helpers

	private void placeAt(double latitude, double longitude) {
		// Only the network provider's last known fix is set; setUp enables both providers.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	/** The landing screen once its list is shown. */
	private static Activity landing() throws Exception {
		Activity landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup().get();
		ListView list = (ListView) landing.findViewById(R.id.homelistview);
		// Returns once the first list rows are there.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return landing;
	}

	/** Opens the slide-out menu with the landing screen's menu icon. */
	private static Activity openMenu(Activity landing) throws Exception {
		landing.findViewById(R.id.imageView2).performClick();
		Intent intent = shadowOf(landing).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	/** Taps the first dish of the landing list and opens the details screen it leads to. */
	private static Activity openDetails(Activity landing) throws Exception {
		((ListView) landing.findViewById(R.id.homelistview)).performItemClick(null, 0, 0);
		Screens.waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
		Intent intent = shadowOf(landing).getNextStartedActivity();
		assertEquals(DishDetails_FragmentActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DishDetails_FragmentActivity.class, intent).setup().get();
	}

	/** Takes a picture with the camera from the add-dish screen. */
	/** The add-dish screen of this user, with Dragon Wok picked and Sesame Prawns typed. */
	private Activity sesamePrawnsAtDragonWok(String userId) throws Exception {
		prefs.setLoggedInUserId(userId);
		Activity screen = Robolectric.buildActivity(AddDish_FragmentActivity.class).setup().get();
		pick((AutoCompleteTextView) screen.findViewById(R.id.resname_adddish), "Drag", "Dragon Wok - MG Road");
		type(screen, R.id.disname_adddish, "Sesame Prawns");
		return screen;
	}

	private static void takePhoto(Activity screen) {
		screen.findViewById(R.id.takePictureLin).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Class<?> opened(Activity menu, int row) throws Exception {
		menu.findViewById(row).performClick();
		return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Types into the field, waits for the server's suggestions and taps the named one. */
	private static void pick(AutoCompleteTextView field, String typed, String choice) throws Exception {
		field.setText(typed);
		// Suggestions come from the server, so the popup is awaited before looking for the choice.
		Screens.waitFor(() -> field.isPopupShowing() && field.getAdapter().getCount() > 0);
		// The last matching suggestion wins; with no match the position stays -1 and the tap
		// fails.
		int position = -1;
		for (int i = 0; i < field.getAdapter().getCount(); i++)
			if (choice.equals(field.getAdapter().getItem(i)))
				position = i;
		// The popup is reached through the private mPopup field of AutoCompleteTextView to tap a
		// suggestion as a user would.
		ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
		popup.getListView().performItemClick(null, position, position);
		assertEquals(choice, field.getText().toString());
	}

	private static String submit(Activity screen, int button) {
		// Reset first, so a toast from an earlier step is not returned; null means the tap raised
		// no toast.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Bundle message(String screen, String text) {
		Bundle data = new Bundle();
		data.putString("screen", screen);
		data.putString("message", text);
		return data;
	}

	private Notification notification() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification in these tests is posted under id 0.
		return shadowOf(manager).getNotification(0);
	}

	private static Intent opens(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	/** Fires the repeating alarm of that interval and runs the service it starts, as the system would. */
	private void runAlarmedService(long interval, Class<? extends android.app.Service> type) {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// If several alarms share the interval the last one listed is fired; none matching leaves
		// due null.
		ShadowAlarmManager.ScheduledAlarm due = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
			if (alarm.getIntervalMs() == interval)
				due = alarm;
		// Earlier started services are cleared so the one read next is the one the alarm started.
		shadowOf(app).clearStartedServices();
		shadowOf(alarms).fireAlarm(due);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(type.getName(), started.getComponent().getClassName());
		// Starts the service with flags 0 and start id 1, as a first start would.
		Robolectric.buildService(type, started).create().startCommand(0, 1);
	}

	/** The latest dialog, if it shows the given view. */
	private static View shown(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null while no dialog exists or the latest one has closed, so waitFor keeps polling.
		return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
	}
}
