package com.common.android.library_common.util_common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material-style circular progress: a filled circle with a ring arc on it. Before a refresh the arc
 * follows setStartEndTrim / setProgressRotation (optionally with an arrow head); start() spins it.
 */
public class CustomMaterialProgressDrawable extends Drawable implements Animatable {

    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    private static final float CIRCLE_DIAMETER = 40f;
    private static final float CIRCLE_DIAMETER_LARGE = 56f;
    private static final float STROKE_WIDTH = 2.5f;
    private static final float STROKE_WIDTH_LARGE = 3f;
    private static final float ARROW_WIDTH = 10f;
    private static final float ARROW_HEIGHT = 5f;

    private final View mParent;
    private final float mDensity;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final Path mArrow = new Path();

    private int[] mColors = new int[]{0xFF000000};
    private int mBackgroundColor = 0xFFFAFAFA;
    private int mAlpha = 255;
    private float mStartTrim = 0f;
    private float mEndTrim = 0f;
    private float mRotation = 0f;
    private float mArrowScale = 1f;
    private boolean mShowArrow = false;
    private float mDiameter;
    private float mStrokeWidth;

    private ValueAnimator mAnimator;
    private float mSpin = 0f;

    public CustomMaterialProgressDrawable(Context context, View parent) {
        mParent = parent;
        mDensity = context.getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.SQUARE);
        mArrowPaint.setStyle(Paint.Style.FILL);
        updateSizes(DEFAULT);
    }

    /**
     * @param size LARGE or DEFAULT
     */
    public void updateSizes(int size) {
        if (size == LARGE) {
            mDiameter = CIRCLE_DIAMETER_LARGE * mDensity;
            mStrokeWidth = STROKE_WIDTH_LARGE * mDensity;
        } else {
            mDiameter = CIRCLE_DIAMETER * mDensity;
            mStrokeWidth = STROKE_WIDTH * mDensity;
        }
        mArcPaint.setStrokeWidth(mStrokeWidth);
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
        }
        invalidateSelf();
    }

    public void setStartEndTrim(float startAngle, float endAngle) {
        mStartTrim = startAngle;
        mEndTrim = endAngle;
        invalidateSelf();
    }

    /**
     * @param rotation fraction of a full turn
     */
    public void setProgressRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        mArrowScale = scale;
        invalidateSelf();
    }

    public void showArrow(boolean show) {
        mShowArrow = show;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) mDiameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mDiameter;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        mCirclePaint.setColor(mBackgroundColor);
        mCirclePaint.setAlpha(mAlpha);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        float arcRadius = radius * 0.5f;
        mArcBounds.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        int color = mColors[0];
        float startAngle;
        float sweepAngle;
        if (isRunning()) {
            color = mColors[(int) mSpin % mColors.length];
            float phase = mSpin - (int) mSpin;
            startAngle = 360f * mSpin;
            sweepAngle = 30f + 240f * (phase < 0.5f ? phase * 2f : (1f - phase) * 2f);
        } else {
            startAngle = (mStartTrim + mRotation) * 360f;
            sweepAngle = (mEndTrim - mStartTrim) * 360f;
        }
        mArcPaint.setColor(color);
        mArcPaint.setAlpha(mAlpha);
        canvas.drawArc(mArcBounds, startAngle - 90f, sweepAngle, false, mArcPaint);

        if (mShowArrow && !isRunning() && sweepAngle != 0) {
            mArrowPaint.setColor(color);
            mArrowPaint.setAlpha(mAlpha);
            float arrowWidth = ARROW_WIDTH * mDensity * mArrowScale;
            float arrowHeight = ARROW_HEIGHT * mDensity * mArrowScale;
            mArrow.reset();
            mArrow.moveTo(0, 0);
            mArrow.lineTo(arrowWidth, 0);
            mArrow.lineTo(arrowWidth / 2f, arrowHeight);
            mArrow.close();
            mArrow.offset(cx + arcRadius - arrowWidth / 2f, cy);
            canvas.save();
            canvas.rotate(startAngle - 90f + sweepAngle, cx, cy);
            canvas.drawPath(mArrow, mArrowPaint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mArcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, mColors.length * 1f);
            mAnimator.setDuration(1332L * mColors.length);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mSpin = (float) animation.getAnimatedValue();
                    invalidateSelf();
                    if (mParent != null) {
                        mParent.invalidate();
                    }
                }
            });
        }
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mSpin = 0f;
        setProgressRotation(0);
        setStartEndTrim(0, 0);
        showArrow(false);
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }
}
