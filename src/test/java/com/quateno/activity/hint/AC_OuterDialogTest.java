/*
 * Opens AC_OuterDialog with a fragment class name and optional arguments, then checks what the
 * pop-up shows and which intent its button starts. The notification case needs the app config
 * stored first, so it builds LaunchActivity and polls the config preferences. The video case
 * registers the media file with the player shadow before opening, so the video can prepare without
 * a real file.
 */
package com.quateno.activity.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.briveno.cxdtbz.R;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.quateno.activity.LaunchActivity;
import com.quateno.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The outer pop-ups: AC_OuterDialog hosting a notification or video fragment that leads into the app. */
@RunWith(AppTestRunner.class)
public class AC_OuterDialogTest {
    /**
     * Each test gets a new instance, so the application is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationShowsConfiguredEntryAndLookOpensLaunch() {
        // The launcher fetches the app config the pop-up reads its entries from.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Utils_SharedPreferences config = new Utils_SharedPreferences(app, "APP_CONFIG_INFO");
        // The pop-up reads its entries from this stored config, so the test waits until the
        // launcher has written it.
        assertTrue(AppDriver.waitFor(() -> !TextUtils.isEmpty(config.getString("SP_APP_CONFIG_KEY", "")), 10000));

        // createIntent takes the class name of the fragment that the pop-up hosts.
        Intent intent = AC_OuterDialog.createIntent(app, FG_Outer_Notification.class.getName());
        Activity popup = Robolectric.buildActivity(AC_OuterDialog.class, intent).setup().get();
        assertTrue(AppDriver.texts(AppDriver.decor(popup)).contains("今日新壁纸已上线"));

        AppDriver.click(AppDriver.decor(popup), R.id.tv_look);
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
        // The look button must open LaunchActivity with linkType 2 in the intent.
        assertEquals(2, opened.getIntExtra("linkType", 0));
    }

    @Test
    public void videoShowsAndInnerButtonHandsTheVideoToLaunch() {
        VideoBean video = new VideoBean();
        video.setId("outer-1");
        video.setCoverUrl(AppDriver.server().baseUrl() + "/media/outer-1-middle.png");
        video.setVideoUrl(AppDriver.server().baseUrl() + "/media/outer-1.mp4");
        // MediaInfo(3000, 0) gives this URL a 3000 ms duration and no preparation delay, so the
        // player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Bundle args = new Bundle();
        // The fragment reads the video from the key videoBean, and the same key carries it on to
        // the launch intent.
        args.putSerializable("videoBean", video);

        Intent intent = AC_OuterDialog.createIntent(app, FG_Outer_Video.class.getName(), args);
        Activity popup = Robolectric.buildActivity(AC_OuterDialog.class, intent).setup().get();
        View decor = AppDriver.decor(popup);
        assertTrue(AppDriver.texts(decor).contains("设为来电秀"));
        // The play icon must be visible, which means the video prepared and is waiting to be
        // tapped.
        assertEquals("prepared, waiting for a tap", View.VISIBLE, decor.findViewById(R.id.iv_play).getVisibility());

        AppDriver.click(decor, R.id.tv_inner);
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
        // The id must match the one set above, which shows that the same video was handed on.
        assertEquals("outer-1", ((VideoBean) opened.getSerializableExtra("videoBean")).getId());
        assertTrue(popup.isFinishing());
    }
}
