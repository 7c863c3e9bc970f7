package com.bratadex.Home.Utilities;

/**
 * The server's address, its calls and the keys of their requests and replies.
 */
public class AppConstant {

	/** The server setting: system properties api.host and api.port, this machine by default. */
	public enum LocalHost {
		/**
		 * Read once, when the enum is first used. Setting the properties after that has no effect.
		 */
		LOCALHOST(System.getProperty("api.host", "localhost")),
		PORTNO(System.getProperty("api.port", "8089"));

		private final String value;

		LocalHost(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Throws NumberFormatException when api.port is not a number. base() calls this for every
		 * URL, so a bad port breaks every call.
		 */
		public int getIntValue() {
			return Integer.parseInt(value);
		}
	}

	static String base() {
		return "http://" + LocalHost.LOCALHOST.getValue() + ":" + LocalHost.PORTNO.getIntValue();
	}

	public enum URL {
		LOGIN("login"),
		REGISTER("register"),
		ACTIVATE("activateAccount"),
		FORGET_PASSWORD("forgetPassword"),
		ACTIVATE_FORGETPASSWORD("activateForgetPassword"),
		CHANGEPASSWORD("changePassword"),
		GPLUSREGISTRATION("socialRegistration"),
		SUGGRESTAURANT("suggestRestaurant"),
		ADDDISH("addDish"),
		RESTAURANTLISTFROMSERVER("getRestaurantList"),
		LANDING_SCREEN_DISHLIST("getLandingScreenDishList"),
		LOCATIONLISTFROMSERVER("getLocationList"),
		MULTIPLERESTAURENTDISHLIST("getMultipleRestaurantDishList"),
		DISHDETAILSFORSELECTEDDISH("getDishDetails"),
		DISH_AUTOCOMPLETE("getDishNames"),
		RESTAURANT_FIRST("getRestaurantNames"),
		CUISINE_LIST("getCuisineList"),
		CUISINESLISTFROMRESTAURANTID("getCuisinesByRestaurantId"),
		RESTAURANT_LOCATIONLIST("getRestaurantLocationList"),
		PAGINATIONLISTFORDISHANDLOCATION("getDishsbyDishNamewithCondision"),
		GETDISHBYLOCATIONANDCUISINETYPE("getDishByLocationAndCuisine"),
		DISHLISTBYRESTAURANTID("getDishListByRestaurantId"),
		DISHLISTBYRESTAURANTIDANDCUISINEID("getDishListByRestaurantIdAndCuisineId"),
		TOPTRENDING_IMAGELIST_CALL("getTopTrendingDishList"),
		OTHERS_IMAGELIST_CALL("getTopChartDishList"),
		TOPCHARTS_IMAGES("getTopChartsImages"),
		RATEDISHFORUSERID("rateDish"),
		UPDATEDEVICELOCATION("updateDeviceLocation");

		private final String name;

		URL(String name) {
			this.name = name;
		}

		public String getUrl() {
			return base() + "/api/v1/rest/" + name + ".json";
		}
	}

	public enum APIKEY {
		/**
		 * There is no fixed value; getValue() builds it from base(), so images follow the same
		 * host and port as the calls.
		 */
		BASEURL_FORIMAGE(null),
		DATA("data"),
		STATUS("status"),
		RESULT("result"),
		KEY("key"),
		EMAIL("email"),
		PASSWORD("password"),
		ACTIVATIONCODE("activationCode"),
		ACTIVATION("activation"),
		USERID("userId"),
		USERNAME("userName"),
		NEXTPAGE("nextpage"),
		NEXTPAGENO("nextpageno"),
		PAGENO("pageno"),
		DISHLIST("dishlist"),
		DISHID("dishId"),
		DISHNAME("dishName"),
		DISHDESCRIPTION("dishDescription"),
		RESTAURANTNAME("restuarantName"),
		RESTAURANTID("restaurantId"),
		RESID("resId"),
		RES1("restaurantName"),
		AREANAME("areaName"),
		LOCATIONID("locationId"),
		LOCATIONNAME("locationName"),
		LOCATIONNAMELOWERCASE("locationname"),
		LOCATIONDETAILS("locationDetails"),
		CUSINENAME("cuisineName"),
		CUSINELIST("cuisineList"),
		MULTIPLELOCATION("multipleLocation"),
		REPEATRESTAURENTEXIT("repeatRestaurantExit"),
		COUNT("count"),
		IMAGEURL("imageUrl"),
		IMAGEURL0("imageUrl0"),
		IMAGEURL1("imageUrl1"),
		IMAGEURL2("imageUrl2"),
		IMAGEURL3("imageUrl3"),
		IMAGEURL4("imageUrl4"),
		IMAGEURL5("imageUrl5"),
		RATING("rating"),
		NOOFLOVES("noOfLoves"),
		OTHERTYPE("otherType"),
		LOVETYPE("loveType"),
		OPENNOW("openNow"),
		VEG("veg"),
		VEGRORNONEVEG("vegOrNoneVeg"),
		DISTANCE("distance"),
		PAYMENT("payment"),
		TIMINGS("timings"),
		TAGNAME("tagName"),
		HOMEDELIVERY("homeDelivery"),
		COSTFORTWO("costForTwo"),
		PHONENO("phoneNo"),
		PHONENO2("phoneNo2"),
		PHONENO3("phoneNo3"),
		LANDMARK("landmark"),
		LATLONG("latlong"),
		POPULARDISH("popularDish"),
		POPULARRESTAURANT("popularRestaurant");

		private final String value;

		APIKEY(String value) {
			this.value = value;
		}

		public String getValue() {
			return value == null ? base() + "/images" : value;
		}
	}
}
