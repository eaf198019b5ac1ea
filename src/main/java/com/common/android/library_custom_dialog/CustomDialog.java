package com.common.android.library_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog without a system title or frame: the content view draws its own background.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Must come before any content is set, because requesting a window feature later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the content's own background show, rounded
            // corners included.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
