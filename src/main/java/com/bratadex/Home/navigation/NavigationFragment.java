/*
 * Builds the slide-in navigation menu: the stored login state decides which rows show and how they
 * are shaded, and each row tap opens a screen or logs the user out. initView reads the shared
 * preferences holder once when the view is created. It sets fonts, click listeners and the row
 * layout, then builds a Google API client with the Plus API; onStart connects that client and
 * onStop disconnects it. Logged-out taps on add dish or suggest restaurant store a marker string
 * in Constants and open a login dialog instead of the screen. Logout resets shared static filters,
 * deletes the push token on a worker thread, cancels the location tracker alarm, clears the Google
 * and Facebook sign-ins and the stored user fields, then restarts at the sign-in screen.
 */
package com.bratadex.Home.navigation;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.plus.Plus;
import com.bratadex.Home.AddDish_FragmentActivity;
import com.bratadex.Home.ChangePassword_FragmentActivity;
import com.bratadex.Home.FilterFragmentAcitivity;
import com.bratadex.Home.Fragment.LocationTracker;
import com.bratadex.Home.Info_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.SearchByDishFragmentActivity;
import com.bratadex.Home.SignIn_Up_AnimationActivity;
import com.bratadex.Home.SuggestRestaurant_FragmentActivity;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.Sharedpreferences;

import java.io.IOException;

/**
 * @description Whenever slide in nav will called
 * It will show different options Corresponding to login and logout
 * layout changes dynamically when user logged in using Facebook/Gplus and Bratadex
 */

public class NavigationFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built at the end of initView, so it is null until onCreateView has run; onStart, onStop,
     * onConnectionSuspended and signOutFromGplus all dereference it.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final int RC_SIGN_IN = 0;
    /**
     * Read only in onConnectionFailed; while it is false, a failure that has a resolution is kept
     * in mConnectionResult.
     */
    private boolean mIntentInProgress;
    /**
     * Reset to false in onConnected and tested in onConnectionFailed.
     */
    private boolean mSignInClicked;
    /**
     * Holds the most recent connection failure that offered a resolution.
     */
    private ConnectionResult mConnectionResult;
    private Typeface typefaceNormal, typefaceBold;
    TextView nav_user_name, nav_text_home, nav_text_adddish, nav_text_suggrestaurant, nav_text_settings,
            nav_text_info, nav_text_logout;
    /**
     * Preferences holder read in initView and onClick; an empty logged-in user id is the test for
     * a logged-out user throughout this class.
     */
    private Sharedpreferences prefval;
    /**
     * Root of the inflated menu; initView looks up every row from it. The onClick parameter named
     * v hides this field inside that method.
     */
    View v;
    /**
     * The row with id userName is the sign-in row and the row with id logout is the logout row;
     * their visibility flips with login state.
     */
    private LinearLayout home, adddish, sugrestaurant, changepwd, info, gPlus_Logout, loginLayout;

    public NavigationFragment() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects each time the fragment starts; this depends on initView having built the client
        // during onCreateView, which the fragment lifecycle runs before onStart.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a connected client, so stopping before a connection completes skips the
        // call.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the container adds the returned view itself and no
        // layout params come from it here.
        v = inflater.inflate(R.layout.fragment_nav_updated, null);

        // Must run before the view is returned because it fills every row field and creates the
        // client that onStart connects.
        initView();

        return v;
    }

    private void initView() {
        // Read once per view creation, so the layout below reflects the login state at that moment
        // and is not refreshed in onResume.
        prefval = Sharedpreferences.getUserDataObj(getActivity());
        home = (LinearLayout) v.findViewById(R.id.home);
        nav_user_name = (TextView) v.findViewById(R.id.nav_user_name);
        nav_text_home = (TextView) v.findViewById(R.id.nav_text_home);
        nav_text_adddish = (TextView) v.findViewById(R.id.nav_text_adddish);
        nav_text_suggrestaurant = (TextView) v.findViewById(R.id.nav_text_suggrestaurant);
        nav_text_settings = (TextView) v.findViewById(R.id.nav_text_settings);
        nav_text_info = (TextView) v.findViewById(R.id.nav_text_info);
        nav_text_logout = (TextView) v.findViewById(R.id.nav_text_logout);

        gPlus_Logout = (LinearLayout) v.findViewById(R.id.logout);
        loginLayout = (LinearLayout) v.findViewById(R.id.userName);
        adddish = (LinearLayout) v.findViewById(R.id.adddish);
        sugrestaurant = (LinearLayout) v.findViewById(R.id.sugrestaurant);
        changepwd = (LinearLayout) v.findViewById(R.id.changepwd);
        info = (LinearLayout) v.findViewById(R.id.info);
        // Both fonts are loaded from the app's assets folder by relative path; createFromAsset
        // fails if a file is missing.
        String fontPath = "font/Sansation_Bold.ttf";
        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);

        nav_user_name.setTypeface(typefaceNormal);
        nav_text_home.setTypeface(typefaceNormal);
        nav_text_adddish.setTypeface(typefaceNormal);
        nav_text_suggrestaurant.setTypeface(typefaceNormal);
        nav_text_settings.setTypeface(typefaceNormal);
        nav_text_info.setTypeface(typefaceNormal);
        nav_text_logout.setTypeface(typefaceNormal);

        gPlus_Logout.setOnClickListener(this);
        home.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        adddish.setOnClickListener(this);
        sugrestaurant.setOnClickListener(this);
        changepwd.setOnClickListener(this);
        info.setOnClickListener(this);

        // Logged out: the sign-in row shows and logout and change password are hidden. Shading
        // alternates from the top: sign-in dark, home light, add dish dark, suggest light, info
        // dark.
        if (prefval.getLoggedInUserId().equals("")) {
            loginLayout.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            home.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            adddish.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            info.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            loginLayout.setVisibility(View.VISIBLE);
            gPlus_Logout.setVisibility(View.GONE);
            changepwd.setVisibility(View.GONE);
        } else {
            // Logged in: the sign-in row is hidden and the logout row shown, and shading restarts
            // at home so that home, suggest and info are dark while add dish, change password and
            // logout are light.
            home.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            adddish.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            changepwd.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            info.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            gPlus_Logout.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            loginLayout.setVisibility(View.GONE);
            gPlus_Logout.setVisibility(View.VISIBLE);
        }

        // Runs after the user-id branch and overrides it for social logins. Change password is
        // hidden because there is no Bratadex password to change. Info and logout swap shades so the
        // stripes still alternate once that row is gone.
        if (!prefval.getWhetherLoggedInUsingSocialNetwork().equals("")) {
            home.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            adddish.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            info.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            gPlus_Logout.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
            changepwd.setVisibility(View.GONE);
            info.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
            gPlus_Logout.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
        }

        // Initializing google plus api client
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }

    /**
     * Same layouts as initView keyed by number: 1 is Bratadex login, 2 is logged out, 3 is social
     * login. Case 4 and any other value leave the views unchanged.
     */
    private void ShowLayout(int num) {
        switch (num) {
            case 1://Login layout
                // Case 1 only hides the sign-in row and recolors; it leaves the visibility of the
                // change password and logout rows as they are.
                loginLayout.setVisibility(View.GONE);
                home.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                adddish.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                changepwd.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                info.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                gPlus_Logout.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                break;
            case 2://Logout layout
                loginLayout.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                home.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                adddish.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                // Case 2 hides change password and logout but does not change the sign-in row's
                // visibility.
                changepwd.setVisibility(View.GONE);
                info.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                gPlus_Logout.setVisibility(View.GONE);
                break;
            case 3://Logout layout with changed background colour
                // Case 3 gives the same result as the social-login branch of initView: no change
                // password row, with info light and logout dark.
                loginLayout.setVisibility(View.GONE);
                home.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                adddish.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                sugrestaurant.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                changepwd.setVisibility(View.GONE);
                gPlus_Logout.setVisibility(View.VISIBLE);
                info.setBackgroundColor(getResources().getColor(R.color.app_common_light_color));
                gPlus_Logout.setBackgroundColor(getResources().getColor(R.color.app_common_dark_color));
                break;
            case 4:
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped row.
        switch (v.getId()) {
            case R.id.home:
                // Home resets shared search state: location names and every dish list in Constants
                // are emptied, the cached landing JSON becomes the empty string, and the landing
                // list is flagged as changed.
                Constants.locationNames.clear();
                //======clear the Collection Data from List======//
                Constants.dishList.clear();
                Constants.dishListBean_ArrayList.clear();
                Constants.dishList_Vegonly_ArrayList.clear();
                Constants.dishList_All_OpenNow_ArrayList.clear();
                Constants.dishList_Veg_OpenNow_ArrayList.clear();
                prefval.setLandingScreenJson("");
                SearchByDishFragmentActivity.hasLandingListChanged = true;
                Intent intent = new Intent(getActivity(), SearchByDishFragmentActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the current task and starts
                // the search screen as its only root, so Back cannot return to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.adddish:
                // A logged-out user gets the login dialog; the marker "1dish" stays in Constants
                // after the dialog's Yes, while its No resets the marker to an empty string.
                if (prefval.getLoggedInUserId().equals("")) {
                    Constants.CALLBACK_MARKER = "1dish";
                    ShowLoginAlert();
                } else {
                    startActivity(new Intent(getActivity(), AddDish_FragmentActivity.class));
                }
                break;
            case R.id.changepwd:
                // initView hides this row when logged out, but the tap still checks the id and
                // sends a logged-out user to the sign-in screen.
                if (prefval.getLoggedInUserId().equals("")) {
                    Intent in_not_logged = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
                    in_not_logged.putExtra("KEY_SIGNIN", "signIn");
                    startActivity(in_not_logged);
                } else {
                    startActivity(new Intent(getActivity(), ChangePassword_FragmentActivity.class));
                }
                break;
            case R.id.info:
                Intent intent_info = new Intent(getActivity(), Info_FragmentActivity.class);
                startActivity(intent_info);
                break;
            case R.id.sugrestaurant:
                if (prefval.getLoggedInUserId().equals("")) {
                    // Same pattern as add dish, with the marker "2res".
                    Constants.CALLBACK_MARKER = "2res";
                    ShowLoginAlert();
                } else {
                    startActivity(new Intent(getActivity(), SuggestRestaurant_FragmentActivity.class));
                }
                break;
            case R.id.userName:
                // A direct tap on the sign-in row sets marker "0", the same value logout and
                // signOutFromGplus store.
                Constants.CALLBACK_MARKER = "0";
                Intent in = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
                in.putExtra("KEY_SIGNIN", "signIn");
                startActivity(in);
                break;
            case R.id.logout://Clear all Data
                // One try covers every logout step. If any step throws, the later steps, including
                // signOutFromGplus, are skipped; the stack trace is printed and the user data
                // stays stored.
                try {
                    SearchByDishFragmentActivity.isBackfromDetailScreen = false;
                    // Here the cached landing JSON becomes the four-character text "null", not the
                    // empty string the Home row stores.
                    prefval.setLandingScreenJson("null");
                    prefval.setLocationName("");
                    // Filter defaults return to dish type "common" and sort "loves"; the
                    // selected-cuisine list is emptied and each cuisine model's selected flag is
                    // cleared to match.
                    FilterFragmentAcitivity.mTypeOfDish = "common";
                    FilterFragmentAcitivity.mSortBy = "loves";
                    Constants.selectedfilterCuisineList.clear();
                    for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {
                        Constants.filterCuisineModelArrayList.get(i).setSelected(false);
                    }
                    // Deleting the token and the instance id stops push messages to this
                    // device for the signed-out user. They are network calls, so they run on a
                    // worker thread; a network failure there is only logged, and the rest of
                    // logout runs at once.
                    final InstanceID instanceID = InstanceID.getInstance(getActivity());
                    // Read on the calling thread before the worker starts, because getString needs
                    // the fragment attached and signOutFromGplus finishes the activity right
                    // after.
                    final String senderId = getString(R.string.gcm_defaultSenderId);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                instanceID.deleteToken(senderId, "GCM");//GCM scope
                                instanceID.deleteInstanceID();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    Intent trackerIntent = new Intent(getActivity(), LocationTracker.class);
                    AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // AlarmManager.cancel removes alarms whose PendingIntent matches this one,
                    // which needs the same LocationTracker service intent and request code 50000.
                    PendingIntent pendingIntent = PendingIntent.getService(getActivity(), 50000, trackerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    pendingIntent.cancel();
                    am.cancel(pendingIntent);//Stop Location Tracker

                    // Marks the push device id as not registered with the server and sets the rate
                    // alert count to 1 before the user fields are cleared.
                    prefval.setStatusOfGcmDeviceIDInServer(false);
                    prefval.setRateAlertCount(1);
                    // Must stay last in the try, because it starts the sign-in screen in a new
                    // task and finishes the hosting activity.
                    signOutFromGplus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when a step above threw, so the marker is reset either way.
                Constants.CALLBACK_MARKER = "0";
                break;

            default:
                break;
        }
    }

    //////login alert
    private void ShowLoginAlert() {
        // A translucent, full-screen theme without a title bar; the window animation and
        // see-through background come from app resources.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        dialog.setContentView(R.layout.loginalert);
        TextView yes = (TextView) dialog.findViewById(R.id.yes);
        TextView no = (TextView) dialog.findViewById(R.id.no);
        TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);
        String fontPath2 = "font/Sansation_Regular.ttf";
        // Reloads the regular font into the shared typefaceNormal field, replacing the one
        // initView set with the same asset.
        typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
        msgTextlogin.setTypeface(typefaceNormal);
        yes.setTypeface(typefaceNormal);
        no.setTypeface(typefaceNormal);
        dialog.show();

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No clears the marker to an empty string, which is not the "0" that sign-in and
                // logout store.
                Constants.CALLBACK_MARKER = "";
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Yes opens the sign-in screen without dismissing the dialog, and it leaves in
                // place the marker the caller set.
                Intent in = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
                in.putExtra("KEY_SIGNIN", "signIn");
                startActivity(in);
            }
        });
    }

    /**
     * Sign-out from google
     */
    private void signOutFromGplus() {
        Constants.CALLBACK_MARKER = "0";
        // connect() returns before connecting finishes, so the block below runs only when the
        // client was already connected.
        mGoogleApiClient.connect();
        if (mGoogleApiClient.isConnected()) {
            // Clearing the default account and then reconnecting makes the next Google sign-in ask
            // the user to choose an account again.
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
        prefval.setLoggedInUserId("");
        prefval.setLoggedInUserMailId("");
        prefval.setLoggedInUserName("");
        try {
            // An open active Facebook session is closed and its token cleared. With no active
            // session, a new one is created, made active and cleared, so any cached token is wiped
            // too. Exceptions here are ignored so that the remaining steps still run.
            Session session = Session.getActiveSession();
            if (session != null) {
                if (!session.isClosed()) {
                    session.closeAndClearTokenInformation();
                }
            } else {
                session = new Session(getActivity());
                Session.setActiveSession(session);
                session.closeAndClearTokenInformation();
            }
        } catch (Exception exception) {
        }
        // The user fields are cleared a second time together with the social-login flag; with both
        // empty, initView shows the logged-out layout the next time the menu is built.
        prefval.setWhetherLoggedInUsingSocialNetwork("");
        prefval.setLoggedInUserId("");
        prefval.setLoggedInUserMailId("");
        prefval.setLoggedInUserName("");

        Intent i = new Intent(getActivity(), SignIn_Up_AnimationActivity.class);
        // The sign-in screen becomes the root of a fresh task, and finish ends the hosting
        // activity as well.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("KEY_SIGNIN", "signIn");
        startActivity(i);
        getActivity().finish();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A completed connection clears the sign-in click flag.
        mSignInClicked = false;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects at once whatever the suspension cause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure with no resolution shows the Play services error dialog with request code 0
        // and stops there.
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                    getActivity(), 0).show();
            return;
        }
        // A resolvable failure is stored only while mIntentInProgress is false.
        if (!mIntentInProgress) {
            mConnectionResult = result;
            if (mSignInClicked) {
            }
        }

    }

}
