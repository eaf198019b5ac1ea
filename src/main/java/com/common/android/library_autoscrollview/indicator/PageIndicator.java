package com.common.android.library_autoscrollview.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of a pager is current. realCount is the number of distinct pages (an endless
 * pager repeats them).
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager pager, int realCount);

    void setCurrentItem(int item);
}
