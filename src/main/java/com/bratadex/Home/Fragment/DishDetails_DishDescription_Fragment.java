/*
 * Shows the description, tags and love/skip vote counts of the first dish in
 * Constants.dishDetails_ArrayList, and lets a logged-in user vote love (1) or skip (3) on it.
 * onCreateView seeds the counts, binds views, fills in the text and tag rows, then restores the
 * user's earlier vote. A click sets rate and the highlight at once and starts
 * RateDishForUserAsyncTask. When the request ends, onPostExecute either updates the counts and
 * reports the love count to the host activity, or puts back the last counted vote. The listener
 * set in onAttach must exist before a successful love vote reaches incrementDecrementLoves.
 */
package com.bratadex.Home.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.R;
import com.bratadex.Home.SignIn_Up_AnimationActivity;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.extras.UserVerification;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DishDetails_DishDescription_Fragment  extends Fragment implements View.OnClickListener
{
	private TextView neveragainText,loveditText,loveditcount,skipitcount,tag,dishdescript_tv,rateit_tv,dishNameFirstVal,dishLocFirstVal;
	private Animation animation;
	private RelativeLayout loveditRel,neveragainRel;
	private Typeface typefaceNormal;


	private ProgressDialog progressDialog;
	private LinearLayout ll_mailLayout, llayout;
	/**
	 * Filled only when the dish has tags, and then used as the row width limit for wrapping tag
	 * labels.
	 */
	private int deviceWidth, deviceHeight;
	UserVerification userVerification;
	private NetworkStatus nw;
	Sharedpreferences prefVals;
	/**
	 * Each new tag label is stored here in turn, so after the loop it holds only the last one.
	 */
	private TextView _tv;
	//current rating of the dish and the last rating applied to the counts (1-love, 3-skipit)...
	private int rate=0,whichIsChecked=0;
	/**
	 * Love count shown on screen, starting from the server value and changed locally after each
	 * successful vote.
	 */
	private int i,loveCount=0;
	/**
	 * Skip count shown on screen, starting from getOtherType() of the dish.
	 */
	private int skipnum=0;
	/**
	 * Running pixel width of the tag row being filled; it is reset only when a row wraps.
	 */
	private int textTotalSize =0;

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Every step below reads index 0 of the shared list, so it must hold at least one dish
		// before this fragment is created.
		View v = inflater.inflate(R.layout.dishdescription, container, false);
		//assign initial loves
		loveCount=Constants.dishDetails_ArrayList.get(0).getNoOfLoves();
		//assign initial skips
		skipnum=Constants.dishDetails_ArrayList.get(0).getOtherType();

		// initialize must run first, because the two assign methods write to the views it binds.
		initialize(v);
		assignDataToView(v);
		// This runs last so the restored vote's highlight is applied after the counts are set.
		assignDataToLoveTypeView(v);

		return v;
	}

	private void initialize(View v) 
	{

		nw=new NetworkStatus(getActivity());
		prefVals=Sharedpreferences.getUserDataObj(getActivity());
		progressDialog = new ProgressDialog(getActivity());
		userVerification = UserVerification.getUserVerificationObject();
		rateit_tv = (TextView) v.findViewById(R.id.rateit_tv);
		loveditText = (TextView) v.findViewById(R.id.loveditText);
		neveragainText = (TextView) v.findViewById(R.id.neveragainText);
		dishdescript_tv = (TextView) v.findViewById(R.id.dishdescript_tv);
		loveditcount = (TextView) v.findViewById(R.id.loveditcount);
		skipitcount = (TextView) v.findViewById(R.id.skipitcount);
		tag = (TextView) v.findViewById(R.id.tag);
		loveditRel = (RelativeLayout) v.findViewById(R.id.loveditRel);
		neveragainRel = (RelativeLayout) v.findViewById(R.id.neveragainRel);
		dishNameFirstVal = (TextView) v.findViewById(R.id.dishname_firstval);
		dishLocFirstVal = (TextView) v.findViewById(R.id.dishloc_firstval);

		//font...
		String fontPath2 = "font/Sansation_Regular.ttf";
		// The typeface is kept in a field so the tag labels built later in assignDataToView can
		// reuse it.
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		rateit_tv.setTypeface(typefaceNormal);
		loveditText.setTypeface(typefaceNormal);
		neveragainText.setTypeface(typefaceNormal);
		dishdescript_tv.setTypeface(typefaceNormal);
		loveditcount.setTypeface(typefaceNormal);
		skipitcount.setTypeface(typefaceNormal);
		tag.setTypeface(typefaceNormal);
		dishNameFirstVal.setTypeface(typefaceNormal);
		dishLocFirstVal.setTypeface(typefaceNormal);

		dishNameFirstVal.setText(Constants.dishDetails_ArrayList.get(0).getDishName().toString());
		// The location line joins restaurant and area as "Restaurant, Area".
		dishLocFirstVal.setText(Constants.dishDetails_ArrayList.get(0).getRestuarantName().toString()+", "+Constants.dishDetails_ArrayList.get(0).getAreaName().toString());
		loveditRel.setOnClickListener(this);
		neveragainRel.setOnClickListener(this);
		// The shake animation is loaded once and replayed on whichever label is tapped.
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.textshaking);
	}


	@Override
	public void onClick(View v) {
		// When offline, neither button does anything beyond the toast in the else branch.
		if(nw.isOnline()){
			switch (v.getId()) {
			//love it case ...
			case R.id.loveditRel:
				try {
					// An empty user id means nobody is logged in, so the sign-in dialog is shown
					// instead of voting.
					if(!prefVals.getLoggedInUserId().equals(""))
					{
						// rate is set before the server replies, so a second love tap while the
						// request is running also gets "Already rated...".
						if(rate==1)
						{
							showToast("Already rated...");
						}
						else
						{
							changeRatingTextcolor(1);
							rate=1;
							loveditText.startAnimation(animation);
							//call rate dish webservice with love type 1
							new RateDishForUserAsyncTask().execute(new String[]{String.valueOf(
									Constants.dishDetails_ArrayList.get(0).getDishId()),"1"});

						}
					}
					else
					{
						ShowLoginAlert();
					}
				} catch (Exception e) {}
				break;
				//skipit case ...
			case R.id.neveragainRel:
				try {
					if(!prefVals.getLoggedInUserId().equals(""))
					{
						// Both remaining branches do the same work: set rate to 3, animate,
						// highlight skip and send love type "3".
						if(rate==3)
						{
							showToast("Already rated...");
						}
						else if(rate==0)
						{
							rate=3;
							neveragainText.startAnimation(animation);
							changeRatingTextcolor(3);
							new RateDishForUserAsyncTask().execute(new String[]{String.valueOf(
									Constants.dishDetails_ArrayList.get(0).getDishId()),"3"});
						}
						else
						{
							rate=3;
							neveragainText.startAnimation(animation);
							changeRatingTextcolor(3);
							new RateDishForUserAsyncTask().execute(new String[]{String.valueOf(
									Constants.dishDetails_ArrayList.get(0).getDishId()),"3"});
						}
					}
					else
					{
						ShowLoginAlert();
					}
				} catch (Exception e) {}
				break;
			}
		}
		else
		{
			Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
		}
	}


	//rate dish async task.......
	private class RateDishForUserAsyncTask extends AsyncTask<String, Void, Boolean> 
	{
		/**
		 * Starts true, so only a null response, an exception or the parsed status can make the
		 * vote fail.
		 */
		Boolean result = true; 
		String json=null,loveType="";
		@Override
		protected void onPreExecute() {}

		@Override
		protected Boolean doInBackground(String... params) 
		{
			try 
			{
				ServiceHandler sh = new ServiceHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// Kept so onPostExecute knows which count to change; params[0] is the dish id and
				// params[1] is the love type string.
				loveType=params[1];
				// Service URL call	
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID.getValue(),params[0]));
				nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOVETYPE.getValue(),params[1]));
				//1-love,2-chewit,3-skipit
				if(!prefVals.getLoggedInUserId().equals(""))
				{
					// The user id is sent only when one is stored; onClick checks this before
					// starting the task.
					nameValuePairs.add(new BasicNameValuePair("userId",prefVals.getLoggedInUserId()));

				}

				json = sh.makeServiceCall(AppConstant.URL.RATEDISHFORUSERID.getUrl(), 2, nameValuePairs);

				// A null response counts as a failed vote.
				if(json!=null)
				{
					// The JSON reply is turned into success or failure by UserVerification.
					result = userVerification.get_RatedDishStatus(json);

				}
				else
				{
					result = false;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			json = null;
			return result;

		}

		@Override
		protected void onPostExecute(Boolean state)
		{

			try 
			{
				// A failed vote puts back the rating and highlight of the last counted vote.
				if(!state)
				{
					// whichIsChecked holds the last counted vote. For example, a user with a
					// counted love (1) taps skip, so rate becomes 3; if that request fails, rate
					// returns to 1 and love is highlighted again.
					rate=whichIsChecked;
					changeRatingTextcolor(rate);
				}
				// Connectivity is checked again here, so a vote that succeeded while the device
				// has since gone offline only shows the connection toast and the counts are not
				// updated.
				if(nw.isOnline())
				{
					if(state)
					{
						showToast("Thanks for your vote!");
						//increase and decrease loveCount...
						incrementDecrementLoves(Integer.parseInt(loveType));
					}
					else
					{
						// On failure an empty toast is shown.
						showToast("");
					}
				}
				else
				{
					showToast("Please check internet connection");

				}
			}
			catch(Exception e){e.printStackTrace();}	
		}

		private void showToast(String msg) 
		{
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}// end of rate dish async task....

	//incrementing/decremeting loves on love,skipit
	private void incrementDecrementLoves(int which)
	{
		switch(which)
		{
		case 1:
			//on loveclick....
			loveCount++;
			// The host activity is told the new love count before the label is updated.
			listener.onLovesChanged(loveCount);
			loveditcount.setText(String.valueOf(loveCount));

			//for skppit....decrement;
			if(whichIsChecked==3)
			{
				// Skips never go below 0, while loves are decremented with no floor.
				if(skipnum!=0)
				{
					skipnum--;

				}
				skipitcount.setText(String.valueOf(skipnum));
			}
			whichIsChecked=1;

			break;
		// From no earlier vote, only skips go up and the listener is not called, because the love
		// count does not change.
		case 3:
			//on skipit click...love is checked..
			if(whichIsChecked==1)
			{
				loveCount--;
				skipnum++;		
				loveditcount.setText(String.valueOf(loveCount));
				skipitcount.setText(String.valueOf(skipnum));

				listener.onLovesChanged(loveCount);
			}
			else
			{
				skipnum++;
				skipitcount.setText(String.valueOf(skipnum));
			}
			whichIsChecked=3;
			break;

		}

	}

	/**
	 * Restores the user's earlier vote from the dish data: the string "null" or an empty string
	 * means no vote (0), otherwise it is parsed as the vote number.
	 */
	private void assignDataToLoveTypeView(View v) 
	{
		if(Constants.dishDetails_ArrayList.get(0).getLoveType().toString().equals("null")
				||Constants.dishDetails_ArrayList.get(0).getLoveType().toString().equals(""))
		{
			rate=0;
		}
		else
		{
			rate=Integer.parseInt(Constants.dishDetails_ArrayList.get(0).getLoveType().toString());
			// whichIsChecked is set here so the first failed request can roll back to this
			// restored vote; with no earlier vote both values stay 0.
			whichIsChecked=rate;
		}
		Log.e("-------------rate--","-------"+rate);
		changeRatingTextcolor(rate);
	}

	/**
	 * Set in onAttach to the host activity and called whenever a successful vote changes the love
	 * count.
	 */
	private OnItemSelectedListener listener;
	// This is our interface
	public interface OnItemSelectedListener 
	{
		/**
		 * Receives the updated love count.
		 */
		public void onLovesChanged(int s);
	}


	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// Make sure that container activity implement the callback interface 
		if(!(activity instanceof OnItemSelectedListener))
		{
			throw new ClassCastException(activity.toString() + " must implemenet MyListFragment.OnItemSelectedListener");

		}
		listener = (OnItemSelectedListener) activity;
	}

	/**
	 * Value 1 turns the love label and count white and greys the skip ones, 3 does the opposite, 2
	 * greys only the two labels and leaves the counts as they are, and any other value such as 0
	 * greys all four.
	 */
	private void changeRatingTextcolor(int which)
	{
		switch (which) 
		{
		case 1:
			loveditText.setTextColor(getResources().getColor(R.color.white));
			loveditcount.setTextColor(getResources().getColor(R.color.white));
			neveragainText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			skipitcount.setTextColor(getResources().getColor(R.color.ratetextcolor));
			break;
		case 3:
			loveditText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			loveditcount.setTextColor(getResources().getColor(R.color.ratetextcolor));
			neveragainText.setTextColor(getResources().getColor(R.color.white));
			skipitcount.setTextColor(getResources().getColor(R.color.white));

			break;
		case 2:
			loveditText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			neveragainText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			break;
		default:
			loveditText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			neveragainText.setTextColor(getResources().getColor(R.color.ratetextcolor));
			loveditcount.setTextColor(getResources().getColor(R.color.ratetextcolor));
			skipitcount.setTextColor(getResources().getColor(R.color.ratetextcolor));
			break;
		}

	}

	//show login alert on rating a dish as a user not a guest for first time.................
	private void ShowLoginAlert()
	{
		// Builds a full-screen translucent dialog with no title, using the loginalert layout, that
		// asks a guest to sign in before rating.
		final Dialog dialog=new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg1);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.loginalert);

		TextView yes=(TextView)dialog.findViewById(R.id.yes);
		TextView no=(TextView)dialog.findViewById(R.id.no);

		TextView msgTextlogin=(TextView)dialog.findViewById(R.id.msgTextlogin);

		//----------set typefaces-----------
		String fontPath2 = "font/Sansation_Regular.ttf";
		// This replaces the field typeface with a freshly loaded copy of the same font file.
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		msgTextlogin.setTypeface(typefaceNormal);
		yes.setTypeface(typefaceNormal);
		no.setTypeface(typefaceNormal);

		dialog.show();

		no.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View paramView)
			{
				dialog.dismiss();
			}
		});

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				//set call back...
				Constants.CALLBACK_MARKER="3rate";
				Intent in=new Intent(DishDetails_DishDescription_Fragment.this.getActivity(),SignIn_Up_AnimationActivity.class);
				in.putExtra("KEY_SIGNIN", "signIn");
				startActivity(in);
				dialog.dismiss();
			}
		});
	}


	/**
	 * Toast helper used by onClick for the outer fragment; the task has its own equivalent.
	 */
	private void showToast(String str)
	{
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Fills in the description and the starting counts, then lays out the tags only when the tag
	 * string is longer than 2 characters.
	 */
	@SuppressLint("NewApi")
	private void assignDataToView(View v) {

		dishdescript_tv.setText(Constants.dishDetails_ArrayList.get(0).getDishDescription().toString());
		loveditcount.setText(String.valueOf(Constants.dishDetails_ArrayList.get(0).getNoOfLoves()));
		skipitcount.setText(String.valueOf(Constants.dishDetails_ArrayList.get(0).getOtherType()));
		if(Constants.dishDetails_ArrayList.get(0).getTagName().toString().length()>2)
		{
			tag.setVisibility(View.VISIBLE);

			Display display = getActivity().getWindowManager().getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);

			deviceWidth = size.x;
			deviceHeight = size.y;

			// Tags are split on commas; spaces around each comma stay in the label text.
			String[] tagNames=Constants.dishDetails_ArrayList.get(0).getTagName().toString().split(",");
			ll_mailLayout = (LinearLayout) v.findViewById(R.id.descr_layout_tag);
			llayout = new LinearLayout(getActivity());
			//dynamically creating textview... of tag names, wrapping into a new row when the width is used up..
			for(int i=0;i<tagNames.length;i++)
			{

				_tv = new TextView(getActivity());
				_tv.setText(tagNames[i]);

				_tv.setBackgroundColor(getResources().getColor(R.color.tagstxtbgclr));
				_tv.setTextColor(getResources().getColor(R.color.dishdescriptiontxtclr));
				_tv.setPadding(10,3,10,3);
				_tv.setTypeface(typefaceNormal);

				LinearLayout.LayoutParams llp  =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(10,10,10,10);
				_tv.setLayoutParams(llp);

				Rect bounds = new Rect();
				Paint textPaint = _tv.getPaint();
				textPaint.getTextBounds(tagNames[i], 0, tagNames[i].length(), bounds);
				bounds.height();
				int width = bounds.width();
				// Each label is counted as its text width plus 20 px padding plus 35 px for
				// margins. For example, with deviceWidth 720 and text 200 px wide, the totals go
				// 255, 510, then 765, which reaches 720, so the third label starts a new row at
				// 255.
				textTotalSize += width+_tv.getPaddingLeft()+_tv.getPaddingRight()+35;

				if(textTotalSize>=deviceWidth){
					// If the first label alone reaches the width, the row added here is still
					// empty.
					ll_mailLayout.addView(llayout);
					llayout = new LinearLayout(this.getActivity());
					llayout.addView(_tv);
					textTotalSize = _tv.getPaddingLeft()+width+_tv.getPaddingRight()+35;
				}
				else
				{
					llayout.addView(_tv);
				}

			}
			// The last partly filled row is added after the loop, so the final tags are not left
			// out.
			ll_mailLayout.addView(llayout);	
		}
		else
		{
			tag.setVisibility(View.INVISIBLE);

		}	

	}


	/**
	 * Only calls the superclass; the fragment holds nothing else to release.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
