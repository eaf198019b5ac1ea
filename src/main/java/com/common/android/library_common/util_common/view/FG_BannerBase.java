package com.common.android.library_common.util_common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;
import com.common.android.library_common.R;
import com.common.android.library_common.util_ui.FG_Base;

import java.util.List;

/**
 * Banner fragment: a default image until the first banner image has loaded, then the auto-scrolling
 * banners (built by the subclass in showBanners) in the container R.id.rlScrlooView. Banner clicks go
 * to the BannerEvent with the banner's position.
 */
public abstract class FG_BannerBase extends FG_Base implements BaseSliderView.OnSliderClickListener {

    public interface BannerEvent {
        void bannerClick(int position);
    }

    protected InfiniteIndicatorLayout mAnimCircleIndicator;
    protected InfiniteIndicatorLayout.IndicatorType mIndicatorType;
    protected List<String> banners;
    protected View defaultBannerImg;
    /**
     * Auto-scroll interval in ms.
     */
    protected int bannerTime = 4000;
    /**
     * Use the large default image as the fallback of failed banner images.
     */
    protected boolean showBigBgImg = false;
    /**
     * Set once the container has been sized from the first loaded image.
     */
    protected boolean viewInit = false;
    protected boolean hasAddViews = false;

    private BannerEvent mBannerEvent;

    /**
     * Builds the banners for these image URLs; an empty list shows the default image.
     */
    public abstract void showBanners(List<String> arrays);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setId(R.id.rlScrlooView);
        rl.setVisibility(View.INVISIBLE);
        root.addView(rl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView defaultImg = new ImageView(getActivity());
        defaultImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        defaultImg.setAdjustViewBounds(true);
        defaultImg.setImageResource(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
        root.addView(defaultImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        defaultBannerImg = defaultImg;

        Bundle bundle = getArguments();
        if (bundle != null && banners == null) {
            banners = bundle.getStringArrayList("urls");
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (banners != null) {
            showBanners(banners);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAnimCircleIndicator != null && hasAddViews && banners != null && banners.size() > 1) {
            mAnimCircleIndicator.startAutoScroll(bannerTime);
        }
    }

    @Override
    public void onPause() {
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
        super.onPause();
    }

    public void setBannerEvent(BannerEvent bannerEvent) {
        mBannerEvent = bannerEvent;
    }

    /**
     * No banners: hide the banner container and show the default image.
     */
    protected void noBanner(RelativeLayout rl) {
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
        if (rl != null) {
            rl.removeAllViews();
            rl.setVisibility(View.GONE);
        }
        hasAddViews = false;
        if (defaultBannerImg != null) {
            defaultBannerImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (mBannerEvent != null) {
            mBannerEvent.bannerClick(slider.getBundle().getInt("index"));
        }
    }
}
