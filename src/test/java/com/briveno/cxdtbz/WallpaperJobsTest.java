/*
 * Robolectric tests that drive the wallpaper screens as a returning guest. Each test opens
 * AC_Main_New through main(), which waits for guest login and a filled grid. Taps, drags and key
 * presses then lead through category grids, the category filter, detail screens, the live
 * wallpaper service and its engines. Every activity goes through open(), which records its
 * controller in started so closeScreens can take them down after the test. HostWallpaperManager
 * replaces WallpaperManager with static state that records the live component and counts clear
 * calls, so runEngine and the checks see which wallpaper the system would run.
 */
package com.briveno.cxdtbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.irecyclerview.WrapperAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.android.library_common.devDownload.DL_Util;
import com.common.android.library_common.devDownload.DownloadManager;
import com.common.android.library_common.fragment.utils.FinalData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quateno.activity.AC_Main_New;
import com.quateno.activity.my.FG_Feedback;
import com.quateno.activity.wallpager.FG_CollectWallpager_List;
import com.quateno.activity.wallpager.FG_DownloadWallpager_List;
import com.quateno.activity.wallpager.FG_WallpagerCategory_Filter;
import com.quateno.activity.wallpager.FG_WallpagerHomePage;
import com.quateno.activity.wallpager.FG_Wallpager_Collect_Detail_Recycle;
import com.quateno.activity.wallpager.FG_Wallpager_Detail_Recycle;
import com.quateno.activity.wallpager.FG_Wallpager_List;
import com.quateno.bean.wallpager.BN_Wallpager;
import com.quateno.ttldx.receive.LdxWallpaperReceiver;
import com.quateno.ttldx.service.LdxWallpaperService;
import com.quateno.ttldx.ui.fragment.dialog.FuncSetSuccessDialogFragment;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The wallpaper jobs through the screens as the app joins them, from AC_Main_New with a logged-in guest:
 * browse a category, reorder categories, open a wallpaper, set it, download it, collect and uncollect it.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = WallpaperJobsTest.HostWallpaperManager.class)
public class WallpaperJobsTest {
    /**
     * Controllers in creation order; teardown walks it backwards, so the latest screens close
     * first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;

    @Before
    public void returningGuest() throws Exception {
        // Static, so it would otherwise carry the previous test's live component into this one.
        HostWallpaperManager.live = null;
        app = RuntimeEnvironment.getApplication();
        // Granted up front so downloads and cached files need no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A user who agreed to the privacy terms on an earlier run and saw the first-run guides.
        app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit().putBoolean("AGREE_PRIVATE_FLAG", true).commit();
        // Both guide flags set to true, with commit() writing them synchronously before any screen
        // opens.
        app.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("GUIDE_TRANSPARENT_1", true).putBoolean("GUIDE_TRANSPARENT_2", true).commit();
    }

    /** Screens of one test are closed at its end, so their event subscribers don't hear the next test. */
    @After
    public void closeScreens() {
        // Reverse order destroys screens opened later before the ones that opened them; a
        // controller whose activity already finished throws, and the loop carries on.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        AppDriver.settle(50);
    }

    /** AC_Main_New once its FG_Home_Data has logged the guest in and the dynamic tab's first grid is filled. */
    private AC_Main_New main() {
        AC_Main_New main = open(AC_Main_New.class, new Intent(app, AC_Main_New.class));
        assertTrue("guest login", AppDriver.waitFor(() -> !app.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getString("S_USER_PASSPORTID", "").isEmpty(), 10000));
        // The grid counts as filled once the visible page's fragment exists and holds at least one
        // wallpaper cell.
        assertTrue("grid filled", AppDriver.waitFor(() -> currentList(main) != null && items(currentList(main).getView().findViewById(R.id.recyclerview)) > 0, 10000));
        return main;
    }

    private static FG_WallpagerHomePage dynamicTab(FragmentActivity main) {
        return tab(main, true);
    }

    /**
     * The first home-page fragment whose "dymaic" argument matches, or null if none has been added
     * yet.
     */
    private static FG_WallpagerHomePage tab(FragmentActivity main, boolean dynamic) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FG_WallpagerHomePage && f.getArguments().getBoolean("dymaic") == dynamic) return (FG_WallpagerHomePage) f;
        }
        return null;
    }

    /** Wallpaper cells in a grid (the IRecyclerView wraps 2 header rows and a footer around them). */
    private static int items(RecyclerView grid) {
        // Subtracts the two header rows and the footer; for example an adapter count of 13 gives
        // 10 cells. Math.max keeps a list with only those three rows, or fewer, at 0.
        return grid.getAdapter() == null ? 0 : Math.max(0, grid.getAdapter().getItemCount() - 3);
    }

    /**
     * Clicks (a view of) the item at adapter position pos, laying the list out there first. Grids wrap 2 header
     * rows around their cells (cell i at i + 2); the detail screens' pages are not wrapped (page i at i).
     */
    private static void clickItem(RecyclerView list, int pos, int viewId) {
        // Scrolls first so the item has a view holder. The waitFor result is not asserted, so a
        // holder that never appears fails on the next line.
        list.scrollToPosition(pos);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null, 3000);
        View item = list.findViewHolderForAdapterPosition(pos).itemView;
        // A viewId of 0 clicks the whole item view.
        View target = viewId == 0 ? item : item.findViewById(viewId);
        assertNotNull(target);
        target.performClick();
        AppDriver.settle(50);
    }

    /** Builds and shows the activity an earlier screen started, as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        Intent[] intent = new Intent[1];
        // Same one-slot array idea as elsewhere: the lambda stores the intent it took off the
        // shadow's queue.
        assertTrue("an activity is started", AppDriver.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
        try {
            // The started activity is built from the class its intent names, with that intent, and
            // is recorded for teardown through open().
            return (T) open((Class<T>) Class.forName(intent[0].getComponent().getClassName()), intent[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent);
        // Recorded before setup(), so teardown reaches it even if setup throws.
        started.add(controller);
        return controller.setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that type in the activity's support manager, or null.
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void aCategoryGridFillsFromTheStandInAndPagesOnToTheEnd() {
        AC_Main_New main = main();
        FG_Wallpager_List list = currentList(main);
        // The category id, which appears in each paging request body.
        String category = list.getArguments().getString("cateId");
        RecyclerView grid = list.getView().findViewById(R.id.recyclerview);
        // The first page brings exactly 10 cells.
        assertEquals(10, items(grid));
        // The stand-in holds 23 wallpapers a category: pages of 10, 10 and 3, then an empty page.
        for (int expected : new int[]{20, 23}) {
            // Each drag to the end loads one more page: 10 cells become 20, then 23.
            scrollToEnd(grid);
            assertTrue("paged on to " + expected, AppDriver.waitFor(() -> items(grid) == expected, 10000));
        }
        // Request bodies are recorded as the parameter map's text, so the expected page 4 body is
        // written in that form.
        String page4 = "{categoryValue=" + category + ", page=4, size=10}";
        scrollToEnd(grid);
        assertTrue("page 4 asked", AppDriver.waitFor(() -> AppDriver.server().received("wallPaper/pageWallPaperByRules").contains(page4), 10000));
        // The empty page marks the end: the footer says so and a further drag asks for nothing more.
        AppDriver.settle(200);
        scrollToEnd(grid);
        AppDriver.settle(200);
        // A category's end offers feedback on the wallpaper the user didn't find.
        assertTrue(AppDriver.texts(grid).containsAll(List.of("没有找到想要的壁纸？告诉我们吧", "我想要的壁纸")));
        // Page 4 was empty, so the count stays at 23.
        assertEquals(23, items(grid));
        List<String> asked = AppDriver.server().received("wallPaper/pageWallPaperByRules");
        // Pages 1 to 4 must have been asked for and page 5 never. For example, at page 5 the
        // expected value page < 5 is false.
        for (int page = 1; page <= 5; page++) {
            assertEquals("page " + page, page < 5, asked.contains("{categoryValue=" + category + ", page=" + page + ", size=10}"));
        }
        // The 23rd cell, index 22, carries the id category-23.
        assertEquals(category + "-23", ids(grid).get(22));
        // The feedback link shown at the category's end opens FG_Feedback in the next activity.
        AppDriver.click(grid, R.id.tv_to_feedback);
        assertNotNull(fragment(next(main), FG_Feedback.class));
    }

    @Test
    public void aFailedPageLoadLetsTheUserPageOnLater() {
        AC_Main_New main = main();
        RecyclerView grid = currentList(main).getView().findViewById(R.id.recyclerview);
        // Counted before the error is set, so the wait can tell when the page 2 request was made.
        int asked = AppDriver.server().received("wallPaper/pageWallPaperByRules").size();
        // From here the page request path is answered with HTTP 500.
        AppDriver.server().answerHttpError("wallPaper/pageWallPaperByRules", 500);
        scrollToEnd(grid);
        assertTrue("page 2 asked", AppDriver.waitFor(() -> AppDriver.server().received("wallPaper/pageWallPaperByRules").size() > asked, 10000));
        AppDriver.settle(200);
        // The failed page adds nothing; the grid keeps its first 10 cells.
        assertEquals(10, items(grid));
        // The failure hides the loading footer, so the next drag asks for page 2 again.
        scrollToEnd(grid);
        // The next drag's request succeeds this time, and the grid reaches 20.
        assertTrue("paged on after the failure", AppDriver.waitFor(() -> items(grid) == 20, 10000));
    }

    @Test
    public void aCategoryPickedInTheFilterTurnsOnlyItsOwnTab() {
        AC_Main_New main = main();
        // Visiting the static tab creates its grid and pager before returning to the dynamic tab,
        // so the static pager's position can be checked afterwards.
        switchTab(main, "静态壁纸");
        assertTrue("static grid", AppDriver.waitFor(() -> currentList(main, false) != null, 10000));
        switchTab(main, "动态壁纸");
        FG_WallpagerHomePage tab = dynamicTab(main);
        AppDriver.click(tab.getView(), R.id.iv_more);
        // The filter is a dialog fragment added to the tab's child manager under its class name;
        // its category grid lives in the dialog.
        FG_WallpagerCategory_Filter filter = (FG_WallpagerCategory_Filter) tab.getChildFragmentManager().findFragmentByTag("FG_WallpagerCategory_Filter");
        GridView grid = filter.getDialog().findViewById(R.id.gv_catelogy);
        assertTrue("categories shown", AppDriver.waitFor(() -> grid.getChildCount() >= 3, 10000));

        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        AppDriver.settle(100);

        // Only the dynamic tab's pager moves to page 2; the static tab's pager stays at 0.
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.vp_ring_page)).getCurrentItem());
        assertEquals(0, ((ViewPager) tab(main, false).getView().findViewById(R.id.vp_ring_page)).getCurrentItem());
    }

    private static void switchTab(AC_Main_New main, String title) {
        // Every touchable TextView whose text equals the title is clicked.
        for (View v : AppDriver.decor(main).getTouchables()) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) v.performClick();
        }
        AppDriver.settle(100);
    }

    @Test
    public void aReorderInTheCategoryFilterIsSavedAndTheTabsFollowIt() {
        AC_Main_New main = main();
        FG_WallpagerHomePage tab = dynamicTab(main);
        AppDriver.click(tab.getView(), R.id.iv_more);
        FG_WallpagerCategory_Filter filter = (FG_WallpagerCategory_Filter) tab.getChildFragmentManager().findFragmentByTag("FG_WallpagerCategory_Filter");
        GridView grid = filter.getDialog().findViewById(R.id.gv_catelogy);
        assertTrue("categories shown", AppDriver.waitFor(() -> grid.getChildCount() >= 3, 10000));
        // Before any drag, the filter lists categories in the same order as the tab titles.
        List<String> before = AppDriver.texts(grid);
        assertEquals(before, titles(tab));
        int saves = AppDriver.server().received("saveUserDynamicWallPaperCategory").size();

        drag(grid, 0, 2);

        List<String> after = new ArrayList<>(before);
        // Moves the first entry to index 2; for example [A, B, C, D] becomes [B, C, A, D].
        after.add(2, after.remove(0));
        assertEquals(after, AppDriver.texts(grid));
        assertTrue("saved", AppDriver.waitFor(() -> AppDriver.server().received("saveUserDynamicWallPaperCategory").size() > saves, 10000));
        List<String> saved = AppDriver.server().received("saveUserDynamicWallPaperCategory");
        // The latest save's body is a JSON array; its first element carries the category type and
        // the full list of values.
        JsonObject body = JsonParser.parseString(saved.get(saved.size() - 1)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("image_dynamic_category", body.get("type").getAsString());
        assertEquals(after.size(), body.getAsJsonArray("values").size());
        assertTrue("the tabs follow the new order", AppDriver.waitFor(() -> after.equals(titles(tab)), 10000));
    }

    @Test
    public void aWallpaperSetFromItsDetailScreenEndsInTheLiveWallpaperServicePlayingItsFile() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from now on is collected, so the test can find the one playing a
        // given source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<String> results = new ArrayList<>();
        // Records each report as "code path"; it is removed in finally so it does not hear later
        // tests.
        LdxWallpaperReceiver.OnVideoWallpaperRespListener resp = (path, code) -> results.add(code + " " + path);
        new LdxWallpaperReceiver().addOnVideoWallpaperRespListener(resp);
        try {
            AC_Main_New main = main();
            BN_Wallpager w = item(currentList(main), 0);
            // Registers the source URL with the shadow player: 5000 ms long and ready after a 0 ms
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(w.getSourceUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
            RecyclerView pages = openDetail(main, 0);
            // The detail screen plays the dynamic wallpaper through the LiteAV player.
            assertTrue("video plays", AppDriver.waitFor(() -> playing(players, w.getSourceUrl()), 10000));

            clickItem(pages, 0, R.id.ll_set_wallpaper);
            Intent request = waitForService();
            assertEquals(LdxWallpaperService.class.getName(), request.getComponent().getClassName());
            // The set action caches the video under the downloads dir, named by the MD5 of its
            // source URL plus ".ldx".
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TXCCommonUtil.getMD5(w.getSourceUrl()) + ".ldx");
            // The cached file holds exactly the bytes served for this wallpaper, 2048 copies of
            // its line.
            assertEquals(("placeholder " + w.getId() + ".mp4\n").repeat(2048), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

            // The service is built from the intent the app asked to start, then created and
            // started with flags 0 and start id 1.
            LdxWallpaperService service = Robolectric.buildService(LdxWallpaperService.class, request).create().startCommand(0, 1).get();
            // Starting the service opens the system's live wallpaper chooser aimed at
            // LdxWallpaperService.
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
            assertEquals(new ComponentName(app, LdxWallpaperService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

            // The engine plays the cached file, so that path needs its own media info.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
            // The chooser's preview, then the user sets it and the home screen gets its engine.
            runEngine(service);
            // Marks the service as the running live wallpaper, as when the user confirms in the
            // chooser; the next engine is the home screen's.
            WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LdxWallpaperService.class));
            runEngine(service);

            FG_Wallpager_Detail_Recycle detail = fragment((FragmentActivity) pages.getContext(), FG_Wallpager_Detail_Recycle.class);
            assertTrue("success dialog", AppDriver.waitFor(() -> detail.getChildFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment") != null, 5000));
            // The home screen's engine plays the cached file, not the source URL.
            assertTrue(playing(players, file.getAbsolutePath()));
            // The system brings the home screen's engine up again (e.g. after a restart of the launcher): it
            // reports again, and the success dialog already showing stays the only one.
            runEngine(service);
            // After a third engine run, still exactly one success dialog is among the detail's
            // child fragments.
            assertEquals(1, detail.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FuncSetSuccessDialogFragment).count());
            // The played file's path is stored under WALLPAPER_VIDEO_PATH in the "sugarBean"
            // prefs.
            assertEquals(file.getAbsolutePath(), app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getString("WALLPAPER_VIDEO_PATH", ""));
            // Two OK reports, one per engine run after setWallpaperComponent; the chooser's
            // preview run adds none.
            assertEquals(Collections.nCopies(2, LdxWallpaperService.CODE_OK + " " + file.getAbsolutePath()), results);
            assertTrue("user log", AppDriver.waitFor(() -> AppDriver.server().received("log/addUserContentLogV2")
                    .contains("{\"contentType\":\"WALLPAPER\",\"contentId\":\"" + w.getId() + "\"}"), 5000));
            assertTrue("event log", AppDriver.server().received("log/saveImageEventLog").contains("{\"imageId\":\"" + w.getId() + "\",\"type\":\"set\"}"));

            // The user then sets a picture instead: the service going down leaves it as the wallpaper.
            HostWallpaperManager.live = null;
            // Read before onDestroy, so an unchanged count proves the service did not clear a
            // wallpaper it no longer owns.
            int clears = HostWallpaperManager.clears;
            service.onDestroy();
            assertEquals(clears, HostWallpaperManager.clears);
        } finally {
            // Removed even when an assertion fails, since the listener would otherwise outlive
            // this test.
            new LdxWallpaperReceiver().removeOnVideoWallpaperRespListener(resp);
        }
    }

    @Test
    public void theHomeScreenShownWhileTheVideoIsPreparingGetsItPlayingOnceReady() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // EMULATE makes calls made in the wrong state act as on a device instead of throwing
            // in the test.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        File file = new File(app.getFilesDir(), "set.ldx");
        // A one-byte file; only its path matters to the player.
        Files.write(file.toPath(), new byte[]{1});
        // A negative delay: the video stays preparing until invokePreparedListener.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, -1));
        // The file's path is stored under SP_KEY_FIRST_SET_FILEPATH before the service is built,
        // without any start intent.
        app.getSharedPreferences(FinalData.SP_EXPORT_FILE, Context.MODE_PRIVATE).edit().putString(FinalData.SP_KEY_FIRST_SET_FILEPATH, file.getAbsolutePath()).commit();
        WallpaperService.Engine engine = Robolectric.buildService(LdxWallpaperService.class).create().get().onCreateEngine();
        ScreenHolder holder = new ScreenHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);

        // Becoming visible while the first player is still preparing must not start it yet.
        engine.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.get(0).getState());
        // Firing the prepared listener then starts the player without any further visibility
        // change.
        players.get(0).invokePreparedListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStaticWallpaperIsDrawnByTheEngineOnTheHomeScreen() throws Exception {
        AC_Main_New main = main();
        switchTab(main, "静态壁纸");
        assertTrue("static grid", AppDriver.waitFor(() -> currentList(main, false) != null
                && items(currentList(main, false).getView().findViewById(R.id.recyclerview)) > 0, 10000));
        FG_Wallpager_List grid = currentList(main, false);
        BN_Wallpager w = item(grid, 0);
        // The first static cell must not be dynamic, so this test covers the image path rather
        // than the video one.
        assertFalse(w.isDynamic());
        RecyclerView pages = openDetail(main, grid, 0);

        clickItem(pages, 0, R.id.ll_set_wallpaper);
        Intent request = waitForService();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TXCCommonUtil.getMD5(w.getSourceUrl()) + ".ldx");
        // Waits for the cached file before starting the service.
        assertTrue(AppDriver.waitFor(file::isFile, 5000));
        LdxWallpaperService service = Robolectric.buildService(LdxWallpaperService.class, request).create().startCommand(0, 1).get();
        runEngine(service);
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LdxWallpaperService.class));
        ScreenHolder home = runEngine(service);

        Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Compares the centre pixel of the decoded image with the centre of the screen bitmap.
        // Native graphics mode makes both real pixels.
        assertEquals(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), home.screen.getPixel(home.screen.getWidth() / 2, home.screen.getHeight() / 2));
        FG_Wallpager_Detail_Recycle detail = fragment((FragmentActivity) pages.getContext(), FG_Wallpager_Detail_Recycle.class);
        assertTrue("success dialog", AppDriver.waitFor(() -> detail.getChildFragmentManager().findFragmentByTag("FuncSetSuccessDialogFragment") != null, 5000));
    }

    @Test
    public void aDownloadPutsTheFileInTheGalleryAndTheItemInTheDownloadList() throws Exception {
        AC_Main_New main = main();
        BN_Wallpager w = item(currentList(main), 0);
        // The shadow records every insert through this resolver, including the gallery entry.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        RecyclerView pages = openDetail(main, 0);

        clickItem(pages, 0, R.id.ll_wallpager_download);

        // The downloaded file goes into the gallery's videos through MediaStore.
        assertTrue("saved to the gallery", AppDriver.waitFor(() -> !resolver.getInsertStatements().isEmpty(), 10000));
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        // The insert targets the external video collection with an mp4 MIME type.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        String name = insert.getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME);
        assertEquals("video/mp4", insert.getContentValues().getAsString(MediaStore.Video.Media.MIME_TYPE));
        // The downloaded file sits under the app's external files dir in "wallpager", named by the
        // inserted display name.
        File file = new File(new File(app.getExternalFilesDir(null), "wallpager"), name);
        assertEquals(("placeholder " + w.getId() + ".mp4\n").repeat(2048), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue("download log", AppDriver.waitFor(() -> AppDriver.server().received("download/addLog").contains("{\"imageId\":\"" + w.getId() + "\"}"), 5000));
        assertTrue("event log", AppDriver.server().received("log/saveImageEventLog").contains("{\"imageId\":\"" + w.getId() + "\",\"type\":\"download\"}"));

        // Back, then a pause, so the next tap is not dropped as too close to the last.
        pressBack((Activity) pages.getContext());
        userPause();
        AppDriver.click(AppDriver.decor(main), R.id.hmv_download);
        FragmentActivity downloads = next(main);
        RecyclerView list = fragment(downloads, FG_DownloadWallpager_List.class).getView().findViewById(R.id.recyclerview);
        // The downloaded wallpaper is first in the download list.
        assertTrue("in the download list", AppDriver.waitFor(() -> items(list) > 0 && ids(list).get(0).equals(w.getId()), 10000));
    }

    @Test
    public void aFailedDownloadSavesNothing() {
        AC_Main_New main = main();
        BN_Wallpager w = item(currentList(main), 0);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        RecyclerView pages = openDetail(main, 0);
        // Only the URL's path is registered for the 404, since the server matches by path.
        String path = URI.create(w.getSourceUrl()).getPath();
        AppDriver.server().answerHttpError(path, 404);

        clickItem(pages, 0, R.id.ll_wallpager_download);

        // The download has ended once the server saw the request and DownloadManager has nothing
        // running.
        assertTrue("download ended", AppDriver.waitFor(() -> !AppDriver.server().received(path).isEmpty()
                && DownloadManager.getInstance(app).getRunningCount() == 0, 10000));
        AppDriver.settle(50);
        assertTrue("saved to the gallery", resolver.getInsertStatements().isEmpty());
        // No file is left where DL_Util would place this download.
        assertFalse("file left", new File(DL_Util.initPath(app, "wallpager"), DL_Util.getFileName(w.getSourceUrl(), "mp4")).exists());
    }

    @Test
    public void aFailedSetKeepsNoErrorPageAsTheWallpaper() {
        AC_Main_New main = main();
        BN_Wallpager w = item(currentList(main), 0);
        RecyclerView pages = openDetail(main, 0);
        String path = URI.create(w.getSourceUrl()).getPath();
        // Counted so the wait can tell the set action's own request apart from earlier loads of
        // the same path.
        int asked = AppDriver.server().received(path).size();
        AppDriver.server().answerHttpError(path, 404);

        clickItem(pages, 0, R.id.ll_set_wallpaper);
        assertTrue("set asked", AppDriver.waitFor(() -> AppDriver.server().received(path).size() > asked, 10000));
        AppDriver.settle(200);
        assertFalse("file cached", new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TXCCommonUtil.getMD5(w.getSourceUrl()) + ".ldx").exists());
        // The failed fetch leaves no cached file and starts no wallpaper service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void collectingPutsAWallpaperInTheCollectListAndUncollectingTakesItOut() {
        AC_Main_New main = main();
        // Cell 1 and detail page 1 refer to the same wallpaper, since the detail pages are not
        // wrapped.
        BN_Wallpager w = item(currentList(main), 1);
        RecyclerView pages = openDetail(main, 1);
        clickItem(pages, 1, R.id.ll_collect);
        assertTrue("collected", AppDriver.waitFor(() -> AppDriver.server().received("wallPaper/collect").contains("{\"imageId\":\"" + w.getId() + "\"}"), 5000));
        assertTrue("event log", AppDriver.waitFor(() -> AppDriver.server().received("log/saveImageEventLog").contains("{\"imageId\":\"" + w.getId() + "\",\"type\":\"collect\"}"), 5000));
        pressBack((Activity) pages.getContext());
        userPause();
        AppDriver.click(AppDriver.decor(main), R.id.hmv_collect);
        FragmentActivity collected = next(main);
        FG_CollectWallpager_List collectList = fragment(collected, FG_CollectWallpager_List.class);
        RecyclerView list = collectList.getView().findViewById(R.id.recyclerview);
        assertTrue("in the collect list", AppDriver.waitFor(() -> items(list) > 0 && ids(list).get(0).equals(w.getId()), 10000));

        // Its detail screen, opened from the collect list, uncollects it; the list drops it on the event.
        userPause();
        // Adapter position 2 is the first cell after the two header rows.
        clickItem(list, 2, 0);
        FragmentActivity detail = next(collected);
        RecyclerView collectPages = fragment(detail, FG_Wallpager_Collect_Detail_Recycle.class).getView().findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> collectPages.findViewHolderForAdapterPosition(0) != null, 5000);
        // Counted before uncollecting; the final check proves the list dropped the item without
        // asking the server again.
        int requests = AppDriver.server().received("wallPaper/pageCollectWallPaper").size();
        userPause();
        clickItem(collectPages, 0, R.id.ll_collect);
        assertTrue("uncollected", AppDriver.waitFor(() -> AppDriver.server().received("wallPaper/removeCollect").contains("{\"imageId\":\"" + w.getId() + "\"}"), 5000));
        assertTrue("out of the collect list", AppDriver.waitFor(() -> !ids(list).contains(w.getId()), 5000));
        assertEquals(requests, AppDriver.server().received("wallPaper/pageCollectWallPaper").size());
    }

    /** The grid fragment of the page the dynamic tab shows now. */
    private static FG_Wallpager_List currentList(FragmentActivity main) {
        return currentList(main, true);
    }

    private static FG_Wallpager_List currentList(FragmentActivity main, boolean dynamic) {
        FG_WallpagerHomePage tab = tab(main, dynamic);
        // Null until the tab exists and has a view, so callers inside waitFor keep polling.
        if (tab == null || tab.getView() == null) return null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The pager marks the fragment of its current page as the visible one.
            if (f instanceof FG_Wallpager_List && f.getView() != null && f.getUserVisibleHint()) return (FG_Wallpager_List) f;
        }
        return null;
    }

    /** The wallpaper ids a list holds, in order. */
    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Unwraps IRecyclerView's WrapperAdapter to reach the BaseQuickAdapter's data, which holds
        // only the wallpapers with no header or footer rows.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((WrapperAdapter) list.getAdapter()).getAdapter()).getData()) {
            out.add(((BN_Wallpager) o).getId());
        }
        return out;
    }

    /** A user's drag of a list up to its end; the list loads more when it comes to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        // Starts 10 px above the bottom edge at mid width.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            // Thirty moves of 200 px, 20 ms apart, carry the finger 6000 px up.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 200, 0));
        }
        // Held still before letting go: no fling, the list comes to rest at once.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 6000, 0));
        AppDriver.settle(50);
    }

    private static List<String> titles(FG_WallpagerHomePage tab) {
        return AppDriver.texts(tab.getView().findViewById(R.id.indicator));
    }

    /** Long-presses cell from of a grid, moves the finger onto cell to and lets go. */
    private static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100, TimeUnit.MILLISECONDS);
        float x = b.getLeft() + b.getWidth() / 2f;
        float y = b.getTop() + b.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(50);
    }

    private static BN_Wallpager item(FG_Wallpager_List list, int i) {
        RecyclerView grid = list.getView().findViewById(R.id.recyclerview);
        // i indexes the adapter's data, not the wrapped adapter position.
        return (BN_Wallpager) ((BaseQuickAdapter<?, ?>) ((WrapperAdapter) grid.getAdapter()).getAdapter()).getData().get(i);
    }

    /** Taps cell i of the dynamic tab's grid; returns the pages of the detail screen it opens, laid out. */
    private RecyclerView openDetail(AC_Main_New main, int i) {
        return openDetail(main, currentList(main), i);
    }

    private RecyclerView openDetail(AC_Main_New main, FG_Wallpager_List grid, int i) {
        // Grid cell i sits at adapter position i + 2, after the two header rows.
        clickItem(grid.getView().findViewById(R.id.recyclerview), i + 2, 0);
        FragmentActivity detail = next(main);
        RecyclerView pages = fragment(detail, FG_Wallpager_Detail_Recycle.class).getView().findViewById(R.id.recyclerview);
        // Detail page i must be laid out, since detail pages are not wrapped.
        assertTrue("detail shows the wallpaper", AppDriver.waitFor(() -> pages.findViewHolderForAdapterPosition(i) != null, 5000));
        return pages;
    }

    /** A user's second between taps (the app ignores taps closer than half a second). */
    private static void userPause() {
        // Advances the main looper's clock by a second and runs what comes due.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void pressBack(Activity a) {
        userPause();
        // A full back press, down then up; the wait confirms the activity began finishing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("closed", AppDriver.waitFor(a::isFinishing, 5000));
    }

    private Intent waitForService() {
        Intent[] intent = new Intent[1];
        // Takes the next started-service intent off the application shadow's queue.
        assertTrue("service asked", AppDriver.waitFor(() -> (intent[0] = shadowOf(app).getNextStartedService()) != null, 10000));
        return intent[0];
    }

    private static boolean playing(List<ShadowMediaPlayer> players, String source) {
        for (ShadowMediaPlayer p : players) {
            // A player counts only when it was given this source and is in the STARTED state.
            if (DataSource.toDataSource(source).equals(p.getDataSource()) && p.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    /** What the system does with an engine of the service: create it, give it a surface, let it draw. */
    private static ScreenHolder runEngine(LdxWallpaperService service) {
        ScreenHolder holder = new ScreenHolder();
        // Each call makes a new engine with its own holder, as the system does for a preview and
        // for the home screen.
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // Copied before iterating, because a callback may add or remove callbacks on the holder.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.callbacks)) c.surfaceCreated(holder);
        AppDriver.settle(100);
        return holder;
    }

    /** The surface an engine draws on; a bitmap stands in for the screen. */
    static final class ScreenHolder implements SurfaceHolder {
        /**
         * A 320 by 470 ARGB bitmap. Both lockCanvas methods draw straight into it and
         * unlockCanvasAndPost does nothing, so whatever the engine draws stays readable here.
         */
        final Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        final List<Callback> callbacks = new ArrayList<>();
        /**
         * Backed by a SurfaceTexture so callers that need a real Surface, such as a media player,
         * get one.
         */
        private final Surface surface = new Surface(new SurfaceTexture(false));

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return new Canvas(screen); }
        @Override public Canvas lockCanvas(Rect dirty) { return new Canvas(screen); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
        @Override public Surface getSurface() { return surface; }
    }

    /**
     * The host's wallpaper manager: which live wallpaper the system runs. (Robolectric 4.18.1's own shadow of
     * it can't load on SDK 35: its methods name android.app.wallpaper.WallpaperDescription, an SDK 36 class.)
     */
    @Implements(WallpaperManager.class)
    public static class HostWallpaperManager {
        /**
         * Static because Robolectric creates shadow instances itself; the tests read and reset
         * these fields directly.
         */
        static ComponentName live;
        static int clears;

        @Implementation
        protected void clear() {
            live = null;
            clears++;
        }

        @Implementation
        protected boolean setWallpaperComponent(ComponentName component) {
            // Records the component and reports success without checking it.
            live = component;
            return true;
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() throws Exception {
            // Null when no live wallpaper is set. Otherwise the service is resolved with its
            // meta-data, and WallpaperInfo's constructor reads it, hence the throws clause.
            if (live == null) return null;
            Context context = RuntimeEnvironment.getApplication();
            ResolveInfo service = context.getPackageManager().resolveService(
                    new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(live), PackageManager.GET_META_DATA);
            return new WallpaperInfo(context, service);
        }
    }
}
