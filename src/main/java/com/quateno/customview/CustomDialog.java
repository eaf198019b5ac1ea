package com.quateno.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a given view, placed by gravity and as wide as the screen less a margin on each
 * side.
 */
public class CustomDialog extends Dialog {

    /**
     * @param theme   dialog style
     * @param view    content
     * @param gravity where the window sits (Gravity.CENTER, Gravity.BOTTOM, ...)
     * @param margin  space left free on each side, in dp
     */
    public CustomDialog(Context context, int theme, View view, int gravity, int margin) {
        super(context, theme);
        // This must come before setContentView; once content is set, window features can no longer
        // be requested and Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            // dp to px, rounded to nearest: a margin of 16 at density 2.5 gives 40.5, so 40 px on
            // each side.
            int inset = (int) (margin * context.getResources().getDisplayMetrics().density + 0.5f);
            lp.width = context.getResources().getDisplayMetrics().widthPixels - inset * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
