/*
 * Starts linear rotation animations on an ImageView. Each call builds and starts its own
 * ObjectAnimator, which turns the view's rotation property from 0 degrees to a target angle.
 */
package com.quateno.utils.clean;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimtorUtils {
    public static void startRotation(ImageView imageView,long durtaion,float rotation){

        // The animation always begins at 0 degrees, so a view that is already turned jumps back
        // when this starts. A repeat count of -1 is ValueAnimator.INFINITE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, rotation);
        animator.setDuration(durtaion);
        animator.setRepeatCount(-1);//设置无限循环
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public static void startRotation(ImageView imageView){

        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 720);
        animator.setDuration(1000);
        // Ten repeats after the first run give eleven one-second cycles: about 11 seconds of
        // spinning and 7920 degrees in all.
        animator.setRepeatCount(10);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public static void startRotationLoop(ImageView imageView){

        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 720);
        animator.setDuration(1000);
        animator.setRepeatCount(-1);//设置无限循环
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
