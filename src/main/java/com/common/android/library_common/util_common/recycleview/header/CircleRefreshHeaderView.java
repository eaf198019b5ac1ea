/*
 * Pull-to-refresh header that drives a circular material progress drawable through the
 * RefreshTrigger callbacks. onStart fades the drawable in with a short animator. onRefresh then
 * starts spinning, but only once that fade-in has finished. onComplete and onReset stop the
 * spinner and hide the image. The start and visable flags share this state so that repeated
 * callbacks neither restart nor re-fade the indicator.
 */
package com.common.android.library_common.util_common.recycleview.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.CustomMaterialProgressDrawable;

public class CircleRefreshHeaderView extends RelativeLayout implements RefreshTrigger {
    private ImageView imageView;
    CustomMaterialProgressDrawable mProgress;
    private ValueAnimator valueAnimator;
    private int mHeight;
    /**
     * The color cycle the progress arc steps through while spinning.
     */
    private int[] colors = {0xFF48B985, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFF8B00FF};
    private final int CIRCLE_BG_LIGHT = 0xFFFAFAFA;
    /**
     * start is true while the drawable is spinning; visable is true once the fade-in animation has
     * completed.
     */
    boolean start = false;
    boolean visable = false;

    public CircleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_irecyclerview_circle_refresh_header_view, this);
        imageView = (ImageView) findViewById(R.id.imageView);
        mProgress = new CustomMaterialProgressDrawable(getContext(), imageView);
        mProgress.setBackgroundColor(CIRCLE_BG_LIGHT);
        mProgress.setColorSchemeColors(colors);
        mProgress.updateSizes(1);
        imageView.setImageDrawable(mProgress);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        this.mHeight = headerHeight;
        imageView.setVisibility(VISIBLE);
        visable();
    }

    @Override
    public void onMove(boolean isComplete, boolean automatic, int moved) {
        if (!isComplete) {
            imageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        start();
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    private boolean rotated = false;

    @Override
    public void onComplete() {
        rotated = false;
        stop();
        imageView.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        stop();
        rotated = false;
        imageView.setVisibility(GONE);
    }

    /**
     * Builds the animator lazily on the first call and reuses it afterwards. Over 50 ms, the value
     * n runs from 0 to 1 and scales rotation up to 0.5, the trim end up to 0.8, arrow scale up to
     * 1 and alpha up to 255. For example, n=0.5 gives rotation 0.25, trim end 0.4 and alpha 127.
     */
    public void visable() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(50);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float n = (float) animation.getAnimatedValue();
                    mProgress.setProgressRotation(n * 0.5f);
                    mProgress.setStartEndTrim(0, 0.8f * n);
                    mProgress.setArrowScale(n);
                    mProgress.setAlpha((int) (255 * n));
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    visable = true;
                }
            });
        }
        // Skips the animation if it is already running or the indicator has already faded in, so
        // repeated onStart calls do not replay it.
        if (!valueAnimator.isRunning() && !visable) {
            mProgress.showArrow(true);
            valueAnimator.start();
        }
    }

    /**
     * If onRefresh arrives before the 50 ms fade-in ends, visable is still false and the spinner
     * does not start.
     */
    public void start() {
        if (visable && !start) {
            mProgress.start();
            start = true;
        }
    }

    /**
     * visable is cleared only when the drawable was actually spinning, so the next pull replays
     * the fade-in. A pull that never reached refresh keeps visable true and skips the fade-in next
     * time.
     */
    public void stop() {
        if (start) {
            mProgress.stop();
            start = false;
            visable = false;
        }
    }

}
