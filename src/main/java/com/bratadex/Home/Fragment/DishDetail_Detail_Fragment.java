/*
 * Fills a details screen from the first entry of the shared list Constants.dishDetails_ArrayList:
 * name, address with optional landmark, cuisines, payment, cost for two, veg status, open state,
 * delivery icon and up to three timing rows. onCreateView inflates the layout, then initialize
 * looks up every view and sets the regular typeface. Only after that does assignDataToView read
 * the entry, because it writes to the fields initialize sets. The list must already hold at least
 * one entry when the view is created, since get(0) throws otherwise.
 */
package com.bratadex.Home.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.Constants;

public class DishDetail_Detail_Fragment extends Fragment
{
	private TextView resdetails_name_txt,res_open_close_Txt,resdetails_timing_txt,resdetails_timing_txt2,resdetails_timing_txt3,resdetails_serves_txt,resdetails_cuisines_txt,resdetails_payment_txt,resdetails_cost_txt,resdetails_address_txt,resdetails_landmark_txt;
	private TextView t1,t2,t3,t4,t5,t6,t7,t8,timingspittxt,timingspittxt2,timingspittxt3;
	private Typeface typefaceBold,typefaceNormal;
	LinearLayout testlayout;
	private LinearLayout landmarklayout;
	private ImageView homedel_image;
	View timingtoplayout2,timingtoplayout3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) 
	{
		//creating layout object
		View res = inflater.inflate(R.layout.res_details, container,false);
		
		initialize(res);
			
		assignDataToView();
		
		return res; 
	}

	

	private void assignDataToView() 
	{
		
		// Every value comes from index 0. Calling toString on a getter result throws if that
		// getter returns null.
		resdetails_name_txt.setText(Constants.dishDetails_ArrayList.get(0).getRestuarantName().toString());
		resdetails_address_txt.setText(Constants.dishDetails_ArrayList.get(0).getLocationName().toString());
		resdetails_cuisines_txt.setText(Constants.dishDetails_ArrayList.get(0).getCusineName().toString());
		resdetails_payment_txt.setText(Constants.dishDetails_ArrayList.get(0).getPayment().toString());
		// Cost is converted with String.valueOf, so a number like 500 shows as "500" with no
		// currency or formatting.
		resdetails_cost_txt.setText(String.valueOf(Constants.dishDetails_ArrayList.get(0).getCostForTwo()));
		
		timingPlacingMethod();

		// The literal text "null" is treated like an empty landmark, so a missing value written as
		// that string is not appended.
		if(!Constants.dishDetails_ArrayList.get(0).getLandmark().toString().equals("null") && !Constants.dishDetails_ArrayList.get(0).getLandmark().toString().equals(""))
		{
			// The landmark row is hidden in both branches. When a landmark is present, it shows
			// only as part of the address line.
			landmarklayout.setVisibility(View.GONE);
			resdetails_address_txt.setText(Constants.dishDetails_ArrayList.get(0).getLocationName().toString() + ". " + Constants.dishDetails_ArrayList.get(0).getLandmark().toString());
			// For a location name of 2 characters or less, a leading ". " separator is removed, so
			// an empty name with "Park" shows "Park"; "AB" with "Park" shows "AB. Park".
			if(Constants.dishDetails_ArrayList.get(0).getLocationName().toString().length() <= 2)
			{
				resdetails_address_txt.setText(resdetails_address_txt.getText().toString().replaceFirst("^\\. ", ""));
			}
		}
		else
		{
			landmarklayout.setVisibility(View.GONE);
		}
		
		
		
		// A false flag shows "Veg & Non Veg" and a true flag shows "Veg".
		if(Constants.dishDetails_ArrayList.get(0).getVegrOrNoneveg() == false)
		{
			resdetails_serves_txt.setText("Veg & Non Veg");
		}
		else if(Constants.dishDetails_ArrayList.get(0).getVegrOrNoneveg() == true)
		{
			resdetails_serves_txt.setText("Veg");
		}
		
		// Open shows "OPEN" in the opentextclr colour, and closed shows "CLOSED" in red; both
		// colours come from resources.
		if(Constants.dishDetails_ArrayList.get(0).getOpenNow() == true)
		{
			res_open_close_Txt.setText("OPEN");
			res_open_close_Txt.setTextColor(getResources().getColor(R.color.opentextclr));
		}
		else if(Constants.dishDetails_ArrayList.get(0).getOpenNow() == false)
		{
			res_open_close_Txt.setText("CLOSED");
			res_open_close_Txt.setTextColor(getResources().getColor(R.color.Red));
		}
		
		// The delivery flag picks one of two drawables, so the icon is swapped rather than hidden.
		if(Constants.dishDetails_ArrayList.get(0).getHomeDelivery() == true)
		{
			homedel_image.setImageDrawable(getResources().getDrawable(R.drawable.icon_delivery));
		}
		else if(Constants.dishDetails_ArrayList.get(0).getHomeDelivery() == false)
		{
			homedel_image.setImageDrawable(getResources().getDrawable(R.drawable.icon_no_delivery));
		}
		
	}

	// timings come as "day=time,time;day=time..." and fill up to three rows
	private void timingPlacingMethod() 
	{
		// Entries are split on ';', and each entry on '=' into the day text and a comma list of
		// times, with commas turned into line breaks. For example, "Mon-Fri=10:00,18:00;Sat=12:00"
		// fills row one with "Mon-Fri" and "10:00" over "18:00", shows row two with "Sat" and
		// "12:00", and leaves row three untouched.
		String daySplitArray[] = Constants.dishDetails_ArrayList.get(0).getTimings().toString().split(";");
		
		
		
		// Entries after the third match no branch and are dropped. An entry with no '=' throws
		// ArrayIndexOutOfBoundsException when index 1 is read.
		for(int i=0;i<daySplitArray.length;i++)
		{
		 if(i == 0)
			{
				String dayandtimesplit[] = daySplitArray[i].split("=");
				
				resdetails_timing_txt.setText(dayandtimesplit[0].toString());
				timingspittxt.setText(dayandtimesplit[1].replace(",", "\n"));
			}
			else if(i == 1)
			{
				// The second and third rows are made visible only when their entry exists;
				// otherwise they keep the visibility set in the layout.
				timingtoplayout2.setVisibility(View.VISIBLE);
				
				String dayandtimesplit[] = daySplitArray[i].split("=");
				
				resdetails_timing_txt2.setText(dayandtimesplit[0].toString());
				timingspittxt2.setText(dayandtimesplit[1].replace(",", "\n"));
			}
			else if(i == 2)
			{
				timingtoplayout3.setVisibility(View.VISIBLE);
				
				String dayandtimesplit[] = daySplitArray[i].split("=");
				
				resdetails_timing_txt3.setText(dayandtimesplit[0].toString());
				timingspittxt3.setText(dayandtimesplit[1].replace(",", "\n"));
			}
		}
		
	}
	
	private void initialize(View v)
	{
		// Every view must exist in res_details, since each lookup is cast and then used without a
		// null check.
		t1 = (TextView) v.findViewById(R.id.t1);
		t2 = (TextView) v.findViewById(R.id.t2);
		t3 = (TextView) v.findViewById(R.id.t3);
		t4 = (TextView) v.findViewById(R.id.t4);
		t5 = (TextView) v.findViewById(R.id.t5);
		t6 = (TextView) v.findViewById(R.id.t6);
		t7 = (TextView) v.findViewById(R.id.t7);
		t8 = (TextView) v.findViewById(R.id.t8);
		
		resdetails_name_txt = (TextView) v.findViewById(R.id.resdetails_name_txt);
		resdetails_address_txt = (TextView) v.findViewById(R.id.resdetails_address_txt);
		resdetails_timing_txt = (TextView) v.findViewById(R.id.resdetails_timing_txt);
		resdetails_serves_txt = (TextView) v.findViewById(R.id.resdetails_serves_txt);
		resdetails_cuisines_txt = (TextView) v.findViewById(R.id.resdetails_cuisines_txt);
		resdetails_payment_txt = (TextView) v.findViewById(R.id.resdetails_payment_txt);
		res_open_close_Txt = (TextView) v.findViewById(R.id.res_open_close_Txt);
		resdetails_cost_txt = (TextView) v.findViewById(R.id.resdetails_cost_txt);
		resdetails_landmark_txt = (TextView) v.findViewById(R.id.resdetails_landmark_txt);
		
		timingspittxt = (TextView) v.findViewById(R.id.timingspittxt);
		timingspittxt2 = (TextView) v.findViewById(R.id.timingspittxt2);
		timingspittxt3 = (TextView) v.findViewById(R.id.timingspittxt3);
		
		testlayout = (LinearLayout) v.findViewById(R.id.testlayout);
		
		landmarklayout = (LinearLayout) v.findViewById(R.id.landmarklayout);
		
		homedel_image = (ImageView) v.findViewById(R.id.homedel_image);
		
		timingtoplayout2 = v.findViewById(R.id.timingtoplayout2);
		timingtoplayout3 = v.findViewById(R.id.timingtoplayout3);
		
		resdetails_timing_txt2 = (TextView) v.findViewById(R.id.resdetails_timing_txt2);
		resdetails_timing_txt3 = (TextView) v.findViewById(R.id.resdetails_timing_txt3);
		
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";

		typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
		typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
		
		// Labels t1 to t8 and every value view get the regular typeface; any other text keeps the
		// look set in the layout.
		t1.setTypeface(typefaceNormal);
		t2.setTypeface(typefaceNormal);
		t3.setTypeface(typefaceNormal);
		t4.setTypeface(typefaceNormal);
		t5.setTypeface(typefaceNormal);
		t6.setTypeface(typefaceNormal);
		t7.setTypeface(typefaceNormal);
		t8.setTypeface(typefaceNormal);
		
		resdetails_name_txt.setTypeface(typefaceNormal);
		resdetails_address_txt.setTypeface(typefaceNormal);
		resdetails_timing_txt.setTypeface(typefaceNormal);
		resdetails_serves_txt.setTypeface(typefaceNormal);
		resdetails_cuisines_txt.setTypeface(typefaceNormal);
		resdetails_payment_txt.setTypeface(typefaceNormal);
		res_open_close_Txt.setTypeface(typefaceNormal);
		resdetails_landmark_txt.setTypeface(typefaceNormal);
		resdetails_cost_txt.setTypeface(typefaceNormal);
		timingspittxt.setTypeface(typefaceNormal);
		timingspittxt2.setTypeface(typefaceNormal);
		timingspittxt3.setTypeface(typefaceNormal);
		resdetails_timing_txt2.setTypeface(typefaceNormal);
		resdetails_timing_txt3.setTypeface(typefaceNormal);
	}
	
	@Override
	public void onDestroy() { 
		super.onDestroy();
	}

}
