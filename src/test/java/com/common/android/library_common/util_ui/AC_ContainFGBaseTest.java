package com.common.android.library_common.util_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.quateno.h5.ui.activity.home.FG_WebviewPage;
import com.quateno.h5.utils.H5_PageForward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The generic host hands key, touch and activity-result events to the listeners set on it. */
@RunWith(AppTestRunner.class)
public class AC_ContainFGBaseTest {

    @Test
    public void hostHandsKeysTouchesAndResultsToItsListeners() {
        Application app = RuntimeEnvironment.getApplication();
        String first = AppDriver.server().baseUrl() + "/h5/privacy";
        H5_PageForward.h5ForwardToH5Page(app, first, "privacy", 2023, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AC_ContainFGBase host = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        AppDriver.waitFor(() -> host.mFragment != null && host.mFragment.getView() != null, 5000);
        assertTrue(host.mFragment instanceof FG_WebviewPage);
        WebView web = AppDriver.find(AppDriver.decor(host), WebView.class);
        assertNotNull("no web view", web);
        assertEquals(first, web.getUrl());

        // The page set itself as the key listener: back walks the web history before it closes the page.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(AppDriver.server().baseUrl() + "/h5/terms");
        back(host);
        assertFalse("closed with history left", host.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        back(host);
        assertTrue("back on the first page did not close", host.isFinishing());

        List<Object> got = new ArrayList<>();
        host.setDispatchTouchEventListener(got::add);
        host.setOnActivityForResultListener((request, result, data) -> got.add(request + "/" + result + "/" + data.getStringExtra("k")));
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0);
        host.dispatchTouchEvent(touch);
        Intent request = new Intent(host, Activity.class);
        host.startActivityForResult(request, 7);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("k", "v"));
        assertEquals(2, got.size());
        assertTrue(got.get(0) == touch);
        assertEquals("7/" + Activity.RESULT_OK + "/v", got.get(1));
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.settle(50);
    }
}
