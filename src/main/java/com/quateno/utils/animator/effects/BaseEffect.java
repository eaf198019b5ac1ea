/*
 * Base for in and out animation effects: each subclass builds its animations on a view into this
 * effect's single AnimatorSet and reports its own duration, with mDuration starting at
 * DEFAULT_DURATION (500).
 */
package com.quateno.utils.animator.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 进入/退出动画效果基类:子类把动画加入getAnimatorSet()
 */
public abstract class BaseEffect {

    public static final long DEFAULT_DURATION = 500;

    protected long mDuration = DEFAULT_DURATION;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setInAnimation(View view);

    protected abstract void setOutAnimation(View view);

    protected abstract long getAnimDuration(long defalutDuration);

    protected AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
