package com.bratadex.Home;

import static com.bratadex.Home.Screens.listIn;
import static com.bratadex.Home.Screens.next;
import static com.bratadex.Home.Screens.page;
import static com.bratadex.Home.Screens.pick;
import static com.bratadex.Home.Screens.scrollToEnd;
import static com.bratadex.Home.Screens.type;
import static com.bratadex.Home.Screens.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.Sharedpreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * The tall screen lays out more result rows at once. Native graphics lets the views be measured
 * and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp", shadows = SearchJobsTest.TextToast.class)
public class SearchJobsTest {

	/** Text toasts carry their text in a LinearLayout, as the platform built them for this app's era; the app sets its font on it. */
	@Implements(Toast.class)
	public static class TextToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout layout = new LinearLayout(context);
			TextView message = new TextView(context);
			message.setText(text);
			layout.addView(message);
			toast.setView(layout);
			return toast;
		}
	}

	@Before
	public void setUp() {
		StubServer.start();
		// userData is static, so it is cleared so that one test's user does not carry into the
		// next.
		Sharedpreferences.userData = null;
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// GPS is marked enabled and a fixed last-known network location is set, so the near-me
		// searches have a place to search around.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(12.9352);
		here.setLongitude(77.6245);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	// ------------------------------------------------------------ helpers

	/** The search screen as the landing screen's tabs open it; its window gets the focus a device gives it, which the drop-downs' filtering needs. */
	private static Home_FragmentActivity home(String extra) throws Exception {
		// The extra's key, used as its value too, picks which tab the screen opens on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_FragmentActivity.class).putExtra(extra, extra);
		Home_FragmentActivity home = Robolectric.buildActivity(Home_FragmentActivity.class, intent).setup().get();
		Screens.waitFor(() -> home.findViewById(R.id.dishsearch_autoComplete) != null);
		((ShadowViewRootImpl) Shadow.extract(home.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
		return home;
	}

	/** "Dish @ Restaurant" for each dish shown on the page's list, in order. */
	private static List<String> dishes(View page) {
		List<String> out = new ArrayList<String>();
		collect(page, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (!view.isShown())
			return;
		int id = view.getId();
		if (id == R.id.dishname_firstval || id == R.id.dishname_listval)
			out.add(((TextView) view).getText().toString());
		else if (id == R.id.restaurantname_firstval || id == R.id.restaurantname_listval)
			out.set(out.size() - 1, out.get(out.size() - 1) + " @ " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** Taps the row of the list whose texts include one starting with the given text. */
	private static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView builds a fresh row for every index. Rows that are
			// scrolled off screen can then still be matched and clicked.
			View row = list.getAdapter().getView(i, null, list);
			// The first row with a text starting with the given text wins, so a shorter prefix may
			// match an earlier row.
			if (textsOf(row).stream().anyMatch(t -> t.startsWith(text))) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError(text + " not in the list");
	}

	private static List<String> textsOf(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	private static Dialog shownDialog(int viewId) {
		// The shadow's list keeps dialogs that were shown earlier and later closed, so isShowing
		// limits the search to those still open.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(viewId) != null)
				return d;
		return null;
	}

	/** Searches the dish across the whole city and opens the results. */
	private static ViewPager_Sp searchWholeCity(String dishName) throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		askWholeCity(home, dishName);
		return next(home, ViewPager_Sp.class);
	}

	/** Types the dish and taps the whole-city search, as the user does. */
	private static void askWholeCity(Home_FragmentActivity home, String dishName) {
		type((AutoCompleteTextView) home.findViewById(R.id.dishsearch_autoComplete), dishName);
		home.findViewById(R.id.location_autoCompleteTextView).requestFocus();
		home.findViewById(R.id.allbangalore_rl).performClick();
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void searchByDishAndLocation() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		AutoCompleteTextView dish = home.findViewById(R.id.dishsearch_autoComplete);
		type(dish, "Biry");
		pick(dish, "Chicken Biryani");
		AutoCompleteTextView location = home.findViewById(R.id.location_autoCompleteTextView);
		type(location, "Kora");
		pick(location, "Koramangala");

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Chicken Biryani @ Biryani Darbar", "Chicken Biryani @ Night Owl Cafe"), dishes(page(results, 0)));
		assertTrue(Screens.texts(page(results, 1)).contains("No veg dishes found for this search."));
	}

	@Test
	public void searchByLocationAndCuisine() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		AutoCompleteTextView location = home.findViewById(R.id.locationlayout_autoComplete);
		type(location, "Indi");
		pick(location, "Indiranagar");
		AutoCompleteTextView cuisine = home.findViewById(R.id.cuisine_autocompletetextview);
		pick(cuisine, "Desserts");
		home.findViewById(R.id.search_dish_bylocation_image).performClick();

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Tiramisu @ Trattoria Roma", "Double Ka Meetha @ Biryani Darbar"), dishes(page(results, 0)));

		cuisine.setText("Dessert");
		home.findViewById(R.id.search_dish_bylocation_image).performClick();
		// "Dessert" is not one of the suggested cuisines, so the search is refused with the same
		// toast as for empty fields.
		assertEquals("Fields cant be empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchByCuisineNearMe() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		home.findViewById(R.id.toggleButton_location).performClick();
		AutoCompleteTextView cuisine = home.findViewById(R.id.cuisine_autocompletetextview);
		pick(cuisine, "Seafood");
		home.findViewById(R.id.search_dish_bylocation_image).performClick();

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Fish Curry Meals @ Coastal Catch", "Prawn Biryani @ Coastal Catch", "Neer Dosa @ Coastal Catch"),
				dishes(page(results, 0)));
	}

	@Test
	public void searchByRestaurantWithSeveralBranchesAndItsCuisineButton() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		AutoCompleteTextView restaurant = home.findViewById(R.id.restaurant_autoComplete);
		type(restaurant, "Biry");
		pick(restaurant, "Biryani Darbar");
		AutoCompleteTextView branch = home.findViewById(R.id.cuisine_autocompletetextview_res);
		pick(branch, "Indiranagar");
		// The branch field holds one suggestion for each of the three branches.
		assertEquals(3, branch.getAdapter().getCount());

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Chicken Biryani @ Biryani Darbar", "Mutton Biryani @ Biryani Darbar", "Double Ka Meetha @ Biryani Darbar"),
				dishes(page(results, 0)));
		assertEquals(Arrays.asList("Double Ka Meetha @ Biryani Darbar"), dishes(page(results, 1)));

		results.findViewById(R.id.cuisinebtn).performClick();
		ListView cuisines = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		tapRow(cuisines, "Desserts");
		// The waiting uses the clock, so the app's delayed reload of the results after a cuisine
		// is chosen gets to run.
		waitWithClock(() -> dishes(page(results, 0)).size() == 1);
		assertEquals(Arrays.asList("Double Ka Meetha @ Biryani Darbar"), dishes(page(results, 0)));
	}

	@Test
	public void searchByRestaurantNearMeWithBranchChooser() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		home.findViewById(R.id.toggleButton_restaurant).performClick();
		AutoCompleteTextView restaurant = home.findViewById(R.id.restaurant_autoComplete);
		pick(restaurant, "Biryani Darbar");
		Screens.waitFor(() -> shownDialog(R.id.popup_listview) != null);
		Dialog chooser = shownDialog(R.id.popup_listview);
		assertEquals(3, ((ListView) chooser.findViewById(R.id.popup_listview)).getAdapter().getCount());
		// Tapping the chooser's root closes it without choosing a branch, and no loading dialog
		// may be left behind.
		chooser.findViewById(R.id.pouprootll).performClick();
		assertTrue(shownDialog(R.id.textView7) == null);

		type(restaurant, "Dra");
		pick(restaurant, "Dragon Wok");
		Screens.waitFor(() -> shownDialog(R.id.popup_listview) != null);
		chooser = shownDialog(R.id.popup_listview);
		ListView branches = chooser.findViewById(R.id.popup_listview);
		assertEquals(2, branches.getAdapter().getCount());
		tapRow(branches, "Whitefield");

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Chilli Chicken @ Dragon Wok", "Veg Manchurian @ Dragon Wok"), dishes(page(results, 0)));
	}

	@Test
	public void popularSearchRunsTheSearch() throws Exception {
		SearchByDishFragmentActivity landing = Robolectric.buildActivity(SearchByDishFragmentActivity.class).setup().get();
		// The popular lists must have loaded before the landing screen's button is tapped.
		Screens.waitFor(() -> !Constants.popularRestaurantList.isEmpty());
		landing.findViewById(R.id.dishesbottom).performClick();
		Home_FragmentActivity home = next(landing, Home_FragmentActivity.class);
		ListView popular = home.findViewById(R.id.popularsearchlistView);
		assertEquals("Chicken Biryani", popular.getAdapter().getItem(0));
		tapRow(popular, "Masala Dosa");
		assertEquals("Masala Dosa", ((TextView) home.findViewById(R.id.dishsearch_autoComplete)).getText().toString());
		// Tapping a popular dish fills the dish field and moves focus on to the location field.
		assertTrue(home.findViewById(R.id.location_autoCompleteTextView).hasFocus());

		home.findViewById(R.id.home_tab_restaurant).performClick();
		assertEquals("Biryani Darbar", popular.getAdapter().getItem(0));
		tapRow(popular, "Green Leaf");

		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		assertEquals(Arrays.asList("Masala Dosa @ Green Leaf", "Ghee Podi Idli @ Green Leaf", "Bisi Bele Bath @ Green Leaf", "Rava Kesari @ Green Leaf"),
				dishes(page(results, 0)));
	}

	@Test
	public void topChartToDishDetails() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		home.findViewById(R.id.rel3).performClick();
		TopCharts_FragmentActivity charts = next(home, TopCharts_FragmentActivity.class);
		charts.findViewById(R.id.topcharts_row1).performClick();

		ViewPager_Sp chart = next(charts, ViewPager_Sp.class);
		ListView list = chart.findViewById(R.id.list);
		Screens.waitFor(() -> list.getAdapter() != null);
		assertTrue(Screens.texts(chart).contains("Chef recommends"));
		List<String> shown = dishes(list);
		assertEquals(5, shown.size());
		assertTrue(shown.contains("Spaghetti Carbonara @ Trattoria Roma"));
		tapRow(list, "Spaghetti Carbonara");

		DishDetails_FragmentActivity details = next(chart, DishDetails_FragmentActivity.class);
		assertTrue(Screens.texts(details).contains("Spaghetti Carbonara"));
	}

	// ------------------------------------------------------------ checks

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		home.findViewById(R.id.location_autoCompleteTextView).requestFocus();
		View search = home.findViewById(R.id.search_image_dish);
		assertTrue(search.isShown());
		search.performClick();
		assertEquals("Fields cant be empty", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		home.findViewById(R.id.autodetect_rl).performClick();
		assertEquals("Fields cant be empty", ShadowToast.getTextOfLatestToast());
		assertTrue(shownDialog(R.id.textView7) == null);

		home.findViewById(R.id.home_tab_restaurant).performClick();
		home.findViewById(R.id.locationlayout_autoComplete).requestFocus();
		View searchByCuisine = home.findViewById(R.id.search_dish_bylocation_image);
		assertTrue(searchByCuisine.isShown());
		ShadowToast.reset();
		searchByCuisine.performClick();
		assertEquals("Fields cant be empty", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(home).peekNextStartedActivity() == null);
	}

	@Test
	public void restaurantSearchWithNoRestaurantDoesNothing() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		home.findViewById(R.id.toggleButton_restaurant).performClick();
		// Waits for the loading dialog opened by the near-me toggle to close before searching.
		Screens.waitFor(() -> shownDialog(R.id.textView7) == null);

		home.findViewById(R.id.search_res_bycusine_image).performClick();
		Screens.settle(100);

		assertTrue(shadowOf(home).peekNextStartedActivity() == null);
	}

	@Test
	public void offlineSearchesSaySoAndFreeTheForm() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		type((AutoCompleteTextView) home.findViewById(R.id.dishsearch_autoComplete), "Dosa");
		home.findViewById(R.id.location_autoCompleteTextView).requestFocus();
		Screens.online(false);
		home.findViewById(R.id.autodetect_rl).performClick();
		assertEquals(home.getString(R.string.nonetconnection), ShadowToast.getTextOfLatestToast());
		assertTrue(shownDialog(R.id.textView7) == null);

		Screens.online(true);
		home.findViewById(R.id.home_tab_restaurant).performClick();
		AutoCompleteTextView restaurant = home.findViewById(R.id.restaurant_autoComplete);
		type(restaurant, "Drag");
		Screens.waitFor(() -> restaurant.isPopupShowing());
		// Lets the suggestion replies finish while still online, so only the pick itself meets the
		// dropped network.
		Screens.settle(300);
		Screens.online(false);
		pick(restaurant, "Dragon Wok");
		// The count is taken before the pick, so the wait below only ends on a toast shown after
		// it.
		int toasts = ShadowToast.shownToastCount();
		Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(home.getString(R.string.nonetconnection), ShadowToast.getTextOfLatestToast());
		assertTrue(shownDialog(R.id.textView7) == null);
	}

	@Test
	public void searchesTheServerDoesNotAnswerOpenNothingAndFreeTheForm() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		AutoCompleteTextView location = home.findViewById(R.id.locationlayout_autoComplete);
		type(location, "Indi");
		pick(location, "Indiranagar");
		AutoCompleteTextView cuisine = home.findViewById(R.id.cuisine_autocompletetextview);
		Screens.waitFor(() -> cuisine.isPopupShowing());
		cuisine.dismissDropDown();
		type(location, "Jaya");
		Screens.suggests(location, "Jayanagar");
		// start() hands back the running stub, and stopping it means the next request gets no
		// answer.
		StubServer.start().stop();
		pick(location, "Jayanagar");
		Screens.settle(300);
		assertFalse(cuisine.isPopupShowing());
		assertTrue(shownDialog(R.id.textView7) == null);

		StubServer.start();
		AutoCompleteTextView restaurant = home.findViewById(R.id.restaurant_autoComplete);
		type(restaurant, "Gree");
		pick(restaurant, "Green Leaf");
		// getNextStartedActivity removes the results screen started for Green Leaf. The later peek
		// then sees only what the Dragon Wok search started.
		waitWithClock(() -> shadowOf(home).getNextStartedActivity() != null);
		type(restaurant, "Drag");
		Screens.suggests(restaurant, "Dragon Wok");
		StubServer.start().stop();
		pick(restaurant, "Dragon Wok");
		// The loading dialog, marked by textView7, is up while the unanswered request waits, and
		// must close afterwards.
		assertTrue(shownDialog(R.id.textView7) != null);
		Screens.waitFor(() -> shownDialog(R.id.textView7) == null);
		Screens.settle(500);
		assertTrue(shownDialog(R.id.noresultcustom_dialog) == null);
		assertTrue(shadowOf(home).peekNextStartedActivity() == null);

		home.findViewById(R.id.home_tab_dishes).performClick();
		askWholeCity(home, "Dosa");
		waitWithClock(() -> shownDialog(R.id.noresultcustom_dialog) != null);
		assertTrue(shadowOf(home).peekNextStartedActivity() == null);
	}

	@Test
	public void aNetworkDropWhileTheSideListsLoadSaysSo() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		ShadowToast.reset();
		askWholeCity(home, "Dosa");
		Screens.online(false);

		// The count starts from the reset above, so this waits for the fourth toast shown during
		// this search.
		waitWithClock(() -> ShadowToast.shownToastCount() == 4);
		assertEquals(home.getString(R.string.nonetconnection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingBeforeTheResultsOpenIsSafe() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_FragmentActivity.class).putExtra("searchbydish", "searchbydish");
		ActivityController<Home_FragmentActivity> controller = Robolectric.buildActivity(Home_FragmentActivity.class, intent).setup();
		Home_FragmentActivity home = controller.get();
		Screens.waitFor(() -> home.findViewById(R.id.dishsearch_autoComplete) != null);
		askWholeCity(home, "Dosa");

		// The screen is destroyed before the reply arrives. The 2000 ms settle then lets the reply
		// come in, and no results screen may be started.
		controller.pause().stop().destroy();
		Screens.settle(2000);

		assertTrue(shadowOf(home).peekNextStartedActivity() == null);
	}

	@Test
	public void nothingFoundShowsTheNoResultDialog() throws Exception {
		Home_FragmentActivity home = home("searchbydish");
		AutoCompleteTextView dish = home.findViewById(R.id.dishsearch_autoComplete);
		type(dish, "Pizza");
		AutoCompleteTextView location = home.findViewById(R.id.location_autoCompleteTextView);
		type(location, "Jaya");
		pick(location, "Jayanagar");
		waitWithClock(() -> shownDialog(R.id.noresultcustom_dialog) != null);
		Dialog noResult = shownDialog(R.id.noresultcustom_dialog);
		assertTrue(Screens.texts(noResult.getWindow().getDecorView()).contains("Sorry, we found nothing for this search. Tap anywhere to try again."));
		// The dish field is cleared when nothing is found.
		assertEquals("", dish.getText().toString());
		assertTrue(shadowOf(home).peekNextStartedActivity() == null);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		// A one-letter query matches enough dishes to span more than one page.
		ViewPager_Sp results = searchWholeCity("a");
		ListView all = listIn(page(results, 0));
		// A page holds five dishes, and the next page brings the count to ten.
		assertEquals(5, dishes(all).size());
		scrollToEnd(all);
		Screens.waitFor(() -> dishes(all).size() == 10);
		// The loading footer stays while more pages may come, and as the last list row it can't be
		// selected.
		assertEquals(1, all.getFooterViewsCount());
		assertFalse(all.getAdapter().isEnabled(all.getCount() - 1));

		results.findViewById(R.id.layout_vegonly).performClick();
		ListView veg = listIn(page(results, 1));
		assertEquals(5, dishes(veg).size());
		scrollToEnd(veg);
		Screens.waitFor(() -> dishes(veg).size() == 10);
		scrollToEnd(veg);
		// The footer goes away once a page comes back with no more dishes.
		Screens.waitFor(() -> veg.getFooterViewsCount() == 0);
		veg.setSelection(veg.getCount() - 1);
		// Lays the list out after the jump so its last rows are built and can be read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> shown = dishes(veg);
		assertEquals(Arrays.asList("Double Ka Meetha @ Biryani Darbar", "Neer Dosa @ Coastal Catch"), shown.subList(shown.size() - 2, shown.size()));
	}

	@Test
	public void aPageAskedForOfflineLoadsOnTheNextScroll() throws Exception {
		ViewPager_Sp results = searchWholeCity("a");
		ListView all = listIn(page(results, 0));
		Screens.online(false);
		// An offline scroll shows the no-connection toast. The page is asked for again on the next
		// scroll once back online.
		scrollToEnd(all);
		Screens.settle(100);
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		Screens.online(true);
		scrollToEnd(all);
		Screens.waitFor(() -> dishes(all).size() == 10);
	}

	@Test
	public void anOpenNowPageAskedForOfflineLoadsOnTheNextScroll() throws Exception {
		ViewPager_Sp results = searchWholeCity("a");
		results.findViewById(R.id.opennew_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView open = listIn(page(results, 0));
		int shown = dishes(open).size();
		Screens.online(false);
		scrollToEnd(open);
		Screens.settle(100);
		Screens.online(true);
		scrollToEnd(open);
		Screens.waitFor(() -> dishes(open).size() > shown);
	}

	@Test
	public void aRestaurantsCuisineLeavesOneVegOpenNowList() throws Exception {
		Home_FragmentActivity home = home("searchbyres");
		AutoCompleteTextView restaurant = home.findViewById(R.id.restaurant_autoComplete);
		type(restaurant, "Night");
		pick(restaurant, "Night Owl Cafe");
		ViewPager_Sp results = next(home, ViewPager_Sp.class);
		results.findViewById(R.id.cuisinebtn).performClick();
		tapRow(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Desserts");
		waitWithClock(() -> dishes(page(results, 0)).size() == 1);
		assertEquals(1, Constants.dishList_Veg_OpenNow_ArrayList.size());
	}

	@Test
	public void openNowToggleShowsTheOpenNowLists() throws Exception {
		ViewPager_Sp results = searchWholeCity("Dosa");
		List<String> all = dishes(page(results, 0));
		assertEquals(Arrays.asList("Masala Dosa @ Green Leaf", "Neer Dosa @ Coastal Catch"), all);
		// Both dishes found are veg, so the veg page shows the same list.
		assertEquals(all, dishes(page(results, 1)));

		results.findViewById(R.id.opennew_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> openNow = dishes(page(results, 0));
		// Open now shows fewer of the same dishes on both pages, and toggling again restores the
		// full list.
		assertTrue(openNow.size() < all.size() && all.containsAll(openNow));
		assertEquals(openNow, dishes(page(results, 1)));

		results.findViewById(R.id.opennew_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(all, dishes(page(results, 0)));
	}

	@Test
	public void dishAtSeveralPlacesOffersThePlaces() throws Exception {
		ViewPager_Sp results = searchWholeCity("Biryani");
		ListView list = listIn(page(results, 0));
		assertEquals("Chicken Biryani @ Biryani Darbar", dishes(list).get(0));
		assertTrue(textsOf(list).contains("+2 More"));
		// The first row is clicked with id 0, which offers the dish's places instead of opening
		// the details.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog places = shownDialog(R.id.popup_listview);
		ListView rows = places.findViewById(R.id.popup_listview);
		assertEquals(3, rows.getAdapter().getCount());
		tapRow(rows, "9, 11th Main, Jayanagar");

		next(results, DishDetails_FragmentActivity.class);
		// The address tapped decides which dish id the details screen gets.
		assertEquals(3, Constants.dishDetails_ArrayList.get(0).getDishId());
	}
}
