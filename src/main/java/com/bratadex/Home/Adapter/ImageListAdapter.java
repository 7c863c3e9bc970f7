/*
 * Shows dish records as image rows, first sorting the caller's list in place when issort is true.
 * Rows are styled once when inflated, with fixed padding and a black background, rather than
 * striped per position. Each getView binds dish, restaurant, area and love count from the record
 * at the same position. It loads the image through ImageLoader, skipping the load when the
 * record's image path reads as the text null.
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

import java.util.ArrayList;
import java.util.Collections;

public class ImageListAdapter extends BaseAdapter
{
	Context context;
    private Activity activity;
    private ArrayList<POJO> data;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader; 
    private Typeface typefaceBold;
    private Typeface typefaceNormal;
    
    /**
     * With issort false the list is used in the order given; either way the adapter holds and
     * reads the caller's own list.
     */
    public ImageListAdapter(Activity a, ArrayList<POJO> d,boolean issort) 
    {
        activity = a;
        if(issort)
        {
        	Collections.sort(d);
        }
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() 
    {
        return data.size();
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
    	public ImageView image;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	ViewHolder holder = null;
    	View rowView =  convertView;
  
        if(rowView == null)
        {
        	rowView = inflater.inflate(R.layout.topcharts_list_details, null);
        	// Padding and background are set only on a freshly inflated row; a recycled row keeps
        	// them, which works because every row uses the same values.
        	rowView.setPadding(25, 10, 25, 10);
        	rowView.setBackgroundColor(Color.parseColor("#000000"));
        	
        	holder = new ViewHolder();
 	       	holder.dishName	= (TextView)rowView.findViewById(R.id.dishname_firstval);
 	       	holder.restaurantName = (TextView)rowView.findViewById(R.id.restaurantname_firstval);
 	       	holder.dishResLocation= (TextView)rowView.findViewById(R.id.dishloc_firstval);
 	       	holder.dishLoves = (TextView)rowView.findViewById(R.id.dishlove_firstval);
 	       	holder.image=(ImageView)rowView.findViewById(R.id.imageview);
 	         
        	rowView.setTag(holder);
        }
        
        else
        {
        	holder=(ViewHolder)rowView.getTag();
        }
        
        	
        	// Both typefaces are read from assets on every bind; only the regular one is applied.
        	String fontPath = "font/Sansation_Bold.ttf";
    		String fontPath2 = "font/Sansation_Regular.ttf";
        	typefaceBold = Typeface.createFromAsset(activity.getAssets(),fontPath);
    		typefaceNormal = Typeface.createFromAsset(activity.getAssets(),fontPath2);
    		holder.dishName.setTypeface(typefaceNormal);
    		holder.restaurantName.setTypeface(typefaceNormal);
    		holder.dishResLocation.setTypeface(typefaceNormal);
    		holder.dishLoves.setTypeface(typefaceNormal);
        	
        	    		
        	// An exception part way through, such as a null image path reaching toString, leaves
        	// the later fields and the image as the recycled row had them.
        	try
        	{	
        		POJO pojo = new POJO();
             	// Rows map one to one onto records: row i binds data.get(i).
             	pojo=data.get(position);
     	        String disName=pojo.getDishName();
     			String resName=pojo.getRestuarantName();
     			String dishLocation=pojo.getAreaName();
     			String dishRating=String.valueOf(pojo.getNoOfLoves());
     			holder.dishName.setText(disName);
     			holder.restaurantName.setText(resName);
     			holder.dishResLocation.setText(dishLocation);
     			holder.dishLoves.setText(dishRating);
     			Log.e("image", pojo.getImageUrl2().toString());
     			// Spaces become %20 before the image base URL is prefixed.
     			String final_url=pojo.getImageUrl2().toString().replaceAll(" ","%20");
     			
     		     final_url=AppConstant.APIKEY.BASEURL_FORIMAGE.getValue()+final_url;
     		     // When the path is the text null, no new image is requested, so the ImageView
     		     // keeps whatever content it already had.
     		     if(!pojo.getImageUrl2().toString().equals("null"))
     		     {
     		    	imageLoader.DisplayImage(final_url, holder.image);
     		     }
        		
        		
        	}
        	catch(Exception e)
                {
              	   
              	    
            }
        	return rowView;
        
        }
    
    
    
    }
