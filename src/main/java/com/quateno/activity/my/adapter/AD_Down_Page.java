/*
 * Supplies the pages of a tabbed pager. The page count and the titles come from a string array,
 * but each page fragment is chosen only by its position. Returning POSITION_NONE makes the pager
 * rebuild every page after setTitles calls notifyDataSetChanged.
 */
package com.quateno.activity.my.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quateno.activity.wallpager.FG_CollectAvator_List;
import com.quateno.activity.wallpager.FG_DownloadWallpager_List;

public class AD_Down_Page extends FragmentStatePagerAdapter {
  private Context mContext;
  private String[] mTitles;

  public AD_Down_Page(FragmentActivity context, FragmentManager fm, final String[] titles) {
    super(fm);
    this.mContext = context;
    this.mTitles = titles;
  }

  /**
   * The new array's length becomes the page count, so a longer array adds pages and a null array
   * makes getCount throw.
   */
  public void setTitles(String[] titles) {
    this.mTitles = titles;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mTitles.length;
  }

  @Override
  public Fragment getItem(int position) {
        // Positions 0 and 1 build the download wallpaper list with true and false. Every position
        // from 2 on gets the avatar list with true, so extra titles repeat that page.
        if (position==0) {
            return FG_DownloadWallpager_List.newInstance(true);
        }else if (position==1) {
            return FG_DownloadWallpager_List.newInstance(false);
        } else {
            return FG_CollectAvator_List.newInstance(true);
        }
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitles[position];
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
