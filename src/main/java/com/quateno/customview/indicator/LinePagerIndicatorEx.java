package com.quateno.customview.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Line indicator of the pager tabs (mode, line width and height, round radius and colours as
 * LinePagerIndicator has them).
 */
public class LinePagerIndicatorEx extends LinePagerIndicator {

    public LinePagerIndicatorEx(Context context) {
        // No behaviour of its own beyond LinePagerIndicator; HXLinePagerIndicator builds on it.
        super(context);
    }
}
