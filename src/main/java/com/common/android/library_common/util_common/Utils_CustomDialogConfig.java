/*
 * Holds the six values the custom dialogs use, filled only through the nested Builder since the
 * constructor is private. Colour setters resolve their resource id at once through
 * ContextCompat.getColor with the builder's context, so the stored fields are final colour values;
 * the icon setters keep the drawable id as given. Fields never set stay 0.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours and icons of the custom dialogs, resolved from resource ids by the Builder.
 */
public class Utils_CustomDialogConfig {

    /**
     * Colour fields hold resolved ARGB values, not resource ids.
     */
    private int dialogColor;
    private int diviverColor;
    private int iconAlert;
    private int iconInfo;
    private int messageColor;
    private int titleColor;

    /**
     * Private so that instances come only from Builder.
     */
    private Utils_CustomDialogConfig() {
    }

    /**
     * Background colour (a colour value).
     */
    public int getDialogColor() {
        return dialogColor;
    }

    public int getDiviverColor() {
        return diviverColor;
    }

    /**
     * Icon of ALERT dialogs (a drawable resource id).
     */
    public int getIconAlert() {
        return iconAlert;
    }

    /**
     * Icon of INFO dialogs (a drawable resource id).
     */
    public int getIconInfo() {
        return iconInfo;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public static class Builder {

        private final Context context;
        /**
         * One config per builder; build returns this same object, so setters called after build
         * still change it.
         */
        private final Utils_CustomDialogConfig config = new Utils_CustomDialogConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogColorResId(int resId) {
            // A resource id that does not name a colour fails here, at set time, rather than when
            // a dialog is made.
            config.dialogColor = ContextCompat.getColor(context, resId);
            return this;
        }

        public Builder setDiviverColorResId(int resId) {
            config.diviverColor = ContextCompat.getColor(context, resId);
            return this;
        }

        public Builder setIconAlertResId(int resId) {
            // Stored unresolved; Utils_CustomDialog passes the id to withIcon.
            config.iconAlert = resId;
            return this;
        }

        public Builder setIconInfoResId(int resId) {
            config.iconInfo = resId;
            return this;
        }

        public Builder setMessageColorResId(int resId) {
            config.messageColor = ContextCompat.getColor(context, resId);
            return this;
        }

        public Builder setTitleColorResId(int resId) {
            config.titleColor = ContextCompat.getColor(context, resId);
            return this;
        }

        public Utils_CustomDialogConfig build() {
            return config;
        }
    }
}
