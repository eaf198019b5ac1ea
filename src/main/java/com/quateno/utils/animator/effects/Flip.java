/*
 * Flips a view in around its top edge by rotating it about the X axis from -90 to 0 degrees while
 * it fades in, and plays the reverse to flip it out. Each direction adds both animators to the
 * base class's animator set to play together. The fade lasts 1.5 times the rotation, so with 400
 * ms the view keeps fading for 200 ms after it stops turning.
 */
package com.quateno.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quateno.utils.animator.ViewHelper;

public class Flip extends BaseEffect
{
    /**
     * Both are copied from mDuration once, in the constructor, so later changes to mDuration do
     * not reach them.
     */
    long inDuration;
    long outDuration;

    public Flip()
    {
        inDuration = mDuration;
        outDuration = mDuration;
    }

    @Override
    protected void setInAnimation(View view)
    {
        // The pivot sits at the horizontal centre of the top edge, so the view swings like a flap
        // hinged along its top. getWidth() is 0 before layout.
        ViewHelper.setPivotX(view, view.getWidth() / 2);
        ViewHelper.setPivotY(view, 0);
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", -90f, 0f).setDuration(inDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(inDuration * 3 / 2)
        );
    }

    @Override
    protected void setOutAnimation(View view)
    {
        ViewHelper.setPivotX(view, view.getWidth() / 2);
        ViewHelper.setPivotY(view, 0);
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 0, -90).setDuration(outDuration),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(outDuration * 3 / 2)
        );
    }

    /**
     * Returns the given duration unchanged.
     */
    @Override
    protected long getAnimDuration(long defalutDuration)
    {
        return defalutDuration;
    }
}
