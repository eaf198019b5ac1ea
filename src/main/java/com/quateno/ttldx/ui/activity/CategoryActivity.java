/*
 * Hosts the category screen. onCreate logs a page event, slides in, colors the system bars, places
 * a CategoryFragment in the frame container and sets the title. The screen listens on the default
 * EventBus from onCreate until finish. It closes itself when a TASKID_VIDEO_SET_SUCCESS event
 * arrives. finish also clears the application's contact id and plays the slide-out animation.
 */
package com.quateno.ttldx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.android.library_common.util_ui.AC_Base;
import com.gyf.immersionbar.ImmersionBar;
import com.quateno.application.BtApplication;
import com.quateno.bean.eventtypes.ET_RingSpecialLogic;
import com.quateno.ttldx.ui.fragment.CategoryFragment;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends AC_Base {

    public static void actionVideoPlay(Context context) {
        Intent it = new Intent(context, CategoryActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Sends the fixed key category_video_play_page each time onCreate runs, so a recreated
        // screen logs it again.
        Utils_Event.onEventSelf("category_video_play_page");
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        // barColorInt colors both the status and navigation bars, while AttentionListActivity sets
        // only the status bar color.
        ImmersionBar.with(mActivity)
                .barColorInt(ContextCompat.getColor(mActivity, R.color.color_main_color))
                .fitsSystemWindows(true)
                .init();

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, CategoryFragment.newInstance()).commit();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("设来电视频");
    }

    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        BtApplication.getInstance().setContactId(null);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    /**
     * Runs on the main thread, so finish can be called directly. Events with any other task id
     * leave the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_RingSpecialLogic et) {
        if (et.taskId == ET_RingSpecialLogic.TASKID_VIDEO_SET_SUCCESS) {
            finish();
        }
    }
}
