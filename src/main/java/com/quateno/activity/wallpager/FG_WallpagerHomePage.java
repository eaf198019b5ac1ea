/*
 * Shows wallpaper categories of one kind, dynamic or static, as a scrolling title strip above a
 * ViewPager whose pages come from AD_Wallpager_Page. onCreateView binds the layout, initView reads
 * the kind and attaches the pager adapter, and initData fetches the categories. initCatelog then
 * stores the list, rebuilds the title strip and fills the pager. The more button opens
 * FG_WallpagerCategory_Filter for the current category. The page also listens on EventBus, so the
 * dialog can jump it to a tab or make it reload after a reorder, and a show request can open the
 * dialog. Tab-jump and reload events are ignored unless their kind matches this page.
 */
package com.quateno.activity.wallpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SoutUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.wallpager.adapter.AD_Wallpager_Page;
import com.quateno.api.home.API_ServiceHome;
import com.quateno.bean.eventtypes.ET_RingSpecialLogic;
import com.quateno.bean.eventtypes.ET_WallpagerSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.utils.Utils_Event;
import com.briveno.cxdtbz.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_WallpagerHomePage extends FG_Tab {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.vp_ring_page)
    ViewPager mVpRingPage;

    /**
     * Created once in initView; initCatelog replaces its data on every successful load.
     */
    protected AD_Wallpager_Page mADWallpagerPage;

    /**
     * Last response stored by initCatelog, null until then. It is indexed by the pager's current
     * item because the pager holds the same list.
     */
    protected List<BN_Wallpager_Category> cataorgies;

    /**
     * Kind of categories shown; defaults to static when no argument is given.
     */
    protected boolean dymaic;

    /**
     * This key must match the one initView reads.
     */
    public static Bundle createBundle(boolean dymaic){
        Bundle bundle = new Bundle();
        bundle.putBoolean("dymaic",dymaic);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for EventBus use, which the @Subscribe handler below depends on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view= addChildView(bindView(R.layout.fg_wallpager_home_page,container), getResources().getString(R.string.main_tab2));
        // A tab of the main screen has no head bar; opened on its own the page keeps its title and back arrow.
        mHeadViewRelativeLayout.setVisibility(getActivity() instanceof AC_ContainFGBase ? View.VISIBLE : View.GONE);
        // initView must come first. It reads dymaic, which initData branches on, and creates the
        // adapter that initCatelog fills.
        initView();
        initData();
        return view;
    }

    @Override
    protected void setMonSdkUsingReason(boolean usingReason) {

    }

    @Override
    public void onResume() {
        super.onResume();
        SoutUtils.out(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page is shown again, posts a sound-pause event to any listeners.
        if(!hidden){
            EventBus.getDefault().post(new ET_RingSpecialLogic(ET_RingSpecialLogic.TASKID_SOUND_PAUSE));
        }
        SoutUtils.out(getClass().getSimpleName() + " onHiddenChanged--->" + hidden);
    }

    /**
     * The list is stored even when null or empty. Only a non-empty one rebuilds the strip, refills
     * the pager and returns to the first page, so a reload after a reorder lands on page 0.
     */
    protected void initCatelog(List<BN_Wallpager_Category> cataorgies){
        this.cataorgies = cataorgies;
        if (this.cataorgies!= null && this.cataorgies.size() > 0) {
            initIndicator(this.cataorgies);
            mADWallpagerPage.setData(this.cataorgies);
            mVpRingPage.setCurrentItem(0);
        }
    }

    /**
     * Both kinds use the same handlers; only the endpoint differs, and the page's lifecycle events
     * go with the request. This runs again when a refresh event for this kind arrives.
     */
    private void initData(){
        if(dymaic){
            API_ServiceHome.listDynamicCategory(getActivity(), new ProgressSubscriber<List<BN_Wallpager_Category>>(getActivity()) {
                @Override
                protected void _onNext(List<BN_Wallpager_Category> cataorgies) {
                    initCatelog(cataorgies);
                }

                @Override
                protected void _onError(BN_Exception beanError) {
                    ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                }
            },false,mLifeCycleEvents);
        } else {
            API_ServiceHome.listStaticCategory(getActivity(), new ProgressSubscriber<List<BN_Wallpager_Category>>(getActivity()) {
                @Override
                protected void _onNext(List<BN_Wallpager_Category> cataorgies) {
                    initCatelog(cataorgies);
                }

                @Override
                protected void _onError(BN_Exception beanError) {
                    ToastUtil.toast(SApplication.getContext(), beanError.getErrorDesc());
                }
            },false,mLifeCycleEvents);
        }
    }

    private void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Read before the adapter is made so that initData sees the right kind.
            dymaic = bundle.getBoolean("dymaic",false);
        }
        mADWallpagerPage = new AD_Wallpager_Page(getActivity(), getChildFragmentManager());
        mVpRingPage.setAdapter(mADWallpagerPage);
    }

    /**
     * Null until the first non-empty list arrives; the event handler checks this before jumping.
     */
    CommonNavigator commonNavigator;
    /**
     * Builds a new navigator on each call and sets it on the indicator, replacing the previous
     * one. It then binds the navigator to the pager so swipes move the highlight. The adapter
     * reads the captured list, so its count and titles follow that list.
     */
    private void initIndicator(List<BN_Wallpager_Category> tabTitles) {
        if (tabTitles != null && !tabTitles.isEmpty()) {
            commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setLeftPadding(UIUtil.dip2px(getActivity(), 8));
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                    titleView.setMinScale(0.95f);
                    titleView.setTextSize(18);
                    titleView.setNormalColor(ContextCompat.getColor(context,R.color.color_03)); //设置正常状态的文字颜色
                    titleView.setSelectedColor(ContextCompat.getColor(context,R.color.color_06));//设置选中状态的文字颜色
                    // The category text is displayed. Its value is kept for the analytics event
                    // sent on a click.
                    String title = tabTitles.get(index).getCategory();
                    String value = tabTitles.get(index).getValue();
                    titleView.setText(title);
                    int left = UIUtil.dip2px(context, 8); //左右各8个dp的内边距
                    int top = UIUtil.dip2px(context, 0);
                    int right = UIUtil.dip2px(context, 8);
                    int bottom = UIUtil.dip2px(context, 0);
                    MarginLayoutParams margin = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT);
                    margin.rightMargin = UIUtil.dip2px(context, 5);//设置5个dp的外间距
                    margin.leftMargin = UIUtil.dip2px(context, 5);//设置5个dp的外间距
                    // The first title gets an 8 dp left margin instead of 5, in addition to the
                    // navigator's 8 dp left padding.
                    if (index == 0){
                        margin.leftMargin = UIUtil.dip2px(context, 8);//设置间距
                    }
                    titleView.setLayoutParams(margin);//设置单个指示器的间距
                    titleView.setPadding(left,top,right,bottom);//设置指示器的内边距
                    // A tap logs the category value as an analytics event. It then sets the
                    // navigator's selection and offset to this index before smoothly scrolling the
                    // pager there.
                    titleView.setOnClickListener(v -> {
                        Map<String, String> map =new HashMap<>();
                        map.put("category_id", value);
                        Utils_Event.onEvent(getActivity(),"wallpaper_button_sort", map);

                        commonNavigator.onPageSelected(index);
                        commonNavigator.onPageScrolled(index, 0, 0);
                        mVpRingPage.setCurrentItem(index,true);
                    });
                    CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                    FrameLayout.LayoutParams fl =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                    fl.rightMargin = UIUtil.dip2px(context, 5);//设置5个dp的外间距
                    fl.leftMargin = UIUtil.dip2px(context, 5);//设置5个dp的外间距
                    // The title view is wrapped with its own 5 dp side margins. The listener below
                    // forwards each selection and scroll callback unchanged to titleView, so its
                    // selected and normal states track the pager.
                    pagerTitleView.setContentView(titleView,fl);
                    pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                        @Override
                        public void onSelected(int index, int totalCount) {
                            titleView.onSelected(index,totalCount);
                        }
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            titleView.onDeselected(index,totalCount);
                        }
                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                            titleView.onLeave(index,totalCount,leavePercent,leftToRight);
                        }
                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                            titleView.onEnter(index,totalCount,enterPercent,leftToRight);
                        }
                    });

                    return pagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                    indicator.setMode(2);
                    indicator.setLineWidth(UIUtil.dip2px(context, 24));
                    indicator.setLineHeight(UIUtil.dip2px(context, 0));
                    indicator.setRoundRadius(2);
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // Bound after the navigator is set, so pager swipes drive the strip.
            ViewPagerHelper.bind(mMagicIndicator, mVpRingPage);
        }
    }

    /**
     * Handles three task ids on the main thread, since each branch touches views or opens a
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_WallpagerSpecialLogic et) {
        if (et.taskId == ET_WallpagerSpecialLogic.TASKID_SELECT_TAG_ID) {
            // Only the tab whose kind matches the event, and whose navigator exists, jumps.
            if (et.dymaic != this.dymaic || commonNavigator == null) return;
            // pos is the tapped grid position in the dialog, used directly as the pager index;
            // tapping the third cell selects page 2. As with a title tap, the navigator is updated
            // before the smooth scroll.
            int position = et.pos;
            commonNavigator.onPageSelected(position);
            commonNavigator.onPageScrolled(position, 0, 0);
            mVpRingPage.setCurrentItem(position,true);
        } else if (et.taskId == ET_WallpagerSpecialLogic.TASKID_REFRESH_WALL_CATELOG) {
            // Reloads only when the saved order belongs to this page's kind. The reload goes
            // through initCatelog, which resets the pager to page 0.
            boolean dymaic = et.dymaic;
            if(dymaic == this.dymaic){
                initData();
            }
        } else if (et.taskId == ET_WallpagerSpecialLogic.TASKID_SHOW_MORE_DIALOG) {
            // Only dynamic pages answer this request, whatever kind the event carries. The dialog
            // opens for the current page's category.
            if(!dymaic) return;
            if(cataorgies != null){
                BN_Wallpager_Category category = cataorgies.get(mVpRingPage.getCurrentItem());
                FG_WallpagerCategory_Filter categoryFilter = new FG_WallpagerCategory_Filter();
                categoryFilter.setArguments(FG_WallpagerCategory_Filter.createBundle(category.getValue(),dymaic));
                categoryFilter.show(getChildFragmentManager(),"FG_WallpagerCategory_Filter");
            }
        }
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        // An empty list that has been stored (not null) passes this check; the inner check skips
        // it.
        if(cataorgies != null){
            // The tap is logged whenever a list is stored, but the dialog opens only for a
            // non-empty one.
            Utils_Event.onEvent(getActivity(),"wallpaper_button_more");
            if(cataorgies != null && !cataorgies.isEmpty()){
                // The pager holds the same list, so its current index picks the category to
                // preselect in the dialog.
                int pos = mVpRingPage.getCurrentItem();
                BN_Wallpager_Category category = cataorgies.get(pos);
                FG_WallpagerCategory_Filter categoryFilter = new FG_WallpagerCategory_Filter();
                categoryFilter.setArguments(FG_WallpagerCategory_Filter.createBundle(category.getValue(),dymaic));
                categoryFilter.show(getChildFragmentManager(),"FG_WallpagerCategory_Filter");
            }
        }
    }
}
