/*
 * Stand-in for the app's REST server: answers every call of AppConstant.URL on the set host and
 * port (api.host / api.port) with the replies the app parses, working on the dish data in
 * data.json (see Catalog) and on the users, suggestions, added dishes and device positions it is
 * sent. Codes a real server would mail are printed on standard output. It also serves the images
 * the data names (GET /images/<name>.png), drawn as small solid-colour PNGs.
 */
package server;

import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.AppConstant.APIKEY;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

	private static StubServer running;
	/** The running HttpServer, kept JVM-wide so a start from another class loader (another Robolectric sandbox) can free the port. */
	private static final String JVM_KEY = "server.StubServer.http";

	static class User {
		int id;
		String email, password, activationCode, resetCode;
		boolean active;
	}

	private final HttpServer http;
	private final Catalog catalog;
	private final Set<String> images;
	private final Map<String, AppConstant.URL> calls = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> mailedCodes = new HashMap<>();
	private final List<Map<String, String>> suggestions = new ArrayList<>();
	private final List<Map<String, String>> addedDishes = new ArrayList<>();
	private final Map<String, String> deviceLocations = new LinkedHashMap<>();
	private final Random random = new Random();
	private int nextUserId = 101;

	private StubServer() throws IOException, JSONException {
		catalog = new Catalog(new JSONObject(readData()));
		images = catalog.imageNames();
		for (AppConstant.URL url : AppConstant.URL.values())
			calls.put(URI.create(url.getUrl()).getPath(), url);
		http = HttpServer.create(new InetSocketAddress(AppConstant.LocalHost.LOCALHOST.getValue(),
				AppConstant.LocalHost.PORTNO.getIntValue()), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on the set host and port, or returns the one already running. */
	public static synchronized StubServer start() {
		if (running == null) {
			Object other = System.getProperties().get(JVM_KEY);
			if (other instanceof HttpServer)
				((HttpServer) other).stop(0);
			try {
				running = new StubServer();
				System.getProperties().put(JVM_KEY, running.http);
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("server stand-in could not start", e);
			}
		}
		return running;
	}

	public void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			System.getProperties().remove(JVM_KEY, http);
			if (running == this)
				running = null;
		}
	}

	/** The data file beside these sources (run from the project root), else from the class path. */
	private static String readData() throws IOException {
		Path file = Paths.get("stubs", "server", "data.json");
		if (Files.exists(file))
			return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
			if (in == null)
				throw new IOException("stubs/server/data.json not found");
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// ---------------------------------------------------------------- what tests may read

	/** The last code mailed to this address (activation or password reset), or null. */
	public synchronized String lastMailedCode(String email) {
		return mailedCodes.get(email.trim().toLowerCase(Locale.ROOT));
	}

	/** Suggested restaurants: userId, resturntName, locationName as sent. */
	public synchronized List<Map<String, String>> suggestions() {
		return new ArrayList<>(suggestions);
	}

	/** Added dishes: the fields as sent, plus "photoBytes" (the size of the dishImage part, "0" without one). */
	public synchronized List<Map<String, String>> addedDishes() {
		return new ArrayList<>(addedDishes);
	}

	/** deviceId -> "latitude,longitude" as last sent. */
	public synchronized Map<String, String> deviceLocations() {
		return new LinkedHashMap<>(deviceLocations);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/") && images.contains(path.substring(8))) {
				send(ex, 200, "image/png", png(path.substring(8)));
				return;
			}
			AppConstant.URL call = calls.get(path);
			if (call == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = new HashMap<>();
			byte[] photo = readParams(ex, p);
			JSONObject data;
			synchronized (this) {
				data = answer(call, p, photo);
			}
			JSONObject reply = new JSONObject().put(APIKEY.DATA.getValue(), data);
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Fills p from the query string and a form or multipart body; returns the dishImage file bytes, if any. */
	private static byte[] readParams(HttpExchange ex, Map<String, String> p) throws IOException {
		decodeForm(ex.getRequestURI().getRawQuery(), p);
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.contains("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (m.find())
				return multipart(body, m.group(1), p);
		} else if (body.length > 0) {
			decodeForm(new String(body, StandardCharsets.UTF_8), p);
		}
		return null;
	}

	private static void decodeForm(String form, Map<String, String> p) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			p.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Splits a multipart/form-data body at its boundary: text parts go to p, the file part's bytes are returned. */
	private static byte[] multipart(byte[] body, String boundary, Map<String, String> p) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2;
			int next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
			int from = headEnd + 4, to = next - 2;
			Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
			if (name.find()) {
				if (head.contains("filename="))
					file = Arrays.copyOfRange(body, from, to);
				else
					p.putIfAbsent(name.group(1), new String(body, from, to - from, StandardCharsets.UTF_8));
			}
			at = next;
		}
		return file;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- the calls

	private static String get(Map<String, String> p, String key) {
		return p.getOrDefault(key, "").trim();
	}

	private static JSONObject status(boolean ok) throws JSONException {
		return new JSONObject().put(APIKEY.STATUS.getValue(), ok);
	}

	private JSONObject answer(AppConstant.URL call, Map<String, String> p, byte[] photo) throws JSONException {
		String key = p.getOrDefault(APIKEY.KEY.getValue(), "");
		switch (call) {
		case LOGIN:
			return login(get(p, APIKEY.EMAIL.getValue()), p.getOrDefault(APIKEY.PASSWORD.getValue(), ""));
		case REGISTER:
			return register(get(p, APIKEY.EMAIL.getValue()), p.getOrDefault(APIKEY.PASSWORD.getValue(), ""));
		case ACTIVATE:
			return activate(get(p, "userid"), get(p, APIKEY.ACTIVATIONCODE.getValue()));
		case FORGET_PASSWORD:
			return forgetPassword(get(p, "email"));
		case ACTIVATE_FORGETPASSWORD:
			return resetPassword(get(p, "email"), get(p, "activationCode"), p.getOrDefault("newPassword", ""),
					p.getOrDefault("confirmPassword", ""));
		case CHANGEPASSWORD:
			return changePassword(get(p, "userId"), p.getOrDefault("newPassword", ""), p.getOrDefault("confirmPassword", ""));
		case GPLUSREGISTRATION:
			return socialLogin(get(p, "email"));
		case SUGGRESTAURANT:
			return suggest(p);
		case ADDDISH:
			return addDish(p, photo);
		case UPDATEDEVICELOCATION:
			return updateDeviceLocation(p);
		case RESTAURANTLISTFROMSERVER:
			return catalog.restaurantBranches(key);
		case LANDING_SCREEN_DISHLIST:
			return catalog.landing(p);
		case LOCATIONLISTFROMSERVER:
			return catalog.areaList(key);
		case MULTIPLERESTAURENTDISHLIST:
			return catalog.multipleRestaurant(p);
		case DISHDETAILSFORSELECTEDDISH:
			return catalog.details(p);
		case DISH_AUTOCOMPLETE:
			return catalog.dishNames(key);
		case RESTAURANT_FIRST:
			return catalog.restaurantNames(key, p);
		case CUISINE_LIST:
			return catalog.cuisineList(p);
		case CUISINESLISTFROMRESTAURANTID:
			return catalog.cuisinesOfRestaurant(get(p, "resturantId"));
		case RESTAURANT_LOCATIONLIST:
			return catalog.restaurantLocations(p);
		case PAGINATIONLISTFORDISHANDLOCATION:
			return catalog.searchByName(p);
		case GETDISHBYLOCATIONANDCUISINETYPE:
			return catalog.searchByCuisine(p);
		case DISHLISTBYRESTAURANTID:
		case DISHLISTBYRESTAURANTIDANDCUISINEID:
			return catalog.byRestaurant(p);
		case TOPTRENDING_IMAGELIST_CALL:
			return catalog.topTrending(p);
		case OTHERS_IMAGELIST_CALL:
			return catalog.chart(p);
		case TOPCHARTS_IMAGES:
			return catalog.chartImageList();
		case RATEDISHFORUSERID:
			return status(catalog.rate(get(p, APIKEY.DISHID.getValue()), get(p, APIKEY.LOVETYPE.getValue()), get(p, "userId")));
		default:
			return status(false);
		}
	}

	private User user(String email) {
		return users.get(email.toLowerCase(Locale.ROOT));
	}

	private User userById(String id) {
		for (User u : users.values())
			if (String.valueOf(u.id).equals(id))
				return u;
		return null;
	}

	private String mail(String email, String what) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		mailedCodes.put(email.toLowerCase(Locale.ROOT), code);
		System.out.println("mail to " + email + ": " + what + " " + code);
		return code;
	}

	private User create(String email, String password) {
		User u = new User();
		u.id = nextUserId++;
		u.email = email;
		u.password = password;
		u.active = true;
		users.put(email.toLowerCase(Locale.ROOT), u);
		return u;
	}

	/** The reply of a log-in: status, activation, userId and userName (the address). */
	private static JSONObject loggedIn(User u) throws JSONException {
		return status(true).put(APIKEY.ACTIVATION.getValue(), u.active).put(APIKEY.USERID.getValue(), u.id)
				.put(APIKEY.USERNAME.getValue(), u.email);
	}

	private JSONObject login(String email, String password) throws JSONException {
		User u = user(email);
		if (u == null || u.password == null || !u.password.equals(password))
			return status(false);
		return loggedIn(u);
	}

	/**
	 * A new account stays not activated until ACTIVATE gets the code mailed here; the reply still
	 * gives its user id, with which the app logs the user in straight after signing up.
	 */
	private JSONObject register(String email, String password) throws JSONException {
		if (email.isEmpty() || password.isEmpty() || user(email) != null)
			return status(false);
		User u = create(email, password);
		u.active = false;
		u.activationCode = mail(email, "activation code");
		return status(true).put(APIKEY.USERID.getValue(), u.id);
	}

	private JSONObject activate(String userId, String code) throws JSONException {
		User u = userById(userId);
		if (u == null || u.activationCode == null || !u.activationCode.equals(code))
			return status(false);
		u.active = true;
		return status(true);
	}

	/** Google sign-in: the account of that address, made (without a password) if there is none. */
	private JSONObject socialLogin(String email) throws JSONException {
		if (email.isEmpty())
			return status(false);
		User u = user(email);
		return loggedIn(u != null ? u : create(email, null));
	}

	private JSONObject forgetPassword(String email) throws JSONException {
		User u = user(email);
		if (u == null)
			return status(false);
		u.resetCode = mail(u.email, "password reset code");
		return status(true);
	}

	private JSONObject resetPassword(String email, String code, String password, String confirm) throws JSONException {
		User u = user(email);
		if (u == null || u.resetCode == null || !u.resetCode.equals(code) || password.isEmpty() || !password.equals(confirm))
			return status(false);
		u.password = password;
		u.resetCode = null;
		return status(true).put(APIKEY.USERID.getValue(), u.id);
	}

	private JSONObject changePassword(String userId, String password, String confirm) throws JSONException {
		User u = userById(userId);
		if (u == null || password.isEmpty() || !password.equals(confirm))
			return status(false);
		u.password = password;
		return status(true);
	}

	private JSONObject suggest(Map<String, String> p) throws JSONException {
		if (get(p, "resturntName").isEmpty())
			return status(false);
		Map<String, String> s = new LinkedHashMap<>();
		for (String k : new String[] {"userId", "resturntName", APIKEY.LOCATIONNAME.getValue()})
			s.put(k, p.getOrDefault(k, ""));
		suggestions.add(s);
		return status(true);
	}

	private JSONObject addDish(Map<String, String> p, byte[] photo) throws JSONException {
		if (get(p, "dishName").isEmpty())
			return status(false);
		Map<String, String> dish = new LinkedHashMap<>(p);
		dish.put("photoBytes", String.valueOf(photo == null ? 0 : photo.length));
		addedDishes.add(dish);
		return status(true);
	}

	private JSONObject updateDeviceLocation(Map<String, String> p) throws JSONException {
		deviceLocations.put(p.getOrDefault("deviceId", ""), get(p, "latitude") + "," + get(p, "longitude"));
		return status(true);
	}

	// ---------------------------------------------------------------- images

	/** A solid-colour PNG for the name (colour from the name), 96x96 for thumbnails, else 320x200, with a lighter middle band. */
	static byte[] png(String name) throws IOException {
		boolean thumb = name.contains("_thumb");
		int w = thumb ? 96 : 320, h = thumb ? 96 : 200, hash = name.replace("_thumb", "").hashCode();
		int r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), b = 80 + ((hash >> 16) & 0x7f);
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < h; y++) {
				int lift = y >= h / 3 && y < 2 * h / 3 ? 40 : 0;
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(r + lift);
					z.write(g + lift);
					z.write(b + lift);
				}
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream hd = new DataOutputStream(header);
		hd.writeInt(w);
		hd.writeInt(h);
		hd.write(new byte[] {8, 2, 0, 0, 0});
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt(data.length);
		out.write(t);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
