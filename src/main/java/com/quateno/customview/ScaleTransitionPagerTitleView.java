package com.quateno.customview;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title whose text fades between the normal and the selected colour and scales between
 * minScale (not selected) and 1 (selected) while the pager scrolls. With boldTextWhenSelected the
 * selected title is drawn bold.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * ArgbEvaluator keeps no state, so one instance serves all titles.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /**
     * Scale of a title that is not selected; 1 is the selected size.
     */
    private float mMinScale = 0.75f;
    private boolean mBoldTextWhenSelected;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
        if (mBoldTextWhenSelected) {
            getPaint().setFakeBoldText(true);
            // Fake bold only changes the paint, so the text must be redrawn.
            invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
        if (mBoldTextWhenSelected) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }

    /**
     * leavePercent goes from 0 (still selected) to 1 (fully left).
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The colour goes from selected to normal as leavePercent rises; the evaluator returns an
        // Integer, hence the cast.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
        // Linear from 1 down to minScale: with 0.75 and leavePercent 0.4, scale is 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * enterPercent goes from 0 (not selected) to 1 (fully selected).
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
        // Mirror of onLeave: with 0.75 and enterPercent 0.4, scale is 0.85.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setBoldTextWhenSelected(boolean boldTextWhenSelected) {
        mBoldTextWhenSelected = boldTextWhenSelected;
    }
}
