/*
 * Shows a burst of app icons, one per PackageInfo passed to setData, in a FrameLayout from the
 * inflated layout. Each icon sits at the bottom centre, rises while it pulses in size and fades,
 * and is then removed. The count field keeps a running total of finished icons across every
 * setData call. After each icon is removed, that total is passed to the optional OnAppCountChange
 * listener.
 */
package com.quateno.customview.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.common.android.library_common.util_common.Utils_Pix;
import com.briveno.cxdtbz.R;

import java.util.List;

/**
 * 自动垂直滚动的视图
 */
public class AutoVerRollImageView extends LinearLayout {

    /**
     * Never reset, so a second setData call keeps counting up from the first call's total.
     */
    int count = 0;
    private Context context;

    private FrameLayout llParent;
    private AutoVerRollImageView.OnAppCountChange onAppCountChange;

    /**
     * This constructor stores context and inflates the layout, as setData relies on both.
     */
    public AutoVerRollImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoVerRollImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this view passed as root, the layout is attached here and the returned view is this
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.auto_ver_roll_iamge_view, this);
        llParent = view.findViewById(R.id.ll_parent);
    }

    public void setData(List<PackageInfo> arrayList, PackageManager packageManager) {
        // An empty list adds no icons and never fires the callback.
        for (int i = 0; i < arrayList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(arrayList.get(i).applicationInfo.loadIcon(packageManager));

            // Width and height come from the same call, so each icon is square. Bottom-centre
            // gravity puts every icon in the same starting spot.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utils_Pix.dip2px(context, 40), Utils_Pix.dip2px(context, 40),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            imageView.setLayoutParams(lp);

            llParent.addView(imageView);

            // Moves the icon up 420 pixels over 500 ms at constant speed.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "translationY", 0.0f, -420f);
            animator1.setDuration(500);
            animator1.setInterpolator(new LinearInterpolator());

            // Scale passes 1 to 1.5 and back to 1. Alpha holds at 1 through the first half, then
            // drops to 0.2.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 1.5f, 1);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 1.5f, 1);

            ObjectAnimator animator4 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 1, 0.2f);

            animator2.setDuration(500);
            animator3.setDuration(500);
            animator4.setDuration(500);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2).with(animator3).with(animator4);
            // Later icons start sooner: with 3 items, i=0 waits 750 ms, i=1 waits 500 ms and i=2
            // waits 250 ms, giving a 250 ms stagger.
            animatorSet.setStartDelay((arrayList.size() - i) * 250);
            animatorSet.start();
            // This listener is attached after start(), but every set has a start delay of at least
            // 250 ms, so its end event still arrives here.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes the icon before counting it, so the reported count matches the icons
                    // already gone.
                    llParent.removeView(imageView);
                    count++;
                    if (null != onAppCountChange) {
                        onAppCountChange.onChange(count);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    //回调
    public interface OnAppCountChange {
        void onChange(int count);
    }

    /**
     * Passing null stops further count reports.
     */
    public void setOnAppCountChange(AutoVerRollImageView.OnAppCountChange onAppCountChange) {
        this.onAppCountChange = onAppCountChange;
    }
}
