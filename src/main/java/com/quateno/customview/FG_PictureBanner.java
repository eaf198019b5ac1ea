/*
 * A banner fragment that shows a list of image URLs as a sliding InfiniteIndicatorLayout and opens
 * a PhotoPreview dialog when a slide is tapped. showBanners stores the list, rebuilds the
 * indicator layout from scratch and places it inside the R.id.rlScrlooView container. The first
 * image that finishes loading resizes that container to the screen width while keeping the image's
 * aspect ratio. The inherited viewInit flag limits this resize to once per showBanners call.
 * Auto-scroll stops while the preview dialog is open and restarts when it is dismissed.
 */
package com.quateno.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.indicator.PageIndicator;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;
import com.common.android.library_autoscrollview.slideview.DefaultSliderView;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.view.FG_BannerBase;
import com.common.android.library_common.util_common.view.photoview.PhotoPreview;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FG_PictureBanner extends FG_BannerBase implements FG_BannerBase.BannerEvent {

    /**
     * Read only when showBanners builds a new layout, so a change here affects later calls only.
     */
    protected InfiniteIndicatorLayout.IndicatorPosition indicatorPosition = InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom;

    /**
     * Unregistering first avoids registering the same subscriber twice with the default EventBus.
     * Passing false does nothing; it does not unregister.
     */
    public void setNeedEventBus(boolean isNeed) {
        if (isNeed) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Packs the URL list under the key "urls".
     */
    public static Bundle createBundle(ArrayList<String> urls) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first. This fragment then becomes its own banner click handler,
        // and the indicator type is forced to AnimLine, overriding any earlier value.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setBannerEvent(this);
        mIndicatorType = InfiniteIndicatorLayout.IndicatorType.AnimLine;
        return rootView;
    }

    @Override
    public void bannerClick(int position) {

        // Taps that arrive before any list was shown are ignored. Auto-scroll is stopped while the
        // dialog is open, and the dismiss listener restarts it.
        if (banners != null) {
            if (mAnimCircleIndicator != null) {
                mAnimCircleIndicator.stopAutoScroll();
            }
            Dialog dialog = new PhotoPreview(getActivity(), banners, position);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mAnimCircleIndicator != null) {
                        mAnimCircleIndicator.startAutoScroll();
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showBanners(List<String> arrays) {
        // The list and the cleared viewInit flag are saved before the view check. A call made
        // before the view exists therefore still records the data, even though nothing is drawn.
        banners = arrays;
        viewInit = false;
        if (null == this.getView()) {
            return;
        }
        final RelativeLayout rl = this.getView().findViewById(R.id.rlScrlooView);

        if (null != arrays && arrays.size() > 0) {
            // The old layout is stopped and dropped so its auto-scroll cannot keep running next to
            // the new one.
            if (mAnimCircleIndicator != null) {
                mAnimCircleIndicator.stopAutoScroll();
                mAnimCircleIndicator = null;
            }
            // Only AnimLine and CircleNew use the typed constructor; every other type falls back
            // to the default constructor.
            if (mIndicatorType == InfiniteIndicatorLayout.IndicatorType.AnimLine || mIndicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
                mAnimCircleIndicator = new InfiniteIndicatorLayout(mIndicatorType, SApplication.getContext());
            } else {
                mAnimCircleIndicator = new InfiniteIndicatorLayout(SApplication.getContext());
            }
            mAnimCircleIndicator.setIndicatorPosition(indicatorPosition);
            int len = arrays.size();
            for (int i = 0; i < len; i++) {
                Log.i("banner url ", arrays.get(i));
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                // showBigBgImg selects which drawable is shown when an image fails to load.
                textSliderView.setImageloaderFailShowResId(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
                textSliderView.image(arrays.get(i)).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                mAnimCircleIndicator.addSlider(textSliderView);
                // Each slide records its position in the list under "index" in its bundle.
                textSliderView.getBundle().putInt("index", i);
                // Every slide gets this listener, but viewInit lets only the first successful load
                // resize the container. Later loads only hide the placeholder and show the
                // container again.
                textSliderView.setBitmapLoadingListener(new BitmapLoadingListener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        try {
                            if (null != defaultBannerImg) {
                                defaultBannerImg.setVisibility(View.GONE);
                            }
                            if (null != rl) {
                                rl.setVisibility(View.VISIBLE);
                            }

                            if (null != resource) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // 1280 is the fallback width when no activity is available.
                                int screenW = 1280;
                                if (getActivity() != null) {
                                    screenW = Utils_Screen.getScreenWidth(getActivity());
                                }
                                // scale the banner to screen width, keeping the image's aspect ratio
                                float ratio = screenW * 1f / imageWidth;
                                int width = (int) (screenW * 1);
                                // For a 1080-wide screen and a 750x300 image, ratio is 1.44, so
                                // the container becomes 1080x432.
                                int height = (int) (imageHeight * ratio);
                                if (!viewInit) {
                                    viewInit = true;
                                    ViewGroup.LayoutParams layoutParams = null;
                                    // The layout params must match the type of the container's
                                    // parent. For any other parent the callback returns without
                                    // resizing, and because viewInit is already set, no later
                                    // image tries again.
                                    if (rl.getParent() instanceof FrameLayout) {
                                        layoutParams = new FrameLayout.LayoutParams(width, height);
                                    } else if (rl.getParent() instanceof RelativeLayout) {
                                        layoutParams = new RelativeLayout.LayoutParams(width, height);
                                    } else if (rl.getParent() instanceof LinearLayout) {
                                        layoutParams = new LinearLayout.LayoutParams(width, height);
                                    }
                                    if (null == layoutParams) {
                                        return;
                                    }
                                    if (null != rl) {
                                        rl.setLayoutParams(layoutParams);
                                        rl.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // The error is printed and goes no further than this load callback.
                            e.printStackTrace();
                        }
                    }

                    // A failed load leaves the container in whatever state it already had.
                    @Override
                    public void onError() {

                    }
                });

            }
            // Touching the banner does not pause auto-scroll.
            mAnimCircleIndicator.setStopScrollWhenTouch(false);
            PageIndicator pageIndicator = mAnimCircleIndicator.getPagerIndicator();
            // The colour and stroke settings apply only when the indicator is a CircleIndicator;
            // other indicator kinds keep their own styling.
            if (pageIndicator instanceof CircleIndicator) {
                CircleIndicator tempPageIndicator = (CircleIndicator) mAnimCircleIndicator.getPagerIndicator();
                tempPageIndicator.setCentered(true);
                // Unselected pages are drawn white at alpha 0x7E out of 0xFF, which is about half
                // opacity.
                tempPageIndicator.setPageColor(Color.argb(0x7E, 0xFF, 0xFF, 0xFF));
                tempPageIndicator.setFillColor(SApplication.getContext().getResources().getColor(R.color.color_05));
                tempPageIndicator.setStrokeWidth(0);
            }

            // Clearing the container first means only the newest layout stays in it when
            // showBanners runs again.
            rl.removeAllViews();
            rl.addView(mAnimCircleIndicator);
            hasAddViews = true;
            // A single banner neither scrolls nor wraps around; two or more scroll every
            // bannerTime and loop.
            if (banners.size() > 1) {
                mAnimCircleIndicator.startAutoScroll(bannerTime);
                mAnimCircleIndicator.setInfinite(true);
            } else {
                mAnimCircleIndicator.setInfinite(false);
            }
        } else {
            // A null or empty list goes to noBanner with the container, and banners has already
            // been set to that list.
            noBanner(rl);
        }
    }

}
