/*
 * Builds each toast's view in code from the application context and routes it through showView.
 * showView keeps one static toast, so a new message cancels the one still on screen. Text toasts
 * get a rounded dark background and may colour every occurrence of given substrings.
 */
package com.quateno.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.library_common.application.SApplication;

import java.util.List;

/**
 * Guide toasts shown while the user is on a system page (wallpaper chooser, permission settings):
 * a picture, or a text in which some parts are highlighted.
 */
public class PermissionToastUtil {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF4E6A");

    /**
     * Last toast shown; it is shared by all calls and replaced on each one, so only the newest
     * toast is kept.
     */
    private static Toast sToast;

    /**
     * Shows a picture (drawable resource) as a long toast in the middle of the screen.
     */
    public static void show(int drawableRes) {
        Context context = SApplication.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        showView(context, imageView, Toast.LENGTH_LONG);
    }

    public static void showTxt(String text, boolean longTime) {
        showTxt(text, longTime, null);
    }

    /**
     * Shows a text toast; each occurrence of a string of highlights is drawn in the accent colour.
     */
    public static void showTxt(String text, boolean longTime, List<String> highlights) {
        Context context = SApplication.getContext();
        // Null text shows an empty toast; highlights are then skipped because there is nothing to
        // search.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (highlights != null && text != null) {
            for (String highlight : highlights) {
                // An empty string matches at every position, so the search below would never
                // advance.
                if (highlight == null || highlight.length() == 0) {
                    continue;
                }
                int start = text.indexOf(highlight);
                while (start >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start,
                            start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching resumes after the end of a match, so overlapping matches are not
                    // coloured: in "aaa" the highlight "aa" colours only the first two characters.
                    start = text.indexOf(highlight, start + highlight.length());
                }
            }
        }
        TextView textView = new TextView(context);
        // 12dp, truncated rather than rounded; the corner radius below is half of it.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);
        textView.setText(spannable);
        showView(context, textView, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("deprecation")
    private static void showView(Context context, android.view.View view, int duration) {
        // Cancelling first makes a new toast replace the previous one instead of waiting for it to
        // end.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = new Toast(context);
        sToast.setView(view);
        sToast.setDuration(duration);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }
}
