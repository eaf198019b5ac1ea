/*
 * Moves a view's translation along a circular arc. The constructor derives the circle from the
 * chord between the current and target translation and the angle the arc spans. Then a 0-to-1
 * ValueAnimator places the view on that circle each frame. Every Animator method forwards to that
 * inner animator, so duration, delay, interpolator and listeners all live there.
 */
package com.quateno.utils.animator;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * 沿圆弧移动View(平移坐标):从当前平移位置到(endX, endY),圆弧所对角度为degree,side决定圆弧在弦的哪一侧
 */
public class ArcAnimator extends Animator {

    private final View target;
    private final ValueAnimator animator;
    private final float centerX;
    private final float centerY;
    private final float radius;
    private final float startAngle;
    private final float sweep;

    public static ArcAnimator createArcAnimator(View view, float endX, float endY, float degree, Side side) {
        return new ArcAnimator(view, endX, endY, degree, side);
    }

    private ArcAnimator(View view, float endX, float endY, float degree, Side side) {
        this.target = view;
        // The start is read here, so moving the view before start() still makes the arc begin from
        // the old translation.
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // degree is clamped to 1–359 so that sin(rad/2) is never zero and the radius stays finite;
        // 180, for example, gives rad = π.
        double rad = Math.toRadians(Math.max(1f, Math.min(359f, degree)));
        float dx = endX - startX;
        float dy = endY - startY;
        float chord = (float) Math.sqrt(dx * dx + dy * dy);
        // From chord = 2·r·sin(θ/2): a chord of 100 at 90° gives r ≈ 70.7. Then dist = r·cos(θ/2)
        // ≈ 50 is the centre's distance from the chord midpoint, and it turns negative above 180°.
        radius = (float) (chord / (2 * Math.sin(rad / 2)));
        float dist = (float) (radius * Math.cos(rad / 2));
        float midX = (startX + endX) / 2;
        float midY = (startY + endY) / 2;
        // 弦的单位法向量,RIGHT在弦的右侧
        float nx = chord == 0 ? 0 : -dy / chord;
        float ny = chord == 0 ? 0 : dx / chord;
        // LEFT flips the normal, putting the centre on the other side of the chord. When start
        // equals end, the normal and the radius are both 0, so the view stays put.
        int dir = side == Side.LEFT ? -1 : 1;
        centerX = midX + dir * nx * dist;
        centerY = midY + dir * ny * dist;
        // atan2 gives degrees in (−180, 180], so the raw sweep s lies strictly between −360 and
        // 360.
        startAngle = (float) Math.toDegrees(Math.atan2(startY - centerY, startX - centerX));
        float endAngle = (float) Math.toDegrees(Math.atan2(endY - centerY, endX - centerX));
        float s = endAngle - startAngle;
        float d = (float) Math.toDegrees(rad);
        // 取与所给角度一致的转向
        if (Math.abs(Math.abs(s) - d) > 0.5f && Math.abs(Math.abs(s) - (360 - d)) <= 0.5f) {
            // If s matches 360 − degree instead of degree, it is shifted by 360° to the other
            // direction; with degree 90, for example, s = 270 becomes −90.
            s = s > 0 ? s - 360 : s + 360;
        }
        sweep = s;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value already went through the interpolator. Fraction 0 puts the view at
                // startAngle, which is the start point, and 1 at startAngle + sweep, which is the
                // end point.
                float fraction = (float) animation.getAnimatedValue();
                double angle = Math.toRadians(startAngle + sweep * fraction);
                target.setTranslationX((float) (centerX + radius * Math.cos(angle)));
                target.setTranslationY((float) (centerY + radius * Math.sin(angle)));
            }
        });
    }

    @Override
    public long getStartDelay() {
        return animator.getStartDelay();
    }

    @Override
    public void setStartDelay(long startDelay) {
        animator.setStartDelay(startDelay);
    }

    @Override
    public ArcAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        animator.setInterpolator(value);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public void addListener(AnimatorListener listener) {
        animator.addListener(listener);
    }

    @Override
    public void removeListener(AnimatorListener listener) {
        animator.removeListener(listener);
    }

    @Override
    public ArrayList<AnimatorListener> getListeners() {
        return animator.getListeners();
    }
}
