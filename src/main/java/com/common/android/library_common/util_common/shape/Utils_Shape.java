package com.common.android.library_common.util_common.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds shape drawables in code; stroke width and corner radius are in dp.
 */
public class Utils_Shape {

    public enum ShapeType {
        RECTANGLE, OVAL, LINE, RING
    }

    public static GradientDrawable getGradientDrawable(Context context, ShapeType shapeType, int solidColor,
                                                       int strokeColor, int strokeWidth, int radius) {
        return getGradientDrawable(context, shapeType, solidColor, strokeColor, (float) strokeWidth, (float) radius);
    }

    public static GradientDrawable getGradientDrawable(Context context, ShapeType shapeType, int solidColor,
                                                       int strokeColor, float strokeWidth, float radius) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(toShape(shapeType));
        drawable.setColor(solidColor);
        if (strokeWidth > 0) {
            drawable.setStroke(Math.max(1, (int) (strokeWidth * density + 0.5f)), strokeColor);
        }
        drawable.setCornerRadius(radius * density);
        return drawable;
    }

    /** Corner radii in px, eight values as GradientDrawable.setCornerRadii takes them. */
    public static GradientDrawable getGradientDrawable(Context context, ShapeType shapeType, int solidColor,
                                                       int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = getGradientDrawable(context, shapeType, solidColor, strokeColor, strokeWidth, 0);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private static int toShape(ShapeType shapeType) {
        if (shapeType == null) {
            return GradientDrawable.RECTANGLE;
        }
        switch (shapeType) {
            case OVAL:
                return GradientDrawable.OVAL;
            case LINE:
                return GradientDrawable.LINE;
            case RING:
                return GradientDrawable.RING;
            default:
                return GradientDrawable.RECTANGLE;
        }
    }
}
