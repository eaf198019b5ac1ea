/*
 * Supplies category filter rows from item_video_category_list. Each row is bound by a new
 * VH_WallpagerCategory_List, which the base adapter gets through getHolder().
 */
package com.quateno.activity.wallpager.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.briveno.cxdtbz.R;

public class AD_WallpagerCategory_Filter  extends ButterKnifeBaseAdapter<BN_Wallpager_Category> {
    VH_WallpagerCategory_List mCategoryList ;
    public AD_WallpagerCategory_Filter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        // Each call replaces this field, so it refers only to the holder created most recently.
        mCategoryList = new VH_WallpagerCategory_List(context);
        return  mCategoryList;
    }

    @Override
    protected int getView() {
        return  R.layout.item_video_category_list;
    }
}
