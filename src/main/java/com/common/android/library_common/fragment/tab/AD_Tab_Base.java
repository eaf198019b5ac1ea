/*
 * Pager adapter whose page count and titles come from a title array that starts empty. getItem
 * returns null here.
 */
package com.common.android.library_common.fragment.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AD_Tab_Base extends FragmentPagerAdapter {
    protected String[] fragmentTitles;
    public Context context;

    public AD_Tab_Base(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragmentTitles = new String[]{};
    }

    /**
     * A null argument is ignored, so the old titles stay; otherwise the pager is told to refresh
     * its count.
     */
    public void setTitles(String[] fragmentTitles) {
        if (fragmentTitles != null) {
            this.fragmentTitles = fragmentTitles;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the end, e.g. position 5 with 3 titles gives title 2;
        // the pager only calls this when getCount is above zero.
        return fragmentTitles[position % fragmentTitles.length];
    }
}
