/*
 * A downloads page built on FG_CollectHomePage. It reuses that page's tabbed pager but swaps in an
 * AD_Down_Page adapter and sets the download title. It closes its activity when the app sends an
 * event that changes the top tab.
 */
package com.quateno.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.CommonUtil;
import com.quateno.activity.my.adapter.AD_Down_Page;
import com.quateno.activity.wallpager.FG_CollectHomePage;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载主界面
 */
public class FG_DownHomePage extends FG_CollectHomePage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on EventBus for this page so that onEventMainThread below receives events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_2));
        return view;
    }

    @Override
    protected void initAdapter() {
        // Uses the same tab titles as the collect page, so both pages show the same tabs.
        pagerAdapter = new AD_Down_Page(getActivity(), getChildFragmentManager(), FG_CollectHomePage.TITLES);
    }

    @Override
    protected void setupViews() {
        // Shows the pager without the parent's network-dependent loading and always selects the
        // first tab.
        CommonUtil.prepare();
        hideNoNetworkUI();
        initNavigator();
        ((AD_Down_Page) pagerAdapter).setTitles(FG_CollectHomePage.TITLES);
        mVpRingPage.setCurrentItem(0, true);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomeSpecialLogic eventType) {
        // Ignores every other task id.
        if (eventType.taskId == ET_HomeSpecialLogic.TASKID_CHANGE_TOP_TAB) {
            finishActivity();
        }
    }

}
