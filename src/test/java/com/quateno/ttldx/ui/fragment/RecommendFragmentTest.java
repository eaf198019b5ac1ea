package com.quateno.ttldx.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.quateno.activity.AC_MainTest;
import com.quateno.ttldx.service.LdxWallpaperService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recommend video feed of AC_Main: favouriting a video and the reward-gated wallpaper action. */
@RunWith(AppTestRunner.class)
public class RecommendFragmentTest {

    /** The shown recommend page, once its first video is on screen. */
    static Fragment recommendPage(FragmentActivity main) {
        Fragment[] page = new Fragment[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof MainFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof RecommendFragment && c.isResumed() && c.getView() != null
                            && AppDriver.byText(c.getView(), "热门 1") != null) page[0] = c;
                }
            }
            return page[0] != null;
        }, 10000));
        return page[0];
    }

    @Test
    public void favouritingAVideoReachesTheServerAndShowsTheLike() {
        Fragment page = recommendPage((FragmentActivity) AC_MainTest.openFromH5Page());
        View item = page.getView();
        assertEquals("1201", ((TextView) item.findViewById(R.id.tv_like)).getText().toString());

        item.findViewById(R.id.ll_like).performClick();

        assertTrue(AppDriver.waitFor(() -> "1202".equals(((TextView) item.findViewById(R.id.tv_like)).getText().toString()), 5000));
        List<String> favourites = AppDriver.server().received("home/favorite");
        assertEquals("{\"like\":\"true\",\"id\":\"v_hot-1\"}", favourites.get(favourites.size() - 1));
        ImageView like = item.findViewById(R.id.iv_like);
        assertEquals(R.drawable.icon_like_recommend_check, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(page.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperAfterACountdownAndAnUnfilledRewardAdIsFetchedAndHandedToTheWallpaperService() {
        Application app = RuntimeEnvironment.getApplication();
        Fragment page = recommendPage((FragmentActivity) AC_MainTest.openFromH5Page());

        page.getView().findViewById(R.id.ll_set_wallpaper).performClick();

        assertTrue("countdown dialog", AppDriver.waitFor(() -> page.getFragmentManager().findFragmentByTag("AdCountDownDialogFragment") != null, 3000));
        Intent[] service = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null, 15000));
        assertEquals(LdxWallpaperService.class.getName(), service[0].getComponent().getClassName());
        String path = new Utils_SharedPreferences(app, FinalData.SP_EXPORT_FILE).getString(FinalData.SP_KEY_FIRST_SET_FILEPATH, "");
        assertTrue(path, path.endsWith(".ldx"));
        assertEquals("placeholder v_hot-1.mp4\n".repeat(2048), new String(readAll(new File(path)), StandardCharsets.UTF_8));
        assertNull("countdown dialog closed", page.getFragmentManager().findFragmentByTag("AdCountDownDialogFragment"));
    }

    private static byte[] readAll(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
