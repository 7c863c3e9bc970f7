/*
 * Runs the full-screen home screen that hosts HomeFragment and keeps the device's coarse position
 * up to date. onCreate sets up the dialog and the LocationManager, and builds the fragment with
 * arguments taken from the launch intent. Each onResume calls setupGpsAndFragment. If GPS is off,
 * it shows a settings prompt and skips adding the fragment; if GPS is on, it adds the fragment the
 * first time. Both paths register for GPS updates and copy the network provider's last known fix
 * into the shared static Constants coordinates. onPause undoes the registration and the prompt.
 */
package com.bratadex.Home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.HomeFragment;

public class Home_FragmentActivity extends FragmentActivity implements LocationListener {
	

	/**
	 * Created in onCreate so its arguments are set before setupGpsAndFragment adds it, which
	 * happens only on a resume with GPS on.
	 */
	HomeFragment homeFragment;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	
	/**
	 * Cached coordinates that stay 0.0 until a last known fix has been read.
	 */
	private double latitude;
	private double longitude;
	private Location location;
	private Dialog progressDialog;
	/**
	 * Holds the newest GPS prompt so onPause can dismiss it; it stays null until GPS is first
	 * found off.
	 */
	private Dialog gpsDialog;
	
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	
	private String TAG_CANCELALLREQUEST_LOCATION = "cancelall_locationrequest";
    String url = AppConstant.URL.UPDATEDEVICELOCATION.getUrl();
    String value="";
	private Typeface typefaceNormal;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universal_fragmentactivity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		nw = new NetworkStatus(this);
		prefVals = Sharedpreferences.getUserDataObj(this);

		// Set up as a full-screen overlay on a translucent background that neither back nor an
		// outside touch can close.
		progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);

		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		getApplicationContext();
		// Must be set here because onResume, which always follows onCreate, uses it straight away
		// in setupGpsAndFragment.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// The else-if chain passes at most one key, and the first match wins: an intent with
		// "notifyres" gives the arguments {"notifyres":"notifyres"}. The extra's own value is
		// never read, and with none of the three keys the fragment gets no arguments.
		homeFragment = new HomeFragment();	
		// Pass the launch source on to the fragment
		if(getIntent().hasExtra("notifyres")){
			Bundle b = getIntent().getExtras();
			Bundle args = new Bundle();
			args.putString("notifyres", "notifyres");
			homeFragment.setArguments(args);
		}else
		if(getIntent().hasExtra("searchbydish")){
			Bundle b = getIntent().getExtras();
			Bundle args = new Bundle();
			args.putString("searchbydish", "searchbydish");
			homeFragment.setArguments(args);
		}else
		if(getIntent().hasExtra("searchbyres")){
			Bundle b = getIntent().getExtras();
			Bundle args = new Bundle();
			args.putString("searchbyres", "searchbyres");
			homeFragment.setArguments(args);
		}
	
	}

	
	private void setupGpsAndFragment() {
	
		
		// On this branch the fragment is not added, so the screen stays empty until a later resume
		// finds GPS on.
		if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
			buildAlertMessageNoGps();
			getCurrentLocation();
		}
		else
		{
			getCurrentLocation();
			
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fragmentHome = fragmentManager.findFragmentById(R.id.fragment_content);
			// The container check stops later resumes, or a fragment the manager restored, from
			// adding a second copy.
			if (fragmentHome == null) 
			{
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.fragment_content, homeFragment);
				fragmentTransaction.commit();
			} 
		 
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();


		// Runs after onCreate and again on every return, for example coming back from the location
		// settings, so the GPS state is checked each time.
		setupGpsAndFragment();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The updates and the GPS dialog asked for in onResume are both made again there.
		locationManager.removeUpdates(this);
		if (gpsDialog != null) {
			gpsDialog.dismiss();
		}
	}
	
	 /**
	  * Builds a fresh, non-cancelable dialog on each call; "yes" opens the settings and "no" closes
	  * it. onPause closes it too, so each resume with GPS off shows it once.
	  */
	 private void buildAlertMessageNoGps() {
		 
		 // The same instance goes into a final local, which the click listeners capture, and into
		 // the field, which onPause reads.
		 final Dialog dialog = gpsDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.alertgps);
			
			TextView yes = (TextView) dialog.findViewById(R.id.yes);
			TextView no = (TextView) dialog.findViewById(R.id.no);
			final TextView msgTextlogin = (TextView) dialog.findViewById(R.id.msgTextlogin);
	
			//----------Type faces------					
			
			 String fontPath2 = "font/Sansation_Regular.ttf";
			
			 typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
			 msgTextlogin.setTypeface(typefaceNormal);
			 yes.setTypeface(typefaceNormal);
			 
				msgTextlogin.setText("Your GPS seems to be disabled. Please enable it");
			
			dialog.show();
	        yes.setOnClickListener(new View.OnClickListener() {
	  			
	            public void onClick(View v) {
	            	 dialog.dismiss();
	            	// Dismissed first so the prompt is gone when the user comes back; that return
	            	// goes through onResume, which checks GPS again.
	            	startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	            }
	        });
	        no.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v) {
	            	dialog.dismiss();
	            }
	        });
	 }




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.splash_screen_, menu);
		
		return true;
		

	}
	/**
	 * Prefers the live Location object when one was read; otherwise it returns the cached value,
	 * 0.0 if no fix was ever found.
	 */
	public double getLatitude(){
		if(location != null){
			latitude = location.getLatitude();
		}
		
		// return latitude
		return latitude;
	}
	/**
	 * Registers this activity for GPS updates with 0 ms and 0 m limits, which asks for every fix,
	 * until onPause. The stored coordinates come only from the network provider's last known
	 * location.
	 */
	private void getCurrentLocation() {
		
		
		
		getApplicationContext();
		
		 // Fetched again here, so this method does not rely on the field that onCreate set.
		 locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		 	
			 // This registers again on each resume, and the update callbacks do nothing with the
			 // fixes they receive; onPause removes the registration.
			 locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
							 						 
			 if (locationManager != null){				
				 // Reads a cached fix from the network provider and not from GPS; it can be null
				 // when that provider has no fix yet, and then the previous coordinates are kept.
				 location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				 			
				 if (location != null)
				 {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					
					 // Other classes read these static fields, so every successful read here
					 // overwrites the coordinates for the whole app.
					 Constants.latitude = latitude;
					 Constants.longitude = longitude;
					
					System.out.println("------>>"+Constants.latitude+"====="+Constants.longitude);
					 
				}			
			}
	
			
		
	}

	@Override
    public void onLocationChanged(Location location) {
    	
    }
    @Override
    public void onProviderDisabled(String provider) {
    	
    }
    @Override
    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider,  int status, Bundle extras) {
    }
   
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Same rule as getLatitude: the live fix if there is one, otherwise the cached longitude.
	 */
	public double getLongitude(){
		if(location != null){
			longitude = location.getLongitude();
		}
		
		// return longitude
		
		return longitude;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // Back goes to a fresh landing screen in a new task
	    	  Log.e("KEYCODE_BACK", "KEYCODE_BACK");
	    	  // Empties the saved landing-screen JSON and raises SearchByDishFragmentActivity's
	    	  // static flag before that activity is started.
	    	  prefVals.setLandingScreenJson("");
	  		SearchByDishFragmentActivity.hasLandingListChanged = true;
	  		Intent intent = new Intent(this, SearchByDishFragmentActivity.class);
	  		// CLEAR_TASK together with NEW_TASK removes this activity and everything under it, so
	  		// back from the new screen does not return here.
	  		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
	  		startActivity(intent);

	    	
	    	
	        // Returning true uses up the key, so the default back handling never finishes this
	        // activity as well.
	        return true;
	    }

	    // Every other key goes on to the default handling.
	    return super.onKeyDown(keyCode, event);

	    }

}
