// Stand-in for the Hungama ImageLoader (com.bmsils.hungama.imageloader): hands image loading on to
// Picasso.
package com.bmsils.hungama.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		Picasso.with(context).load(url).into(imageView);
	}
}
