/*
 * Builds the home tab: a ViewPager with one RecommendFragment page per entry in TAB_TITLES, and a
 * MagicIndicator tab strip kept in sync with it. Each page change fades the tab strip and toggles
 * AC_Main's bottom tab container. It also stores a guide flag in SharedPreferences and posts
 * EventBus events, including a one-time ad event the first time page 1 is selected. An
 * OnShowCallPreviewEvent subscription tracks whether preview mode is on, and that flag decides
 * whether page changes fade the tab strip. EventBus registration starts in onActivityCreated and
 * ends in onDestroy.
 */
package com.quateno.ttldx.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.FinalData;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_ui.FG_Base;
import com.quateno.activity.AC_Main;
import com.quateno.activity.FG_Tab;
import com.quateno.bean.ET_AC_Main_SpecialLogic;
import com.quateno.bean.eventtypes.ET_RecommendSpecialLogic;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.ttldx.event.OnDisplayAdEvent;
import com.quateno.ttldx.event.OnHomeTabSwitchEvent;
import com.quateno.ttldx.event.OnShowCallPreviewEvent;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends FG_Tab {

    /**
     * The length of this array sets both the pager's and the navigator's page counts, so it must
     * not exceed the size of the fragments list built in onActivityCreated.
     */
    private static final String[] TAB_TITLES = {"推荐", "分类", "铃声"};

    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rl_indicator)
    RelativeLayout fl_indicator;


    private AC_Main mMainActivity;


    /**
     * Set only by onShowCallPrepareEvent. The indicator fade and the optBottomTabContainer call in
     * onPageSelected happen only while it is true.
     */
    private boolean mIsPreview;

    // 是否显示过广告
    private boolean mIsAdDisplayed;


    private float mainBottomAlpha = -1f;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setMonSdkUsingReason(boolean isOpen) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SoutUtils.out("MainFragment onHiddenChanged isHidden = " + hidden);
        // The view may not be bound yet, so nothing is posted until mViewPager exists.
        if (mViewPager != null) {
            // The flag is false only when the fragment is visible, on page 0, and AC_Main reports
            // the home tab. For example, hidden=false on page 0 of the home tab gives false, while
            // hidden=false on page 2 gives true.
            OnHomeTabSwitchEvent et = new OnHomeTabSwitchEvent(
                    !(!hidden && mViewPager.getCurrentItem() == 0 && mMainActivity.isHomeTabPosition()));
            et.hidden = hidden;
            EventBus.getDefault().post(et);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        SoutUtils.out(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        SoutUtils.out(getClass().getSimpleName() + " onPause");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = addChildView(bindView(R.layout.fragment_main, container), "");
        // Keeps the screen on for the whole host activity window, not just this fragment's view.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return layout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mMainActivity stays null when the host is not AC_Main, which is why later uses check it.
        if (getActivity() != null && getActivity() instanceof AC_Main)
            mMainActivity = (AC_Main) getActivity();
        // Registration happens here and is undone in onDestroy.
        EventType.registerEventBus(this);

        List<FG_Base> fragments = new ArrayList<>();
        fragments.add(RecommendFragment.newInstance());
        fragments.add(RecommendFragment.newInstance());
        fragments.add(RecommendFragment.newInstance());

        // With this behavior only the current page reaches RESUMED; the other pages are held at
        // STARTED.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }
        };
        mViewPager.setAdapter(adapter);
        // A limit of size-1, here 2, keeps all three pages alive instead of rebuilding them when
        // the user swipes away.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(20f);
                colorTransitionPagerTitleView.setMinScale(1f);
                colorTransitionPagerTitleView.setBoldTextWhenSelected(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white_transparent_80));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                colorTransitionPagerTitleView.setText(TAB_TITLES[index]);
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 16.0), UIUtil.dip2px(context, 0.0), UIUtil.dip2px(context, 16.0), UIUtil.dip2px(context, 0.0));
                // Tapping a title jumps to its page without smooth scrolling. Index 0 logs the
                // recommend-tab event and every other index logs the category event.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index, false);
                    if (index == 0) {
                        Utils_Event.onEventSelf("recommand_tab_click");
                    } else {
                        Utils_Event.onEventSelf("video_category_tab_click");
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24.0));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                linePagerIndicator.setRoundRadius(2f);
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binds the tab strip to the pager so scrolling and selection in one are reflected in the
        // other.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // isShow is true for every page except 0.
                boolean isShow = position != 0;

                // Example in preview mode: selecting page 2 fades the indicator in and calls
                // optBottomTabContainer(false), and selecting page 0 fades it out and passes true.
                if (mIsPreview) {
                    if (isShow) {
                        fl_indicator.animate().alpha(1f).start();
                    } else {
                        fl_indicator.animate().alpha(0f).start();
                    }

                    if (mMainActivity != null) {
                        mMainActivity.optBottomTabContainer(!isShow);
                    }
                }
                // Leaving page 0 even once stores GUIDE_TRANSPARENT_5 in the USER_INFO
                // preferences.
                if (position != 0) {
                    Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    userSp.put(FinalData.GUIDE_TRANSPARENT_5, true);
                }
                // Posted on every page selection, whatever the position.
                ET_RecommendSpecialLogic er = new ET_RecommendSpecialLogic(ET_RecommendSpecialLogic.TASKID_CLOSE_FINGER_ANIM);
                EventBus.getDefault().post(er);
                // On any page other than 0 this hides the bottom tabs, whether or not preview mode
                // is on.
                if (getActivity() instanceof AC_Main) {
                    if (position != 0) {
                        //若不是推荐模块，当视频列表可显示时 控制隐藏导航栏
                        ((AC_Main) getActivity()).optBottomTabContainer(false);
                    }
                }


                // bottomShow is true only on page 0.
                ET_AC_Main_SpecialLogic et = new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_BOTTOM_TRANSPARENT);
                et.bottomShow = !isShow;
                EventBus.getDefault().post(et);

                // mIsAdDisplayed is never reset, so OnDisplayAdEvent is posted at most once per
                // fragment instance.
                if (!mIsAdDisplayed && position == 1) {
                    mIsAdDisplayed = true;
                    // 显示广告
                    EventBus.getDefault().post(new OnDisplayAdEvent());
                }
            }
        });
        // When GUIDE_TRANSPARENT_1 is set, the pager opens on page 1. The page-change listener is
        // already attached, so this runs onPageSelected too, including the one-time ad event.
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean guideTrans = userSp.getBoolean(FinalData.GUIDE_TRANSPARENT_1, false);
        if (guideTrans) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 铃声类型页面是否处于预览铃声界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCallPrepareEvent(OnShowCallPreviewEvent event) {
        // Preview on fades the indicator out and passes true to optBottomTabContainer; preview off
        // does the opposite.
        mIsPreview = event.isPreview();
        if (mIsPreview) {
            fl_indicator.animate().alpha(0f).start();
        } else {
            fl_indicator.animate().alpha(1f).start();
        }
        if (mMainActivity != null) {
            mMainActivity.optBottomTabContainer(mIsPreview);
        }
    }

    /**
     * 获取viewpager当前位置
     */
    public int fetchViewPagerPos() {
        // Returns 0 before the view is bound.
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated so the bus no longer holds this fragment.
        EventType.unRegisterEventBus(this);
    }
}
