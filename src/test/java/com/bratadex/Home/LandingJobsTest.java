package com.bratadex.Home;

import static com.bratadex.Home.Screens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.POJO;
import com.bratadex.Home.Utilities.Sharedpreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import server.StubServer;

/** The landing list, its location, filter, opening a dish, and the rate-the-app prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LandingJobsTest.TownGeocoder.class)
public class LandingJobsTest {

	/** The device's geocoder: every position lies in Indiranagar, Bangalore. */
	@Implements(Geocoder.class)
	public static class TownGeocoder {
		/**
		 * Reporting the geocoder as present lets the area name come from getFromLocation below
		 * rather than from some other lookup.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.ROOT);
			address.setSubLocality("Indiranagar");
			address.setLocality("Bangalore");
			return Collections.singletonList(address);
		}
	}

	@Before
	public void setUp() {
		StubServer.start();
		// The held instance is cleared first so that getUserDataObj works against this test's
		// application.
		Sharedpreferences.userData = null;
		Sharedpreferences.getUserDataObj(RuntimeEnvironment.getApplication());
		SearchByDishFragmentActivity.isBackfromDetailScreen = false;
		SearchByDishFragmentActivity.hasLandingListChanged = false;
		SearchByDishFragmentActivity.mSelectedLocationId = "0";
		SearchByDishFragmentActivity.mPageCounter = 0;
		FilterFragmentAcitivity.mSortBy = "loves";
		FilterFragmentAcitivity.mTypeOfDish = "common";
		FilterFragmentAcitivity.hasCuisineSelected = false;
		Constants.selectedfilterCuisineList.clear();
		Constants.filterCuisineModelArrayList.clear();
		// With the network provider on and a last known fix, the landing screen resolves a
		// position without a prompt; the geocoder shadow turns it into Indiranagar.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(12.9710);
		here.setLongitude(77.6400);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	@Test
	public void landingListShowsTheDishesAroundAndComesBackFromTheCache() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);

		assertEquals("Indiranagar", field(landing).getText().toString());
		// The first page holds 8 dishes; the adapter counts 9 because the load-more footer is one
		// of its rows.
		assertEquals(Arrays.asList("Masala Dosa", "Chicken Biryani", "Margherita Pizza"), dishNames().subList(0, 3));
		assertTrue(Screens.texts(list(landing)).containsAll(Arrays.asList("Masala Dosa", "Green Leaf", "Malleshwaram")));
		assertEquals(8, Constants.dishListHomeScreen.size());
		assertEquals(1, list(landing).getFooterViewsCount());
		assertEquals("Chicken Biryani", Constants.popularDishList.get(0));
		assertEquals("Biryani Darbar", Constants.popularRestaurantList.get(0));
		assertEquals(8, Constants.filterCuisineModelArrayList.size());

		landing.findViewById(R.id.dishesbottom).performClick();
		Activity search = Robolectric.buildActivity(Home_FragmentActivity.class,
				shadowOf(landing).getNextStartedActivity()).setup().get();
		search.findViewById(R.id.imageView2).performClick();
		SearchByDishFragmentActivity again = Robolectric.buildActivity(SearchByDishFragmentActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();

		// Coming back through the search screen shows the kept list without the progress dialog,
		// as the same 8 dishes plus footer.
		assertFalse(progressShowing());
		assertEquals(9, list(again).getAdapter().getCount());
		assertEquals("Masala Dosa", dishNames().get(0));
	}

	@Test
	public void aNewGuestWhoSkipsAndGoesBackSeesTheListAround() throws Exception {
		// Clearing preferences makes this a first start, so the splash offers skipping.
		freshInstall();
		Activity splash = Robolectric.buildActivity(SplashScreen_FragmentActivity.class).setup().get();
		splash.findViewById(R.id.splashscreen_skip).performClick();
		Activity search = Screens.next(splash, Home_FragmentActivity.class);
		search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SearchByDishFragmentActivity landing = openLanding(shadowOf(search).getNextStartedActivity());

		assertEquals(9, list(landing).getAdapter().getCount());
		assertEquals(Arrays.asList("Masala Dosa", "Chicken Biryani", "Margherita Pizza"), dishNames().subList(0, 3));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPages() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);
		final ListView list = list(landing);
		// Position 8 is the footer, not a dish, so it cannot be tapped.
		assertFalse(list.getAdapter().isEnabled(8));
		// Scrolling to the end while offline must load nothing; the two online scrolls that follow
		// must then give exactly 16 and 24 dishes.
		Screens.online(false);
		scrollToEnd(list);
		Screens.settle(100);
		Screens.online(true);

		scrollToEnd(list);
		Screens.waitFor(() -> Constants.dishListHomeScreen.size() == 16);
		scrollToEnd(list);
		Screens.waitFor(() -> Constants.dishListHomeScreen.size() == 24);
		Screens.settle(100);

		// After the third page of 8 the footer is gone, and name with restaurant is distinct for
		// all 24 rows, so no page was added twice.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(24, list.getAdapter().getCount());
		Set<String> rows = new HashSet<String>();
		for (POJO dish : Constants.dishListHomeScreen) {
			rows.add(dish.getDishName() + " / " + dish.getRestuarantName());
		}
		assertEquals(24, rows.size());
	}

	@Test
	public void changingTheLocationListsThatAreaAndAutoDetectComesBack() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);
		final AutoCompleteTextView field = field(landing);

		landing.findViewById(R.id.text_edit).performClick();
		field.requestFocus();
		// Text is typed one letter at a time, as a user would; only "naga" is expected to produce
		// the two suggestions.
		for (String typed : new String[] {"n", "na", "nag", "naga"}) {
			field.setText(typed);
		}
		Screens.waitFor(() -> field.isPopupShowing() && field.getAdapter().getCount() > 0);
		assertEquals(2, field.getAdapter().getCount());
		assertEquals("Indiranagar", field.getAdapter().getItem(0));
		assertEquals("Jayanagar", field.getAdapter().getItem(1));

		ListView dropDown = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		// Position 1 is Jayanagar, as the adapter checks above show.
		dropDown.performItemClick(dropDown.getChildAt(1), 1, 1);
		Screens.waitFor(() -> !progressShowing());

		assertEquals("Jayanagar", field.getText().toString());
		assertEquals("Fish Curry Meals", dishNames().get(0));
		for (POJO dish : Constants.dishListHomeScreen) {
			assertEquals("Jayanagar", dish.getAreaName());
		}

		// Reopening the editor and tapping auto-detect must bring back the geocoded area, its list
		// and the load-more footer.
		landing.findViewById(R.id.text_edit).performClick();
		Screens.settle(50);
		landing.findViewById(R.id.autodetect_rl).performClick();
		Screens.waitFor(() -> !progressShowing());

		assertEquals("Indiranagar", field.getText().toString());
		assertEquals("Masala Dosa", dishNames().get(0));
		assertEquals(1, list(landing).getFooterViewsCount());
	}

	@Test
	public void filterAppliesCuisineTypeAndSortAndResetClearsThem() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);

		FilterFragmentAcitivity filter = openFilter(landing);
		tick(filter, "South Indian");
		filter.findViewById(R.id.rdb_veg).performClick();
		// Sorting by distance: the loop below checks that distances never decrease down the list.
		filter.findViewById(R.id.rdb_distance).performClick();
		filter.findViewById(R.id.applytxtview).performClick();
		SearchByDishFragmentActivity filtered = openLanding(shadowOf(filter).getNextStartedActivity());

		assertEquals(Collections.singletonList("South Indian"), Constants.selectedfilterCuisineList);
		assertEquals(Arrays.asList("Neer Dosa", "Masala Dosa", "Ghee Podi Idli", "Bisi Bele Bath", "Rava Kesari"), dishNames());
		int distance = 0;
		for (POJO dish : Constants.dishListHomeScreen) {
			assertTrue(dish.getVegrOrNoneveg());
			assertTrue(dish.getCusineName().contains("South Indian"));
			assertTrue(dish.getDistance() >= distance);
			distance = dish.getDistance();
		}

		filter = openFilter(filtered);
		// Ticking a cuisine that is already selected unticks it, leaving only Desserts selected.
		tick(filter, "South Indian");
		tick(filter, "Desserts");
		filter.findViewById(R.id.applytxtview).performClick();
		filtered = openLanding(shadowOf(filter).getNextStartedActivity());

		assertEquals(Collections.singletonList("Desserts"), Constants.selectedfilterCuisineList);

		filter = openFilter(filtered);
		ListView cuisines = (ListView) filter.findViewById(R.id.lsv_cuisine);
		View seafood = cuisineRow(filter, "Seafood");
		// Tapping the row itself, not its check box, must also tick the cuisine.
		cuisines.performItemClick(seafood, cuisines.getPositionForView(seafood), 0);
		Screens.settle(50);
		assertTrue(((CheckBox) cuisineRow(filter, "Seafood").findViewById(R.id.checkBox)).isChecked());
		// Reset must drop both the cuisine just ticked and the Desserts carried over from the last
		// apply.
		filter.findViewById(R.id.resetrel).performClick();
		filter.findViewById(R.id.applytxtview).performClick();
		openLanding(shadowOf(filter).getNextStartedActivity());

		assertTrue(Constants.selectedfilterCuisineList.isEmpty());
		assertEquals(Arrays.asList("Masala Dosa", "Chicken Biryani", "Margherita Pizza"), dishNames().subList(0, 3));
	}

	@Test
	public void aFilterThatFindsNothingShowsTheNoResultView() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);

		FilterFragmentAcitivity filter = openFilter(landing);
		tick(filter, "Desserts");
		filter.findViewById(R.id.rdb_non_veg).performClick();
		filter.findViewById(R.id.applytxtview).performClick();
		// start, not openLanding: the wait here is for the no-result view rather than for a filled
		// list.
		final SearchByDishFragmentActivity empty = start(shadowOf(filter).getNextStartedActivity());
		Screens.waitFor(() -> empty.findViewById(R.id.home_rl_noresultview).isShown());

		assertTrue(Screens.texts(empty).contains(empty.getString(R.string.noresults_landingscreen)));
		assertTrue(Constants.dishListHomeScreen.isEmpty());
	}

	@Test
	public void openingADishAtOnePlaceShowsItsDetails() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);
		// An offline tap must neither show the progress dialog nor need undoing; the online tap
		// after it is the one that opens the details.
		Screens.online(false);
		tapRow(landing, 0);
		assertFalse(progressShowing());
		Screens.online(true);

		tapRow(landing, 0);
		Intent details = waitForStart(landing);

		// The extra marks that the details screen was opened from the landing list.
		assertEquals("landingscreen", details.getStringExtra("landingscreen"));
		Activity shown = Robolectric.buildActivity(DishDetails_FragmentActivity.class, details).setup().get();
		Screens.settle(100);
		assertTrue(shows(shown, "Masala Dosa", "3, Sampige Road, Malleshwaram"));
	}

	@Test
	public void aDishAtSeveralPlacesOpensTheChooserFirst() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);

		// Row 1, Chicken Biryani, is served at three places, so a chooser opens instead of the
		// details.
		tapRow(landing, 1);
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.popup_listview) != null);
		Dialog chooser = ShadowDialog.getLatestDialog();
		Screens.settle(100);
		List<String> shown = Screens.texts(chooser.getWindow().getDecorView());
		assertTrue(shown.containsAll(Arrays.asList("Chicken Biryani", "Biryani Darbar", "14, 100 Feet Road, Indiranagar",
				"22, 80 Feet Road, Koramangala", "9, 11th Main, Jayanagar")));

		ListView places = (ListView) chooser.findViewById(R.id.popup_listview);
		// Item 2 is the Jayanagar branch, whose dish id is 3.
		places.performItemClick(places.getChildAt(2), 2, 2);
		Intent details = waitForStart(landing);

		assertFalse(chooser.isShowing());
		Activity detailsShown = Robolectric.buildActivity(DishDetails_FragmentActivity.class, details).setup().get();
		Screens.settle(100);
		assertTrue(shows(detailsShown, "Chicken Biryani", "9, 11th Main, Jayanagar"));
		assertEquals(3, Constants.dishDetails_ArrayList.get(0).getDishId());
	}

	@Test
	public void noClosesThePromptToTurnOnLocation() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With no network provider the landing screen asks to turn location on; that prompt is the
		// dialog holding msgTextlogin.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		openLanding(null);
		Dialog prompt = ShadowDialog.getShownDialogs().stream()
				.filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.msgTextlogin) != null).findFirst().get();

		prompt.findViewById(R.id.no).performClick();

		assertFalse(prompt.isShowing());
	}

	@Test
	public void rateTheAppPromptOpensTheStore() throws Exception {
		SearchByDishFragmentActivity landing = openLanding(null);
		Dialog prompt = ratePrompt();
		assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("Rate this app"));

		prompt.findViewById(R.id.rateIt).performClick();

		assertFalse(prompt.isShowing());
		Intent store = shadowOf(landing).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.bratadex.Home", store.getDataString());
		// Once the store has been opened, no later start may show the prompt again.
		launch();
		assertNull(ratePrompt());
	}

	@Test
	public void remindMeLaterAsksAgainOnTheFifthStartAndNoThanksNever() throws Exception {
		freshInstall();
		openLanding(null);
		ratePrompt().findViewById(R.id.remindmelater).performClick();
		// After "remind me later" starts 1 to 4 stay quiet and the fifth start shows the prompt
		// again.
		for (int start = 1; start < 5; start++) {
			launch();
			assertNull(ratePrompt());
		}
		launch();
		Dialog prompt = ratePrompt();

		prompt.findViewById(R.id.nothank).performClick();

		assertFalse(prompt.isShowing());
		// After "no thanks" the prompt stays away for at least six more starts.
		for (int start = 1; start <= 6; start++) {
			launch();
			assertNull(ratePrompt());
		}
	}

	/** A start of the app, from the splash to the landing screen. */
	private static void launch() {
		// The splash runs first, as on a real start; then the landing screen is opened with no
		// intent.
		Robolectric.buildActivity(SplashScreen_FragmentActivity.class).setup();
		start(null);
	}

	private static void freshInstall() {
		// commit, not apply, so the cleared preferences are written before the next line runs.
		Sharedpreferences.editor.clear().commit();
	}

	private static SearchByDishFragmentActivity start(Intent intent) {
		return Robolectric.buildActivity(SearchByDishFragmentActivity.class, intent).setup().get();
	}

	private static SearchByDishFragmentActivity openLanding(Intent intent) throws Exception {
		final SearchByDishFragmentActivity landing = start(intent);
		// The adapter is set and the progress dialog closed only once the list has loaded; settle
		// lets the rows lay out.
		Screens.waitFor(() -> list(landing).getAdapter() != null && !progressShowing());
		Screens.settle(100);
		return landing;
	}

	private static FilterFragmentAcitivity openFilter(SearchByDishFragmentActivity landing) throws Exception {
		landing.findViewById(R.id.slide).performClick();
		FilterFragmentAcitivity filter = Robolectric.buildActivity(FilterFragmentAcitivity.class,
				shadowOf(landing).getNextStartedActivity()).setup().get();
		Screens.settle(50);
		return filter;
	}

	/** Ticks the cuisine's check box, scrolling the cuisine list to it first. */
	private static void tick(FilterFragmentAcitivity filter, String cuisine) throws Exception {
		cuisineRow(filter, cuisine).findViewById(R.id.checkBox).performClick();
	}

	/** The cuisine's row in the filter list, scrolled into view. */
	private static View cuisineRow(FilterFragmentAcitivity filter, String cuisine) throws Exception {
		ListView cuisines = (ListView) filter.findViewById(R.id.lsv_cuisine);
		int position = 0;
		// The cuisine must be in the list: an unknown name runs past the end and throws
		// IndexOutOfBoundsException.
		while (!Constants.filterCuisineModelArrayList.get(position).getName().equals(cuisine)) {
			position++;
		}
		// Only visible rows have child views, so the list is scrolled to the row and given time to
		// lay out before the child is read.
		cuisines.setSelection(position);
		Screens.settle(50);
		// Child views are counted from the first visible row; for example position 12 with row 9
		// first visible is child 3.
		return cuisines.getChildAt(position - cuisines.getFirstVisiblePosition());
	}

	private static void tapRow(SearchByDishFragmentActivity landing, int position) {
		ListView list = list(landing);
		// The child index equals the position only while the list is scrolled to the top.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static Intent waitForStart(final Activity activity) throws Exception {
		// peek leaves the intent queued, so getNextStartedActivity below can still take it.
		Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static ListView list(Activity landing) {
		return (ListView) landing.findViewById(R.id.homelistview);
	}

	private static AutoCompleteTextView field(Activity landing) {
		return (AutoCompleteTextView) landing.findViewById(R.id.homeautoCompleteTextView);
	}

	private static List<String> dishNames() {
		List<String> names = new ArrayList<String>();
		for (POJO dish : Constants.dishListHomeScreen) {
			names.add(dish.getDishName());
		}
		return names;
	}

	/** Whether the landing screen's full-screen progress dialog is up. */
	private static boolean progressShowing() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// textView7 is how the landing screen's progress dialog is told apart from the other
			// dialogs.
			if (dialog.isShowing() && dialog.findViewById(R.id.textView7) != null) {
				return true;
			}
		}
		return false;
	}

	/** Whether each part is in one of the texts the screen shows. */
	private static boolean shows(Activity activity, String... parts) {
		// Texts are joined with newlines, so a part without a newline matches only inside one
		// text, never across two.
		String shown = String.join("\n", Screens.texts(activity));
		for (String part : parts) {
			if (!shown.contains(part)) {
				return false;
			}
		}
		return true;
	}

	private static Dialog ratePrompt() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The rating prompt is the shown dialog holding rateIt; null means no prompt is up.
			if (dialog.isShowing() && dialog.findViewById(R.id.rateIt) != null) {
				return dialog;
			}
		}
		return null;
	}
}
