/*
 * Binds one category to a rounded text label, with the selected and unselected styles
 * DragWallpagerAdapter also uses. tv_category is filled by the generated binding class before
 * setData() runs.
 */
package com.quateno.activity.wallpager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.briveno.cxdtbz.R;

public class VH_WallpagerCategory_List extends BaseHolder<BN_Wallpager_Category> {

    @BindView(R.id.tv_category)  TextView tv_category;
    private Context mContext;
    public VH_WallpagerCategory_List(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int pos, BN_Wallpager_Category tag) {
        // Selected: color_06_26 and color_06 shape with color_06 text. Unselected: color_05 and
        // color_04 shape with color_01 text. Both set the background and text color on every bind,
        // so a recycled holder keeps no earlier style.
        if(tag.isSelected()){
            Drawable categoryBg = Utils_Shape.getGradientDrawable(mContext,Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor (R.color.color_06_26),mContext.getResources().getColor (R.color.color_06),1,18);
            tv_category.setBackgroundDrawable(categoryBg);
            tv_category.setTextColor(mContext.getResources().getColor(R.color.color_06));
        } else {
            Drawable categoryBg = Utils_Shape.getGradientDrawable(mContext,Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor (R.color.color_05),mContext.getResources().getColor (R.color.color_04),1,18);
            tv_category.setBackgroundDrawable(categoryBg );
            tv_category.setTextColor(mContext.getResources().getColor(R.color.color_01));
        }


        tv_category.setText(tag.getCategory());
    }
}
