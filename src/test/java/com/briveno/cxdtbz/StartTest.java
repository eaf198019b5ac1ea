/*
 * Robolectric tests that start LaunchActivity and follow start-up screen by screen. They check the
 * prefs it writes, the request bodies AppDriver's server records and the SDKs it sets up. next()
 * waits for the activity the current one starts, and open() builds it. Consent is read from
 * AGREE_PRIVATE_FLAG in the "sugarBean" prefs. ConsentGivenApp sets that flag before the app's own
 * onCreate, so its test begins as a returning user.
 */
package com.briveno.cxdtbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.qb.adsdk.AdSdk;
import com.quateno.activity.AC_Main_New;
import com.quateno.activity.LaunchActivity;
import com.quateno.activity.guide.FG_Guide_Select_Catelog;
import com.quateno.activity.wallpager.FG_WallpagerHomePage;
import com.quateno.h5.ui.activity.home.FG_WebviewPage;
import com.quateno.ttldx.App;
import com.quateno.utils.Utils_Logic;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Start-up jobs: privacy consent, guest login, the first-run guide, the main screen, a later start. */
@RunWith(AppTestRunner.class)
public class StartTest {
    /**
     * The two storage permissions in the order the launch request must list them; assertEquals on
     * the lists compares order as well as content.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartAsksConsent_disagreeKeepsTheDialog_agreeLogsInAsGuest() {
        // Read before launch so later checks can search login request bodies and the ad SDK for
        // this exact id.
        String device = Utils_Common.getDeviceId(app);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = privacyDialog();
        // Before consent the ad SDK must not hold the device id; afterwards it must.
        assertNotEquals("no ad SDK before consent", device, AdSdk.getInstance().getDeviceId());

        // Cancelling is checked three ways: the dialog stays up, the flag stays false and no login
        // body carries the device id.
        AppDriver.click(AppDriver.decor(privacy), R.id.tv_cancel);
        AppDriver.settle(300);
        assertTrue(privacy.isShowing());
        assertFalse(prefs("sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false));
        assertTrue(AppDriver.server().received("login/login").stream().noneMatch(b -> b.contains(device)));

        // Agree: the app asks for storage, the user grants it.
        AppDriver.click(AppDriver.decor(privacy), R.id.tv_sure);
        // The shadow keeps the last permission request. Its code and permissions are fed back to
        // onRequestPermissionsResult as the system would after the user grants both.
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        // Granted in the shadow before the callback, so any permission check the activity makes
        // during the result sees both as granted.
        shadowOf(app).grantPermissions(STORAGE);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Guest login counts as done once a non-empty S_USER_PASSPORTID appears in USER_INFO,
        // checked with a 10000 waitFor limit.
        assertTrue(AppDriver.waitFor(() -> !prefs("USER_INFO").getString("S_USER_PASSPORTID", "").isEmpty(), 10000));
        assertTrue(AppDriver.server().received("login/login").stream().anyMatch(b -> b.contains(device)));
        assertFalse(privacy.isShowing());
        assertTrue(prefs("sugarBean").getBoolean("AGREE_PRIVATE_FLAG", false));
        assertEquals("ad SDK set up on consent", device, AdSdk.getInstance().getDeviceId());
        assertTrue("UMeng analytics set up on consent", UMConfigure.getInitStatus());
        // The splash ads fail through the ad stand-ins, then the first-run guide opens.
        assertEquals(FG_Guide_Select_Catelog.class.getName(), next(launch).getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
    }

    @Test
    public void guideSavesTheChosenCategories_mainScreenTabsShowThem() {
        // Granted before launch, unlike the first test, so agreeing here is not followed by a
        // permission request the test would have to answer.
        shadowOf(app).grantPermissions(STORAGE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppDriver.click(AppDriver.decor(privacyDialog()), R.id.tv_sure);
        Activity guide = open(next(launch));
        GridView dynamic = guide.findViewById(R.id.gv_dymaic);
        GridView still = guide.findViewById(R.id.gv_static);
        // More than two cells in each grid, so the picks of cells 0, 1 and 2 below exist.
        assertTrue(AppDriver.waitFor(() -> dynamic.getChildCount() > 2 && still.getChildCount() > 2, 10000));

        // Cells are picked in the order 1 then 0, yet the expected tab titles are in grid order
        // with cell 0 first.
        List<String> dynamicNames = Arrays.asList(label(dynamic, 0), label(dynamic, 1));
        pick(dynamic, 1);
        pick(dynamic, 0);
        pick(still, 2);
        List<String> staticNames = Arrays.asList(label(still, 2));
        // Counted before Next, so exactly one more save request is expected.
        int saves = AppDriver.server().received("saveUserDynamicWallPaperCategory").size();
        AppDriver.click(AppDriver.decor(guide), R.id.tv_next);
        Intent toMain = next(guide);
        assertEquals(AC_Main_New.class.getName(), toMain.getComponent().getClassName());
        assertEquals(saves + 1, AppDriver.server().received("saveUserDynamicWallPaperCategory").size());

        // Built from the guide's intent as the system would; its tabs are read once their
        // fragments have views.
        FragmentActivity main = (FragmentActivity) open(toMain);
        assertTrue(AppDriver.waitFor(() -> dynamicNames.equals(tabTitles(main, true)) && staticNames.equals(tabTitles(main, false)), 10000));
        // No view text on the main screen equals this word, which a head bar's title would show.
        assertFalse("no head bar over the tabs", AppDriver.texts(AppDriver.decor(main)).contains("壁纸"));
    }

    @Test
    public void privacyLinksOpenTheAgreementPages() {
        // This first launch only loads the app config; the test waits until SP_APP_CONFIG_KEY is
        // stored and leaves its dialog unanswered.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(AppDriver.waitFor(() -> !prefs("APP_CONFIG_INFO").getString("SP_APP_CONFIG_KEY", "").isEmpty(), 10000));
        // The user comes back without having agreed: the dialog now shows the server's privacy text.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The latest dialog is the one from the second launch, built after the config was stored.
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = AppDriver.decor(privacy).findViewById(R.id.tv_private_content);
        Spanned text = (Spanned) content.getText();
        // The dialog text must equal the copy the config holds under "privacy".
        assertEquals(Utils_Logic.appConfigStatus("copy", "privacy"), text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorted by start offset, so links[0] is the first link in the text and links[1] the
        // second.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("隐私权政策", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Clicking a span directly starts the agreement screen, which is built so its WebView's
        // last loaded URL can be checked.
        links[0].onClick(content);
        Activity page = open(next(launch));
        WebView web = AppDriver.find(AppDriver.decor(page), WebView.class);
        assertNotNull(web);
        assertEquals(AppDriver.server().baseUrl() + "/h5/user-agreement.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppDriver.texts(AppDriver.decor(page)).contains("用户协议"));

        links[1].onClick(content);
        // The policy link is checked through its intent only: the fragment name and the url in its
        // argument bundle.
        Intent policy = next(launch);
        assertEquals(FG_WebviewPage.class.getName(), policy.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
        Bundle args = policy.getBundleExtra(AC_ContainFGBase.BUNDLE);
        assertEquals(AppDriver.server().baseUrl() + "/h5/privacy-policy.html", args.getString("url"));
        // Opening either page leaves the consent dialog showing, since neither link counts as
        // agreeing.
        assertTrue(privacy.isShowing());
    }

    /** A later start: the prefs say consent was given on an earlier run. */
    public static class ConsentGivenApp extends App {
        @Override
        public void onCreate() {
            // commit() writes synchronously, so the flag is stored before App.onCreate reads the
            // prefs.
            getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit().putBoolean("AGREE_PRIVATE_FLAG", true).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = ConsentGivenApp.class)
    public void laterStartSetsUpTheSdks_logsIn_andGoesStraightToTheMainScreen() {
        String device = Utils_Common.getDeviceId(app);
        // The Application alone, before any activity, must have set up the ad SDK with this
        // device's id.
        assertEquals("ad SDK set up by the Application", device, AdSdk.getInstance().getDeviceId());
        // Counted before launch so the last wait can require a new report.
        long reportsBefore = launchPageReports();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent toMain = next(launch);
        assertEquals(AC_Main_New.class.getName(), toMain.getComponent().getClassName());
        // With consent on record, no dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitFor(() -> !prefs("USER_INFO").getString("S_USER_PASSPORTID", "").isEmpty(), 10000));
        assertTrue(AppDriver.server().received("login/login").stream().anyMatch(b -> b.contains(device)));
        assertTrue(AppDriver.waitFor(() -> launchPageReports() > reportsBefore, 5000));
    }

    private long launchPageReports() {
        // Counts recorded report bodies that contain "launchPage".
        return AppDriver.server().received("report/report").stream().filter(b -> b.contains("launchPage")).count();
    }

    private Utils_SharedPreferences prefs(String name) {
        return new Utils_SharedPreferences(app, name);
    }

    /**
     * Waits for any dialog and returns the latest one, which in these tests is the privacy dialog.
     */
    private static Dialog privacyDialog() {
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        return ShadowDialog.getLatestDialog();
    }

    /** The next activity the app starts from this one; the splash ads may take their load timeout. */
    private static Intent next(Activity from) {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local. Each getNextStartedActivity call takes the intent off the shadow's queue, so it
        // cannot simply be read again.
        Intent[] intent = new Intent[1];
        assertTrue("no activity started from " + from,
                AppDriver.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null, 20000));
        return intent[0];
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            // Resolves the class named by the intent's component, builds it with that intent and
            // runs setup() through to resume.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static String label(GridView grid, int position) {
        // The first text found in the grid cell.
        return AppDriver.texts(grid.getChildAt(position)).get(0);
    }

    private static void pick(GridView grid, int position) {
        // Clicks through the adapter view as a tap would, with the position doubling as the id,
        // then lets the main thread settle.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppDriver.settle(100);
    }

    /** The category titles on the main screen's dynamic or static tab. */
    private static List<String> tabTitles(FragmentActivity main, boolean dynamic) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Picks the tab fragment whose "dymaic" argument matches and that already has a view.
            if (f instanceof FG_WallpagerHomePage && f.getArguments().getBoolean("dymaic") == dynamic && f.getView() != null) {
                return AppDriver.texts(f.getView().findViewById(R.id.indicator));
            }
        }
        // An empty list when no tab is ready, so a waitFor comparing titles keeps polling.
        return new ArrayList<>();
    }
}
