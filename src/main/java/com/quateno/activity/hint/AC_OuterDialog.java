/*
 * Hosts a fragment, named by its class, in a full-screen, full-width window that lets touches
 * outside it reach the windows behind and closes without animation. The createIntent overloads
 * fill in an empty title and a null bundle where none is given. They then pass
 * AC_OuterDialog.class to the base class's intent builder.
 */
package com.quateno.activity.hint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.briveno.cxdtbz.R;

public class AC_OuterDialog extends AC_ContainFGBase {

    public static Intent createIntent(Context context, String className) {
        return createIntent(context, className, "", null, AC_OuterDialog.class);
    }

    public static Intent createIntent(Context context, String className, Bundle bundle) {
        return createIntent(context, className, "", bundle, AC_OuterDialog.class);
    }

    public static Intent createIntent(Context context, String className, String title, Bundle bundle) {
        return createIntent(context, className, title, bundle, AC_OuterDialog.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enterAnim = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to what lies behind it. These
        // attributes are changed in place, and the hosted fragment later sets gravity and height
        // on the same object.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() so that the no_anim pair replaces the default exit
        // animation.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

}
