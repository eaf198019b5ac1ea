package com.common.android.library_common.util_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.briveno.cxdtbz.AppTestRunner;
import com.common.android.library_common.application.SApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The preferences helper as LaunchActivity, App and AC_Main_New use it: written through one context, read through another. */
@RunWith(AppTestRunner.class)
public class Utils_SharedPreferencesTest {

    @Test
    public void valuesRoundTripAcrossContextsAndClearStaysInItsFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils_SharedPreferences user = new Utils_SharedPreferences(activity, "USER_INFO");
        user.put("S_USER_PASSPORTID", "u42");
        user.put("S_USER_TOKEN", "t42");
        user.put("isLogin", true);
        user.put("count", 3);
        user.put("since", 1700000000000L);
        new Utils_SharedPreferences(activity.getApplicationContext(), "sugarBean").put("AGREE_PRIVATE_FLAG", true);

        Utils_SharedPreferences again = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        assertEquals("u42", again.getString("S_USER_PASSPORTID", ""));
        assertEquals("t42", again.getString("S_USER_TOKEN", ""));
        assertTrue(again.getBoolean("isLogin", false));
        assertEquals(3, again.getInt("count", 0));
        assertEquals(1700000000000L, again.getLong("since", 0));
        assertEquals("", again.getString("CREATE_USER_TIME", ""));

        // A token error clears USER_INFO only; the privacy consent in sugarBean stays.
        again.clear();
        assertEquals("", user.getString("S_USER_TOKEN", ""));
        assertFalse(user.contains("isLogin"));
        assertTrue(new Utils_SharedPreferences(activity, "sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false));
    }
}
