/*
 * Counts down and, once the time runs out, shows a long toast about slow connectivity with its
 * message set in the regular font. Callers supply the total time, the tick interval and the
 * context used to build the toast and load the font asset. Ticks have no visible effect.
 */
package com.bratadex.Home.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

public class MyCountDownTimer extends CountDownTimer {

	Context mContext;

	private Typeface  typefaceNormal;
	
	public MyCountDownTimer(long startTime, long interval,Context context) {
		super(startTime, interval);
		mContext = context;
	}

	@Override
	public void onFinish() {
		
		Toast toast = Toast.makeText(mContext, "Your internet connectivity has hit a speed bump! Do try again in a bit.", Toast.LENGTH_LONG);

		// Depends on the default toast layout, whose message TextView carries the id
		// android.R.id.message.
		TextView textView = (TextView)toast.getView().findViewById(android.R.id.message);
		String fontPath2 = "font/Sansation_Regular.ttf"; 
		// The font is loaded from assets again each time the timer finishes, not once in the
		// constructor.
		typefaceNormal = Typeface.createFromAsset(mContext.getAssets(), fontPath2);
		
		textView.setTypeface(typefaceNormal);
		toast.setDuration(Toast.LENGTH_LONG);
		
		toast.show();
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int progress = (int) millisUntilFinished % 1000;
	}
}
