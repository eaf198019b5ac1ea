/*
 * A RelativeLayout holds a ViewPager fed by the inner SliderAdapter and a CircleIndicator laid
 * over it. addSlider and setInfinite both end in refresh(), which rebuilds the pages, keeps the
 * current slide and rebinds the indicator. In endless mode the adapter reports LOOP_COPIES copies
 * of the slides, and paging starts in the middle copy. Auto scroll is a Runnable on the
 * main-thread Handler that reposts itself while mAutoScroll is set. Touches, detach and attach
 * pause and resume it.
 */
package com.common.android.library_autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.indicator.PageIndicator;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of slides that can loop endlessly and turn by itself, with a page indicator
 * over it.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    public enum IndicatorType {
        Default, CircleNew, AnimLine, AnimCircle
    }

    public enum IndicatorPosition {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    public static final long DEFAULT_INTERVAL = 4000;
    // An endless pager has this many copies of the slides.
    private static final int LOOP_COPIES = 1000;

    private final ViewPager mViewPager;
    private final CircleIndicator mIndicator;
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInfinite;
    private boolean mAutoScroll;
    /**
     * With this on, a finger on the banner pauses auto scroll, and lifting it resumes scrolling.
     */
    private boolean mStopScrollWhenTouch = true;
    /**
     * Set only when a touch did the pausing, so lifting the finger does not restart a scroll that
     * the caller stopped.
     */
    private boolean mStoppedByTouch;
    private long mInterval = DEFAULT_INTERVAL;

    /**
     * Turns one page per run and schedules itself again while mAutoScroll holds; stopAutoScroll
     * and detach remove it from the Handler.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            // With zero or one page nothing turns, but the task still reposts, so it turns pages
            // again once more slides are added.
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // On the last page the endless pager goes back to the middle copy and the finite
                // one to page 0. With 3 slides and 3000 pages, 3000 becomes 1500.
                if (next >= count) {
                    next = mInfinite ? firstLoopItem() : 0;
                }
                mViewPager.setCurrentItem(next, true);
            }
            if (mAutoScroll) {
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(IndicatorType.Default, context);
    }

    /** Every indicator type shows the same row of dots. */
    public InfiniteIndicatorLayout(IndicatorType indicatorType, Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new CircleIndicator(context);
        // 8dp converted to pixels, e.g. 16 px at density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    public PageIndicator getPagerIndicator() {
        return mIndicator;
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        refresh();
    }

    public int getRealCount() {
        return mSliders.size();
    }

    /** Endless paging (only with more than one slide). */
    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
        refresh();
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A null position falls back to the default of centre bottom.
        switch (position == null ? IndicatorPosition.Center_Bottom : position) {
            case Center_Bottom:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Right_Bottom:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Left_Bottom:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Center_Top:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Right_Top:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Left_Top:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
        }
        mIndicator.setLayoutParams(lp);
    }

    public void startAutoScroll() {
        startAutoScroll(mInterval);
    }

    /** Turns to the next slide every interval ms. */
    public void startAutoScroll(long interval) {
        // An interval of zero or less keeps the one already set.
        if (interval > 0) {
            mInterval = interval;
        }
        mAutoScroll = true;
        mStoppedByTouch = false;
        // Clears a pending run first, so repeated starts never leave two tasks turning pages twice
        // as fast.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    /** Whether a touch pauses auto scroll until the finger is lifted. */
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // A touch pauses scrolling only while auto scroll is on.
            if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
                mStoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStoppedByTouch) {
                startAutoScroll(mInterval);
            }
        }
        // The event is always passed on, so the pager still gets the swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task when the view leaves the window; mAutoScroll stays set, so
        // onAttachedToWindow can post it again.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, mInterval);
        }
    }

    private boolean looping() {
        return mInfinite && mSliders.size() > 1;
    }

    // First item of the middle copy, so an endless pager can go either way.
    private int firstLoopItem() {
        // With 3 slides this is 500 * 3 = 1500; with one slide, or with looping off, it is 0.
        return looping() ? (LOOP_COPIES / 2) * mSliders.size() : 0;
    }

    private void refresh() {
        int real = getRealCount();
        // Turns the current page into a slide index before the page count changes, e.g. page 1501
        // with 3 slides gives slide 1.
        int current = real > 0 ? mViewPager.getCurrentItem() % real : 0;
        mAdapter.notifyDataSetChanged();
        // Puts that slide back in the middle copy (1500 + 1 = 1501) without animation, so adding
        // slides or switching mode does not jump to another slide.
        mViewPager.setCurrentItem(firstLoopItem() + current, false);
        mIndicator.setViewPager(mViewPager, real);
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // For example, 3 slides in endless mode give 3000 pages; otherwise there is one page
            // per slide.
            return looping() ? mSliders.size() * LOOP_COPIES : mSliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page number is taken modulo the slide count, so every copy shows the same
            // slider.
            View v = mSliders.get(position % mSliders.size()).getView();
            // A view can have only one parent, so a view still held by another page is detached
            // before it is added here.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A view that a live page still shows is left in the container, so the removal does
            // not blank that page.
            if (!shownElsewhere(position)) {
                container.removeView((View) object);
            }
        }

        // Another live page of an endless pager may hold the same slide view.
        private boolean shownElsewhere(int position) {
            int real = mSliders.size();
            int cur = mViewPager.getCurrentItem();
            int limit = mViewPager.getOffscreenPageLimit();
            for (int q = cur - limit; q <= cur + limit; q++) {
                // Each page within the offscreen limit of the current page is checked for the same
                // slide. With 2 slides, current page 1501 and limit 1, destroying page 1499 finds
                // page 1501 (both odd) and returns true.
                if (q != position && q >= 0 && q < getCount() && real > 0 && q % real == position % real) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged in refresh() rebuilds all
            // pages from the new slide list.
            return POSITION_NONE;
        }
    }
}
