/*
 * Opens a URL in FG_WebviewPage inside the shared fragment-container activity, passing title,
 * progress flag, page type and source.
 */
package com.quateno.h5.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.h5.ui.activity.home.FG_WebviewPage;

/**
 * 打开H5页面(FG_WebviewPage)
 */
public class H5_PageForward {

    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress) {
        // The source is passed as an empty string.
        h5ForwardToH5Page(context, url, title, pageType, showProgress, "");
    }

    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress,
                                         String pageFrom) {
        // A null context does nothing and throws nothing.
        if (context == null) {
            return;
        }
        Bundle bundle = FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, pageFrom);
        Intent intent = AC_ContainFGBase.createIntent(context, FG_WebviewPage.class.getName(), title, bundle);
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
