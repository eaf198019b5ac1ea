/*
 * Binds each wallpaper entry into a card with a square preview image and collect, download and
 * share buttons. convert sizes the image to the screen width minus 20dp, hides the ad holder,
 * shows the collected or uncollected icon from the item, and sets the image to the default
 * drawable. Each button, after ClickUtil throttling, posts a new ET_WallpagerSpecialLogic event on
 * the default EventBus. The event carries the matching task id, the item's position and fromPage,
 * so the action itself runs in whichever subscriber handles these events.
 */
package com.quateno.activity.wallpager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.app.AppContextHolder;
import com.common.android.library_common.util_common.ClickUtil;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.drawable.ShapeDrawableUtil;
import com.common.android.library_common.util_common.screen.ScreenUtil;
import com.common.android.library_common.util_ui.AC_Base;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AD_Avator_Recycle extends BaseTAdapter<BN_Wallpager> {
    /**
     * Copied into fromPageIdentity of every posted event, so subscribers can tell which screen's
     * list the position refers to.
     */
    protected  int fromPage;

    public AD_Avator_Recycle(AC_Base activity,@Nullable List<BN_Wallpager> data,int fromPage) {
        super(activity, data);
        this.fromPage=fromPage;
    }

    @Override
    public int getListResId(){
        return R.layout.item_avator;
    }
    @Override
    protected void convert(BaseViewHolder helper, BN_Wallpager item) {

        // The first index of an equal item in the adapter data, captured by all three click
        // handlers at bind time.
        int pos=getData().indexOf(item);
        ImageView iv_wallpager=(ImageView) helper.getView(R.id.iv_wallpager);
        RelativeLayout rl_ad=(RelativeLayout) helper.getView(R.id.rl_ad);
        // The ad holder in this layout is hidden on every bind.
        rl_ad.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)iv_wallpager.getLayoutParams();
        // Width and height get the same value, which gives a square; at 1080px width and density 3
        // the side is 1080 - 60 = 1020px.
        params.width=(int)(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getDensity(mContext)*20);
        params.height=(int)(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getDensity(mContext)*20);
        iv_wallpager.setLayoutParams(params);
        LinearLayout ll_wallpager_download=(LinearLayout)helper.getView(R.id.ll_wallpager_download);
        LinearLayout ll_collect=(LinearLayout)helper.getView(R.id.ll_collect);
        ImageView iv_collect=(ImageView) helper.getView(R.id.iv_collect);
        LinearLayout ll_share=(LinearLayout) helper.getView(R.id.ll_share);
        LinearLayout ll_bottom_content=(LinearLayout) helper.getView(R.id.ll_bottom_content);
        ll_bottom_content.setBackgroundDrawable(ShapeDrawableUtil.createShapeDrawable(mContext,ShapeDrawableUtil.Shape.RECTANGLE,mContext.getResources().getColor(R.color.transparent_3),
                mContext.getResources().getColor(R.color.transparent_3),0,34));


        // Set on both branches so a recycled card never keeps the icon of the item it showed
        // before.
        if(item.isCollected()){
            iv_collect.setImageResource(R.drawable.icon_collected);
        }else{
            iv_collect.setImageResource(R.drawable.icon_uncollect);
        }

            // No image URL is loaded here, so every card shows the same default drawable.
            iv_wallpager.setImageResource(R.drawable.icon_wallpager_default);



        ll_collect.setOnClickListener(v -> {
            if(ClickUtil.canClick()){
                // A new event is built per tap, so pos and fromPageIdentity never leak between
                // taps.
                ET_WallpagerSpecialLogic e_wallpagerSpecialLogic=new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_COLLECT);
                e_wallpagerSpecialLogic.pos=pos;
                e_wallpagerSpecialLogic.fromPageIdentity=fromPage;
                EventBus.getDefault().post(e_wallpagerSpecialLogic);
            }
        });

        ll_wallpager_download.setOnClickListener(v -> {
            if(ClickUtil.canClick()) {
                // Offline taps show a toast and return before any event is posted, so subscribers
                // receive download requests only when a network is reported available.
                if(!NetworkUtil.isNetworkAvailable(mContext)){
                    ToastUtil.show(AppContextHolder.getContext(),mContext.getResources().getString(R.string.network_unnormal_3));
                    return;
                }
                ET_WallpagerSpecialLogic e_wallpagerSpecialLogic = new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_DOWNLOAD);
                e_wallpagerSpecialLogic.pos = pos;
                e_wallpagerSpecialLogic.fromPageIdentity = fromPage;
                EventBus.getDefault().post(e_wallpagerSpecialLogic);
            }
        });

        ll_share.setOnClickListener(v -> {
            if(ClickUtil.canClick()){
                ET_WallpagerSpecialLogic e_wallpagerSpecialLogic=new ET_WallpagerSpecialLogic(ET_WallpagerSpecialLogic.TASKID_WALL_ITEM_SHARE);
                e_wallpagerSpecialLogic.pos=pos;
                e_wallpagerSpecialLogic.fromPageIdentity=fromPage;
                EventBus.getDefault().post(e_wallpagerSpecialLogic);
            }
        });
    }
}
