package com.common.android.library_common.util_common.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.common.android.library_common.util_common.shape.Utils_Shape;

/**
 * Same as {@link Utils_Shape#getGradientDrawable}.
 */
public class DrawableUtils {

    public enum ShapeType {
        RECTANGLE, OVAL, LINE, RING
    }

    public static GradientDrawable createShapeDrawable(Context context, ShapeType shapeType, int solidColor,
                                                       int strokeColor, int strokeWidth, int radius) {
        return Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.valueOf(shapeType.name()),
                solidColor, strokeColor, strokeWidth, radius);
    }
}
