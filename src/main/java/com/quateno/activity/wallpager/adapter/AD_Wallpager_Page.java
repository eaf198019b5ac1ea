package com.quateno.activity.wallpager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.quateno.activity.wallpager.FG_Wallpager_List;
import com.quateno.bean.wallpager.BN_Wallpager_Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one wallpaper grid (FG_Wallpager_List) per category; the category value is what the
 * grid sends to the server.
 */
public class AD_Wallpager_Page extends FragmentStatePagerAdapter {

    /**
     * Never null; setData replaces its contents, never the list itself.
     */
    private List<BN_Wallpager_Category> categories;

    public AD_Wallpager_Page(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        categories = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are built lazily by position, so the list must still hold that position when the
        // pager asks.
        BN_Wallpager_Category cate = categories.get(position);
        // Each call makes a new fragment; the state adapter may restore saved state into it.
        return FG_Wallpager_List.newInstance(cate.getValue());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so a
        // reordered category list is shown in its new order.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }

    /**
     * A null list is ignored and the current pages stay. Otherwise the list is replaced and the
     * pager is refreshed.
     */
    public void setData(List<BN_Wallpager_Category> categories_temp) {
        if (categories_temp != null) {
            // Copied into this adapter's list, so later changes to the caller's list are not seen
            // until setData runs again.
            categories.clear();
            categories.addAll(categories_temp);
            // Must follow every change, or the pager throws when it finds the count changed.
            this.notifyDataSetChanged();
        }
    }
}
