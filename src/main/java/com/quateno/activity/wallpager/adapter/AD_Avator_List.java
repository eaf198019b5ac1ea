/*
 * Binds wallpaper entries into grid cells that show either a rendered express ad or a cover image.
 * For each item, convert first sizes the cell root, then clears the ad holder, then takes the ad
 * branch or the content branch. The content branch loads the small image, with a fallback cover
 * picked by list position, and wires a throttled click that reports the root view and that
 * position to the listener given at construction. Screen metrics and colors come from the activity
 * kept in the private field.
 */
package com.quateno.activity.wallpager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.drawable.ShapeDrawableUtil;
import com.common.android.library_common.util_common.screen.ScreenUtil;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.customview.OnItemClickListener;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import java.util.List;

public class AD_Avator_List extends BaseTAdapter<BN_Wallpager> {
    /**
     * Receives cell clicks; it may be null, in which case taps are consumed with no effect.
     */
    protected OnItemClickListener itemClickListener;

    public AD_Avator_List(AC_Base activity, @Nullable List<BN_Wallpager> data,OnItemClickListener itemClickListener) {
        super(activity, data);
        this.activity = activity;
        this.itemClickListener=itemClickListener;
    }

    /**
     * Fallback covers are indexed by position modulo 9, so neighbouring cells get different
     * placeholders; for example, position 10 uses the second entry.
     */
    protected int[] defaultCovers={  R.drawable.icon_wallpager_default_1,
                                     R.drawable.icon_wallpager_default_2,
                                     R.drawable.icon_wallpager_default_3,
                                     R.drawable.icon_wallpager_default_4,
                                     R.drawable.icon_wallpager_default_5,
                                     R.drawable.icon_wallpager_default_6,
                                     R.drawable.icon_wallpager_default_7,
                                     R.drawable.icon_wallpager_default_8,
                                     R.drawable.icon_wallpager_default_9
    };
    /**
     * Assigned in the constructor and read in convert for screen width, density and colors.
     */
    private AC_Base activity;

    @Override
    public int getListResId(){
        return R.layout.item_wallpager_category;
    }

    @Override
    protected void convert(BaseViewHolder helper, BN_Wallpager item) {
        RelativeLayout rl_root=(RelativeLayout) helper.getView(R.id.rl_root);
        // Items carrying either ad object keep their natural height, since ad views size
        // themselves. An item with only mDrawVideoAd gets this height but still goes through the
        // content branch below, because that branch tests only mExpressAd.
        if(item.mExpressAd!=null||item.mDrawVideoAd!=null){
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rl_root.getLayoutParams();
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            rl_root.setLayoutParams(params);
        }else {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rl_root.getLayoutParams();
            // Fits three cells per row after 28dp of total margins. The int cast applies before
            // the division, so on a 1080px screen at density 3 the height is (1080 - 84) / 3 =
            // 332px.
            params.height=(int)(ScreenUtil.getScreenWidth(activity)-ScreenUtil.getDensity((Context) activity)*28)/3;
            rl_root.setLayoutParams(params);
        }
        //以下三个控件供item广告使用
        RelativeLayout rl_content=helper.getView(R.id.rl_content);
        RelativeLayout frame_ad_container=helper.getView(R.id.frame_ad_container);
        RelativeLayout rl_ad=helper.getView(R.id.rl_ad);
        // Cleared on every bind because a recycled holder may still contain the views of an
        // earlier ad, and rendering would otherwise add to them.
        rl_ad.removeAllViews();
        if (item.mExpressAd != null) {
            rl_content.setVisibility(View.GONE);
            frame_ad_container.setVisibility(View.VISIBLE);
            item.mExpressAd.render(rl_ad);
        } else{
            rl_content.setVisibility(View.VISIBLE);
            frame_ad_container.setVisibility(View.GONE);

            // indexOf matches by equals, so among equal items the first position is used both for
            // the fallback cover and for the click.
            int index=getData().indexOf(item);

            ImageView iv_cover=(ImageView)helper.getView(R.id.iv_cover);
            TextView tv_dyamaic=(TextView)helper.getView(R.id.tv_dyamaic);
            TextView tv_recommend=(TextView) helper.getView(R.id.tv_recommend);

            tv_recommend.setVisibility(View.GONE);

            ImageLoaderManager.getInstance().getImageLoader().displayImage(mContext, item.getSmallUrl(),iv_cover,defaultCovers[index%9]);

            if(item.isDynamic()){
                tv_dyamaic.setBackgroundDrawable(ShapeDrawableUtil.createShapeDrawable(activity, ShapeDrawableUtil.Shape.RECTANGLE, activity.getResources().getColor(R.color.color_20), activity.getResources().getColor(R.color.color_20), 0, 8));
                tv_dyamaic.setVisibility(View.GONE);
            }else{
                tv_dyamaic.setVisibility(View.GONE);
            }
            // The lambda captures index at bind time, so after the list changes the reported
            // position is current only once the cell is bound again. ClickUtil.canClick throttles
            // repeated taps.
            helper.itemView.setOnClickListener(view -> {


                if (ClickUtil.canClick()) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClick(rl_root,index);
                    }
                }


            });
        }



    }
}
