package com.quateno.activity.wallpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.quateno.activity.wallpager.adapter.DragWallpagerAdapter;

/**
 * Grid of categories whose items can be reordered: a long press picks an item up, it follows the
 * finger, and each time it passes over another item the adapter swaps them. When the item is put
 * down at a new place the DragEndListener is told, so the new order can be saved.
 */
public class DragGrid extends GridView {

    public interface DragEndListener {
        void dragEnd();
    }

    private DragEndListener dragEndListener;

    private boolean dragging = false;
    /**
     * Both positions are INVALID_POSITION whenever no drag runs; at drop, their difference decides
     * whether the listener is told.
     */
    private int startPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private final Paint dragPaint = new Paint();
    private float touchX;
    private float touchY;
    private float dragOffsetX;
    private float dragOffsetY;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Alpha 200 of 255 draws the floating copy slightly see-through.
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setDragEndListener(DragEndListener dragEndListener) {
        this.dragEndListener = dragEndListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The long-press callback has no coordinates, so the last touch point is kept here.
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(View view, int position) {
        // A view not yet laid out has zero size and createBitmap would throw, so no drag starts.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // Finger offset inside the item: a touch at x 130 on an item whose left is 100 gives 30,
        // so the picture keeps that grip while moving.
        dragOffsetX = touchX - view.getLeft();
        dragOffsetY = touchY - view.getTop();
        startPosition = position;
        dragPosition = position;
        dragging = true;
        view.setVisibility(View.INVISIBLE);
        if (getParent() != null) {
            // Stops a scrolling parent from taking the move events during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A point between items gives INVALID_POSITION and causes no swap.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    ListAdapter adapter = getAdapter();
                    // With another adapter the picture still moves, but nothing swaps and
                    // dragPosition stays at the start.
                    if (adapter instanceof DragWallpagerAdapter) {
                        ((DragWallpagerAdapter) adapter).exchange(dragPosition, position);
                        dragPosition = position;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // The grid's own touch handling saw the press but not its end: close it.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        // Every event is consumed during a drag, so the grid neither scrolls nor clicks.
        return true;
    }

    private void stopDrag() {
        // Read before the positions are reset. Dragging out and back to the start counts as not
        // moved.
        boolean moved = dragPosition != startPosition;
        dragging = false;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        startPosition = INVALID_POSITION;
        dragPosition = INVALID_POSITION;
        invalidate();
        // Called after the reset, so the listener sees a grid with no drag running.
        if (moved && dragEndListener != null) {
            dragEndListener.dragEnd();
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The adapter makes new item views after each swap; the one being dragged stays hidden
        // while its picture follows the finger.
        for (int i = 0; i < getChildCount(); i++) {
            // Child i shows adapter position first visible + i; with first visible 4, child 2 is
            // position 6.
            boolean hidden = dragging && getFirstVisiblePosition() + i == dragPosition;
            getChildAt(i).setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the picture lies on top of them.
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - dragOffsetX, touchY - dragOffsetY, dragPaint);
        }
    }
}
