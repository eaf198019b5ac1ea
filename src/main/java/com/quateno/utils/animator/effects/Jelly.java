/*
 * Grows a view in from 30% size through uneven scale keyframes that wobble before settling at full
 * size, while it fades in over 1.5 times mDuration. Hiding it only fades it out, over two thirds
 * of mDuration. With mDuration 300 ms the fade in takes 450 ms and the fade out 200 ms.
 */
package com.quateno.utils.animator.effects;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseEffect
{
    @Override
    protected void setInAnimation(View view)
    {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 0.8f, 0.9f, 0.8f, 1f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(mDuration * 3 / 2)

        );
    }

    @Override
    protected void setOutAnimation(View view)
    {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(mDuration * 2 / 3)
        );
    }

    @Override
    protected long getAnimDuration(long defalutDuration)
    {
        return defalutDuration;
    }
}
