/*
 * Hosts a screen that places an AttentionListFragment in the frame container under a title bar.
 * onCreate slides the screen in from the right and tints the status bar. It registers with the
 * default EventBus in onCreate and unregisters in finish. finish also clears the application's
 * contact id, then plays the slide-out animation.
 */
package com.quateno.ttldx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_Base;
import com.gyf.immersionbar.ImmersionBar;
import com.quateno.application.BtApplication;
import com.quateno.bean.eventtypes.ET_RingSpecialLogic;
import com.quateno.ttldx.ui.fragment.AttentionListFragment;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListActivity extends AC_Base {

    private TextView mTvTitle;

    /**
     * Starts this screen with no extras, so the fragment loads its list on its own.
     */
    public static void actionAttention(Context context) {
        Intent it = new Intent(context, AttentionListActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        EventBus.getDefault().register(this);
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        ImmersionBar.with(mActivity)
                .statusBarColor(R.color.color_main_color)
                .fitsSystemWindows(true)
                .init();

        // Using replace means a fragment already in frame_container is swapped out rather than
        // stacked under a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, AttentionListFragment.newInstance()).commit();

        mTvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title = "我的关注";

        mTvTitle.setText(title);
    }

    /**
     * The back button and any other close go through this override. That ends the EventBus
     * subscription, and the pending transition set after super.finish replaces the default exit
     * animation.
     */
    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        BtApplication.getInstance().setContactId(null);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_RingSpecialLogic et) {

    }
}
