/*
 * Stand-in for the app's REST server: the dish data it serves (areas, cuisines, restaurants with
 * their branches, dishes, the top charts) read from data.json, the votes on dishes, and the
 * searches and lists built from them.
 */
package server;

import com.bratadex.Home.Utilities.AppConstant.APIKEY;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Catalog {

	static final int SEARCH_PAGE = 5;
	static final int LANDING_PAGE = 8;
	/** "Near me" means a branch within this many kilometres of the sent position. */
	static final double NEAR_KM = 10;
	static final List<String> DAYS = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");

	static class Restaurant {
		String name, payment, timings;
		int costForTwo;
		boolean homeDelivery;
		List<Branch> branches = new ArrayList<>();
	}

	static class Branch {
		int id, area;
		Restaurant restaurant;
		String address, landmark;
		double lat, lng;
		List<String> phones = new ArrayList<>();
	}

	static class Dish {
		int id, loves, skips;
		String name, description, tags, image;
		Branch branch;
		List<Integer> cuisines = new ArrayList<>();
		boolean veg;
	}

	final ZoneId zone;
	final Map<Integer, String> areas = new LinkedHashMap<>();
	final Map<Integer, String> cuisines = new LinkedHashMap<>();
	final List<Restaurant> restaurants = new ArrayList<>();
	final Map<Integer, Branch> branches = new LinkedHashMap<>();
	final Map<Integer, Dish> dishes = new LinkedHashMap<>();
	final Map<Integer, List<Integer>> charts = new HashMap<>();
	final String[] chartImages = new String[6];
	/** user id -> (dish id -> love type "1" love, "2" chew it, "3" skip it) */
	final Map<String, Map<Integer, String>> votes = new HashMap<>();

	Catalog(JSONObject data) throws JSONException {
		zone = ZoneId.of(data.getString("timeZone"));
		JSONArray a = data.getJSONArray("areas");
		for (int i = 0; i < a.length(); i++)
			areas.put(a.getJSONObject(i).getInt("id"), a.getJSONObject(i).getString("name"));
		a = data.getJSONArray("cuisines");
		for (int i = 0; i < a.length(); i++)
			cuisines.put(a.getJSONObject(i).getInt("id"), a.getJSONObject(i).getString("name"));
		a = data.getJSONArray("restaurants");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Restaurant r = new Restaurant();
			r.name = o.getString("name");
			r.payment = o.getString("payment");
			r.timings = o.getString("timings");
			r.costForTwo = o.getInt("costForTwo");
			r.homeDelivery = o.getBoolean("homeDelivery");
			JSONArray bs = o.getJSONArray("branches");
			for (int j = 0; j < bs.length(); j++) {
				JSONObject bo = bs.getJSONObject(j);
				Branch b = new Branch();
				b.id = bo.getInt("id");
				b.area = bo.getInt("area");
				b.restaurant = r;
				b.address = bo.getString("address");
				b.landmark = bo.getString("landmark");
				b.lat = bo.getDouble("lat");
				b.lng = bo.getDouble("lng");
				JSONArray ps = bo.getJSONArray("phones");
				for (int k = 0; k < ps.length(); k++)
					b.phones.add(ps.getString(k));
				r.branches.add(b);
				branches.put(b.id, b);
			}
			restaurants.add(r);
		}
		a = data.getJSONArray("dishes");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Dish d = new Dish();
			d.id = o.getInt("id");
			d.name = o.getString("name");
			d.branch = branches.get(o.getInt("branch"));
			JSONArray cs = o.getJSONArray("cuisines");
			for (int k = 0; k < cs.length(); k++)
				d.cuisines.add(cs.getInt(k));
			d.veg = o.getBoolean("veg");
			d.image = o.getString("image");
			d.loves = o.getInt("loves");
			d.skips = o.getInt("skips");
			d.tags = o.getString("tags");
			d.description = o.getString("description");
			dishes.put(d.id, d);
		}
		a = data.getJSONArray("charts");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			chartImages[o.getInt("id")] = o.getString("image");
			if (o.has("dishes")) {
				List<Integer> ids = new ArrayList<>();
				for (int k = 0; k < o.getJSONArray("dishes").length(); k++)
					ids.add(o.getJSONArray("dishes").getInt(k));
				charts.put(o.getInt("id"), ids);
			}
		}
	}

	/** The image files the data names ("/dish_1.png" also has a "/dish_1_thumb.png"), without the leading "/". */
	Set<String> imageNames() {
		Set<String> names = new HashSet<>();
		for (Dish d : dishes.values()) {
			names.add(d.image.substring(1));
			names.add(thumb(d.image).substring(1));
		}
		for (String c : chartImages)
			names.add(c.substring(1));
		names.add("appicon.png");
		return names;
	}

	static String k(APIKEY key) {
		return key.getValue();
	}

	static String thumb(String image) {
		return image.replace(".png", "_thumb.png");
	}

	static boolean contains(String text, String key) {
		return text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT));
	}

	static int toInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** Haversine distance in kilometres. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	static double km(Branch b, double lat, double lng) {
		return Double.isNaN(lat) || Double.isNaN(lng) ? 0 : km(lat, lng, b.lat, b.lng);
	}

	static int minutes(String hhmm) {
		String[] p = hhmm.trim().split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	static boolean coversDay(String days, int day) {
		String[] p = days.trim().split("-");
		int from = DAYS.indexOf(p[0]), to = DAYS.indexOf(p[p.length - 1]);
		return from <= to ? from <= day && day <= to : day >= from || day <= to;
	}

	/**
	 * Open at the given time by timings like "Mon-Fri=11:30-15:30,19:00-23:00;Sat-Sun=11:30-23:30";
	 * a span ending at or before its start runs past midnight into the next day.
	 */
	static boolean openAt(String timings, ZonedDateTime t) {
		int day = t.getDayOfWeek().getValue() - 1, now = t.getHour() * 60 + t.getMinute();
		for (String group : timings.split(";")) {
			String[] dayAndSpans = group.split("=");
			for (String span : dayAndSpans[1].split(",")) {
				String[] se = span.split("-");
				int start = minutes(se[0]), end = minutes(se[1]);
				if (end <= start)
					end += 24 * 60;
				if (coversDay(dayAndSpans[0], day) && start <= now && now < end)
					return true;
				if (coversDay(dayAndSpans[0], (day + 6) % 7) && start <= now + 24 * 60 && now + 24 * 60 < end)
					return true;
			}
		}
		return false;
	}

	boolean openNow(Branch b, long millis) {
		return openAt(b.restaurant.timings, ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), zone));
	}

	/** The time sent as currentTimeStamp, or the clock. */
	static long now(Map<String, String> p) {
		String ts = p.getOrDefault("currentTimeStamp", "");
		try {
			return Long.parseLong(ts.trim());
		} catch (RuntimeException e) {
			return System.currentTimeMillis();
		}
	}

	String cuisineNames(List<Integer> ids) {
		List<String> names = new ArrayList<>();
		for (int id : ids)
			names.add(cuisines.get(id));
		return String.join(", ", names);
	}

	List<Dish> dishesAt(Branch b) {
		List<Dish> list = new ArrayList<>();
		for (Dish d : dishes.values())
			if (d.branch == b)
				list.add(d);
		return list;
	}

	/** The cuisines of the dishes a branch serves, in cuisine order. */
	List<Integer> cuisinesOf(Branch b) {
		Set<Integer> ids = new HashSet<>();
		for (Dish d : dishesAt(b))
			ids.addAll(d.cuisines);
		List<Integer> list = new ArrayList<>();
		for (int id : cuisines.keySet())
			if (ids.contains(id))
				list.add(id);
		return list;
	}

	static int rating(Dish d) {
		return d.loves + d.skips == 0 ? 0 : Math.round(5f * d.loves / (d.loves + d.skips));
	}

	List<Dish> select(Predicate<Dish> keep) {
		List<Dish> list = new ArrayList<>();
		for (Dish d : dishes.values())
			if (keep.test(d))
				list.add(d);
		return list;
	}

	/** An area id (> 0) keeps that area; "0", "-1", "" and unknown ids keep the whole city. */
	Predicate<Dish> inArea(String locationId) {
		int area = toInt(locationId, 0);
		return d -> !areas.containsKey(area) || d.branch.area == area;
	}

	static Comparator<Dish> byLoves() {
		return Comparator.comparingInt((Dish d) -> -d.loves).thenComparingInt(d -> d.id);
	}

	/** Dish list rows (the "result" of the dish lists). */
	JSONObject row(Dish d, long now) throws JSONException {
		Branch b = d.branch;
		JSONObject o = new JSONObject();
		o.put(k(APIKEY.DISHNAME), d.name);
		o.put(k(APIKEY.RESTAURANTNAME), b.restaurant.name);
		o.put(k(APIKEY.AREANAME), areas.get(b.area));
		o.put(k(APIKEY.CUSINENAME), cuisineNames(d.cuisines));
		o.put(k(APIKEY.LOCATIONNAME), b.address);
		o.put(k(APIKEY.DISHDESCRIPTION), d.description);
		o.put(k(APIKEY.IMAGEURL), d.image);
		o.put(k(APIKEY.IMAGEURL1), d.image);
		o.put(k(APIKEY.IMAGEURL2), thumb(d.image));
		o.put(k(APIKEY.RATING), rating(d));
		o.put(k(APIKEY.NOOFLOVES), d.loves);
		o.put(k(APIKEY.DISHID), d.id);
		o.put(k(APIKEY.OPENNOW), openNow(b, now));
		o.put(k(APIKEY.VEGRORNONEVEG), d.veg);
		return o;
	}

	/**
	 * Groups the dishes (kept in their order) by dish name and restaurant: one group holds the same
	 * dish at the branches of one restaurant.
	 */
	static List<List<Dish>> groups(List<Dish> ordered) {
		Map<String, List<Dish>> groups = new LinkedHashMap<>();
		for (Dish d : ordered)
			groups.computeIfAbsent(d.name.toLowerCase(Locale.ROOT) + "|" + d.branch.restaurant.name, x -> new ArrayList<>()).add(d);
		return new ArrayList<>(groups.values());
	}

	/** One row per group: its first dish, the group size as count, and each branch's dish when there are several. */
	List<JSONObject> groupRows(List<Dish> ordered, long now) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (List<Dish> g : groups(ordered)) {
			JSONObject o = row(g.get(0), now);
			o.put(k(APIKEY.COUNT), g.size());
			if (g.size() > 1) {
				JSONArray places = new JSONArray();
				for (Dish d : g) {
					JSONObject p = new JSONObject();
					p.put(k(APIKEY.NOOFLOVES), String.valueOf(d.loves));
					p.put(k(APIKEY.DISHID), d.id);
					p.put(k(APIKEY.LOCATIONNAME), d.branch.address);
					places.put(p);
				}
				o.put(k(APIKEY.MULTIPLELOCATION), places);
			}
			rows.add(o);
		}
		return rows;
	}

	/** The dish list reply: one page of the rows under "result", with the next page when there is one. */
	static JSONObject page(List<JSONObject> rows, int pageNo, int size, String listKey) throws JSONException {
		int from = Math.max(pageNo, 0) * size, to = Math.min(rows.size(), from + size);
		JSONArray result = new JSONArray();
		for (int i = from; i < to; i++)
			result.put(rows.get(i));
		JSONObject data = new JSONObject();
		data.put(k(APIKEY.STATUS), result.length() > 0);
		data.put(k(APIKEY.NEXTPAGE), to < rows.size());
		if (to < rows.size())
			data.put(k(APIKEY.NEXTPAGENO), pageNo + 1);
		data.put(listKey, result);
		return data;
	}

	static JSONObject whole(List<JSONObject> rows) throws JSONException {
		return page(rows, 0, Math.max(rows.size(), 1), k(APIKEY.RESULT));
	}

	static JSONObject list(JSONArray result) throws JSONException {
		JSONObject data = new JSONObject();
		data.put(k(APIKEY.STATUS), result.length() > 0);
		data.put(k(APIKEY.RESULT), result);
		return data;
	}

	// ---------------------------------------------------------------- autocomplete and lookups

	JSONObject dishNames(String key) throws JSONException {
		Set<String> names = new LinkedHashSet<>();
		for (Dish d : select(d -> contains(d.name, key)))
			names.add(d.name);
		JSONArray result = new JSONArray();
		for (String n : names)
			result.put(new JSONObject().put("disName", n));
		return list(result);
	}

	JSONObject areaList(String key) throws JSONException {
		JSONArray result = new JSONArray();
		for (Map.Entry<Integer, String> a : areas.entrySet())
			if (contains(a.getValue(), key))
				result.put(new JSONObject().put("areaName", a.getValue()).put("id", a.getKey()));
		return list(result);
	}

	boolean near(Branch b, double lat, double lng) {
		return !Double.isNaN(lat) && !Double.isNaN(lng) && km(b, lat, lng) <= NEAR_KM;
	}

	/** Restaurant names for the restaurant search; with type "notify" only those with a branch near the position. */
	JSONObject restaurantNames(String key, Map<String, String> p) throws JSONException {
		boolean nearMe = "notify".equals(p.get("type"));
		double lat = toDouble(p.getOrDefault("latitude", "")), lng = toDouble(p.getOrDefault("longitude", ""));
		JSONArray result = new JSONArray();
		for (Restaurant r : restaurants) {
			boolean keep = contains(r.name, key);
			if (keep && nearMe)
				keep = r.branches.stream().anyMatch(b -> near(b, lat, lng));
			if (keep)
				result.put(r.name);
		}
		return list(result);
	}

	/** Branches by restaurant name, labelled "Name - Area", for adding a dish. */
	JSONObject restaurantBranches(String key) throws JSONException {
		JSONArray result = new JSONArray();
		for (Branch b : branches.values())
			if (contains(b.restaurant.name, key))
				result.put(new JSONObject().put(k(APIKEY.RESTAURANTNAME), b.restaurant.name + " - " + areas.get(b.area))
						.put(k(APIKEY.RESTAURANTID), b.id));
		return list(result);
	}

	/**
	 * The branches of the named restaurant. Several branches: one row per branch, named by its area
	 * (multipleLocation true); near me: one row for the nearest branch, with every branch, nearest
	 * first, in locationDetails as [id, "Area (x.x km)"]; otherwise the one branch.
	 */
	JSONObject restaurantLocations(Map<String, String> p) throws JSONException {
		String name = p.getOrDefault(k(APIKEY.RES1), "").trim();
		double lat = toDouble(p.getOrDefault("latitude", "")), lng = toDouble(p.getOrDefault("longitude", ""));
		boolean nearMe = "true".equals(p.get("isTapedNearMe")) && !Double.isNaN(lat) && !Double.isNaN(lng);
		List<Branch> list = new ArrayList<>();
		for (Restaurant r : restaurants)
			if (r.name.equalsIgnoreCase(name))
				list.addAll(r.branches);
		JSONObject data = new JSONObject();
		JSONArray result = new JSONArray();
		data.put(k(APIKEY.STATUS), !list.isEmpty());
		data.put(k(APIKEY.MULTIPLELOCATION), list.size() > 1 && !nearMe);
		data.put(k(APIKEY.RESULT), result);
		if (list.isEmpty())
			return data;
		if (nearMe) {
			list.sort(Comparator.comparingDouble(b -> km(b, lat, lng)));
			Branch first = list.get(0);
			JSONArray details = new JSONArray();
			for (Branch b : list)
				details.put(new JSONArray().put(b.id).put(areas.get(b.area) + String.format(Locale.ROOT, " (%.1f km)", km(b, lat, lng))));
			JSONObject o = branchRow(first, first.restaurant.name, list.size());
			o.put(k(APIKEY.LOCATIONDETAILS), details);
			o.put(k(APIKEY.REPEATRESTAURENTEXIT), list.size() > 1);
			result.put(o);
		} else if (list.size() > 1) {
			for (Branch b : list)
				result.put(branchRow(b, areas.get(b.area), 1));
		} else {
			result.put(branchRow(list.get(0), list.get(0).restaurant.name, 1));
		}
		return data;
	}

	static JSONObject branchRow(Branch b, String label, int count) throws JSONException {
		JSONObject o = new JSONObject();
		o.put(k(APIKEY.RESTAURANTNAME), label);
		o.put(k(APIKEY.RESTAURANTID), b.id);
		o.put(k(APIKEY.RESID), b.id);
		o.put(k(APIKEY.COUNT), count);
		return o;
	}

	/** Dishes in the area of locationId, or near latitude/longitude when those are sent. */
	Predicate<Dish> placeFilter(Map<String, String> p) {
		double lat = toDouble(p.getOrDefault("latitude", "")), lng = toDouble(p.getOrDefault("longitude", ""));
		if (!Double.isNaN(lat) && !Double.isNaN(lng))
			return d -> near(d.branch, lat, lng);
		return inArea(p.getOrDefault("locationId", ""));
	}

	JSONObject cuisineList(Map<String, String> p) throws JSONException {
		Set<Integer> ids = new HashSet<>();
		for (Dish d : select(placeFilter(p)))
			ids.addAll(d.cuisines);
		JSONArray result = new JSONArray();
		for (Map.Entry<Integer, String> c : cuisines.entrySet())
			if (ids.contains(c.getKey()))
				result.put(new JSONObject().put("cuisineName", c.getValue()).put("id", c.getKey()));
		return list(result);
	}

	JSONObject cuisinesOfRestaurant(String branchId) throws JSONException {
		JSONArray result = new JSONArray();
		Branch b = branches.get(toInt(branchId, -1));
		if (b != null)
			for (int id : cuisinesOf(b))
				result.put(new JSONObject().put("causinName", cuisines.get(id)).put("causinId", id));
		return list(result);
	}

	// ---------------------------------------------------------------- dish lists

	/** Dishes whose name holds dishName, in an area or the whole city, open now / veg when asked, most loved first. */
	JSONObject searchByName(Map<String, String> p) throws JSONException {
		long now = now(p);
		String name = p.getOrDefault(k(APIKEY.DISHNAME), "");
		boolean openOnly = "true".equals(p.get(k(APIKEY.OPENNOW))), vegOnly = "true".equals(p.get(k(APIKEY.VEG)));
		Predicate<Dish> area = inArea(p.getOrDefault(k(APIKEY.LOCATIONID), ""));
		List<Dish> list = select(d -> !name.trim().isEmpty() && contains(d.name, name) && area.test(d)
				&& (!vegOnly || d.veg) && (!openOnly || openNow(d.branch, now)));
		list.sort(byLoves());
		return page(groupRows(list, now), toInt(p.getOrDefault(k(APIKEY.PAGENO), "0"), 0), SEARCH_PAGE, k(APIKEY.RESULT));
	}

	JSONObject searchByCuisine(Map<String, String> p) throws JSONException {
		int cuisine = toInt(p.getOrDefault("cuisineId", ""), -1);
		Predicate<Dish> place = placeFilter(p);
		List<Dish> list = select(d -> d.cuisines.contains(cuisine) && place.test(d));
		list.sort(byLoves());
		return whole(groupRows(list, now(p)));
	}

	/** The dishes of one branch, all cuisines or one ("0" or none = all). */
	JSONObject byRestaurant(Map<String, String> p) throws JSONException {
		Branch b = branches.get(toInt(p.getOrDefault("restaurantId", ""), -1));
		int cuisine = toInt(p.getOrDefault("cuisineId", "0"), 0);
		List<Dish> list = select(d -> d.branch == b && (cuisine == 0 || d.cuisines.contains(cuisine)));
		list.sort(byLoves());
		return whole(groupRows(list, now(p)));
	}

	JSONObject topTrending(Map<String, String> p) throws JSONException {
		List<Dish> list = select(d -> true);
		list.sort(byLoves());
		List<JSONObject> rows = new ArrayList<>();
		for (Dish d : list.subList(0, Math.min(10, list.size())))
			rows.add(row(d, now(p)));
		return whole(rows);
	}

	JSONObject chart(Map<String, String> p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (int id : charts.getOrDefault(toInt(p.getOrDefault("chartId", ""), -1), new ArrayList<>()))
			rows.add(row(dishes.get(id), now(p)));
		return whole(rows);
	}

	JSONObject chartImageList() throws JSONException {
		APIKEY[] keys = {APIKEY.IMAGEURL0, APIKEY.IMAGEURL1, APIKEY.IMAGEURL2, APIKEY.IMAGEURL3, APIKEY.IMAGEURL4, APIKEY.IMAGEURL5};
		JSONObject o = new JSONObject();
		for (int i = 0; i < keys.length; i++)
			o.put(k(keys[i]), chartImages[i]);
		return list(new JSONArray().put(o));
	}

	/** Landing and chooser lists: area, dish type ("2" veg, "3" non-veg) and cuisine names; orderby "2" loves, else distance. */
	List<Dish> landingDishes(Map<String, String> p, Predicate<Dish> also) {
		double lat = toDouble(p.getOrDefault("latitude", "")), lng = toDouble(p.getOrDefault("longitude", ""));
		String type = p.getOrDefault("type", "1");
		Set<String> wanted = new HashSet<>();
		for (String c : p.getOrDefault("cusigns", "").split(","))
			if (!c.trim().isEmpty())
				wanted.add(c.trim().toLowerCase(Locale.ROOT));
		Predicate<Dish> area = inArea(p.getOrDefault("locationid", ""));
		List<Dish> list = select(d -> area.test(d) && also.test(d)
				&& !("2".equals(type) && !d.veg) && !("3".equals(type) && d.veg)
				&& (wanted.isEmpty() || d.cuisines.stream().anyMatch(c -> wanted.contains(cuisines.get(c).toLowerCase(Locale.ROOT)))));
		Comparator<Dish> order = "2".equals(p.get("orderby")) ? byLoves()
				: Comparator.comparingDouble((Dish d) -> km(d.branch, lat, lng)).thenComparing(byLoves());
		list.sort(order);
		return list;
	}

	/** The landing list; a page with no dishes is still answered with status true (the app then shows its no-result view). */
	JSONObject landing(Map<String, String> p) throws JSONException {
		long now = now(p);
		double lat = toDouble(p.getOrDefault("latitude", "")), lng = toDouble(p.getOrDefault("longitude", ""));
		List<JSONObject> rows = new ArrayList<>();
		for (List<Dish> g : groups(landingDishes(p, d -> true))) {
			Dish d = g.get(0);
			JSONObject o = row(d, now);
			JSONArray names = new JSONArray();
			for (int c : d.cuisines)
				names.put(cuisines.get(c));
			o.put(k(APIKEY.CUSINENAME), names);
			o.put(k(APIKEY.DISTANCE), (int) Math.round(km(d.branch, lat, lng) * 1000));
			o.put(k(APIKEY.COUNT), g.size());
			rows.add(o);
		}
		JSONObject data = page(rows, toInt(p.getOrDefault("pageno", "0"), 0), LANDING_PAGE, k(APIKEY.DISHLIST));
		data.put(k(APIKEY.STATUS), true);
		data.put(k(APIKEY.POPULARDISH), popular(true));
		data.put(k(APIKEY.POPULARRESTAURANT), popular(false));
		JSONArray all = new JSONArray();
		for (String c : cuisines.values())
			all.put(c);
		data.put(k(APIKEY.CUSINELIST), all);
		return data;
	}

	/** The five dish names (or restaurant names) with the most loves in total. */
	JSONArray popular(boolean dishNames) {
		Map<String, Integer> loves = new HashMap<>();
		for (Dish d : dishes.values())
			loves.merge(dishNames ? d.name : d.branch.restaurant.name, d.loves, Integer::sum);
		JSONArray result = new JSONArray();
		loves.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
				.limit(5).forEach(e -> result.put(e.getKey()));
		return result;
	}

	/** The branches of one restaurant serving one dish (the landing list's "+N More" chooser). */
	JSONObject multipleRestaurant(Map<String, String> p) throws JSONException {
		long now = now(p);
		String dish = p.getOrDefault("dishName", "").trim(), res = p.getOrDefault("resturantName", "").trim();
		JSONArray rows = new JSONArray();
		for (Dish d : landingDishes(p, d -> d.name.equalsIgnoreCase(dish) && d.branch.restaurant.name.equalsIgnoreCase(res))) {
			JSONObject o = row(d, now);
			o.remove(k(APIKEY.LOCATIONNAME));
			o.put(k(APIKEY.LOCATIONNAMELOWERCASE), d.branch.address);
			rows.put(o);
		}
		JSONObject data = new JSONObject();
		data.put(k(APIKEY.STATUS), rows.length() > 0);
		data.put(k(APIKEY.DISHLIST), rows);
		return data;
	}

	// ---------------------------------------------------------------- details and votes

	JSONObject details(Map<String, String> p) throws JSONException {
		Dish d = dishes.get(toInt(p.getOrDefault(k(APIKEY.DISHID), ""), -1));
		JSONObject o = new JSONObject();
		o.put(k(APIKEY.STATUS), d != null);
		if (d == null)
			return o;
		Branch b = d.branch;
		Restaurant r = b.restaurant;
		String user = p.getOrDefault("userId", "").trim();
		String vote = votes.getOrDefault(user, new HashMap<>()).get(d.id);
		o.put(k(APIKEY.NOOFLOVES), d.loves);
		o.put(k(APIKEY.OTHERTYPE), d.skips);
		o.put(k(APIKEY.IMAGEURL), d.image);
		o.put(k(APIKEY.IMAGEURL1), d.image);
		o.put(k(APIKEY.RESTAURANTNAME), r.name);
		o.put(k(APIKEY.LOCATIONNAME), b.address);
		o.put(k(APIKEY.DISHDESCRIPTION), d.description);
		o.put(k(APIKEY.DISHNAME), d.name);
		o.put(k(APIKEY.AREANAME), areas.get(b.area));
		o.put(k(APIKEY.VEGRORNONEVEG), dishesAt(b).stream().allMatch(x -> x.veg));
		o.put(k(APIKEY.CUSINENAME), cuisineNames(cuisinesOf(b)));
		o.put(k(APIKEY.DISHID), d.id);
		o.put(k(APIKEY.RATING), rating(d));
		o.put(k(APIKEY.PAYMENT), r.payment);
		o.put(k(APIKEY.TIMINGS), r.timings);
		o.put(k(APIKEY.OPENNOW), openNow(b, now(p)));
		o.put(k(APIKEY.LOVETYPE), vote == null ? "" : vote);
		o.put(k(APIKEY.TAGNAME), d.tags);
		o.put(k(APIKEY.HOMEDELIVERY), r.homeDelivery);
		o.put(k(APIKEY.COSTFORTWO), r.costForTwo);
		o.put(k(APIKEY.PHONENO), b.phones.size() > 0 ? b.phones.get(0) : "");
		o.put(k(APIKEY.PHONENO2), b.phones.size() > 1 ? b.phones.get(1) : "");
		o.put(k(APIKEY.PHONENO3), b.phones.size() > 2 ? b.phones.get(2) : "");
		o.put(k(APIKEY.LANDMARK), b.landmark);
		o.put(k(APIKEY.LATLONG), b.lat + "," + b.lng);
		return o;
	}

	/** A vote: "1" love, "2" chew it, "3" skip it. A user's new vote replaces their old one; a vote with no user only adds. */
	boolean rate(String dishId, String type, String user) {
		Dish d = dishes.get(toInt(dishId, -1));
		if (d == null || !Arrays.asList("1", "2", "3").contains(type))
			return false;
		String old = null;
		if (!user.trim().isEmpty())
			old = votes.computeIfAbsent(user.trim(), x -> new HashMap<>()).put(d.id, type);
		if ("1".equals(old))
			d.loves--;
		if ("3".equals(old))
			d.skips--;
		if ("1".equals(type))
			d.loves++;
		if ("3".equals(type))
			d.skips++;
		return true;
	}
}
