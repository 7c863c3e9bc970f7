/*
 * Shows dish records as striped rows, sorted in the constructor by the records' natural order,
 * with the first record after sorting left out of the rows. Each getView call reuses or inflates a
 * row, shades it by position parity, applies the regular typeface and fills dish, restaurant, area
 * and love count from the record at position + 1. It then loads the image with Picasso from the
 * image base URL plus the record's path. Any exception while binding is caught, so fields not yet
 * set keep whatever the row already showed.
 */
package com.bratadex.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bmsils.hungama.imageloader.ImageLoader;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.POJO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class DishListAdapter extends BaseAdapter
{
	Context context;
    private Activity activity;
    private ArrayList<POJO> data;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader; 
    private Typeface typefaceBold;
    private Typeface typefaceNormal;
    
    public DishListAdapter(Activity a, ArrayList<POJO> d) 
    {
        activity = a;
        // Sorts the caller's list in place, so the caller sees the new order as well, and the
        // record left out of the rows is the first one after sorting.
        Collections.sort(d);
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    // the first item of the list is not shown as a row
    public int getCount() 
    {
        return data.size()-1;
    }

    public Object getItem(int position) 
    {
        // Returns the position as an Integer rather than the record.
        return position;
    }

    public long getItemId(int position) 
    {
        return position;
    }
    
    static class ViewHolder
    {
    	public TextView dishName;
    	public TextView restaurantName;
    	public TextView dishResLocation;
    	public TextView dishLoves;
    	public TextView mCountTv;
    	public ImageView image;
    	
    }
     
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	ViewHolder holder=null;
    	View rowView =  convertView;
    	
        if(rowView == null)
        {
        	rowView = inflater.inflate(R.layout.listview_subviewhome, null);
        	holder = new ViewHolder();
 	       	holder.dishName	= (TextView)rowView.findViewById(R.id.dishname_listval);
 	       	holder.restaurantName = (TextView)rowView.findViewById(R.id.restaurantname_listval);
 	       	holder.dishResLocation= (TextView)rowView.findViewById(R.id.dishloc_lisval);
 	       	holder.dishLoves = (TextView)rowView.findViewById(R.id.dishlove_listval);
 	       	holder.mCountTv = (TextView)rowView.findViewById(R.id.landing_rescount_tv);
 	       	holder.image= (ImageView)rowView.findViewById(R.id.dishimage_listval);
 	       	rowView.setTag(holder);
        	
        }
        
        else
        {
        	holder=(ViewHolder)rowView.getTag();
        }
        	
        	// Odd and even positions get two different shades; this is set on each bind because a
        	// recycled row keeps its previous background.
        	if(position%2==1)
        	{
        		rowView.setBackgroundColor(Color.parseColor("#212121"));
        	}
        	
        	else
        	{
        		rowView.setBackgroundColor(Color.parseColor("#262626"));	
        	}
        
        	String fontPath = "font/Sansation_Bold.ttf";
    		String fontPath2 = "font/Sansation_Regular.ttf";
        	typefaceBold = Typeface.createFromAsset(activity.getAssets(),fontPath);
    		typefaceNormal = Typeface.createFromAsset(activity.getAssets(),fontPath2);
    		holder.dishName.setTypeface(typefaceNormal);
    		holder.restaurantName.setTypeface(typefaceNormal);
    		holder.dishResLocation.setTypeface(typefaceNormal);
    		holder.dishLoves.setTypeface(typefaceNormal);
    		holder.mCountTv.setTypeface(typefaceNormal);
        	    		
        	try
        	{	
        		POJO pojo = new POJO();
             	// Offset by one to skip the first record, e.g. row 0 shows data.get(1) and the
             	// last row shows the last record.
             	pojo=data.get(position+1);
     	        String disName=pojo.getDishName();
     			String resName=pojo.getRestuarantName();
     			String dishLocation=pojo.getAreaName();
     			String dishRating=String.valueOf(pojo.getNoOfLoves());
     			// A count of 3 shows '+2 More', counting those beyond the one named, and narrows
     			// the restaurant name to 8 ems to fit the label; otherwise the label is hidden but
     			// keeps its space and the name gets 10 ems.
     			if(pojo.getCount()>1)
     			{	
     				holder.mCountTv.setVisibility(View.VISIBLE);
     				holder.restaurantName.setMaxEms(8);
     				String count="+"+String.valueOf(pojo.getCount()-1)+" More";
     				holder.mCountTv.setText(count);
     			}
     			else
     			{
     				holder.mCountTv.setVisibility(View.INVISIBLE);
     				holder.restaurantName.setMaxEms(10);
     			}
     			holder.dishName.setText(disName);
     			
     			holder.restaurantName.setText(resName);
     			holder.dishResLocation.setText(dishLocation);
     			holder.dishLoves.setText(dishRating);
     			Log.e("image", pojo.getImageUrl2().toString());
     			// Spaces become %20 before the base URL is prefixed, e.g. 'a b.jpg' becomes
     			// 'a%20b.jpg'.
     			String final_url=pojo.getImageUrl2().toString().replaceAll(" ","%20");
     			
     		     final_url=AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()+final_url;
     		     System.out.print("------------------------"+final_url);
     		     // Picasso shows the placeholder while loading and again on failure, and into
     		     // replaces any load still pending for this reused ImageView.
     		     Picasso.with(activity).load(final_url).placeholder(R.drawable.list_thumb01).error(R.drawable.list_thumb01).into(holder.image);
     			
        		
        	}
        	catch(Exception e)
                {
              	   
              	    
            }
        	return rowView;
        
        }
    
    
    
    }
