/*
 * Draws one dot per distinct page of a ViewPager and fills the dot of the current one.
 * setViewPager registers the view as the pager's page listener. onPageSelected then goes through
 * setCurrentItem, which turns any page number into a dot index modulo the real count. The real
 * count sets both the measured width and the number of dots drawn.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page; the current page's dot is filled.
 */
public class CircleIndicator extends View implements PageIndicator {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 3dp radius; the dot centres are 4 radii apart, which leaves a gap of two radii between
     * dots.
     */
    private final float mRadius;
    private boolean mCentered = true;
    private ViewPager mViewPager;
    private int mRealCount;
    private int mCurrentPage;

    public CircleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x7EFFFFFF);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(Color.GRAY);
        mPaintStroke.setStrokeWidth(0);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPage.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager pager, int realCount) {
        if (mViewPager != pager) {
            // Unhooks the old pager, so its page changes no longer move the dots.
            if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
            mViewPager = pager;
            if (pager != null) pager.addOnPageChangeListener(this);
        }
        mRealCount = realCount;
        if (pager != null) setCurrentItem(pager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // A page number of an endless pager maps to its dot, e.g. page 1501 with 3 pages gives dot
        // 1.
        mCurrentPage = mRealCount > 0 ? item % mRealCount : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 pages and a 6 px radius this is the padding plus 36 px of dots, 24 px of gaps and
        // 1 px.
        int w = (int) (getPaddingLeft() + getPaddingRight() + mRealCount * 2 * mRadius + Math.max(0, mRealCount - 1) * mRadius * 2 + 1);
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page, or none, draws no dots.
        if (mRealCount <= 1) {
            return;
        }
        float step = mRadius * 4;
        float total = (mRealCount - 1) * step + 2 * mRadius;
        float left = getPaddingLeft() + mRadius;
        if (mCentered) {
            // Centres the row in the view width and ignores the left padding; otherwise the first
            // dot starts after the padding.
            left = (getWidth() - total) / 2f + mRadius;
        }
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < mRealCount; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
            // The outline is drawn only when a stroke width above zero has been set.
            if (mPaintStroke.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
