/*
 * Hosts the collection screen as a ViewPager with three fixed tabs (dynamic wallpapers, static
 * wallpapers, avatars) and a MagicIndicator title bar. onCreateView binds the layout, wraps it in
 * a titled container, then calls initPager before setupViews. That order is required because
 * setupViews casts pagerAdapter and binds the indicator to a pager that must already have its
 * adapter. TITLES drives the adapter's titles, the navigator's tab count and each tab's text, so
 * the tabs and pages stay matched by index. An ET_HomeSpecialLogic event asking to change the top
 * tab closes the hosting activity.
 */
package com.quateno.activity.wallpager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.android.library_common.util_common.StatusBarUtil;
import com.quateno.activity.FG_BtBase;
import com.quateno.activity.my.adapter.AD_Collect_Page;
import com.quateno.bean.eventtypes.ET_HomeSpecialLogic;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.customview.indicator.LinePagerIndicatorEx;
import com.briveno.cxdtbz.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 收藏页面
 */

public class FG_CollectHomePage extends FG_BtBase {
    /**
     * Tab i's title and page i share the same index in this array, so adding or removing an entry
     * changes the adapter and the navigator together.
     */
    protected final static String[] TITLES = new String[]{"动态壁纸", "静态壁纸", "头像"};
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.vp_ring_page)
    protected ViewPager mVpRingPage;
    /**
     * Kept as a field so that each tab's click listener can push selection changes to the
     * navigator directly.
     */
    CommonNavigator navigator;
    protected FragmentStatePagerAdapter pagerAdapter;

    //初始化viewpage 的adapter;
    protected void initAdapter() {
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        pagerAdapter = new AD_Collect_Page(getActivity(), getChildFragmentManager(), TITLES);
    }

    /**
     * 收藏页界面ui逻辑
     */
    protected void setupViews() {
        // Casts pagerAdapter to AD_Collect_Page, so this must run after initAdapter. It would
        // throw if initAdapter were overridden to supply a different adapter type.
        StatusBarUtil.applyImmersive();
        //没有网络的ui
        hideNoNetworkUI();
        //初始化指示器
        initNavigator();

        ((AD_Collect_Page) pagerAdapter).setTitles(TITLES);
        //跳转到第一页
        mVpRingPage.setCurrentItem(0, true);
    }

    /**
     * 初始化title指示器
     */
    protected void initNavigator() {

        navigator = new CommonNavigator(getActivity());
        // With adjust mode on, the three titles share the bar's width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setLeftPadding(UIUtil.dip2px(getActivity(), 8));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView customContent = new ScaleTransitionPagerTitleView(context);
                // Unselected titles shrink to 95% size and grow back when selected, bolded and
                // drawn in the selected color.
                customContent.setMinScale(0.95f);
                customContent.setTextSize(16f);
                customContent.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
                customContent.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
                customContent.setBoldTextWhenSelected(true);
                customContent.setText(TITLES[index]);
                customContent.setPadding(UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 0), UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 0));
                // A tap updates the navigator at once (onPageScrolled with zero offset snaps the
                // indicator to the tab) and then smoothly scrolls the pager to the same index.
                customContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigator.onPageSelected(index);
                        navigator.onPageScrolled(index, 0, 0);
                        mVpRingPage.setCurrentItem(index, true);
                    }
                });
                // The scaling title is centered inside a CommonPagerTitleView. The listener
                // forwards every selection and scroll callback to it so its scale and color follow
                // the pager.
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                titleView.setContentView(customContent, layoutParams);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        customContent.onSelected(index, totalCount);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customContent.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean flag) {
                        customContent.onLeave(index, totalCount, enterPercent, flag);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean flag) {
                        customContent.onEnter(index, totalCount, enterPercent, flag);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicatorEx indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator line is 24dp wide.
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(2);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Links the indicator to the pager so that swipes also move the tab selection.
        ViewPagerHelper.bind(mMagicIndicator, mVpRingPage);
    }

    protected void initPager() {
        initAdapter();
        // The adapter is attached here, before setupViews binds the navigator to this pager.
        mVpRingPage.setAdapter(pagerAdapter);
        showNoNetworkUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; this fragment inflates its own layout
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_collect_home_page, container);
        // Wraps the bound layout in the base class's container, titled with the "my" hint string.
        view = addChildView(view, getResources().getString(R.string.my_hint_3));
        initPager();
        setupViews();

        return view;
    }

    //B页面将事件发送过来，在A界面接收并处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomeSpecialLogic event) {
        // Only TASKID_CHANGE_TOP_TAB is handled. It finishes the hosting activity rather than
        // switching tabs here.
        switch (event.taskId) {
            case ET_HomeSpecialLogic.TASKID_CHANGE_TOP_TAB:
                finishActivity();
                break;
        }
    }
}
