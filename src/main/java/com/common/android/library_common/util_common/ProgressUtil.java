package com.common.android.library_common.util_common;

/**
 * Same loading dialog as {@link Utils_Dialog}.
 */
public class ProgressUtil extends Utils_Dialog {

    public static void dismiss() {
        // Closes whichever loading dialog is shown, since all of them share the one static in
        // Utils_Dialog.
        dismessProgressDialog();
    }
}
