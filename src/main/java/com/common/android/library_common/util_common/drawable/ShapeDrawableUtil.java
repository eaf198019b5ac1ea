package com.common.android.library_common.util_common.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.common.android.library_common.util_common.shape.Utils_Shape;

/**
 * Same as {@link Utils_Shape#getGradientDrawable}.
 */
public class ShapeDrawableUtil {

    public enum Shape {
        RECTANGLE, OVAL, LINE, RING
    }

    public static Drawable createShapeDrawable(Context context, Shape shape, int solidColor, int strokeColor,
                                               int strokeWidth, int radius) {
        return Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.valueOf(shape.name()),
                solidColor, strokeColor, strokeWidth, radius);
    }
}
