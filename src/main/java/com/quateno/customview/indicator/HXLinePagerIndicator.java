package com.quateno.customview.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.briveno.cxdtbz.R;

/**
 * The tab indicator of the main screens: a short rounded line in the app's main colour under the
 * selected title. Callers set mode, width, height and radius.
 */
public class HXLinePagerIndicator extends LinePagerIndicatorEx {

    public HXLinePagerIndicator(Context context) {
        super(context);
        // Only the colour is set here; mode, width, height and radius keep the library defaults
        // until callers set them.
        setColors(ContextCompat.getColor(context, R.color.color_main_color));
    }
}
