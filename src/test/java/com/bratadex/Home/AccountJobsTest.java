package com.bratadex.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bratadex.Home.Fragment.LocationTracker;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.navigation.MenuActivity;
import com.google.android.gms.iid.InstanceID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Account flows driven through the real screens against a StubServer. Each test starts with empty
 * preferences and CALLBACK_MARKER "0".
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private StubServer server;
	private Sharedpreferences prefs;

	@Before
	public void setUp() {
		server = StubServer.start();
		prefs = Sharedpreferences.getUserDataObj(RuntimeEnvironment.getApplication());
		// Preferences persist across tests in one run, so they are wiped before and after every
		// test.
		Sharedpreferences.editor.clear().commit();
		// The marker is static; a leftover value such as "1dish" would send the next log-in to
		// another screen.
		Constants.CALLBACK_MARKER = "0";
		// So getTextOfLatestToast reads only toasts from this test.
		ShadowToast.reset();
	}

	@After
	public void tearDown() {
		Sharedpreferences.editor.clear().commit();
		Constants.CALLBACK_MARKER = "0";
	}

	@Test
	public void startOpensLogInSignUpOrGuestHome() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashScreen_FragmentActivity.class).setup().get();
		// The splash screen starts nothing on its own when no user is stored.
		assertNull(shadowOf(splash).getNextStartedActivity());

		splash.findViewById(R.id.signin_button).performClick();
		Activity login = open(splash, SignIn_Up_AnimationActivity.class);
		assertTrue(Screens.texts(login).contains("Forgot password?"));

		splash.findViewById(R.id.getstarted).performClick();
		Activity signUp = open(splash, SignIn_Up_AnimationActivity.class);
		assertTrue(Screens.texts(signUp).contains("Create your account"));

		prefs.setLoggedInUserId("7");
		// Skipping as a guest clears the stored user id before home opens.
		splash.findViewById(R.id.splashscreen_skip).performClick();
		assertStarted(splash, Home_FragmentActivity.class);
		assertEquals("", prefs.getLoggedInUserId());

		prefs.setLoggedInUserId("7");
		// With a user stored, a fresh splash goes straight to home without a click.
		Activity again = Robolectric.buildActivity(SplashScreen_FragmentActivity.class).setup().get();
		assertStarted(again, Home_FragmentActivity.class);
	}

	@Test
	public void formLinksSwitchBetweenLogInAndSignUp() throws Exception {
		Activity forms = signUpForm();
		forms.findViewById(R.id.signin_tv).performClick();
		assertTrue(Screens.texts(forms).contains("Forgot password?"));
		forms.findViewById(R.id.register_click).performClick();
		assertTrue(Screens.texts(forms).contains("Create your account"));
	}

	@Test
	public void signUpRegistersAndLogsIn() throws Exception {
		Activity form = signUpForm();
		type(form, R.id.email_signup, "acct.new.user@example.com");
		type(form, R.id.password_signup, "secret12");
		form.findViewById(R.id.signupbutton_signup).performClick();

		// Sign-up replies from a background call, so the test waits for the next screen rather
		// than checking at once.
		waitStarted(form, SearchByDishFragmentActivity.class);
		assertNotNull(server.lastMailedCode("acct.new.user@example.com"));
		// Before activation the stored id is the one kept in Constants.USERID_BEFOREACTIVATION.
		assertEquals(Constants.USERID_BEFOREACTIVATION, prefs.getLoggedInUserId());
		// logsIn calls the server directly, so this proves the account exists there, not only on
		// screen.
		assertTrue(logsIn("acct.new.user@example.com", "secret12"));
	}

	@Test
	public void signUpChecksEmailPasswordAndUsedAddress() throws Exception {
		register("acct.taken@example.com", "secret12");
		Activity form = signUpForm();
		EditText email = type(form, R.id.email_signup, "not-an-email");
		EditText password = type(form, R.id.password_signup, "abc");
		// Both bad fields give one toast, while each field also carries its own error from
		// Validation.
		assertEquals("Please check your username/password", click(form, R.id.signupbutton_signup));
		assertEquals("Invalid email", String.valueOf(email.getError()));
		assertEquals("Password length should be between 6-18", String.valueOf(password.getError()));

		type(form, R.id.email_signup, "acct.taken@example.com");
		type(form, R.id.password_signup, "secret12");
		assertEquals("Username Already Registered.", click(form, R.id.signupbutton_signup));
		// Neither failure may leave the form.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void logInStoresUserAndOpensLanding() throws Exception {
		String id = activated("acct.login.user@example.com", "secret12");
		waitStarted(logIn("acct.login.user@example.com", "secret12"), SearchByDishFragmentActivity.class);
		assertEquals(id, prefs.getLoggedInUserId());
		assertEquals("acct.login.user@example.com", prefs.getLoggedInUserName());
	}

	@Test
	public void logInAskedForByAddDishReturnsThere() throws Exception {
		activated("acct.adder@example.com", "secret12");
		// Marks that the add-dish screen sent the user to log in.
		Constants.CALLBACK_MARKER = "1dish";
		Activity form = logIn("acct.adder@example.com", "secret12");
		waitStarted(form, AddDish_FragmentActivity.class);
		// The form finishes and sets the marker back to "0", so later log-ins go to the landing
		// screen.
		assertTrue(form.isFinishing());
		assertEquals("0", Constants.CALLBACK_MARKER);
	}

	@Test
	public void logInChecksEmptyFieldsAndWrongPassword() throws Exception {
		register("acct.careful@example.com", "secret12");
		Activity form = logInForm();
		assertEquals("Please enter email id", click(form, R.id.login));
		type(form, R.id.emailid_login, "acct.careful@example.com");
		assertEquals("Please enter password", click(form, R.id.login));
		type(form, R.id.password_login, "wrong-one");
		// A malformed email is refused on the phone with the generic message, before any server
		// call.
		type(form, R.id.emailid_login, "acct.careful@@example");
		assertEquals("Please check your username/password", click(form, R.id.login));
		type(form, R.id.emailid_login, "acct.careful@example.com");
		assertEquals("Username/Password not exist", click(form, R.id.login));
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("", prefs.getLoggedInUserId());
	}

	@Test
	public void googleSignInRegistersTheAccount() throws Exception {
		// The Google sign-in takes its account from this property; it is cleared in finally so no
		// other test sees it.
		System.setProperty("google.account", "acct.gplus.user@example.com");
		try {
			Activity form = logInForm();
			form.findViewById(R.id.gplusbutton).performClick();

			waitStarted(form, SearchByDishFragmentActivity.class);
			assertEquals("sociallogin", prefs.getWhetherLoggedInUsingSocialNetwork());
			assertEquals("acct.gplus.user@example.com", prefs.getLoggedInUserName());
			assertFalse(prefs.getLoggedInUserId().equals(""));
		} finally {
			System.clearProperty("google.account");
		}
	}

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		register("acct.forgetful@example.com", "oldpass1");
		Activity login = logInForm();
		login.findViewById(R.id.forget).performClick();
		Activity form = open(login, ForgetPassword_FragmentActivity.class);
		type(form, R.id.usermailid_editText, "acct.forgetful@example.com");
		assertEquals("Password sent to your mail check", click(form, R.id.send_forget));
		// rrr holds the code and new-password fields, shown only once the mail is sent.
		assertEquals(View.VISIBLE, form.findViewById(R.id.rrr).getVisibility());

		type(form, R.id.actcode_editText, server.lastMailedCode("acct.forgetful@example.com"));
		type(form, R.id.password_edittext, "newpass1");
		type(form, R.id.confirmpassword_edittext, "newpass1");
		assertEquals("You have successfully changed your password.", click(form, R.id.activatepwd_button));
		assertStarted(form, Home_FragmentActivity.class);
		assertTrue(logsIn("acct.forgetful@example.com", "newpass1"));
		// The old password must stop working.
		assertFalse(logsIn("acct.forgetful@example.com", "oldpass1"));
	}

	@Test
	public void forgotPasswordChecksEmailCodeAndMismatch() throws Exception {
		register("acct.forgot.checks@example.com", "oldpass1");
		Activity form = Robolectric.buildActivity(ForgetPassword_FragmentActivity.class).setup().get();
		assertNull(form.getCurrentFocus());
		// With nothing focused, a touch on the outer layout must be handled without error.
		form.findViewById(R.id.LinearLayout1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		type(form, R.id.usermailid_editText, "no-email");
		assertEquals("Invalid...", click(form, R.id.send_forget));
		type(form, R.id.usermailid_editText, "acct.nobody@example.com");
		assertEquals("Sorry , email id not registered", click(form, R.id.send_forget));
		// An unregistered email keeps the code fields hidden.
		assertEquals(View.GONE, form.findViewById(R.id.rrr).getVisibility());

		type(form, R.id.usermailid_editText, "acct.forgot.checks@example.com");
		click(form, R.id.send_forget);
		String code = server.lastMailedCode("acct.forgot.checks@example.com");
		type(form, R.id.actcode_editText, code);
		type(form, R.id.password_edittext, "newpass1");
		type(form, R.id.confirmpassword_edittext, "newpass2");
		assertEquals("Password Mismatch...", click(form, R.id.activatepwd_button));
		type(form, R.id.actcode_editText, "0000");
		// Passwords now match, so only the code is wrong.
		type(form, R.id.confirmpassword_edittext, "newpass1");
		assertEquals("Invalid code...", click(form, R.id.activatepwd_button));
		assertNull(shadowOf(form).getNextStartedActivity());
		// After both failures the old password still works.
		assertTrue(logsIn("acct.forgot.checks@example.com", "oldpass1"));
	}

	@Test
	public void logInBeforeActivationAsksForTheMailedCode() throws Exception {
		String id = register("acct.activate@example.com", "secret12");
		// Clears the id kept from sign-up, so the pending activation must be learned from the
		// log-in reply.
		Constants.USERID_BEFOREACTIVATION = "";
		Activity login = logIn("acct.activate@example.com", "secret12");
		Intent activation = waitStarted(login, ActivateAccount_FragmentActivity.class);
		assertEquals("Account activation pending...", ShadowToast.getTextOfLatestToast());

		Activity form = Robolectric.buildActivity(ActivateAccount_FragmentActivity.class, activation).setup().get();
		type(form, R.id.activationcode_edittext, "0000");
		assertEquals("Sorry, Invalid code...", click(form, R.id.activate_button));
		assertNull(shadowOf(form).getNextStartedActivity());
		type(form, R.id.activationcode_edittext, server.lastMailedCode("acct.activate@example.com"));
		form.findViewById(R.id.activate_button).performClick();
		Intent home = waitStarted(form, Home_FragmentActivity.class);
		// Home replaces the whole task, so back cannot return to the activation or log-in screens.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertEquals(id, prefs.getLoggedInUserId());

		// Once activated, a log-in from clean preferences goes to the landing screen and stores
		// the same id.
		Sharedpreferences.editor.clear().commit();
		waitStarted(logIn("acct.activate@example.com", "secret12"), SearchByDishFragmentActivity.class);
		assertEquals(id, prefs.getLoggedInUserId());
	}

	@Test
	public void changePasswordFromTheMenu() throws Exception {
		logInAs("acct.changer@example.com", "oldpass1");
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(menu.findViewById(R.id.changepwd).isShown());
		menu.findViewById(R.id.changepwd).performClick();
		Activity form = open(menu, ChangePassword_FragmentActivity.class);
		// "tulips" has 6 characters, the shortest length Validation accepts; "Peony" below has 5
		// and is refused.
		type(form, R.id.newpwd, "tulips");
		type(form, R.id.confirmpwd, "tulips");
		assertEquals("Password updated...", click(form, R.id.sendbtn_changepwd));
		assertStarted(form, Home_FragmentActivity.class);
		assertTrue(logsIn("acct.changer@example.com", "tulips"));
	}

	@Test
	public void changePasswordChecksLengthAndMismatch() throws Exception {
		logInAs("acct.changer.checks@example.com", "oldpass1");
		Activity form = Robolectric.buildActivity(ChangePassword_FragmentActivity.class).setup().get();
		type(form, R.id.newpwd, "Peony");
		type(form, R.id.confirmpwd, "Peony");
		assertEquals("Password length should be between 6-18", click(form, R.id.sendbtn_changepwd));
		type(form, R.id.newpwd, "newpass1");
		type(form, R.id.confirmpwd, "newpass2");
		assertEquals("Password Mismatch...", click(form, R.id.sendbtn_changepwd));
		assertTrue(logsIn("acct.changer.checks@example.com", "oldpass1"));
	}

	@Test
	public void logOutClearsTheUserAndOpensOneSignInScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		logInAs("acct.leaver@example.com", "secret12");
		// State that logout must undo: the GCM flag, an instance-ID token and the repeating
		// LocationTracker alarm.
		prefs.setStatusOfGcmDeviceIDInServer(true);
		InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// For logout to clear this alarm it must cancel an equal PendingIntent: same
		// LocationTracker service and request code 50000.
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300000L, 300000L,
				PendingIntent.getService(app, 50000, new Intent(app, LocationTracker.class), PendingIntent.FLAG_UPDATE_CURRENT));

		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertTrue(menu.findViewById(R.id.logout).isShown());
		menu.findViewById(R.id.logout).performClick();

		Intent signIn = shadowOf(menu).getNextStartedActivity();
		assertEquals(SignIn_Up_AnimationActivity.class.getName(), signIn.getComponent().getClassName());
		assertEquals("signIn", signIn.getStringExtra("KEY_SIGNIN"));
		// Exactly one screen is started.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
		assertEquals("", prefs.getLoggedInUserId());
		assertEquals("", prefs.getLoggedInUserName());
		assertFalse(prefs.getStatusOfGcmDeviceIDInServer());
		// The instance-ID data is cleared asynchronously, so the test waits for its preferences
		// file to empty.
		Screens.waitFor(() -> app.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	private Activity logInForm() {
		return Robolectric.buildActivity(SignIn_Up_AnimationActivity.class,
				new Intent().putExtra("KEY_SIGNIN", "signIn")).setup().get();
	}

	/** The log-in form, filled in and sent. */
	private Activity logIn(String email, String password) {
		Activity form = logInForm();
		type(form, R.id.emailid_login, email);
		type(form, R.id.password_login, password);
		form.findViewById(R.id.login).performClick();
		return form;
	}

	private Activity signUpForm() {
		return Robolectric.buildActivity(SignIn_Up_AnimationActivity.class,
				new Intent().putExtra("KEY_SIGNIN", "getStarted")).setup().get();
	}

	/** Builds the activity the screen started, as the user lands there. */
	private Activity open(Activity from, Class<? extends Activity> screen) {
		// Takes the intent off the queue, so a later check sees only later starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void assertStarted(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static Intent waitStarted(final Activity from, Class<?> screen) throws Exception {
		// peek leaves the intent queued for getNextStartedActivity below.
		Screens.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static EditText type(Activity screen, int id, String text) {
		EditText field = (EditText) screen.findViewById(id);
		field.requestFocus();
		// requestFocus alone does not set the activity's focus here; getCurrentFocus must return
		// the field for code that reads it.
		shadowOf(screen).setCurrentFocus(field);
		field.setText(text);
		return field;
	}

	/** Clicks and returns the toast it leads to, waiting for a server reply if there is one. */
	private static String click(Activity screen, int id) throws Exception {
		// Without this, a toast from an earlier click would end the wait at once.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** An account made on the server as the sign-up form makes it; returns its user id. */
	private static String register(String email, String password) throws Exception {
		// The server sends the user id as a number; it is stored as text.
		return String.valueOf(post(AppConstant.URL.REGISTER, AppConstant.APIKEY.EMAIL.getValue(), email,
				AppConstant.APIKEY.PASSWORD.getValue(), password).getInt(AppConstant.APIKEY.USERID.getValue()));
	}

	/** An account signed up and then activated with its mailed code; returns its user id. */
	private String activated(String email, String password) throws Exception {
		String id = register(email, password);
		// The activation call uses the literal key "userid", not an APIKEY value.
		post(AppConstant.URL.ACTIVATE, "userid", id, AppConstant.APIKEY.ACTIVATIONCODE.getValue(), server.lastMailedCode(email));
		return id;
	}

	private static boolean logsIn(String email, String password) throws Exception {
		return post(AppConstant.URL.LOGIN, AppConstant.APIKEY.EMAIL.getValue(), email,
				AppConstant.APIKEY.PASSWORD.getValue(), password).getBoolean(AppConstant.APIKEY.STATUS.getValue());
	}

	/** Sends the keys and values, in pairs, as the app's forms do. */
	private static JSONObject post(AppConstant.URL url, String... keysAndValues) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Arguments go in key, value order; ("email", a, "password", b) gives two pairs, and an
		// odd count throws on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2)
			pairs.add(new BasicNameValuePair(keysAndValues[i], keysAndValues[i + 1]));
		// 2 makes ServiceHandler send a form POST.
		String reply = new ServiceHandler().makeServiceCall(url.getUrl(), 2, pairs);
		// Replies wrap their payload in a data object; a failed call returns null, which cannot be
		// parsed here.
		return new JSONObject(reply).getJSONObject(AppConstant.APIKEY.DATA.getValue());
	}

	/** The stored user a log-in leaves behind. */
	private void logInAs(String email, String password) throws Exception {
		// Stores the user without the log-in screen or activation.
		prefs.setLoggedInUserId(register(email, password));
		prefs.setLoggedInUserName(email);
	}
}
