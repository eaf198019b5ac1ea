/*
 * Static wrappers that set pivot and translation directly on the View, each forwarding to the View
 * setter of the same name; a null view throws.
 */
package com.quateno.utils.animator;

import android.view.View;

/**
 * View属性设置
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
