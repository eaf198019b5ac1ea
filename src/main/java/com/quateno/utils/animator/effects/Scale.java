/*
 * Drops a view in from half its height above its place while it grows from 30% to full size and
 * fades in. Y scale overshoots to 1.1 before settling at 1. Hiding reverses the move, shrinks the
 * view to zero and fades it out. The fade runs 1.5 times mDuration in both directions, so it
 * outlasts the move and scale.
 */
package com.quateno.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

public class Scale extends BaseEffect
{
    @Override
    protected void setInAnimation(View view)
    {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -view.getHeight() / 2, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 1f, 1.1f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(mDuration * 3 / 2)

        );
    }

    @Override
    protected void setOutAnimation(View view)
    {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight() / 2).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f, 0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(mDuration * 3 / 2)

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
