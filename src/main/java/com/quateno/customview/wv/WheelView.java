/*
 * Draws items directly on its own canvas instead of adding them as children. Adapter views are
 * built once per wrapped index, cached, measured to one shared item height and translated into
 * rows around the centre. Drags call doScroll directly, and flings drive a Scroller whose
 * per-frame steps computeScroll passes to doScroll. When the offset passes whole rows, doScroll
 * moves currentItem through setCurrentItem, and justify then animates the remaining offset back to
 * zero. Adapter changes reach invalidateWheel through dataObserver, which drops the cache and the
 * measured height.
 */
package com.quateno.customview.wv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: shows a few items of a WheelViewAdapter around the current one, which
 * sits in the middle under the foreground drawable. Dragging or flinging turns the wheel; when it
 * stops it settles on the nearest item and the changing listeners hear the new current item.
 */
public class WheelView extends View {

    /**
     * Rows the wheel asks for when its height is not fixed by the parent.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    /**
     * 0 means not measured yet; getItemHeight measures it lazily and invalidateWheel resets it.
     */
    private int itemHeight = 0;
    /** Pixels the items are moved down from their rest position (negative: up). */
    private int scrollingOffset = 0;
    private Drawable centerDrawable;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    /**
     * Item views keyed by wrapped index, so in cyclic mode index -1 and index count-1 share one
     * view.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    /** Parent handed to the adapter when it inflates items; never attached. */
    private FrameLayout itemsParent;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        itemsParent = new FrameLayout(context);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so it is negated: a
                // finger moving down gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with nearly unbounded limits, and computeScroll turns its
                // positions into deltas. This is why lastScrollY is reset to 0 first.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering first stops the old adapter's changes from resetting this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Out-of-range indices are ignored unless the wheel is cyclic, where they wrap: with 10
        // items, -1 becomes 9.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = normalize(index);
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset is cleared on every change, which is why doScroll saves it before calling
            // here. Listeners hear only real changes.
            scrollingOffset = 0;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getContext().getResources().getDrawable(resource);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void invalidateWheel() {
        itemViews.clear();
        itemHeight = 0;
        // When the adapter shrinks, the current item is clamped to the last one (0 when empty)
        // without notifying listeners: item 7 with 3 items becomes 2.
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private int normalize(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Java's % keeps the sign of the dividend, so negatives are shifted up: -11 with count 10
        // gives -1, then 9.
        index %= count;
        return index < 0 ? index + count : index;
    }

    private boolean isValidItemIndex(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        return isCyclic || (index >= 0 && index < viewAdapter.getItemsCount());
    }

    private View getItemView(int index) {
        int item = normalize(index);
        View view = itemViews.get(item);
        if (view == null) {
            view = viewAdapter.getItem(item, null, itemsParent);
            // Views that come back null are not cached, so the adapter is asked again on the next
            // draw.
            if (view != null) {
                itemViews.put(item, view);
            }
        }
        return view;
    }

    /**
     * Measures the current item once, at the given width and with unbounded height. When that is
     * impossible (no adapter, no items, a null view or zero height), it returns 40dp without
     * storing it, so measuring is retried next time. The result is always positive, which onDraw
     * relies on when dividing by it.
     */
    private int getItemHeight(int width) {
        if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View view = getItemView(currentItem);
            if (view != null) {
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Preferred height is five rows plus padding: 40px rows give 200px plus padding. EXACTLY
        // heights are kept as given and AT_MOST heights are capped; the width is always the given
        // size.
        int wanted = getItemHeight(width) * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, wanted);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int width = getWidth();
        int h = getItemHeight(width);
        // The current item's row is centred in the full view height; padding affects only the
        // measured height, not the drawing.
        int centerTop = (getHeight() - h) / 2;
        // Rows drawn on each side of the centre, one more than fit, so rows sliding in during a
        // scroll are drawn: height 200 with 40px rows gives 200/40/2+1 = 3, so rows -3..3 are
        // drawn.
        int half = getHeight() / h / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!isValidItemIndex(index)) {
                continue;
            }
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            // Every item is forced to the same width and row height, then drawn at row i plus the
            // scroll offset.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            canvas.save();
            canvas.translate(0, centerTop + i * h + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        if (centerDrawable != null) {
            // Drawn after the items, so the foreground covers the centre row.
            centerDrawable.setBounds(0, centerTop, width, centerTop + h);
            centerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If a fling is still running, computeScroll settles the wheel when it ends; otherwise the
        // wheel settles now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels; every whole item height passed makes the previous or next
     * item the current one. Without cycling the wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int h = getItemHeight(getWidth());
        scrollingOffset += delta;
        // Whole rows passed, truncated toward zero for both signs: an offset of -50 with 40px rows
        // gives -1.
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % h;
        // A remainder up to half a row is left as offset; beyond that the neighbouring item is
        // taken and the offset flips to the other side.
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemsCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            pos = normalize(pos);
        } else {
            // Without cycling the index is clamped, and count is recomputed so the offset moves
            // exactly to the first or last item.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = currentItem - itemsCount + 1;
                pos = itemsCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemsCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Saved because setCurrentItem sets scrollingOffset to 0. Example: with 40px rows, current
        // item 5 of 10 and offset 70, count is 1 and pos 4. The remainder 30 is over 20, so pos
        // becomes 3 and count 2, and the offset becomes 70 - 80 = -10.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * h;
        if (!isCyclic) {
            // Nothing above the first item or below the last one.
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == itemsCount - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }

    /**
     * Animates the leftover offset back to zero over SETTLE_DURATION ms, through computeScroll and
     * doScroll.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Passes only the change since the last frame to doScroll. When the scroller ends, justify
        // starts a settle; once the offset is 0, justify starts nothing and the animation loop
        // stops.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
