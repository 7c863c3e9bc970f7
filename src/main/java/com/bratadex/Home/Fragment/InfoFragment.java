/*
 * Shows a static information screen. onCreateView loads the regular font from assets, and
 * initialize then binds the views, applies that font to the six text views and makes this fragment
 * the click listener of five image views. onClick routes taps by view id. The slide icon prepares
 * a slide-out and opens the menu activity without animation. The social icon opens an external web
 * page through ACTION_VIEW. The cross, back and third image all fall back to the host's back
 * handling. The font must exist before initialize runs, because initialize reads the typeface
 * field.
 */
package com.bratadex.Home.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratadex.Home.R;
import com.bratadex.Home.navigation.MenuActivity;
import com.telveto.android.slideout.SlideoutActivity;

public class InfoFragment  extends Fragment implements View.OnClickListener {


	    private TextView msg, msg2, msg3, msg4, tv_appInfo, tv_followUs;
	   
	    private ImageView btn_cross, iv_fb, backButton, slide, imageView3;

	    private Typeface typefaceRegular;
	    
	    
	    
	    

	    public InfoFragment() {}

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.fragment_info, container, false);
	        
	        
	        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        
	        String fontPath = "font/Sansation_Regular.ttf"; 
			// Created before initialize is called, so typefaceRegular is already set when
			// initialize applies it to the text views.
			typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

	        initialize(view);

	        return view;
	    }

	    private void initialize(View v) {

	    	
	    	
	    	msg=(TextView)v.findViewById(R.id.msg);
		      msg2=(TextView)v.findViewById(R.id.msg2);
		      msg3=(TextView)v.findViewById(R.id.msg3);
		      msg4=(TextView)v.findViewById(R.id.msg4);
		      tv_appInfo=(TextView)v.findViewById(R.id.tv_appInfo);
		      tv_followUs=(TextView)v.findViewById(R.id.tv_followUs);
		      slide = (ImageView) v.findViewById(R.id.slide);
			  // The slide icon starts hidden, so its branch in onClick only runs if something
			  // makes the view visible again.
			  slide.setVisibility(View.GONE);
     		  backButton = (ImageView) v.findViewById(R.id.imageView2);
     		  imageView3 = (ImageView) v.findViewById(R.id.imageView3);
    
		      
		      
		      msg.setTypeface(typefaceRegular);
		      msg2.setTypeface(typefaceRegular);
		      msg3.setTypeface(typefaceRegular);
		      msg4.setTypeface(typefaceRegular);
		      tv_appInfo.setTypeface(typefaceRegular);
		      tv_followUs.setTypeface(typefaceRegular);
		     
		                 
		      btn_cross = (ImageView)v.findViewById(R.id.btn_cross);
		      btn_cross.setOnClickListener(this);      
		      
		      iv_fb = (ImageView)v.findViewById(R.id.facebook);
		      iv_fb.setOnClickListener(this);
		      
		      slide.setOnClickListener(this);
     		  backButton.setOnClickListener(this);
     		  imageView3.setOnClickListener(this);

	        
	    }


	 
	    @Override
	    public void onClick(View v) {
	    	
	    	switch (v.getId()) {
	 	    case R.id.slide:  
	 	    	
	 	    	 // Converts 55 dp to pixels for the screen's density, e.g. 55 dp at density 2.0
	 	    	 // gives 110 px; the int cast drops any fraction.
	 	    	 int physicalPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
	 	    	 // Called before startActivity so the slide-out is prepared with this width and
	 	    	 // view id before the menu activity appears.
	 	    	 SlideoutActivity.prepare(getActivity(), R.id.slide_homesss, physicalPixels);
	 	    	startActivity(new Intent(getActivity(), MenuActivity.class));
	 	        // Passing 0, 0 switches off the default activity transition animation.
	 	        getActivity().overridePendingTransition(0, 0);
	 	       
	 	     
	 	    	
	 	    	break;      
	 		case R.id.btn_cross:
	 			
	 			// Leaves the screen the same way the back key would; imageView2 and imageView3
	 			// below do exactly the same.
	 			getActivity().onBackPressed();
	 		    
	 		    break;
	 		    
	 		case R.id.facebook: 
	 			
	 			  Uri uri = Uri.parse("https://m.facebook.com/sampleapp"); 
	 			  Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	 			  startActivity(intent); 
	 			  
	 			 break;
	 			
	 		
	 		case R.id.imageView2:	
	 			getActivity().onBackPressed();
	 		    break;
	 		    
	 		case R.id.imageView3:	
	 			getActivity().onBackPressed();
	 		    break;	    
		   	    
	  		    
	 		  default:
	 		    break;  
	    }
	    }
}
