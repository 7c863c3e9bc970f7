/*
 * Lists one row per POJO record, with a location name and a love count, keeping the order of the
 * list passed in. getView reuses or inflates a two-TextView row, stripes it by position parity,
 * applies the regular typeface to both texts, then sets the location name and the love count as
 * text. Exceptions while binding are caught and leave the texts as the recycled row had them.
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
import android.widget.TextView;

import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.POJO;

import java.util.ArrayList;

public class MulitpleRestaurentListAdapter extends BaseAdapter 
{
	Context context;
    private Activity activity;
    private ArrayList<POJO> data;
    private LayoutInflater inflater = null;
    private Typeface typefaceNormal;
	
	public MulitpleRestaurentListAdapter(Activity a, ArrayList<POJO> d)
	{
		activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position as an Integer rather than the record.
		return position;
		
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	static class ViewHolder
    {
    	public TextView restaurantName;
    	public TextView dishLoves;
    	
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder=null;
    	View rowView =  convertView;
    	
        if(rowView == null)
        {
        	rowView = inflater.inflate(R.layout.row_multiple_dish_list, null);
        	holder = new ViewHolder();
 	       	holder.restaurantName = (TextView)rowView.findViewById(R.id.restaurantname_listval);
 	       	holder.dishLoves = (TextView)rowView.findViewById(R.id.dishlove_listval);
		 	       
        	rowView.setTag(holder);
        } 
        else
        {
        	holder=(ViewHolder)rowView.getTag();
        }
        	
        // Set on every bind so a recycled row takes the shade of its new position.
        if(position%2==1)
    	{
    		rowView.setBackgroundColor(Color.parseColor("#262626"));
    	}
    	else
    	{
    		rowView.setBackgroundColor(Color.parseColor("#212121"));	
    	}
        
        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceNormal = Typeface.createFromAsset(activity.getAssets(),fontPath2);
        holder.restaurantName.setTypeface(typefaceNormal);
        holder.dishLoves.setTypeface(typefaceNormal);
        
        try
    	{	
    		POJO pojo = new POJO();
         	pojo=data.get(position);
         	
         	// The view held as restaurantName shows getLocationName().
         	holder.restaurantName.setText(pojo.getLocationName());
         	holder.dishLoves.setText(String.valueOf(pojo.getNoOfLoves()));
         	
 			// Runs after both texts are set, so a null image path throws here only after the row
 			// is already filled.
 			Log.e("image", pojo.getImageUrl2().toString());
 			
    	}
    	catch(Exception e)
        {	    	    
        }
		return rowView;
	}

}
