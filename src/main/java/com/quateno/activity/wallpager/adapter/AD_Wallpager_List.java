/*
 * Binds wallpaper items into cells one third of the screen width (minus margins) wide, with a 16:9
 * tall shape. convert() sizes the cell, clears the ad container, then shows either the item's
 * express ad or its content. The content is the small image with a rotating placeholder and an
 * optional dynamic badge. Taps on content cells are reported by list position to the
 * WallpagerItemClick given to the constructor.
 */
package com.quateno.activity.wallpager.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import java.util.List;

public class AD_Wallpager_List extends BaseTAdapter<BN_Wallpager> {
    /**
     * Nine placeholder drawables, picked by item position modulo 9 so neighbouring cells differ
     * while images load.
     */
    protected int[] defaultRes =  {R.drawable.icon_wallpager_default_1,R.drawable.icon_wallpager_default_2,R.drawable.icon_wallpager_default_3
            ,R.drawable.icon_wallpager_default_4,R.drawable.icon_wallpager_default_5,R.drawable.icon_wallpager_default_6
            ,R.drawable.icon_wallpager_default_7,R.drawable.icon_wallpager_default_8,R.drawable.icon_wallpager_default_9};

    private AC_Base mActivity;
    private int mClickPosition = -1;
    protected   WallpagerItemClick mItemClick;

    public AD_Wallpager_List(AC_Base activity, List<BN_Wallpager> data, WallpagerItemClick itemClick) {
        super(activity, data);
        mActivity = activity;
        mItemClick = itemClick;
    }

    @Override
    public int getListResId() {
        return R.layout.item_wallpager_category;
    }

    @Override
    protected void convert(BaseViewHolder helper, BN_Wallpager item) {
        RelativeLayout rl_root = (RelativeLayout)helper.getView(R.id.rl_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rl_root.getLayoutParams();
        // Screen width minus 20 times the density factor, split three ways. For 1080 pixels and a
        // factor of 3: (1080 - 60) / 3 = 340.
        int width = (int)(Utils_Screen.getScreenWidth(mActivity) - 2 * 10 * Utils_Screen.getDensityDpi(mActivity))/3;
        // 0.5625 is 9/16, so a 340-wide cell gets height 340 / 0.5625 = 604.4, truncated to 604.
        layoutParams.height = (int)(width/0.5625);
        rl_root.setLayoutParams(layoutParams);
        final RelativeLayout rl_content = (RelativeLayout) helper.getView(R.id.rl_content);

        final  ViewGroup adViewGroup = helper.getView(R.id.frame_ad_container);
        // A recycled holder may still hold the previous item's ad view; clearing it stops ads from
        // stacking.
        adViewGroup.removeAllViews();
        // An ad item uses the whole cell and hides the cover, badge and click handling.
        if( item.mExpressAd!=null) {
            rl_content.setVisibility(View.GONE);
            adViewGroup.setVisibility(View.VISIBLE);
            item.mExpressAd.render(adViewGroup);
        } else {
            rl_content.setVisibility(View.VISIBLE);
            adViewGroup.setVisibility(View.GONE);
            // Found with equals(), so equal items share the first match's index; the click lambda
            // captures this value.
            int currentPosition = getData().indexOf(item);
            final ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
            final TextView tv_dyamaic = (TextView) helper.getView(R.id.tv_dyamaic);
            final TextView tv_recommend = (TextView) helper.getView(R.id.tv_recommend);
            tv_recommend.setVisibility(View.GONE);
            // Position 10 gives 10 % 9 = 1, so icon_wallpager_default_2 shows until the small URL
            // loads.
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,item.getSmallUrl(), ivCover, defaultRes[currentPosition % 9]);
            if(item.isDynamic()){
                Drawable dynamicBg = Utils_Shape.getGradientDrawable(mActivity, Utils_Shape.ShapeType.RECTANGLE,
                        mActivity.getResources().getColor(R.color.color_20), mActivity.getResources().getColor(R.color.color_20),0,8);
                tv_dyamaic.setBackgroundDrawable(dynamicBg);

                tv_dyamaic.setVisibility(View.VISIBLE);
            } else {
                tv_dyamaic.setVisibility(View.GONE);
            }
            // ClickUtil.canClick() filters out rapid repeat taps, and the callback is skipped when
            // no listener was given.
            helper.itemView.setOnClickListener(v -> {
                if(ClickUtil.canClick())
                {
                    if(mItemClick!=null)
                    {
                        mItemClick.wallPagerClick(currentPosition);
                    }
                }
            });


        }



    }
   /**
    * Receives the tapped item's list position.
    */
   public interface WallpagerItemClick{
       void wallPagerClick(int position);
   }
}
