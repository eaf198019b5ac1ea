package com.quateno.ttldx;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that pages like a ViewPager: a PagerSnapHelper lets each fling or drag settle on
 * exactly one item. The OnViewPagerListener hears when the first page is laid out, when a page
 * leaves the screen (and in which direction the list moved) and when the list comes to rest on a
 * page (and whether it is the last one).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /** Last scroll step: positive when the list moved on to later items. */
    private int mDrift;
    private boolean mInitDone;
    private int mLastSelected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        // The direction comes from the last scroll step, so no movement (0) also
                        // counts as moving on to later items. This fires for every child that
                        // leaves the window, including ones recycled during layout.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // Attached here and removed in onDetachedFromWindow, so the snap helper and the child
        // listener follow whichever RecyclerView uses this manager.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The first layout with items tells the listener once; it runs after the layout pass so
        // the listener may look up and change the item views.
        if (!mInitDone && getChildCount() > 0 && mRecyclerView != null) {
            mInitDone = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View snapView = mPagerSnapHelper.findSnapView(ViewPagerLayoutManager.this);
                    if (snapView != null) {
                        // Seeds the last selected page, so coming to rest on the first page is not
                        // reported later as a new selection.
                        mLastSelected = getPosition(snapView);
                    }
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // Only a change of page is reported; settling again on the same page stays silent.
            // With no listener set, mLastSelected is not updated.
            if (mOnViewPagerListener != null && position != mLastSelected) {
                mLastSelected = position;
                // Last-page flag: with 5 items, position 4 gives true.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, so detach callbacks raised during this scroll already see its
        // sign.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
