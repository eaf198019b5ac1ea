package com.common.android.library_common.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose content is the view returned by dialogView().
 */
public abstract class FG_Dialog_Base extends DialogFragment {

    /**
     * When set, the dialog window gets a transparent background.
     */
    protected boolean transport = false;

    /**
     * The content view of the dialog; called once while the dialog is created.
     */
    protected abstract View dialogView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be dropped before content is set, since the platform refuses
        // feature requests after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = dialogView();
        // A null view leaves the dialog without content.
        if (view != null) {
            dialog.setContentView(view);
        }
        Window window = dialog.getWindow();
        // Without transport, the theme's window background stays.
        if (transport && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
