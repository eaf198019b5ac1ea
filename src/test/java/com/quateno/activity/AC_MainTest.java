/*
 * Reaches the older AC_Main screen as the app does. The launch is driven through the privacy
 * dialog, an H5 page of type 2009 is opened, and back is pressed on it. The test then checks the
 * tabs and the paged hotV2 requests. The server's request log survives from test to test, so every
 * check indexes from a count taken before the test acts.
 */
package com.quateno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.h5.utils.H5_PageForward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The older call-show main screen, entered the way FG_WebviewPage enters it. */
@RunWith(AppTestRunner.class)
public class AC_MainTest {

    /**
     * Opens AC_Main the way the code does: the app starts (storage allowed, privacy agreed, which starts the ad
     * SDK), then an H5 page of type 2009 goes back to AC_Main.
     */
    public static Activity openFromH5Page() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        // Tapping tv_sure on the latest dialog agrees to privacy. The wait for a started activity
        // then shows that the launch has finished its startup.
        AppDriver.click(AppDriver.decor(ShadowDialog.getLatestDialog()), R.id.tv_sure);
        assertTrue(AppDriver.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null, 20000));
        H5_PageForward.h5ForwardToH5Page(launch, AppDriver.server().baseUrl() + "/h5/recharge.html", "充值", 2009, false);
        Intent h5Intent;
        // The loop drains the intents the launch started until it reaches the first one aimed at
        // AC_ContainFGBase, and any intent before it is dropped. If none matches, h5Intent ends as
        // null and the assertNotNull that follows fails.
        while ((h5Intent = shadowOf(launch).getNextStartedActivity()) != null
                && !h5Intent.getComponent().getClassName().equals(AC_ContainFGBase.class.getName())) {
            // the guide that the launch started; this run goes to the H5 page instead
        }
        assertNotNull(h5Intent);
        // The activity is built from the class the intent names, not from a fixed class, so
        // whichever screen the forward picked is the one tested.
        Activity h5 = Robolectric.buildActivity(activityClass(h5Intent), h5Intent).setup().get();
        // A full key press is sent, down then up, so back handling that reacts to either event
        // runs.
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent that the wait found. The result of
        // waitFor is ignored here, so a timeout shows up as the message of the assertNotNull
        // below.
        AppDriver.waitFor(() -> (next[0] = shadowOf(h5).getNextStartedActivity()) != null, 5000);
        assertNotNull("the H5 page of type 2009 starts nothing on back", next[0]);
        assertEquals(AC_Main.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(AC_Main.class, next[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The unchecked cast trusts that the component is an Activity, and a class that cannot
            // be found becomes an AssertionError so that callers need no throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensWithTabsAndTheRecommendFeedFromTheServer() {
        int earlier = AppDriver.server().received("home/hotV2").size(); // the server outlives each test's app
        Activity main = openFromH5Page();
        View decor = AppDriver.decor(main);
        // The first feed label comes from the server's hot list, so seeing it shows the first page
        // has loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.byText(decor, "热门 1") != null, 10000));
        for (String tab : new String[]{"推荐", "分类", "铃声", "首页"}) {
            assertNotNull("tab " + tab, AppDriver.byText(decor, tab));
        }
        // get(earlier) is the first hotV2 request this test made, and it must ask for page 1 with
        // size 10.
        assertEquals("{page=1, size=10}", AppDriver.server().received("home/hotV2").get(earlier));

        // Swiping to the last video of the page loads the next one.
        View v = AppDriver.byText(decor, "热门 1");
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        // The feed is found by climbing from the item's view to its nearest RecyclerView ancestor.
        RecyclerView feed = (RecyclerView) v;
        // The last index is itemCount - 1, so with ten items the scroll goes to position 9.
        feed.smoothScrollToPosition(feed.getAdapter().getItemCount() - 1);
        // lastIndexOf must be above earlier, so a page 2 request from an earlier test, which sits
        // at or below that index, does not count.
        assertTrue(AppDriver.waitFor(() -> AppDriver.server().received("home/hotV2").lastIndexOf("{page=2, size=10}") > earlier, 10000));
        // Twenty items is two pages of ten, which shows the second page was appended to the first
        // rather than replacing it.
        assertTrue(AppDriver.waitFor(() -> feed.getAdapter().getItemCount() >= 20, 5000));
    }
}
