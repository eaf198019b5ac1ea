/*
 * A pager tab title that changes both its text color and its background drawable on selection, not
 * just the text color.
 */
package com.quateno.ttldx.ui.fragment;

import android.content.Context;

import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CustomTitleVierw extends SimplePagerTitleView {

    public CustomTitleVierw(Context context) {
        super(context);
    }

    /**
     * index and totalCount are ignored, so every selected tab gets the same look.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setBackgroundResource(R.drawable.selector_home_category_tag_select_2);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setBackgroundResource(R.drawable.selector_home_category_tag);
    }
}
