/*
 * Displays a bitmap fit-centred and keeps a crop frame in view coordinates, held inside the
 * image's on-screen bounds. A touch-down picks a mode: a corner, move or none. Each move event
 * then applies move or resize, and onDraw dims everything outside the frame and draws its border
 * and optional thirds guidelines. The frame resets to 80% of the image, centred, when the bitmap,
 * layout or ratio setting changes. getCroppedImage maps the frame back through the inverse image
 * matrix to bitmap pixels.
 */
package com.common.android.library_cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop frame over it. The frame is moved by dragging inside it and resized
 * by dragging a corner; with a fixed aspect ratio it keeps that ratio. getCroppedImage returns
 * the part of the bitmap inside the frame.
 */
public class CropImageView extends ImageView {
    public static final int GUIDELINES_OFF = 0;
    public static final int GUIDELINES_ON_TOUCH = 1;
    public static final int GUIDELINES_ON = 2;

    /**
     * Touch modes; resize also reads the four corner values to decide which two edges move.
     */
    private static final int CORNER_NONE = -1, CORNER_TL = 0, CORNER_TR = 1, CORNER_BL = 2, CORNER_BR = 3, MOVE = 4;

    private Bitmap mBitmap;
    private final RectF mCropRect = new RectF();
    private final RectF mImageRect = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mGuidelines = GUIDELINES_ON_TOUCH;
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    /**
     * Half-width of the square around a corner that counts as grabbing it, 24dp.
     */
    private final float mTouchSlop;
    /**
     * Smallest width or height a resize produces before clamping to the image, 40dp.
     */
    private final float mMinSize;
    private int mTouchMode = CORNER_NONE;
    /**
     * Previous touch point; move uses the change since the last event.
     */
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinSize = 40 * density;
        setScaleType(ScaleType.FIT_CENTER);
        mDimPaint.setColor(Color.argb(0x80, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        mGuidelinePaint.setStrokeWidth(density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        // Before the first layout the view width is 0, so the frame stays empty until onLayout
        // resets it.
        resetCropRect();
    }

    /** 0: never, 1: while touching, 2: always. */
    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Non-positive values are ignored, so the ratio division never divides by zero.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mAspectRatioX = aspectRatioX;
            mAspectRatioY = aspectRatioY;
            if (mFixAspectRatio) resetCropRect();
        }
    }

    /** The part of the bitmap inside the frame, or null without a bitmap or a frame. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // invert fails for a singular matrix such as a zero scale, leaving no way back to bitmap
        // pixels.
        if (!getImageMatrix().invert(inverse)) {
            return null;
        }
        RectF r = new RectF(mCropRect);
        // mCropRect includes view padding but the image matrix maps into the padded content area,
        // so padding comes off first. Example: frame left 116 with padding 16 becomes 100, and at
        // matrix scale 0.5 that is bitmap x 200.
        r.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        // Rounding can step past the bitmap's edges, so clamping keeps createBitmap's region
        // inside the bitmap.
        int right = Math.min(mBitmap.getWidth(), Math.round(r.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(r.bottom));
        // A frame that maps to less than one pixel gives null rather than an invalid createBitmap
        // call.
        if (right - left < 1 || bottom - top < 1) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Resets on any size change, and also when a bitmap set before layout still has an empty
        // frame.
        if (changed || (mCropRect.isEmpty() && mBitmap != null)) {
            resetCropRect();
        }
    }

    // Image bounds on screen, from the image matrix.
    private boolean updateImageRect() {
        // Without a bitmap or a measured size there are no bounds, and the false result makes
        // resetCropRect clear the frame.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // Maps the bitmap's bounds through the fit-centre matrix, then adds padding, giving the
        // same coordinates touch events use.
        getImageMatrix().mapRect(mImageRect);
        mImageRect.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    private void resetCropRect() {
        if (!updateImageRect()) {
            mCropRect.setEmpty();
            invalidate();
            return;
        }
        // Example: image shown at 1000x600 with fixed ratio 1:1 gives w 800 and h 480; 800/480
        // exceeds 1, so w becomes 480 and a centred 480x480 frame results.
        float w = mImageRect.width() * 0.8f;
        float h = mImageRect.height() * 0.8f;
        if (mFixAspectRatio) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // Shortens whichever side is too long for the ratio, so the frame stays within the 80%
            // box.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mCropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect.isEmpty()) {
            return;
        }
        // Full-width bands above and below the frame, then side strips only as tall as the frame,
        // so no area is dimmed twice.
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mDimPaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mDimPaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mDimPaint);
        // In ON_TOUCH mode the lines show only during a drag, because up and cancel set mTouchMode
        // back to CORNER_NONE.
        if (mGuidelines == GUIDELINES_ON || (mGuidelines == GUIDELINES_ON_TOUCH && mTouchMode != CORNER_NONE)) {
            float tw = mCropRect.width() / 3, th = mCropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + tw * i, mCropRect.top, mCropRect.left + tw * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + th * i, mCropRect.right, mCropRect.top + th * i, mGuidelinePaint);
            }
        }
        canvas.drawRect(mCropRect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or frameless leaves the touch to other views.
        if (!isEnabled() || mCropRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                if (mTouchMode == CORNER_NONE) {
                    // A down away from the frame and its corners is declined, so the rest of that
                    // gesture is not delivered here.
                    return false;
                }
                // Keeps scrolling parents from taking over the drag; released again on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == MOVE) {
                    move(x - mLastX, y - mLastY);
                } else if (mTouchMode != CORNER_NONE) {
                    // Resize works from the absolute touch position, while move uses the change
                    // since the last event.
                    resize(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = CORNER_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return false;
    }

    private int hitTest(float x, float y) {
        // Corners are tested before the interior, so a touch near a corner resizes rather than
        // moves. On a small frame whose corner zones overlap, the first match in this order wins.
        if (near(x, y, mCropRect.left, mCropRect.top)) return CORNER_TL;
        if (near(x, y, mCropRect.right, mCropRect.top)) return CORNER_TR;
        if (near(x, y, mCropRect.left, mCropRect.bottom)) return CORNER_BL;
        if (near(x, y, mCropRect.right, mCropRect.bottom)) return CORNER_BR;
        if (mCropRect.contains(x, y)) return MOVE;
        return CORNER_NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= mTouchSlop && Math.abs(y - py) <= mTouchSlop;
    }

    private void move(float dx, float dy) {
        // Clamps the shift so the frame stays inside the image. Example: frame left 110, image
        // left 100 and dx -30 give max(-10, -30) = -10.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(dx, mImageRect.right - mCropRect.right));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(dy, mImageRect.bottom - mCropRect.bottom));
        mCropRect.offset(dx, dy);
    }

    // Moves the touched corner to (x, y); the opposite corner stays.
    private void resize(float x, float y) {
        // The touch point is clamped to the image before any size is measured.
        x = Math.max(mImageRect.left, Math.min(x, mImageRect.right));
        y = Math.max(mImageRect.top, Math.min(y, mImageRect.bottom));
        boolean left = mTouchMode == CORNER_TL || mTouchMode == CORNER_BL;
        boolean top = mTouchMode == CORNER_TL || mTouchMode == CORNER_TR;
        float fixedX = left ? mCropRect.right : mCropRect.left;
        float fixedY = top ? mCropRect.bottom : mCropRect.top;
        // Sizes are measured from the fixed opposite corner and placed on its original side, so
        // dragging past that corner does not flip the frame.
        float w = Math.max(mMinSize, Math.abs(x - fixedX));
        float h = Math.max(mMinSize, Math.abs(y - fixedY));
        if (mFixAspectRatio) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            // Height follows width. If it exceeds the room between the fixed edge and the image
            // edge, it is capped and width recomputed. Example: ratio 16:9 with width 320 gives h
            // 180; with 150 of room, h becomes 150 and w about 266.7.
            h = w / ratio;
            float maxH = top ? fixedY - mImageRect.top : mImageRect.bottom - fixedY;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        float newLeft = left ? fixedX - w : fixedX;
        float newTop = top ? fixedY - h : fixedY;
        mCropRect.set(newLeft, newTop, newLeft + w, newTop + h);
        // Trims any part that the minimum size or the ratio pushed past the image bounds.
        mCropRect.intersect(mImageRect);
    }
}
