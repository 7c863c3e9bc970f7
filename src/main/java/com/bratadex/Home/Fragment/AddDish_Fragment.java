/*
 * Lets the user submit a new dish for a restaurant. The restaurant is picked from server-side
 * suggestions, a photo can come from the camera or the gallery, and the form is posted as a
 * multipart request off the UI thread. Typing in the restaurant box starts a Volley search whose
 * reply fills the shared Constants name and id lists. Picking a suggestion copies the matching id
 * into restaurantId, which submission requires. On submit, AddDishAsyncTask compresses the image
 * shown in cameraNGallery, posts every field, and hands the reply to parseJSON, which opens a
 * thank-you dialog with share buttons that reach an installed app or a Facebook feed dialog.
 */
package com.bratadex.Home.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.google.android.gms.analytics.HitBuilders;
import com.bratadex.Home.AppController;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.DropDownAdapter;
import com.bratadex.Home.extras.UserVerification;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.AuthCache;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves as the click, text-change, suggestion-click and touch listener for its
 * own views, so onClick dispatches on the view id.
 */
public class AddDish_Fragment extends Fragment implements OnClickListener, TextWatcher, OnItemClickListener, OnTouchListener {
	private AutoCompleteTextView resname_adddish;
	private EditText disname_adddish, desc_adddish, cusiname_adddish;
	private TextView add_dishTxt, nonvegTxt, vegTxt, addphoto_txt, sub_txt;
	private LinearLayout vegLin, nonvegLin;
	private RelativeLayout submit_adddish, slidehome_adddish;
	ImageView cameraNGallery;
	private ImageView takePicture, uploadFrmGallery, uploadFrmGalleryClose, backbtn, slide;
	private TextView takePictureTxt, uploadFrmGalleryTxt;
	private ImageView imageView3;
	LinearLayout linear1, linear2;
	LinearLayout takePictureLin, uploadFrmGalleryLin;
	/**
	 * File path sent as the image part's file name; empty until a picture has been picked or
	 * taken.
	 */
	private String selectedImagePath = "";
	private Typeface typefaceBold, typefaceNormal;
	private NetworkStatus nw;
	private Dialog progressDialog;
	Sharedpreferences prefVals;
	private ByteArrayBody imageBody, pickedImageBody;
	/**
	 * Request codes that onActivityResult uses to tell gallery results from camera results; any
	 * other code is handed to the Facebook session.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int CAMERA_REQUEST = 1888;
	private ArrayAdapter<String> arrayAdapter;
	/**
	 * Stays empty until a suggestion is chosen in onItemClick, and is cleared on every text
	 * change, so any edit after choosing means choosing again.
	 */
	private String restaurantId = "";
	/**
	 * Static and public, so its value outlives this fragment; this class only ever sets it to
	 * true, when a Facebook login starts.
	 */
	public static Boolean boolFbSession = false;
	/**
	 * Holds "Veg", "Non-Veg" or empty for no choice, and is posted as is.
	 */
	private String vegornon_Str = "";
	Dialog shareDialog;
	Bitmap pickedBitmap = null;
	UserVerification userVerification;
	String[] restauantname_split;
	/**
	 * Tag shared by every suggestion request, so a new keystroke can cancel all queued searches at
	 * once.
	 */
	private String TAG_CANCELALLREQUEST_LOCATION = "cancelall_request";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.act_add_dish, container, false);
		initialize(view);
		return view;
	}

	private void initialize(View view) {
		nw = new NetworkStatus(getActivity());
		prefVals = Sharedpreferences.getUserDataObj(getActivity());
		userVerification = UserVerification.getUserVerificationObject();
		/********* Initialize Dialog Box **********/
		progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
		textView.setTypeface(typefaceNormal);
		resname_adddish = (AutoCompleteTextView) view.findViewById(R.id.resname_adddish);
		disname_adddish = (EditText) view.findViewById(R.id.disname_adddish);
		desc_adddish = (EditText) view.findViewById(R.id.desc_adddish);
		cusiname_adddish = (EditText) view.findViewById(R.id.cusiname_adddish);
		imageView3 = (ImageView) view.findViewById(R.id.imageView3);
		takePicture = (ImageView) view.findViewById(R.id.takePicture);
		uploadFrmGallery = (ImageView) view.findViewById(R.id.uploadFrmGallery);
		uploadFrmGalleryClose = (ImageView) view.findViewById(R.id.uploadFrmGalleryClose);
		vegLin = (LinearLayout) view.findViewById(R.id.vegLin);
		nonvegLin = (LinearLayout) view.findViewById(R.id.nonvegLin);
		vegTxt = (TextView) view.findViewById(R.id.vegTxt);
		nonvegTxt = (TextView) view.findViewById(R.id.nonvegTxt);
		add_dishTxt = (TextView) view.findViewById(R.id.add_dishTxt);
		addphoto_txt = (TextView) view.findViewById(R.id.addphoto_txt);
		sub_txt = (TextView) view.findViewById(R.id.sub_txt);
		slide = (ImageView) view.findViewById(R.id.slide);
		slide.setVisibility(View.GONE);
		submit_adddish = (RelativeLayout) view.findViewById(R.id.submit_adddish);
		backbtn = (ImageView) view.findViewById(R.id.imageView2);
		slidehome_adddish = (RelativeLayout) view.findViewById(R.id.slidehome_adddish);
		linear1 = (LinearLayout) view.findViewById(R.id.linear1);
		linear2 = (LinearLayout) view.findViewById(R.id.linear2);
		cameraNGallery = (ImageView) view.findViewById(R.id.cameraNGallery);
		uploadFrmGalleryLin = (LinearLayout) view.findViewById(R.id.uploadFrmGalleryLin);
		takePictureLin = (LinearLayout) view.findViewById(R.id.takePictureLin);
		takePictureTxt = (TextView) view.findViewById(R.id.takePictureTxt);
		uploadFrmGalleryTxt = (TextView) view.findViewById(R.id.uploadFrmGalleryTxt);
		// Font initialization
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";
		// Both typefaces are loaded from the app's assets and reused for every label, input and
		// dialog text.
		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		// font setTypeface
		add_dishTxt.setTypeface(typefaceBold);
		addphoto_txt.setTypeface(typefaceNormal);
		resname_adddish.setTypeface(typefaceNormal);
		disname_adddish.setTypeface(typefaceNormal);
		desc_adddish.setTypeface(typefaceNormal);
		cusiname_adddish.setTypeface(typefaceNormal);
		uploadFrmGalleryTxt.setTypeface(typefaceNormal);
		takePictureTxt.setTypeface(typefaceNormal);
		vegTxt.setTypeface(typefaceNormal);
		nonvegTxt.setTypeface(typefaceNormal);
		sub_txt.setTypeface(typefaceNormal);
		// ******************Click*******************
		slide.setOnClickListener(this);
		submit_adddish.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		resname_adddish.addTextChangedListener(this);
		resname_adddish.setOnItemClickListener(this);
		// Touches on the root layout reach onTouch, which hides the soft keyboard.
		slidehome_adddish.setOnTouchListener(this);
		vegLin.setOnClickListener(this);
		nonvegLin.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		takePictureLin.setOnClickListener(this);
		uploadFrmGalleryLin.setOnClickListener(this);
		uploadFrmGalleryClose.setOnClickListener(this);
	}

	/**
	 * Clearing the restaurant text fires onTextChanged, which also empties restaurantId, so the
	 * next submit needs a fresh selection. The picked bitmap is not cleared here.
	 */
	private void resetTheScreen() {
		linear1.setVisibility(View.VISIBLE);
		linear2.setVisibility(View.GONE);
		resname_adddish.setText("");
		desc_adddish.setText("");
		cusiname_adddish.setText("");
		disname_adddish.setText("");
		vegLin.setBackgroundColor(getResources().getColor(R.color.Black));
		nonvegLin.setBackgroundColor(getResources().getColor(R.color.grey_shade));
		cameraNGallery.setImageDrawable(null);
		vegornon_Str = "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slide:
			// Converts 55dp to pixels for the current screen density, for example 110px at a
			// density of 2.0, as the width of the slide-out offset.
			int offsetPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());// 55dp
			SlideoutActivity.prepare(getActivity(), R.id.slidehome_adddish, offsetPixels);
			startActivity(new Intent(getActivity(), MenuActivity.class));
			getActivity().overridePendingTransition(0, 0);
			break;
		case R.id.vegLin:
			try {
				vegornon_Str = "Veg";
				vegLin.setBackgroundColor(getResources().getColor(R.color.red_veg));
				nonvegLin.setBackgroundColor(getResources().getColor(R.color.grey_shade));
			} catch (Exception e) {
			}
			break;
		case R.id.nonvegLin:
			try {
				vegornon_Str = "Non-Veg";
				nonvegLin.setBackgroundColor(android.graphics.Color.RED);
				vegLin.setBackgroundColor(getResources().getColor(R.color.black));
			} catch (Exception e) {
			}
			break;
		case R.id.takePictureLin:
			try {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
			} catch (Exception e) {
			}
			break;
		case R.id.uploadFrmGalleryLin:
			try {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, SELECT_PICTURE);
			} catch (Exception e) {
			}
			break;
		case R.id.uploadFrmGalleryClose:
			try {
				linear1.setVisibility(View.VISIBLE);
				linear2.setVisibility(View.GONE);
				uploadFrmGallery.setImageDrawable(getResources().getDrawable(R.drawable.icon_gallery));
				takePicture.setImageDrawable(getResources().getDrawable(R.drawable.icon_camera));
				pickedBitmap = null;
				cameraNGallery.setImageDrawable(null);
			} catch (Exception e) {
			}
			break;
		case R.id.submit_adddish:
			try {
				// Every failing check shows its own toast, so they can stack. With both names
				// empty, for example, four messages are queued: restaurant, list selection, dish
				// and the combined one.
				Boolean boolerror = false;
				if (resname_adddish.getText().toString().equals("")) {
					boolerror = true;
					showToast("Please enter the restaurant name");
				}
				// Typed text alone is not enough; the id exists only once a suggestion has been
				// tapped.
				if (restaurantId.toString().equals("")) {
					boolerror = true;
					showToast("Please select restaurant from list.");
				}
				if (disname_adddish.getText().toString().equals("")) {
					boolerror = true;
					showToast("Please enter the dish name");
				}
				if (resname_adddish.getText().toString().equals("") && disname_adddish.getText().toString().equals("")) {
					boolerror = true;
					showToast("Please enter the restaurant and dish name.");
				}
				if (!boolerror) {
					if (nw.isOnline()) {
						if (!resname_adddish.getText().toString().equals("") && !disname_adddish.getText().toString().equals("")) {

							// Maps any case variant of the two labels to the exact spelling that
							// is sent, and anything else to an empty string.
							if (vegornon_Str.equalsIgnoreCase("Veg")) {
								vegornon_Str = "Veg";
							} else if (vegornon_Str.equalsIgnoreCase("Non-Veg")) {
								vegornon_Str = "Non-Veg";
							} else {
								vegornon_Str = "";
							}

							try {
								// The task runs on a background thread; onPreExecute shows the
								// progress overlay first, and onPostExecute hides it before
								// parsing.
								new AddDishAsyncTask().execute(imageBody);
								AppController.tracker().send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Add Dish").setLabel("DishShare").build());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						showToast("Please check internet connection");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.imageView2:
			getActivity().onBackPressed();
			break;
		case R.id.imageView3:
			getActivity().onBackPressed();
			break;
		}
	}

	private void showToast(String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled picker, leave the form unchanged; any
		// exception while loading the image is swallowed.
		try {
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == SELECT_PICTURE) {
					Uri selectedImageUri = data.getData();
					// The gallery image is downsampled by decodeUri before display, which keeps
					// large photos from being decoded at full size.
					pickedBitmap = decodeUri(selectedImageUri);
					linear1.setVisibility(View.GONE);
					linear2.setVisibility(View.VISIBLE);
					cameraNGallery.setImageBitmap(pickedBitmap);
					selectedImagePath = getPath(selectedImageUri);
				} else if (requestCode == CAMERA_REQUEST) {
					// The camera intent was started without an output file, so only the small
					// bitmap in the "data" extra is used.
					pickedBitmap = (Bitmap) data.getExtras().get("data");
					linear1.setVisibility(View.GONE);
					linear2.setVisibility(View.VISIBLE);
					cameraNGallery.setImageBitmap(pickedBitmap);
					// The path is taken from the MediaStore row with the highest id, and the query
					// runs twice, once for the check and once for the value.
					if (getLastImageId() != null) {
						selectedImagePath = getLastImageId();
					}
				} else {
					// Facebook login started by fbAuthentication returns here, and the session
					// needs the result to finish opening.
					Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the stream twice: first with inJustDecodeBounds only to learn the size, then again to
	 * decode with the chosen sample size. Returns null if the URI cannot be opened.
	 */
	protected Bitmap decodeUri(Uri selectedImage) {
		Bitmap b = null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(selectedImage), null, o);
			final int REQUIRED_SIZE = 140;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half would still be at least 140px. For 1000x800:
			// 500x400 gives scale 2, then 250x200 gives scale 4; the next halving gives 125, below
			// 140, so the loop stops and the decoded bitmap is about 250x200.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			b = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(selectedImage), null, o2);
		} catch (FileNotFoundException e) {
		}
		return b;
	}

	/**
	 * Sorting by _ID descending makes the first row the most recently inserted image; returns null
	 * when the query yields no cursor or no rows.
	 */
	public String getLastImageId() {
		String fullPath = null;
		final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
		final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
		Cursor imageCursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, imageOrderBy);
		if (imageCursor != null && imageCursor.moveToFirst()) {
			@SuppressWarnings("unused")
			int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
			fullPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
			imageCursor.close();
		}
		return fullPath;
	}

	/**
	 * Resolves a content URI to the file path in its DATA column; returns null when the resolver
	 * returns no cursor.
	 */
	public String getPath(Uri uri) {
		String path = null;
		String[] projection = {MediaStore.Files.FileColumns.DATA};
		Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;
	}

	/**
	 * A null result, meaning the request failed or the body was empty, shows nothing. The reply
	 * must contain an object under the DATA key, otherwise a JSONException is logged and no dialog
	 * appears.
	 */
	public void parseJSON(String result) {
		if (result != null) {
			try {
				JSONObject resObj = new JSONObject(result);
				// The object itself is not used; its presence alone marks the upload as accepted.
				resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());
				shareDialog = getDialog("Delete", "Thanks a ton for adding a new dish. It will be up on the app after a quick verification!", "Share this dish with your friends.");
				shareDialog.show();
				ImageView facebook_btn = (ImageView) shareDialog.findViewById(R.id.facebook);
				facebook_btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						publishFeedDialog();
					}
				});
				ImageView twitter_btn = (ImageView) shareDialog.findViewById(R.id.twitter);
				twitter_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Intent> targetShareIntents = new ArrayList<Intent>();
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						// Only the text before the first "-" is used as the restaurant name. "Cafe
						// Blue - Downtown" gives "Cafe Blue " with its trailing space.
						restauantname_split = resname_adddish.getText().toString().split("-");
						String shareBody1 = "I have added " + disname_adddish.getText().toString() + " of " + restauantname_split[0] + " on DishShare App. To download the app, dishshare.example";
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody1);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "DishShare");
						// Lists every activity that can handle a plain-text send; the loop then
						// opens each one whose package name contains the filter string.
						List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);

						if (!resInfos.isEmpty()) {
							for (ResolveInfo resInfo : resInfos) {
								String packageName = resInfo.activityInfo.packageName;
								if (packageName.contains("com.twitter.android")) {
									Intent intent = new Intent();
									intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
									intent.setAction(Intent.ACTION_SEND);
									intent.setType("text/plain");

									restauantname_split = resname_adddish.getText().toString().split("-");
									String shareBody = "I have added " + disname_adddish.getText().toString() + " of " + restauantname_split[0] + " on DishShare App. To download the app, dishshare.example";
									intent.putExtra(Intent.EXTRA_TEXT, shareBody);
									intent.putExtra(Intent.EXTRA_SUBJECT, "DishShare");
									intent.setPackage(packageName);
									targetShareIntents.add(intent);
									startActivity(intent);
								}
							}
							if (!targetShareIntents.isEmpty()) {
							}
						}
					}
				});
				// Getting reference to close button of the custom dialog
				ImageView cross_btn = (ImageView) shareDialog.findViewById(R.id.btn_cross);
				// cancel() also fires the cancel listener below, so the form is reset before the
				// fragment navigates back.
				cross_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						shareDialog.cancel();
						shareDialog.dismiss();
						getActivity().onBackPressed();
					}
				});
				// Runs on the cross button and whenever the dialog is cancelled, such as with the
				// back key, so the form is always cleared after a successful upload.
				shareDialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						shareDialog.dismiss();
						resetTheScreen();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With an open session the feed dialog is shown directly; with no session or a closed one,
	 * login starts first and its callback calls back into this method.
	 */
	private void publishFeedDialog() {
		restauantname_split = resname_adddish.getText().toString().split("-");
		String shareBodyy = "I have added " + disname_adddish.getText().toString() + " of " + restauantname_split[0] + " on DishShare App. To download the app, dishshare.example";
		Session session = Session.getActiveSession();
		if (session != null) {
			if (session.isOpened()) {
				// if fb is logged in
				Bundle params = new Bundle();
				params.putString("name", shareBodyy);
				params.putString("link", "dishshare.example");
				params.putString("picture", AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() + "/appicon.png");

				WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(getActivity(), Session.getActiveSession(), params)).setOnCompleteListener(new OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						if (error == null) {
							// A null post_id with no error is treated as the user cancelling
							// inside the dialog.
							final String postId = values.getString("post_id");

							try {
								// After any dialog outcome without an error, the session is closed
								// and its token cleared, so the next share asks for login again;
								// with no active session an empty one is installed and closed.
								Session currsession = Session.getActiveSession();
								if (currsession != null) {
									if (!currsession.isClosed()) {
										currsession.closeAndClearTokenInformation();
									}
								} else {
									Session ses = new Session(getActivity());
									Session.setActiveSession(ses);
									ses.closeAndClearTokenInformation();
								}
							} catch (Exception e) {
							}
							if (postId == null) {
								// User clicked the Cancel button
								Toast.makeText(getActivity().getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							// User clicked the "x" button
							Toast.makeText(getActivity(), "Publish cancelled", Toast.LENGTH_SHORT).show();
						} else {
							// Generic, ex: network error
							Toast.makeText(getActivity(), "Error posting story", Toast.LENGTH_SHORT).show();
						}
					}
				}).build();
				feedDialog.show();
			} else {
				// not login go for fb login
				fbAuthentication();
			}
		} else {
			fbAuthentication();
		}
	}

	private void fbAuthentication() {
		try {
			boolFbSession = true;
			// Passing true lets the SDK show its login UI; the result comes back through
			// onActivityResult, and the callback may fire for several state changes but acts only
			// once the session is open.
			Session.openActiveSession(getActivity(), true, new Session.StatusCallback() {
				public void call(Session session, SessionState state, Exception exception) {
					if (session.isOpened()) {
						publishFeedDialog();
						// Right after showing the feed dialog the session is closed and its token
						// cleared.
						try {
							Session currsession = Session.getActiveSession();
							if (currsession != null) {
								if (!currsession.isClosed()) {
									currsession.closeAndClearTokenInformation();
								}
							} else {
								Session ses = new Session(getActivity());
								try {
									Session.setActiveSession(ses);
									ses.closeAndClearTokenInformation();
								} catch (Exception e) {
								}
							}
						} catch (Exception e) {
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the form for any key code, and again for back. Returning false leaves the event
	 * unconsumed for whoever called this.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		resetTheScreen();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			resetTheScreen();
		}
		return false;
	}

	/**
	 * The title view shows the main message and the second view the smaller prompt. The Regular
	 * typeface is reloaded here and stored in typefaceNormal.
	 */
	public Dialog getDialog(String fragTag, String title, String msg) {
		Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_dialog);
		// set the custom dialog components -
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.msg);
		dialogTitle.setText(title);
		TextView dialogMsg = (TextView) dialog.findViewById(R.id.msg2);
		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		dialogMsg.setTypeface(typefaceNormal);
		dialogTitle.setTypeface(typefaceNormal);
		dialogMsg.setText(msg);
		return dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the id on every change keeps a stale id from being submitted with edited text.
		restaurantId = "";
		// Searches start at two characters: "P" sends nothing, "Pi" sends a request. Older queued
		// searches are cancelled first so only the latest query fills the list.
		if (resname_adddish.getText().toString().length() > 1) {
			AppController.getInstance().getRequestQueue().cancelAll(TAG_CANCELALLREQUEST_LOCATION);
			getJsonFromServerExecute(UrlAfterEncoding(AppConstant.URL.RESTAURANTLISTFROMSERVER.getUrl(), resname_adddish.getText().toString()), "restaurantsearch");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * replyType selects how parseJsonDataAndExecute reads the reply. A network error shows a
	 * toast, and being offline shows a toast without sending anything.
	 */
	private void getJsonFromServerExecute(final String url, final String replyType) {
		if (nw.isOnline()) {
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonfromserver) {
					parseJsonDataAndExecute(jsonfromserver, replyType);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
					showToast("Hmmm...you're experiencing a first world problem of poor Internet connectivity! Do try again in a bit.");
				}
			}) {
			};
			AppController.getInstance().addToRequestQueue(jsonObjReq, TAG_CANCELALLREQUEST_LOCATION);
		} else {
			showToast(getString(R.string.nonetconnection));
		}
	}

	/**
	 * Appends the text as one form-encoded query parameter under the KEY name, so "Cafe & Bar"
	 * becomes "Cafe+%26+Bar" after "?". Any exception leaves the URL unchanged.
	 */
	private String UrlAfterEncoding(String url, String str) {
		try {
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.KEY.getValue(), str));
			String paramString = null;
			if (nameValuePairs != null) {
				paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
				url += "?" + paramString;
			}
			System.out.println("---URL--->>>" + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	protected void parseJsonDataAndExecute(JSONObject jsonFromServer, String replyType) {
		// Stays null for any reply type other than "restaurantsearch"; unboxing it then throws
		// inside the second try, which is caught, so no adapter is built.
		Boolean result = null;
		if (jsonFromServer.toString() != null) {
			try {
				switch (replyType) {
				case "restaurantsearch":
					result = userVerification.getRestaurantNameAndIdFromServer(jsonFromServer.toString());
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (nw.isOnline()) {
					// A false result from the verification helper leaves the previous suggestions
					// in place.
					if (result) {
						getCorrespondingAdapterFunction();
					}
				} else {
					showToast(getString(R.string.nonetconnection));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Set ArrayList To adapter
	public void getCorrespondingAdapterFunction() {
		// Removes the first entry of both static lists together so names and ids stay aligned by
		// index; this throws if the lists are empty.
		Constants.locationNames.remove(0);
		Constants.locId.remove(0);
		arrayAdapter = new DropDownAdapter(getActivity(), R.layout.arealist_suggestion, R.id.searchdropdown, Constants.locationNames);
		// Threshold 1 lets the drop-down open from a single character once an adapter is set,
		// although new searches still need two.
		resname_adddish.setThreshold(1);
		resname_adddish.setAdapter(arrayAdapter);
		resname_adddish.showDropDown();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String selection = (String) parent.getItemAtPosition(position);
		// The id is found from the index of the full text in locationNames, not from the clicked
		// position. Text not in the list gives index -1, and get throws.
		restaurantId = Constants.locId.get(Constants.locationNames.indexOf(resname_adddish.getText().toString())).toString();
		System.out.println("---------->>>" + restaurantId);
		resname_adddish.dismissDropDown();
		resname_adddish.dismissDropDown();
	}

	@Override
	public void onDestroy() {
		// The name and id lists are static and shared, so they are emptied here to keep old
		// suggestions from reaching the next screen that uses them.
		Constants.locationNames.clear();
		Constants.locId.clear();
		restaurantId = "";
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hides the keyboard for whichever view has focus; returning false lets the touch continue
		// to other handlers.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = getActivity().getCurrentFocus();
		if (focusedView != null) {
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
		return false;
	}

	/***************** CALL ASYNCTASK FOR ADDDISHREQUEST **********************/
	private class AddDishAsyncTask extends AsyncTask<ByteArrayBody, Void, String> {
		/**
		 * Success flag, separate from the returned string; set to false only on an IOException
		 * during the request.
		 */
		Boolean result = true;
		String json = null;

		/************* Running thread ************/
		@Override
		protected String doInBackground(ByteArrayBody... params) {
			ByteArrayOutputStream stream = null;
			Bitmap bitmap = null;
			// The image comes from the drawable currently shown in cameraNGallery rather than from
			// the task arguments; with no picture shown, no image part is built.
			BitmapDrawable imageBitmapFromuploadFrmGallery = (BitmapDrawable) cameraNGallery.getDrawable();
			if (imageBitmapFromuploadFrmGallery != null) {
				bitmap = imageBitmapFromuploadFrmGallery.getBitmap();
				stream = new ByteArrayOutputStream();
				// JPEG at quality 50 keeps the upload small; the byte body is named with
				// selectedImagePath.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
				pickedImageBody = new ByteArrayBody(stream.toByteArray(), selectedImagePath);
				stream.reset();
			} else {
				pickedImageBody = null;
			}

			HttpClient httpclient = new DefaultHttpClient();
			try {
				HttpPost httppost = new HttpPost(AppConstant.URL.ADDDISH.getUrl());
				// Pre-registers Basic authentication for the configured host and port in an auth
				// cache stored in a local HTTP context.
				HttpHost targetHost = new HttpHost(AppConstant.LocalHost.LOCALHOST.getValue(), AppConstant.LocalHost.PORTNO.getIntValue(), "http");
				AuthCache authCache = new BasicAuthCache();
				BasicScheme basicAuth = new BasicScheme();
				authCache.put(targetHost, basicAuth);
				BasicHttpContext localcontext = new BasicHttpContext();
				localcontext.setAttribute("http.auth.target-scope", authCache);

				MultipartEntity reqEntity = new MultipartEntity();
				// Both bodies are sent under the same "dishImage" part name when both are present.
				if (imageBody != null && !imageBody.equals("")) {
					reqEntity.addPart("dishImage", imageBody);
				}
				if (pickedImageBody != null && !pickedImageBody.equals("")) {
					reqEntity.addPart("dishImage", pickedImageBody);
				}

				/*
				 * < post on server >
				 */
				reqEntity.addPart("resturntName", new StringBody(resname_adddish.getText().toString()));
				reqEntity.addPart("dishName", new StringBody(disname_adddish.getText().toString()));
				reqEntity.addPart("restaurantId", new StringBody(restaurantId.toString()));
				reqEntity.addPart("vegOrNoneVeg", new StringBody(vegornon_Str));
				reqEntity.addPart("description ", new StringBody(desc_adddish.getText().toString()));
				reqEntity.addPart("cuisines", new StringBody(cusiname_adddish.getText().toString()));
				// The stored logged-in user id is read from shared preferences and sent with the
				// dish.
				reqEntity.addPart("userId", new StringBody(prefVals.getLoggedInUserId().toString()));
				httppost.setEntity(reqEntity);
				System.out.println(httppost.toString());

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity resEntity = response.getEntity();
				BufferedReader reader = new BufferedReader(new InputStreamReader(resEntity.getContent(), "UTF-8"));
				// Only the first line of the body is kept, so the JSON reply is expected to arrive
				// on a single line.
				json = reader.readLine();
				System.out.println("=============>>" + json);
			} catch (IOException e) {
				result = false;
				e.printStackTrace();
			}
			return json;
		}

		/*********** After execute ***************/
		@Override
		protected void onPostExecute(String result) {
			try {
				hideProgressDialog();
				// A failed request shows a connectivity toast instead of the dialog.
				if (this.result) {
					parseJSON(result);
				} else {
					showToast("Please check internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/************* Before execute ***************/
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}

	// *****************DIALOG UPDATE**************************//

	private void showProgressDialog() {
		// Tapping outside or pressing back cannot close the overlay, so it stays until
		// hideProgressDialog runs.
		if (!progressDialog.isShowing()) {
			progressDialog.setCancelable(false);
		}
		TextView textView = (TextView) progressDialog.findViewById(R.id.textView7);
		// The typeface is set again on each show, which puts the Regular font on the label.
		textView.setTypeface(typefaceNormal);
		progressDialog.show();
	}

	private void hideProgressDialog() {
		// Guarded so hiding when nothing is shown does nothing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
