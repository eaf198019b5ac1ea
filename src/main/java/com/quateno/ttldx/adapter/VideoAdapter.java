/*
 * Binds video feed items, each either ordinary content or an ad. An item with neither mVideoAd nor
 * mExpressAd shows its cover, title, author, like count, rank badge, like icon and a looping hand
 * animation. Otherwise the content container is hidden and the ad renders into the ad container.
 * The hideLike flag shows or hides both like areas in either case. Views are recycled, so every
 * bind resets visibilities and the ad container before filling the row.
 */
package com.quateno.ttldx.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.quateno.activity.AC_Main;
import com.quateno.bean.BaseVideoItem;
import com.quateno.ttldx.base.BaseTAdapter;
import com.briveno.cxdtbz.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class VideoAdapter extends BaseTAdapter<BaseVideoItem> {
    /**
     * The prefix is also the span's length, so the tint covers exactly the "@" and not the author
     * name.
     */
    private static final String TEXT_FROM = "@";

    protected boolean hideLike;
    protected boolean fullscreen;

    public VideoAdapter(AC_Base activity, List<BaseVideoItem> data, boolean fullscreen) {
        super(activity, data);
        this.fullscreen = fullscreen;
    }

    @Override
    public int getListResId() {
        return R.layout.item_video;
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their like views
     * until they are bound again.
     */
    public void setHideLike(boolean hideLike) {
        this.hideLike = hideLike;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseVideoItem item) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        RelativeLayout rl_container = (RelativeLayout) helper.getView(R.id.rl_container);
        ViewGroup adViewGroup = (ViewGroup) helper.getView(R.id.frame_ad_container);
        ViewGroup adViewGroupRoot = (ViewGroup) helper.getView(R.id.frame_ad_container_root);
        GifImageView iv_engage_ad = (GifImageView) helper.getView(R.id.iv_engage_ad);
        // Always hidden on bind, so no state from a recycled row remains visible.
        iv_engage_ad.setVisibility(View.GONE);

        LinearLayout ll_like_ad = (LinearLayout) helper.getView(R.id.ll_like_ad);
        LinearLayout ll_like = (LinearLayout) helper.getView(R.id.ll_like);
        if (hideLike) {
            ll_like.setVisibility(View.GONE);
            ll_like_ad.setVisibility(View.GONE);
        } else {
            ll_like.setVisibility(View.VISIBLE);
            ll_like_ad.setVisibility(View.VISIBLE);
        }
        // Cleared on every bind because a recycled holder may still hold a previous item's ad
        // view.
        adViewGroup.removeAllViews();
        // Content branch, used only when both ad references are null.
        if (item.mVideoAd == null && item.mExpressAd == null) {
            rl_container.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            adViewGroup.setVisibility(View.GONE);
            adViewGroupRoot.setVisibility(View.GONE);
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(ivCover.getContext(), item.getCoverUrl(), ivCover, null );

            helper.setText(R.id.tv_title, item.getTitle());
            TextView tvFrom = (TextView) helper.getView(R.id.tv_from);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TEXT_FROM + item.author);
            // 0xAAFFFFFF is white with alpha 0xAA, so the "@" appears semi-transparent.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xAAFFFFFF), 0, TEXT_FROM.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvFrom.setText(spannableStringBuilder);

            TextView tvLikeCount = (TextView) helper.getView(R.id.tv_like);

            try {
                // A non-numeric or null likeCount throws here. The exception is caught below, so
                // the label keeps whatever text the recycled view last had.
                int count = Integer.parseInt(item.likeCount);
                // Counts above 10000 are shown in units of ten thousand: 25000 passes 2.5 to
                // prettyDoubleStr with "w" appended. Exactly 10000 is printed as "10000".
                if (count > 10000) {
                    tvLikeCount.setText(Utils_Math.prettyDoubleStr(count / 10000.0f) + "w");
                } else {
                    tvLikeCount.setText("" + item.likeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //排名
            TextView tv_rang_num = (TextView) helper.getView(R.id.tv_rang_num);
            FrameLayout fl_rank = (FrameLayout) helper.getView(R.id.fl_rank);
            // The badge appears only for a non-null rank of 50 or less, and zero or negative ranks
            // are shown as well. Checking for null first keeps the Integer from being unboxed when
            // null.
            if (item.rank == null || item.rank > 50) {
                fl_rank.setVisibility(View.GONE);
            } else {
                fl_rank.setVisibility(View.VISIBLE);
                tv_rang_num.setText(String.valueOf(item.rank.intValue()));
            }

            ImageView ivLike = (ImageView) helper.getView(R.id.iv_like);
            ivLike.setImageResource(item.collected ? R.drawable.icon_like_recommend_check : R.drawable.icon_like_recommend_uncheck);

            LottieAnimationView ivSetShowFinger = (LottieAnimationView) helper.getView(R.id.iv_set_show_finger);
            // The asset folder and animation file are set, and play is restarted, on every bind,
            // so the animation begins again each time the row is bound.
            ivSetShowFinger.loop(true);

            ivSetShowFinger.setImageAssetsFolder("images");
            ivSetShowFinger.setAnimation("set_call_hand.json");
            ivSetShowFinger.playAnimation();
        } else {
            rl_container.setVisibility(View.GONE);
            adViewGroup.setVisibility(View.VISIBLE);
            adViewGroupRoot.setVisibility(View.VISIBLE);

            // When both ads are set, the video ad wins and the express ad is ignored.
            if(item.mVideoAd != null){
                item.mVideoAd.render(adViewGroup);
            } else {
                item.mExpressAd.render(adViewGroup);
            }

            // INVISIBLE rather than GONE keeps the cover's layout space, so the row's size does
            // not collapse.
            ivCover.setVisibility(View.INVISIBLE);


            // The layout's padding is kept only when hosted in AC_Main; in any other activity the
            // ad fills the container edge to edge.
            if (!(mActivity instanceof AC_Main)) {
                adViewGroup.setPadding(0, 0, 0, 0);
            }
        }
    }
}
