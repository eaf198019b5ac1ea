/*
 * Wraps the NiftyDialogBuilder singleton: each createDialog destroys the previous builder, gets a
 * fresh one and fills in title, message, buttons and an optional custom view. Colours and icon
 * come from one static config set by init and shared by all instances, so init must run before
 * dialogs are created for them to use it; without it no colour or icon is set here. The caller
 * shows the returned builder; this code never calls show.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.android.library_custom_dialog.NiftyDialogBuilder;

/**
 * Builds the app's custom dialogs (title, message, two buttons or a custom view) with the colours
 * of the config set through init().
 */
public class Utils_CustomDialog {

    /**
     * ALERT picks the config's alert icon; any other non-null level picks the info icon.
     */
    public enum Dialog_Level {
        INFO, ALERT
    }

    /**
     * Static, so a config given to any instance applies to dialogs made through every instance.
     */
    private static Utils_CustomDialogConfig sConfig;

    protected final Context mContext;

    protected Utils_CustomDialog(Context context) {
        mContext = context;
    }

    public static Utils_CustomDialog getInstance(Context context) {
        // Each call returns a new wrapper; only the static config is shared.
        return new Utils_CustomDialog(context);
    }

    /**
     * Colours and icons for every dialog built afterwards.
     */
    public void init(Utils_CustomDialogConfig config) {
        sConfig = config;
    }

    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String message,
                                           String button1Text, String button2Text, View cusView,
                                           View.OnClickListener button1Click, View.OnClickListener button2Click) {
        // Touching outside closes the dialog by default.
        return createDialog(title, dialogLevel, message, button1Text, button2Text, cusView, button1Click,
                button2Click, true);
    }

    /**
     * @param isCancelableOnTouchOutside whether a touch outside the dialog closes it
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String message,
                                           String button1Text, String button2Text, View cusView,
                                           View.OnClickListener button1Click, View.OnClickListener button2Click,
                                           boolean isCancelableOnTouchOutside) {
        // The builder is a single instance; destroying it first drops the previous dialog's views
        // and listeners.
        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        dialogBuilder.isCancelableOnTouchOutside(isCancelableOnTouchOutside);
        // Config values are applied before title and message, and only once init has run.
        if (sConfig != null) {
            dialogBuilder.withDialogColor(sConfig.getDialogColor());
            dialogBuilder.withTitleColor(sConfig.getTitleColor());
            dialogBuilder.withDividerColor(sConfig.getDiviverColor());
            dialogBuilder.withMessageColor(sConfig.getMessageColor());
            if (dialogLevel != null) {
                dialogBuilder.withIcon(dialogLevel == Dialog_Level.ALERT ? sConfig.getIconAlert() : sConfig.getIconInfo());
            }
        }
        dialogBuilder.withTitle(title);
        dialogBuilder.withMessage(message);
        dialogBuilder.withDuration(200);
        // A button gets text and its listener only when its text is non-empty; with both empty no
        // button is set here.
        if (!TextUtils.isEmpty(button1Text)) {
            dialogBuilder.withButton1Text(button1Text);
            dialogBuilder.setButton1Click(button1Click);
        }
        if (!TextUtils.isEmpty(button2Text)) {
            dialogBuilder.withButton2Text(button2Text);
            dialogBuilder.setButton2Click(button2Click);
        }
        if (cusView != null) {
            // The custom view is added with its own context rather than mContext.
            dialogBuilder.setCustomView(cusView, cusView.getContext());
        }
        return dialogBuilder;
    }
}
