/*
 * Builds styled text in which one character range is bold and recolored, from either a color
 * string or a color int. The second variant also enlarges that range.
 */
package com.quateno.utils.clean;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class SpannableStringUtils {
    /**
     * Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for text
     * it cannot parse. start and end must lie within strTemp, or setSpan throws.
     */
    public static SpannableStringBuilder
    getSpannableString(String strTemp, int start, int end, String color) {
        // 创建对象
        SpannableStringBuilder style = new SpannableStringBuilder(strTemp);
        // 设置文字前景色
        style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at start takes the style, while text
        // inserted at end does not.
        style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * colorId goes straight into ForegroundColorSpan, which expects a color value, so a resource
     * id must be resolved to a color before calling.
     */
    public static SpannableStringBuilder getSpannableString(String strTemp, int start, int end, int colorId) {
        SpannableStringBuilder style = new SpannableStringBuilder(strTemp);
        // 设置文字前景色
        style.setSpan(new ForegroundColorSpan(colorId), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置字体大小
        style.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置字体
        style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;

    }
}
