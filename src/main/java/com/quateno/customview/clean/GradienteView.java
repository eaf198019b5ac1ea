/*
 * Fills the whole view with a single colour that init animates from a start colour through a
 * middle colour to an end colour, blending ARGB channels. On each animation frame the colour is
 * stored, reported to the listener and the view is invalidated, so onDraw repaints with it. Until
 * init runs, drawColor is 0, a fully transparent colour, so nothing shows.
 */
package com.quateno.customview.clean;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 渐变色
 */
public class GradienteView extends View {

    private int drawColor;

    public GradienteView(Context context) {
        super(context);
    }

    public GradienteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(drawColor);
    }

    /**
     * 初始化
     */
    public void init(int animTime, int startColor, int middleColor, int endColor, GradienteView.OnColorChangeListener listener) {
        // Zero means "use the default", so fully transparent black (0x00000000) cannot be chosen;
        // it is always replaced by this colour.
        if (startColor == 0) {
            startColor = 0xfffd6f5c;
        }
        if (middleColor == 0) {
            middleColor = 0xffffbb1e;
        }

        if (endColor == 0) {
            endColor = 0xff00c459;
        }

        //开启动画
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                startColor, middleColor, endColor);
        // Frames run in order: store the colour, notify the listener, then request a redraw.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //改变颜色
                drawColor = (int) animator.getAnimatedValue();
                if (listener != null) {
                    listener.onChange(drawColor);
                }
                //重新绘制
                invalidate();
            }
        });
        // animTime is in milliseconds. Each colour stage takes about half of it.
        animator.setDuration(animTime);
        animator.start();
    }

    public interface OnColorChangeListener {
        void onChange(int color);
    }

}
