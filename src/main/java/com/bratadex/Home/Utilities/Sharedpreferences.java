/*
 * Stores small persistent values (login identity, push and GCM status, cached landing and cuisine
 * JSON, location, rate-prompt state, launch data and pagination state for four dish lists) in one
 * private SharedPreferences file behind a lazily created single instance. getUserDataObj is the
 * only way in: its first call opens the file and fills the static editor that all setters share.
 * Each getter reads one key with a fixed default, and each setter puts one key and commits at
 * once. Storing false through setStatusHasNextPage also resets the page counter in
 * SearchByDishFragmentActivity.
 */
package com.bratadex.Home.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratadex.Home.SearchByDishFragmentActivity;

/*
 * Handling Shared preferences
 */
public class Sharedpreferences {
	/**
	 * The single instance for the process, created by the first getUserDataObj call; the
	 * constructor is private, so no other path builds one.
	 */
	public static Sharedpreferences userData = null;
	/**
	 * Name of the one file holding every key below; renaming it makes each getter return its
	 * default until values are written again.
	 */
	private static final String PREF_NAME = "com.bmsils.sms.loginprefs";
	private int PRIVATE_MODE = Context.MODE_PRIVATE;
	Context context;
	private SharedPreferences pref;
	/**
	 * The key strings are all distinct, and each key keeps one value type: reading a key through a
	 * getter of another type throws ClassCastException, so a key must not be reused with a
	 * different put method.
	 */
	public static final String LOGIN_MAILID = "login_mailid";
	public static final String LOGGED_IN_USERID = "loggedin_userid";
	public static final String LOGGED_IN_USERNAME = "loggedin_username";
	public static final String SOCIALLOGIN = "sociallogin";
	public static final String PUSHBOTS_ID = "pushbots";
	public static final String KEY_PAGINAITON_HAS_NEXTPAGE = "hasnextpage";
	public static final String KEY_GCMID_UPDATE_SERVER = "gcmupdateserver";
	public static final String KEY_ALL_DISHLIST_PAGINAITON_HAS_NEXTPAGE = "alldishlistpagination";
	public static final String KEY_ALL_DISHLIST_PAGINAITON_NEXTPAGE_NO = "alldishlistpaginationno";
	public static final String KEY_VEGONLY_DISHLIST_PAGINAITON_HAS_NEXTPAGE = "allvegonlydishlistpagination";
	public static final String KEY_VEGONLY_DISHLIST_PAGINAITON_NEXTPAGE_NO = "allvegonlydishlistpaginationno";
	public static final String KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE = "allopennowdishlistpagination";
	public static final String KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO = "allopennowvegonlydishlistpaginationno";
	public static final String KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE = "vegopennowdishlistpagination";
	public static final String KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO = "vegopennowdishlistpaginationno";
	public static final String KEY_NOTHANKS = "nothanks";
	public static final String KEY_REMINDMELATER = "remindmelater";

	public static final String LAT = "lat";
	public static final String LONGI = "longi";

	public static final String LOCATION_NAME = "locationname";

	public static final String LANDING_JSON = "landingjson";
	public static final String LANDING_DISH_RES_CUISINE = "resdishcui";
	public static final String CUISINE_LIST = "cuilist";
	public static final String TIMER = "timer";
	public static final String RATEALERTCOUNT = "ratealertcount";

	/**
	 * Static and shared by every setter; because each setter commits right after its put, a value
	 * is written before the setter returns.
	 */
	public static SharedPreferences.Editor editor;

	/**
	 * Builds the instance with the first context passed; later calls return that same instance and
	 * ignore their argument.
	 */
	public static Sharedpreferences getUserDataObj(Context context) {
		if (userData == null)
			userData = new Sharedpreferences(context);
		return userData;
	}

	private Sharedpreferences(Context context) {
		this.context = context;
		// MODE_PRIVATE keeps the file readable only by this app.
		pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	
	
	public Integer getRateAlertCount() {
		// Boxed result; 0 when no count has been stored yet.
		return pref.getInt(RATEALERTCOUNT, 0);
	}

	/**
	 * The value stored here is the rate-alert count; any failure while
	 * writing is swallowed, so the caller gets no signal.
	 */
	public void setRateAlertCount(int count) {
		try {
			// commit writes on the calling thread and its boolean result is dropped, so a call
			// from the main thread blocks it for the length of the write.
			Sharedpreferences.editor.putInt(RATEALERTCOUNT, count);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	public Boolean getStatusOfGcmDeviceIDInServer() {
		return pref.getBoolean(KEY_GCMID_UPDATE_SERVER, false);
	}

	public void setStatusOfGcmDeviceIDInServer(Boolean status) {
		try {
			// A null Boolean fails while unboxing into the primitive argument of putBoolean; the
			// catch swallows it and the stored flag stays as it was. The same holds for every
			// Boolean and Long setter in this class.
			Sharedpreferences.editor.putBoolean(KEY_GCMID_UPDATE_SERVER, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Boolean getStatusHasNextPage() {
		return pref.getBoolean(KEY_PAGINAITON_HAS_NEXTPAGE, false);
	}

	public void setStatusHasNextPage(Boolean status) {
		try {
			// Unboxes status: with false, the page counter in SearchByDishFragmentActivity goes
			// back to 0 before false is stored; with true, the counter is left alone. A null
			// status throws here, so neither the reset nor the write happens.
			if(status == false)
			{
				SearchByDishFragmentActivity.mPageCounter =0;
			}
			Sharedpreferences.editor.putBoolean(KEY_PAGINAITON_HAS_NEXTPAGE, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	public String getPushBotsID() {
		// Empty string when no id has been stored.
		return pref.getString(PUSHBOTS_ID, "");
	}

	public void setPushBotsID(String pushBotsId) {
		try {
			// Storing null removes the key, after which the getter returns its default again; the
			// same holds for the other String setters.
			Sharedpreferences.editor.putString(PUSHBOTS_ID, pushBotsId);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLoggedInUserId() {
		return pref.getString(LOGGED_IN_USERID, "");
	}

	public void setLoggedInUserId(String user_id) {
		try {
			Sharedpreferences.editor.putString(LOGGED_IN_USERID, user_id);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLandingScreenJson() {
		// The default is the text "null", not a Java null, so an empty cache is detected by
		// comparing strings; the two JSON getters below share that default.
		return pref.getString(LANDING_JSON, "null");
	}

	public void setLandingScreenJson(String json) {
		try {
			Sharedpreferences.editor.putString(LANDING_JSON, json);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getTempLandingJsonDishList() {
		return pref.getString(LANDING_DISH_RES_CUISINE, "null");
	}

	public void setTempLandingJsonDishList(String json) {
		try {
			Sharedpreferences.editor.putString(LANDING_DISH_RES_CUISINE, json);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getDishListForCuisine() {
		return pref.getString(CUISINE_LIST, "null");
	}

	public void setDishListForCuisine(String json) {
		try {
			Sharedpreferences.editor.putString(CUISINE_LIST, json);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLoggedInUserName() {
		return pref.getString(LOGGED_IN_USERNAME, "");
	}

	public void setLoggedInUserName(String username) {
		try {
			Sharedpreferences.editor.putString(LOGGED_IN_USERNAME, username);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLoggedInUserMailId() {
		return pref.getString(LOGIN_MAILID, "");
	}

	public void setLoggedInUserMailId(String mailid) {
		try {
			Sharedpreferences.editor.putString(LOGIN_MAILID, mailid);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getWhetherLoggedInUsingSocialNetwork() {
		// A key of its own, so the stored mail id never reads back as the social-login flag.
		return pref.getString(SOCIALLOGIN, "");
	}

	public void setWhetherLoggedInUsingSocialNetwork(String socialLogin) {
		try {
			Sharedpreferences.editor.putString(SOCIALLOGIN, socialLogin);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Boolean hasNoThanks_RateApp() {
		// Defaults to true, unlike the remind-later flag, so before any write this reports
		// no-thanks as already chosen.
		return pref.getBoolean(KEY_NOTHANKS, true);
	}

	public void setNoThanks_RateApp(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean(KEY_NOTHANKS, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Boolean hasRemindLater() {
		return pref.getBoolean(KEY_REMINDMELATER, false);
	}

	public void setRemindLater(Boolean status) {
		try {

			Sharedpreferences.editor.putBoolean(KEY_REMINDMELATER, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Long getLong() {
		// Kept under the literal key "date_firstlaunch" rather than a constant; 0 means nothing
		// stored.
		return pref.getLong("date_firstlaunch", 0);
	}

	public void setLong(Long timeMillis) {
		try {
			Sharedpreferences.editor.putLong("date_firstlaunch", timeMillis);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Long getTimerLong() {
		return pref.getLong(TIMER, 0);
	}

	public void setTimerLong(Long timeMillis) {
		try {
			Sharedpreferences.editor.putLong(TIMER, timeMillis);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Long getlaunch_count() {
		// Literal key "launch_count"; it reads 0 until set, and any increment is left to the
		// caller.
		return pref.getLong("launch_count", 0);
	}

	public void setlaunch_count(Long launchCount) {
		try {
			Sharedpreferences.editor.putLong("launch_count", launchCount);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public Boolean isFirstTime() {
		// True until setisFirstTime(false) has been committed, so a fresh install reads as a first
		// run.
		return pref.getBoolean("firsttime", true);
	}

	public void setisFirstTime(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean("firsttime", status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLat() {
		// Coordinates stay as text with "0.0" as the default; any numeric parsing is left to the
		// caller.
		return pref.getString(LAT, "0.0");
	}

	public void setLat(String lat) {
		try {
			Sharedpreferences.editor.putString(LAT, lat);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLongitu() {
		return pref.getString(LONGI, "0.0");
	}

	public void setLongitu(String lon) {
		try {
			Sharedpreferences.editor.putString(LONGI, lon);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}

	public String getLocationName() {
		// The default is a single space, not an empty string, so an isEmpty check does not detect
		// the unset case.
		return pref.getString(LOCATION_NAME, " ");
	}

	public void setLocationName(String locationName) {
		try {
			Sharedpreferences.editor.putString(LOCATION_NAME, locationName);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	//All Dish////////////////////////////
	public Boolean getAllDishListHasNextPage() {
		// The all, veg-only, all open-now and veg open-now lists each have their own has-next flag
		// and page number under distinct keys, so paging one list leaves the others' state alone;
		// flags read false and page numbers read 0 until set.
		return pref.getBoolean(KEY_ALL_DISHLIST_PAGINAITON_HAS_NEXTPAGE, false);
	}

	public void setAllDishListHasNextPage(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean(KEY_ALL_DISHLIST_PAGINAITON_HAS_NEXTPAGE, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	public int getAllDishListNextPageNo() {
		return pref.getInt(KEY_ALL_DISHLIST_PAGINAITON_NEXTPAGE_NO, 0);
	}

	public void setAllDishListNextPageNo(int pageNo) {
		try {
			Sharedpreferences.editor.putInt(KEY_ALL_DISHLIST_PAGINAITON_NEXTPAGE_NO, pageNo);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	//VEgOnly LIST PAGINATION DETAILS
	public Boolean getVegOnlyDishListHasNextPage() {
		return pref.getBoolean(KEY_VEGONLY_DISHLIST_PAGINAITON_HAS_NEXTPAGE, false);
	}
	
	public void setVegOnlyDishListHasNextPage(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean(KEY_VEGONLY_DISHLIST_PAGINAITON_HAS_NEXTPAGE, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	public int getVegOnlyDishListNextPageNo() {
		return pref.getInt(KEY_VEGONLY_DISHLIST_PAGINAITON_NEXTPAGE_NO, 0);
	}
	
	public void setVegOnlyDishListNextPageNo(int pageNo) {
		try {
			Sharedpreferences.editor.putInt(KEY_VEGONLY_DISHLIST_PAGINAITON_NEXTPAGE_NO, pageNo);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	//ALL OPEN NOW LIST PAGINATION 
	public Boolean getAllOpenNowDishListHasNextPage() {
		return pref.getBoolean(KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE, false);
	}
	public void setAllOpenNowDishListHasNextPage(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean(KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	/**
	 * Despite HasNextPage in its name, this reads the int page number, 0 when unset; the setter
	 * below writes the same key.
	 */
	public int getAllOpenNowDishListHasNextPageNo() {
		return pref.getInt(KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO, 0);
	}
	
	public void setAllOpenNowDishListHasNextPageNo(int pageNo) {
		try {
			Sharedpreferences.editor.putInt(KEY_ALL_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO, pageNo);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	
	//VEG ONLY OPEN NOW LIST PAGINATION
	public Boolean getVegOpenNowDishListHasNextPage() {
		return pref.getBoolean(KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE, false);
	}
	public void setVegOpenNowDishListHasNextPage(Boolean status) {
		try {
			Sharedpreferences.editor.putBoolean(KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_HAS_NEXTPAGE, status);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
	/**
	 * Named like the open-now pair above: returns the veg open-now page number, not a flag.
	 */
	public int getVegOpenNowDishListHasNextPageNo() {
		return pref.getInt(KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO, 0);
	}
	
	public void setVegOpenNowDishListHasNextPageNo(int pageNo) {
		try {
			Sharedpreferences.editor.putInt(KEY_VEG_OPENNOW_DISHLIST_PAGINAITON_NEXTPAGE_NO, pageNo);
			Sharedpreferences.editor.commit();
		} catch (Exception e) {
		}
	}
}
