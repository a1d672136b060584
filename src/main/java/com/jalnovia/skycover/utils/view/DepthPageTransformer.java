package com.jalnovia.skycover.utils.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {  
    /**
     * The smallest scale, reached by a page at position 1.
     */
    private static float MIN_SCALE = 0.75f;  
  
    @Override
    public void transformPage(View view, float position) {  
        int pageWidth = view.getWidth();  
  
        // Off-screen pages are only hidden; the [-1,0] branch resets translation and scale when
        // they return.
        if (position < -1.0f) { // [-Infinity,-1)  
            // This page is way off-screen to the left.  
            view.setAlpha(0.0f);  
  
        } else if (position <= 0.0f) { // [-1,0]  
            // Use the default slide transition when moving to the left page  
            view.setAlpha(1.0f);  
            view.setTranslationX(0.0f);  
            view.setScaleX(1.0f);  
            view.setScaleY(1.0f);  
        } else if (position <= 1.0f) { // (0,1]  
            // Fade the page out.  
            view.setAlpha(1.0f - position);  
            // Counteract the default slide transition  
            view.setTranslationX(pageWidth * -position);  
  
            // Scale the page down (between MIN_SCALE and 1)  
            float scaleFactor = MIN_SCALE  
                    + (1.0f - MIN_SCALE) * (1.0f - Math.abs(position));  
            view.setScaleX(scaleFactor);  
            view.setScaleY(scaleFactor);  
  
        } else { // (1,+Infinity]  
            // This page is way off-screen to the right.  
            view.setAlpha(0.0f);  
  
        }  
  
    }  
  
}
