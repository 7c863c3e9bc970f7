package com.bratadex.Home.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens. The lists start empty, never null, since callers clear and read
 * them without checks.
 */
public class Constants {

	// where the current login flow returns to: "0", "1dish", "2res", "3rate", "4activation"
	public static String CALLBACK_MARKER = "0";
	public static String USERID_BEFOREACTIVATION = "";
	// last dish list request, as a GET URL with its query
	public static String UrlBackDishList = "";
	/**
	 * resID and resId differ only in case and are two separate fields.
	 */
	public static String resID = "";
	public static String resId = "";

	/**
	 * Both are 0.0 until something assigns them.
	 */
	public static double latitude, longitude;

	public static boolean OPENNOW_DISHLIST = false;
	public static boolean Topcharts_DishListCheckpoint = false;
	public static boolean isRatingupdated = false;
	public static boolean multipleLoc = false;
	public static boolean repeatResturantExit = false;

	// location (or branch) names, with their ids at the same index in locId and resID_array
	public static List<String> locationNames = new ArrayList<String>();
	/**
	 * Adding to or removing from one of the three lists without the others breaks the pairing by
	 * index.
	 */
	public static List<Integer> locId = new ArrayList<Integer>();
	public static List<String> resID_array = new ArrayList<String>();

	// cuisine names, with their ids at the same index in cuisinesIdList
	public static List<String> cuisineNameList = new ArrayList<String>();
	/**
	 * This list must change together with cuisineNameList to keep each name and id at the same
	 * index.
	 */
	public static List<Integer> cuisinesIdList = new ArrayList<Integer>();

	public static List<String> RestaurantList_New = new ArrayList<String>();
	public static List<String> dishList = new ArrayList<String>();
	public static List<String> popularDishList = new ArrayList<String>();
	public static List<String> popularRestaurantList = new ArrayList<String>();
	public static List<String> filterCuisineList = new ArrayList<String>();
	public static List<String> selectedfilterCuisineList = new ArrayList<String>();

	public static ArrayList<FilterCuisineModel> filterCuisineModelArrayList = new ArrayList<FilterCuisineModel>();

	public static ArrayList<POJO> dishListHomeScreen = new ArrayList<POJO>();
	public static ArrayList<POJO> multiplerestaurentdishList = new ArrayList<POJO>();
	/**
	 * TopCharts_Fragment reads the six chart image URLs from the first entry.
	 */
	public static ArrayList<POJO> dishListBean_ArrayList = new ArrayList<POJO>();
	public static ArrayList<POJO> dishList_Vegonly_ArrayList = new ArrayList<POJO>();
	public static ArrayList<POJO> dishList_All_OpenNow_ArrayList = new ArrayList<POJO>();
	public static ArrayList<POJO> dishList_Veg_OpenNow_ArrayList = new ArrayList<POJO>();
	/**
	 * MapAndRouteDetails_Fragment shows only index 0.
	 */
	public static ArrayList<POJO> dishDetails_ArrayList = new ArrayList<POJO>();
	public static List<POJO> tempRestaurant = new ArrayList<POJO>();
}
