/*
 * Renders a list of strings as rows inflated from a caller-given layout resource. Each row shows
 * its string in a TextView with id label, drawn in a typeface loaded from the app's assets, over a
 * background that alternates with the row's position.
 */
package com.bratadex.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratadex.Home.R;

import java.util.List;

public class MySimpleArrayAdapter extends ArrayAdapter<String> 
{
    private final Context context;
    private final List<String> values;
    int rowlayout;
    private Typeface typefaceNormal;

    public MySimpleArrayAdapter(Context context, List<String> values,int rowlayout) 
    {
    	
        super(context, rowlayout, values);
        this.context = context;
        this.values = values;
        this.rowlayout = rowlayout;
       
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        
        // A new row is inflated on every call. Because attachToRoot is false, parent only supplies
        // layout parameters.
        View rowView = inflater.inflate(rowlayout, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.label);
        
		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceNormal = Typeface.createFromAsset(context.getAssets(), fontPath2);
	
		textView.setTypeface(typefaceNormal);
		 
        textView.setText(values.get(position));
        
        // alternate row colours
        if(position%2 == 1)
        {
        	rowView.setBackgroundColor(Color.parseColor("#181818"));
        }
        else
        {
        	rowView.setBackgroundColor(Color.parseColor("#272727"));
        }

        return rowView;

    }
    
    
}
