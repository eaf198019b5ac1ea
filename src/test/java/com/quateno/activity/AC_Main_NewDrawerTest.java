/*
 * Opens AC_Main_New with the privacy terms already agreed. Row tests open the drawer, click a row
 * and build the AC_ContainFGBase screen that the row's intent asks for. The feedback test counts
 * suggestion requests before acting, because the server keeps requests across tests. The cache
 * test writes files into two folders before the screen opens, so the size row shows something to
 * clean. The exit test sends back twice and tells each new dialog apart from earlier ones by
 * comparing it with the latest dialog from before the key press.
 */
package com.quateno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.customview.HorizonMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's drawer rows (feedback, about, clean cache) and the back key's exit dialog. */
@RunWith(AppTestRunner.class)
public class AC_Main_NewDrawerTest {

    /** The main screen as LaunchActivity opens it for a user who agreed to the privacy terms earlier. */
    static Activity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the flag is already stored when the activity reads it during
        // setup.
        app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit().putBoolean("AGREE_PRIVATE_FLAG", true).commit();
        Intent intent = new Intent(app, AC_Main_New.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity main = Robolectric.buildActivity(AC_Main_New.class, intent).setup().get();
        // Settling lets the work the screen posted during setup run before the caller looks at it.
        AppDriver.settle(300);
        return main;
    }

    /** Clicks a drawer row and starts the screen it asks for. */
    static Activity openRow(Activity main, int row) {
        // iv_more opens the drawer, and the row is clicked inside it.
        AppDriver.click(AppDriver.decor(main), R.id.iv_more);
        AppDriver.click(AppDriver.decor(main), row);
        // This takes the intent started by the row click, which is the newest unconsumed one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AC_ContainFGBase.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AC_ContainFGBase.class, next).setup().get();
        AppDriver.settle(200);
        return screen;
    }

    @Test
    public void feedbackReachesServerAndEmptyOneIsRefused() {
        Activity feedback = openRow(openMain(), R.id.hmv_feedback);
        View v = AppDriver.decor(feedback);
        // The count before any submit lets both the refusal check and the success lookup index
        // from this test's own requests.
        int before = AppDriver.server().received("common/suggestion").size();

        // An empty submit must show the toast. After a settle, the request count must still equal
        // the count taken before, showing that nothing was sent.
        AppDriver.click(v, R.id.tv_submit);
        assertEquals("提交的内容不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertEquals(before, AppDriver.server().received("common/suggestion").size());

        ((EditText) v.findViewById(R.id.et_feedback)).setText("  静态壁纸太少了  ");
        ((EditText) v.findViewById(R.id.et_contact)).setText("qq 12345");
        // The feedback is typed with spaces around it, and the body check below expects it
        // trimmed, while the contact must arrive exactly as typed.
        AppDriver.click(v, R.id.tv_submit);
        // The screen finishing is the sign that the submit went through.
        assertTrue(AppDriver.waitFor(feedback::isFinishing, 10000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // get(before) is the first suggestion request made in this test.
        String sent = AppDriver.server().received("common/suggestion").get(before);
        assertTrue(sent, sent.contains("\"content\":\"静态壁纸太少了\"") && sent.contains("\"contact\":\"qq 12345\""));
    }

    @Test
    public void aboutScreenOpensWithTheVersion() {
        Activity about = openRow(openMain(), R.id.hmv_about_us);
        // Both the title and the version line must appear among the texts collected from the
        // screen's views.
        assertTrue(AppDriver.texts(AppDriver.decor(about)).containsAll(java.util.Arrays.asList("关于我们", "版本 1.0.0")));
    }

    @Test
    public void cleanCacheEmptiesBothFoldersAndShowsZero() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Each folder gets a 3000-byte file, so the size on the row cannot read 0KB before
        // cleaning.
        File cached = fill(new File(app.getCacheDir(), "img/a.cache"), 3000);
        File downloaded = fill(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "w.ldx"), 3000);
        Activity main = openMain();
        HorizonMenuView row = main.findViewById(R.id.hmv_clean_cache);
        // The row's content text shows the cache size, and here it must be nonzero.
        assertFalse(row.getContent().getText().toString().equals("0KB"));

        AppDriver.click(AppDriver.decor(main), R.id.hmv_clean_cache);
        // Cleaning may finish after the click returns, so the row is polled until it reads 0KB.
        assertTrue(AppDriver.waitFor(() -> row.getContent().getText().toString().equals("0KB"), 5000));
        assertFalse(cached.exists());
        assertFalse(downloaded.exists());
        assertEquals(app.getString(R.string.my_account_clear_local_cache_finished), ShadowToast.getTextOfLatestToast());

        // With the row at 0KB a second click has nothing to clean.
        AppDriver.click(AppDriver.decor(main), R.id.hmv_clean_cache);
        // The second click must give the no-cache toast instead of the finished one.
        assertEquals(app.getString(R.string.my_account_no_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogStaysOnOneButtonAndLeavesOnTheOther() {
        Activity main = openMain();
        Dialog stay = pressBack(main);
        // The ad slot is looked up in the dialog's own views, not in the activity's.
        ViewGroup adSlot = AppDriver.decor(stay).findViewById(R.id.rl_ad);
        AppDriver.settle(300);
        assertEquals(0, adSlot.getChildCount()); // the ad stand-ins don't fill the native slot
        // tv_sure closes the dialog and keeps the main screen open.
        AppDriver.click(AppDriver.decor(stay), R.id.tv_sure);
        assertFalse(stay.isShowing());
        assertFalse(main.isFinishing());

        Dialog leave = pressBack(main);
        // tv_cancel closes the dialog and finishes the main screen.
        AppDriver.click(AppDriver.decor(leave), R.id.tv_cancel);
        assertFalse(leave.isShowing());
        assertTrue(main.isFinishing());
        // Leaving must also leave GUIDE_TRANSPARENT_1 set in USER_INFO.
        assertTrue(main.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("GUIDE_TRANSPARENT_1", false));
    }

    private static Dialog pressBack(Activity main) {
        // The earlier dialog is kept so that a stale dialog is not mistaken for the one the back
        // key opens.
        Dialog before = ShadowDialog.getLatestDialog();
        // onKeyDown is called directly, so the activity's own back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.settle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must be new and showing.
        assertTrue(d != before && d.isShowing());
        // The label check shows that the new dialog is the exit dialog.
        assertTrue(AppDriver.texts(AppDriver.decor(d)).contains("再看看"));
        return d;
    }

    private static File fill(File f, int bytes) throws IOException {
        // Parent folders such as img are created first, because the stream cannot create them.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only the size matters to the cache count, so zero bytes are written.
            out.write(new byte[bytes]);
        }
        return f;
    }
}
