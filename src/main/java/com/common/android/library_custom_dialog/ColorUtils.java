/*
 * Builds a color filter that paints every pixel one flat color, taken from the RGB bytes of color,
 * while keeping each pixel's own alpha.
 */
package com.common.android.library_custom_dialog;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

/**
 * 颜色转换工具
 * */
public class ColorUtils {

    public static ColorFilter getColorFilter(int color) {
        // Red example: 0x80 gives 0x800000 / 0xffff = 128.
        int r = (color&0x00ff0000)/0xffff;
        int g = (color&0x0000ff00)/0x00ff;
        int b = color&0x000000ff;
        float[] colorMatrix = new float[]{
                0, 0, 0, 0, r,
                0,0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0
        };

        ColorMatrixColorFilter colorFilter=new ColorMatrixColorFilter(colorMatrix);
        return colorFilter;
    }
}
