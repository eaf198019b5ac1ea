/*
 * Pages wallpaper categories with one FG_Avator_List fragment per category, passing each its
 * position, value, category name and the fromHome flag. setData replaces the whole list only when
 * given a non-null list and then notifies the pager. Because getItemPosition always returns
 * POSITION_NONE, every notify discards the existing fragments and builds them again from the
 * current list.
 */
package com.quateno.activity.wallpager.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.quateno.activity.wallpager.FG_Avator_List;
import com.quateno.bean.wallpager.BN_Wallpager_Category;

import java.util.ArrayList;
import java.util.List;

public class AD_Avator_Page extends FragmentStatePagerAdapter {

    private List<BN_Wallpager_Category> categories;
    /**
     * Given to every created fragment unchanged.
     */
    protected boolean fromHome;

    public AD_Avator_Page(FragmentActivity activity, FragmentManager fm, boolean fromHome) {
        super(fm);
        context = activity;
        categories=new ArrayList<>();
        this.fromHome=fromHome;
    }

    private Context context;

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        BN_Wallpager_Category cate = categories.get(position);
        Fragment fragment = FG_Avator_List.newInstance(position, cate.getValue(), cate.getCategory(),fromHome);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all pages to be recreated on each data change, so fragments never show a stale
        // category after setData.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }

    public void setData(List<BN_Wallpager_Category> categories_temp){
        // A null argument is ignored, so the current pages stay in place.
        if(categories_temp!=null){
            categories.clear();
            categories.addAll(categories_temp);
            this.notifyDataSetChanged();
        }

    }
}
