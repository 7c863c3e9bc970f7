// Stand-in for the Slideout library's SlideoutActivity (com.telveto.android.slideout): prepare()
// keeps a picture of the current screen; the activity shows it pushed to the right so that only
// `width` pixels of it stay in view, and subclasses put the menu into slideout_placeholder beside
// it. Touching the picture closes the menu.
package com.telveto.android.slideout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

public class SlideoutActivity extends FragmentActivity {

	private static Bitmap sCoverBitmap;
	private static int sWidth;

	public static void prepare(Activity activity, int rootViewId, int widthPx) {
		View root = activity.findViewById(rootViewId);
		sCoverBitmap = null;
		if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
			sCoverBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(sCoverBitmap));
		}
		sWidth = widthPx;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slideout);
		int shift = Math.max(0, getResources().getDisplayMetrics().widthPixels - sWidth);

		View placeholder = findViewById(R.id.slideout_placeholder);
		placeholder.getLayoutParams().width = shift;

		ImageView cover = (ImageView) findViewById(R.id.slidedout_cover);
		cover.setImageBitmap(sCoverBitmap);
		cover.setTranslationX(shift);
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
