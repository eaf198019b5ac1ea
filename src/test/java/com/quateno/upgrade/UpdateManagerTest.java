package com.quateno.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.quateno.activity.AC_Main_New;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/** An upgrade offered by the server (config/appUpgradeInfo): the dialog, the apk download and the install. */
@RunWith(AppTestRunner.class)
public class UpdateManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String version;

    @Before
    public void offerUpgrade() {
        // A fresh version per test, such as "9.4217" (nanoTime modulo 100000), so a version saved
        // by declining in one test never suppresses the dialog in another, and each test's apk
        // gets its own file name.
        version = "9." + (System.nanoTime() % 100000);
        AppDriver.server().upgradeVersion = version;
        // The apk is written under the external files dir, so storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void withdrawUpgrade() {
        // The server is shared by all tests, so the upgrade is withdrawn and unforced for whatever
        // runs next.
        AppDriver.server().upgradeVersion = null;
        AppDriver.server().upgradeForced = false;
    }

    /** The main screen as LaunchActivity opens it; its start-up check finds the upgrade and shows the dialog. */
    private Dialog mainShowsUpgradeDialog() {
        // Committed before the main screen is built, so it starts as it would after the user
        // agreed.
        app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit().putBoolean("AGREE_PRIVATE_FLAG", true).commit();
        Activity main = Robolectric.buildActivity(AC_Main_New.class).setup().get();
        UpdateManager manager = UpdateManager.getUpdateManager(main);
        // Matching the version text keeps a dialog from another offer from passing the wait.
        assertTrue(AppDriver.waitFor(() -> manager.mNoticeDialog != null && manager.mNoticeDialog.isShowing()
                && AppDriver.texts(AppDriver.decor(manager.mNoticeDialog)).contains("V" + version), 10000));
        return manager.mNoticeDialog;
    }

    /** Taps "update" and runs the service it starts. */
    private ServiceController<NotificationService> update(Dialog dialog) {
        AppDriver.click(AppDriver.decor(dialog), R.id.tv_update);
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        return Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void upgradeDownloadsTheApkWithProgressNotificationAndAsksToInstall() throws Exception {
        ServiceController<NotificationService> service = update(mainShowsUpgradeDialog());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(nm).getNotification(0);
        assertEquals(R.layout.notification_version, progress.contentView.getLayoutId());

        Intent translucent = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslucentActivity.class.getName(), translucent.getComponent().getClassName());
        // The default is true, so a missing extra fails here.
        assertFalse(translucent.getBooleanExtra("forceUpdate", true));

        Intent[] install = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found.
        assertTrue(AppDriver.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install[0].getAction());
        // The installer gets a FileProvider content URI and needs the read grant to open it.
        assertEquals("content://com.briveno.cxdtbz.fileprovider/external_files_path/" + version + ".apk", install[0].getDataString());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Until then the progress notification followed the download.
        assertNotEquals("0%", ((TextView) progress.contentView.apply(app, null).findViewById(R.id.n_process_per)).getText().toString());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), version + ".apk");
        // The served body is this line repeated 2048 times; comparing the whole file catches a
        // truncated download.
        assertEquals(("placeholder app-" + version + ".apk\n").repeat(2048), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("download_complete_flag", false));

        // Half a second later the notification says the download is done and installs on a tap.
        assertTrue(AppDriver.waitFor(() -> {
            Notification n = shadowOf(nm).getNotification(0);
            // The finished notification drops the custom progress layout, so a null contentView
            // marks completion.
            return n != null && n.contentView == null;
        }, 3000));
        Intent onTap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(install[0].getDataString(), onTap.getDataString());
        assertTrue((shadowOf(nm).getNotification(0).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        service.destroy();
    }

    @Test
    public void anApkTheServerFailsToSendIsNotInstalled() {
        // The server answers 500 with its error page.
        String apk = "/media/app-" + version + ".apk";
        // Removed in finally so later tests are sent the apk again.
        AppDriver.server().failing.add(apk);
        try {
            ServiceController<NotificationService> service = update(mainShowsUpgradeDialog());
            assertEquals(TranslucentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(AppDriver.waitFor(() -> !AppDriver.server().received(apk).isEmpty(), 10000));
            // Waits a second after the request arrives so a wrongly started installer would show
            // up below.
            AppDriver.settle(1000);
            assertNull("installer asked", shadowOf(app).getNextStartedActivity());
            assertFalse(app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("download_complete_flag", false));
            service.destroy();
        } finally {
            AppDriver.server().failing.remove(apk);
        }
    }

    @Test
    public void forcedUpgradeCannotBeDismissedAndShowsOnlyTheProgress() {
        AppDriver.server().upgradeForced = true;
        Dialog dialog = mainShowsUpgradeDialog();
        assertEquals(View.GONE, AppDriver.decor(dialog).findViewById(R.id.tv_update_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ServiceController<NotificationService> service = update(dialog);
        Intent translucent = shadowOf(app).getNextStartedActivity();
        // The default is false, so only an explicit true passes.
        assertTrue(translucent.getBooleanExtra("forceUpdate", false));
        // This consumes the install intent so it isn't mistaken for anything later.
        assertTrue(AppDriver.waitFor(() -> shadowOf(app).getNextStartedActivity() != null, 10000)); // install
        service.destroy();

        // Built from the intent the service sent, so it sees forceUpdate.
        ActivityController<TranslucentActivity> c = Robolectric.buildActivity(TranslucentActivity.class, translucent).setup();
        View progress = c.get().mDownloadDialog.getWindow().getDecorView();
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.ll_bottom).getVisibility());
        assertNotNull(((SeekBar) progress.findViewById(R.id.seek_bar)).getProgressDrawable());
        assertTrue(AppDriver.texts(progress).contains("V" + version));
        c.destroy();
    }

    @Test
    public void declinedUpgradeIsNotOfferedAgainForTheSameVersion() {
        Dialog dialog = mainShowsUpgradeDialog();
        AppDriver.click(AppDriver.decor(dialog), R.id.tv_update_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(version, app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getString("versionName", ""));

        // Counted first so the second start-up check can be told apart from the first.
        int checks = AppDriver.server().received("config/appUpgradeInfo").size();
        Activity again = Robolectric.buildActivity(AC_Main_New.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.server().received("config/appUpgradeInfo").size() > checks, 10000));
        // Gives the answer time to reach the dialog before checking that it stays hidden.
        AppDriver.settle(500);
        assertFalse(UpdateManager.getUpdateManager(again).mNoticeDialog.isShowing());
    }
}
