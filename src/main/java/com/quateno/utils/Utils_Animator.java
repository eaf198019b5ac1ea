/*
 * Runs one-shot view animations: property scaling, an arc flight that shrinks the view, a
 * fly-to-target effect, and a pair of popup push-back and restore effects. setAnim builds a
 * transparent full-screen LinearLayout on the window's decor view and places the view in it by
 * margins at the start point. It then hands off to setAnimWithCustomView, which combines a scale
 * with two translations and removes the overlay when the animation ends. The static animCallBack
 * is shared state: setAnim stores it, and each later end of setAnimWithCustomView reads it,
 * including runs started by calling setAnimWithCustomView directly.
 */
package com.quateno.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quateno.utils.animator.ArcAnimator;
import com.quateno.utils.animator.Side;
import com.quateno.utils.animator.ViewHelper;

/**
 * 动画工具类
 */
public class Utils_Animator {

    /**
     * Holds the last callback passed to setAnim until the next setAnim call, so a direct
     * setAnimWithCustomView call still notifies it.
     */
    static AnimCallBack animCallBack;

    /**
     * 缩放动画
     *
     * @param view
     * @param time 动画执行时间
     * @param f    x,y轴缩放倍数数组
     */
    public static void scale(View view, Long time, float... f) {
        // The same value list drives both axes, so f = {1, 1.5, 1} grows the view evenly to 1.5
        // times and back; time is unboxed by setDuration and must be non-null.
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animX).with(animY);
        animSet.setDuration(time);
        animSet.start();
    }

    /**
     * The arc sweeps startDegrees toward side. The listener receives only the arc's events, not the
     * scale animators' events.
     */
    public static void curveAnimation(float startX, float startY, float endX, float endY, View view, long duration, float startDegrees, Side side, Animator.AnimatorListener animatorListener) {
        // Setting the translation first makes the arc begin from (startX, startY) rather than from
        // wherever the view currently sits.
        ViewHelper.setTranslationX(view, startX);
        ViewHelper.setTranslationY(view, startY);
        ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(view, endX, endY, startDegrees, side).setDuration(duration);
        arcAnimator.addListener(animatorListener);
        arcAnimator.setInterpolator(new AccelerateInterpolator());
        arcAnimator.start();
        // The shrink to zero runs a fixed 1000 ms whatever the arc's duration is, and the view
        // stays at scale 0 afterwards.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1E+000F, 0}).setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1E+000F, 0}).setDuration(1000);
        objectAnimator1.setInterpolator(new AccelerateInterpolator());
        objectAnimator1.start();
    }

    /**
     * Adds v to a fresh full-screen overlay on the decor view, then animates it from startLocation
     * to (endX, endY). The overlay is taken off the decor view once its animation ends.
     */
    public static void setAnim(final View v, int[] startLocation, Activity act, int endX, int endY, AnimCallBack a) {
        // Stored statically so that onAnimationEnd can reach it.
        animCallBack = a;
        ViewGroup anim_mask_layout;
        anim_mask_layout = createAnimLayout(act);
        // v must not already have a parent, since addView throws in that case.
        anim_mask_layout.addView(v);
        // The margins set here place v at startLocation inside the full-screen overlay, which is
        // why the translations below are measured from startLocation.
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        setAnimWithCustomView(view, startLocation, act, endX, endY);
    }

    public static void setAnimWithCustomView(final View view, int[] startLocation, Activity act, int endX, int endY) {
        int[] mEndLocation = new int[2];// 存储动画结束位置的X、Y坐标
        // 动画结束位置的横纵坐标值
        mEndLocation[0] = endX;
        mEndLocation[1] = endY;

        ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0, 1F, 0);
        scaleAnim.setRepeatCount(0);//动画重复执行的次数
        scaleAnim.setDuration(800);
        scaleAnim.setStartOffset(200);//执行前的等待时间
        // These are the deltas from start to end: a start of (100, 300) and an end of (500, 50)
        // give moveX 400 and moveY -250.
        int moveX = (0 - startLocation[0]) + endX;
        int moveY = mEndLocation[1] - startLocation[1];

        // Horizontal motion is linear while vertical motion accelerates, so the combined path
        // curves rather than running straight.
        Animation translateAnim1 = new TranslateAnimation(0, moveX, 0, 0);
        translateAnim1.setInterpolator(new LinearInterpolator());
        translateAnim1.setRepeatCount(0);//动画重复执行的次数
        translateAnim1.setFillAfter(true);

        Animation translateAnim2 = new TranslateAnimation(0, 0, 0, moveY);
        translateAnim2.setInterpolator(new AccelerateInterpolator());
        translateAnim2.setRepeatCount(0);//动画重复执行的次数
        translateAnim1.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of sharing one.
        AnimationSet animSet = new AnimationSet(false);
        animSet.setFillAfter(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(translateAnim2);
        animSet.addAnimation(translateAnim1);
        // The set's duration is pushed to its children, so all three run for 500 ms, while the
        // scale keeps its own 200 ms start offset.
        animSet.setDuration(500);

        // The listener is registered right after starting, and start callbacks are delivered while
        // the view draws, so onAnimationStart still reaches it.
        view.startAnimation(animSet);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after is off for the set, so GONE hides the view once it is back at its
                // start position.
                view.setVisibility(View.GONE);
                // A setAnim overlay (the fixed id) goes once the frame that ends it is drawn.
                ViewParent layer = view.getParent();
                // A view whose parent is not such an overlay is only hidden, not removed.
                if (layer instanceof View && ((View) layer).getId() == Integer.MAX_VALUE) {
                    ((View) layer).post(() -> ((ViewGroup) act.getWindow().getDecorView()).removeView((View) layer));
                }
                // The null check covers runs of setAnimWithCustomView where setAnim never stored a
                // callback.
                if (animCallBack != null) {
                    animCallBack.animEnd();
                }
            }
        });

    }

    /**
     * Notified when the fly animation ends, after the view has been hidden.
     */
    public interface AnimCallBack {
        public abstract void animEnd();
    }

    private static ViewGroup createAnimLayout(Activity act) {
        // The overlay goes on the decor view so that it covers the whole window.
        ViewGroup rootView = (ViewGroup) act.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(act);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // The overlay always gets the same fixed id, which marks it for removal when its
        // animation ends.
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private static View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // location is read as x at index 0 and y at index 1, and these become the left and top
        // margins.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Push-back effect: it shrinks the view to 80%, dims it to 70% opacity and lifts it by a tenth
     * of its height, so a height of 400 px gives a lift of -40 px; a height of 0 before layout
     * gives no lift.
     */
    public static void productBackInPopupAnimation(View firstView) {
        ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(firstView, "scaleX", 1.0F, 0.8F);
        fViewScaleXAnim.setDuration(350);
        ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(firstView, "scaleY", 1.0F, 0.8F);
        fViewScaleYAnim.setDuration(350);
        ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(firstView, "alpha", 1.0F, 0.7F);
        fViewAlphaAnim.setDuration(350);
        ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 0.0F, 5.0F);
        fViewRotationXAnim.setDuration(200);
        // Two animators share rotationX: the tilt to 5 degrees runs from 0 to 200 ms, then this
        // one takes over from 200 to 350 ms, so the tilt returns to 0 along with the other 350 ms
        // animations.
        ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 5.0F, 0.0F);
        fViewResumeAnim.setDuration(150);
        fViewResumeAnim.setStartDelay(200);
        ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(firstView, "translationY", 0.0F, firstView.getHeight() * -0.1F);
        fViewTransYAnim.setDuration(350);
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim, fViewScaleYAnim);
        showAnim.start();
    }

    public static void productBackOutPopupAnimation(View firstView, final BackOutPopupListener listener) {
        // Restore effect: it reverses the push-back in scale and alpha, ending at full size and
        // full opacity.
        ObjectAnimator fViewScaleXAnim = ObjectAnimator.ofFloat(firstView, "scaleX", 0.8F, 1.0F);
        fViewScaleXAnim.setDuration(350);
        ObjectAnimator fViewScaleYAnim = ObjectAnimator.ofFloat(firstView, "scaleY", 0.8F, 1.0F);
        fViewScaleYAnim.setDuration(350);
        ObjectAnimator fViewAlphaAnim = ObjectAnimator.ofFloat(firstView, "alpha", 0.7F, 1.0F);
        fViewAlphaAnim.setDuration(350);
        ObjectAnimator fViewRotationXAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 0.0F, 5.0F);
        fViewRotationXAnim.setDuration(200);
        ObjectAnimator fViewResumeAnim = ObjectAnimator.ofFloat(firstView, "rotationX", 5.0F, 0.0F);
        fViewResumeAnim.setDuration(150);
        fViewResumeAnim.setStartDelay(200);
        // Starts a twentieth of the height above rest and returns to 0, so a height of 400 starts
        // at -20 px.
        ObjectAnimator fViewTransYAnim = ObjectAnimator.ofFloat(firstView, "translationY", firstView.getHeight() * -0.05F, 0.0F);
        fViewTransYAnim.setDuration(350);
        AnimatorSet showAnim = new AnimatorSet();
        // popupBack is called when the whole set ends, so listener must be non-null.
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.popupBack();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showAnim.playTogether(fViewScaleXAnim, fViewRotationXAnim, fViewResumeAnim, fViewTransYAnim, fViewAlphaAnim, fViewScaleYAnim);
        showAnim.start();
    }

    /**
     * Told when the restore animation has finished.
     */
    public interface BackOutPopupListener {
        void popupBack();
    }
}
