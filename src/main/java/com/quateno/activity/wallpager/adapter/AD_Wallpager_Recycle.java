/*
 * Binds full-page wallpaper items. Each shows either an express or draw-video ad, or a default
 * cover with collect, download and set-wallpaper buttons. The actions are handled elsewhere: each
 * button posts an ET_WallpagerSpecialLogic on the default EventBus carrying the item's list
 * position and fromPage, so subscribers can tell which page sent it. A guide overlay is driven by
 * a flag in the USER_INFO preferences.
 */
package com.quateno.activity.wallpager.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_Base;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AD_Wallpager_Recycle extends BaseTAdapter<BN_Wallpager> {
    /**
     * Stored into every posted event's fromPageIdentity so receivers can tell pages apart.
     */
    protected   int fromPage ;


    public AD_Wallpager_Recycle(AC_Base activity, List<BN_Wallpager> data, int fromPage) {
        super(activity, data);
        this.fromPage = fromPage;

    }

    @Override
    public int getListResId() {
        return R.layout.item_wallpager;
    }

    @Override
    protected void convert(BaseViewHolder helper, BN_Wallpager item) {

        final RelativeLayout rl_content = (RelativeLayout) helper.getView(R.id.rl_content);
        RelativeLayout rl_guide = (RelativeLayout) helper.getView(R.id.rl_guide);

        // A new preferences wrapper is created on each bind and read or written immediately.
        final Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(),"USER_INFO");
        boolean guideTrans_2= userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_2,false);

        // The first bind after the flag is cleared shows the guide and sets the flag right away,
        // so every later bind hides it.
        if(!guideTrans_2){
            rl_guide.setVisibility(View.VISIBLE);
            userSp.put(FinalData.GUIDE_TRANSPARENT_2,true);

        } else {
            rl_guide.setVisibility(View.GONE);
        }

        final  ViewGroup adViewGroup = helper.getView(R.id.frame_ad_container);
        // Clears any ad view left by the item this recycled holder showed before.
        adViewGroup.removeAllViews();
        if( item.mExpressAd!=null || item.mDrawVideoAd != null) {
            // INVISIBLE rather than GONE keeps the content's space, so the cell keeps its size
            // while the ad shows.
            rl_content.setVisibility(View.INVISIBLE);
            adViewGroup.setVisibility(View.VISIBLE);
            // When an item carries both ad kinds, the express ad wins and the draw-video ad is not
            // rendered.
            if(item.mExpressAd!=null) {
                item.mExpressAd.render(adViewGroup);
            }  else {
                item.mDrawVideoAd.render(adViewGroup);
            }
        } else {
            rl_content.setVisibility(View.VISIBLE);
            adViewGroup.setVisibility(View.INVISIBLE);
            // equals()-based lookup; this position is what all three button events carry.
            int currentPosition = getData().indexOf(item);
            ImageView ivCover = (ImageView) helper.getView(R.id.iv_wallpager);
            LinearLayout ll_wallpager_download = (LinearLayout) helper.getView(R.id.ll_wallpager_download);
            LinearLayout ll_set_wallpaper = (LinearLayout) helper.getView(R.id.ll_set_wallpaper);
            LinearLayout ll_collect = (LinearLayout) helper.getView(R.id.ll_collect);
            ImageView iv_collect = (ImageView) helper.getView(R.id.iv_collect);
            LinearLayout ll_bottom_content = (LinearLayout) helper.getView(R.id.ll_bottom_content);

            // Rounded translucent backing for the bottom button row, with transparent_3 passed for
            // both color arguments.
            Drawable bottomBg = Utils_Shape.getGradientDrawable(mContext,Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor(R.color.transparent_3),mContext.getResources().getColor(R.color.transparent_3),0,34);
            ll_bottom_content.setBackgroundDrawable(bottomBg);


            // The icon reflects isCollected() at bind time; it changes only when the item is bound
            // again.
            if (item.isCollected()) {
                iv_collect.setImageResource(R.drawable.icon_collected);
            } else {
                iv_collect.setImageResource(R.drawable.icon_uncollect);
            }
            // Always the bundled default image here; no remote image is loaded in this adapter.
            ivCover.setImageResource(R.drawable.icon_wallpager_default);

            // Collect, download and set-wallpaper differ only in the task id of the event they
            // post.
            ll_collect.setOnClickListener(v -> {
                ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT);
                et.pos = currentPosition;
                et.fromPageIdentity = fromPage;
                EventBus.getDefault().post(et);
            });
            ll_wallpager_download.setOnClickListener(v -> {
                ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_DOWNLOAD);
                et.pos = currentPosition;
                et.fromPageIdentity = fromPage;
                EventBus.getDefault().post(et);
            });
            // Setting the wallpaper posts the generic item-click task id, not a separate set id.
            ll_set_wallpaper.setOnClickListener(v -> {
                ET_WallpagerSpecialLogic et = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_CLICK);
                et.pos = currentPosition;
                et.fromPageIdentity = fromPage;
                EventBus.getDefault().post(et);
            });


        }

    }

}
