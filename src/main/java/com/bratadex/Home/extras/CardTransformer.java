/*
 * Makes ViewPager pages at or right of the current one fade, shrink and stack under it as their
 * position grows; pages to the left are not transformed.
 */
package com.bratadex.Home.extras;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private final float scalingStart;

    public CardTransformer(float minScale) {
        this.scalingStart = 1 - minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position >= 0) {
            int pageWidth = view.getWidth();
            // Example: minScale 0.8 gives scalingStart 0.2, so at position 0.5 the scale is 0.9
            // and the alpha is 0.5.
            float scaleFactor = 1 - scalingStart * position;

            view.setAlpha(1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            //Cancels the page's horizontal offset so upcoming pages stack under the current one.
            view.setTranslationX(pageWidth * (1 - position) - pageWidth);
        }
    }
}
