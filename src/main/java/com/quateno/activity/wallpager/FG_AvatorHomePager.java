/*
 * Shows one tabbed pager page per category fetched from the server. onCreateView binds the views,
 * sets up the pager and adapter with the no-network UI shown, then requests the categories. On
 * success, onCategoriesLoaded hides that UI, builds the tab strip from the list, hands the same
 * list to the adapter and restores the last tapped tab. Each page selection logs the category and,
 * 800 ms later, posts an event carrying the page position. Only the list fragment whose own
 * position matches that value asks for an ad.
 */
package com.quateno.activity.wallpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.data.api.remote.WallpagerApi;

import butterknife.BindView;

import com.common.android.library_common.callback.HttpCallback;
import com.common.android.library_common.fragment.utils.Constants;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.LoadingUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.quateno.activity.FG_Tab;
import com.quateno.activity.wallpager.adapter.AD_Avator_Page;
import com.quateno.bean.eventtypes.ET_AvatorSpecialLogic;
import com.quateno.bean.wallpager.BN_Wallpager_Category;
import com.quateno.customview.ScaleTransitionPagerTitleView;
import com.quateno.customview.indicator.HXLinePagerIndicator;
import com.quateno.customview.indicator.LinePagerIndicatorEx;
import com.quateno.utils.Analytics;
import com.quateno.utils.EventLogUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class FG_AvatorHomePager extends FG_Tab {
  @BindView(R.id.indicator) MagicIndicator mMagicIndicator;
  @BindView(R.id.iv_more) protected ImageView mIvMore;
  @BindView(R.id.vp_ring_page) ViewPager mVpRingPage;
  @BindView(R.id.ll_container) LinearLayout mLlContainer;
  @BindView(R.id.iv_add_bg) protected ImageView iv_add_bg;

  CommonNavigator mNavigator;
  protected AD_Avator_Page mAdapter;
  protected List<BN_Wallpager_Category> mCategories;

  protected int mSelectPos;

  /**
   * Builds the scrolling tab strip above the pager and binds it to the pager, so that swipes and
   * taps move both together.
   */
  private void initNavigator(List<BN_Wallpager_Category> categories) {

    // A null or empty list leaves mNavigator unset and the indicator unbound.
    if (categories!=null && !categories.isEmpty()) {
      final String category = categories.get(0).getCategory();
      // Logs the first category once, when the strip is built. Later categories are logged from
      // onPageSelected in initViewPager.
      Analytics.logEvent("home_show", Constants.KEY_CATEGORY_NAME, category);

      mNavigator = new CommonNavigator(getActivity());
      mNavigator.setLeftPadding(UIUtil.dip2px(getActivity(), 8));
      mNavigator.setAdapter(new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
          // The tab count comes from the same list that onCategoriesLoaded gives the adapter, so
          // tab i and page i refer to the same category.
          return categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

          final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
          titleView.setMinScale(0.95f);
          titleView.setTextSize(16);
          titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
          titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
          titleView.setBoldTextWhenSelected(true);
          String category = categories.get(index).getCategory();
          final String value = categories.get(index).getValue();

          titleView.setText(category);
          titleView.setPadding(UIUtil.dip2px(context, 8), UIUtil.dip2px(context,
              0), UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 0));
          // A tap records the tab in mSelectPos, so onCategoriesLoaded can return to it after a
          // reload. It also reports the category value with the click.
          titleView.setOnClickListener(view -> {

            mSelectPos = index;

            Map<String, String> params = new HashMap<>();
            params.put("category_id", value);
            Analytics.onEvent(getActivity(), "wallpaper_button_sort", params);

            // Moves the highlight and the indicator onto the tapped tab at once, with zero offset,
            // before the pager starts its smooth scroll.
            mNavigator.onPageSelected(index);
            mNavigator.onPageScrolled(index, 0f, 0);

            mVpRingPage.setCurrentItem(index, true);
          });
          CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
          commonTitleView.setContentView(titleView, new FrameLayout.LayoutParams(-2, -2));
          // Passes each selection and scroll-progress callback to the scaling title view, so its
          // colour, weight and scale follow the pager.
          commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
              titleView.onSelected(index, totalCount);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
              titleView.onDeselected(index, totalCount);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent,
                boolean leftToRight) {
              titleView.onLeave(index, totalCount, leavePercent, leftToRight);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent,
                boolean leftToRight) {
              titleView.onEnter(index, totalCount, enterPercent, leftToRight);
            }
          });
          return commonTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
          LinePagerIndicatorEx indicator = new HXLinePagerIndicator(context);
          indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
          indicator.setLineWidth(UIUtil.dip2px(context, 24));
          // With a height of 0 dp, the indicator line takes no visible height.
          indicator.setLineHeight(UIUtil.dip2px(context, 0));
          indicator.setRoundRadius(2);
          return indicator;
        }
      });


      // The navigator must be set before bind, so that pager scroll events reach the strip that
      // was just built.
      mMagicIndicator.setNavigator(mNavigator);
      ViewPagerHelper.bind(mMagicIndicator, mVpRingPage);
    }
  }

  /**
   * Success path of loadCategories. The loader and the no-network UI are hidden even when the list
   * is empty, and in that case the strip and the pages stay empty.
   */
  protected void onCategoriesLoaded(List<BN_Wallpager_Category> categories) {

    LoadingUtils.dismiss();
    hideNoNetworkUI();

    mCategories = categories;
    if (mCategories != null && mCategories.size() > 0) {
      initNavigator(mCategories);
      mAdapter.setData(mCategories);
      com.common.android.library_common.log.LogUtil.d("selectpos",""+mSelectPos);
      // mSelectPos starts at 0, so the first load opens the first tab. After a retry, the pager
      // returns to the tab that was last tapped.
      mVpRingPage.setCurrentItem(mSelectPos, true);
    }
  }

  /**
   * Posts through the inherited handler. The event carries only the page index, and FG_Avator_List
   * compares it with its own position.
   */
  protected void postAdRequest(final int position) {
    // Ask the list page at this position to request its ad
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ET_AvatorSpecialLogic logic = new ET_AvatorSpecialLogic(ET_AvatorSpecialLogic.TASKID_AVATOR_REQUEST_AD);
        logic.pos = position;
        EventBus.getDefault().post(logic);
      }
    }, 800);
  }

  /**
   * Asks for the categories stored under the key "head_image_category". A failure dismisses the
   * loader and shows a toast, but does not hide the no-network UI.
   */
  protected void loadCategories() {
    WallpagerApi.getCategories(getActivity(), "head_image_category",
        new HttpCallback<List<BN_Wallpager_Category>>(getActivity()) {
          @Override
          protected void onSuccess(List<BN_Wallpager_Category> wallpager_categories) {
            onCategoriesLoaded(wallpager_categories);
          }

          @Override
          protected void onError(BN_Exception exception) {
            LoadingUtils.dismiss();
            ToastUtils.show(com.common.android.library_common.app.AppContextHolder.getContext(), exception.getErrorDesc());
          }
        }, false, mLifeCycleEvents);
  }

  /**
   * Must run before loadCategories, because onCategoriesLoaded calls mAdapter.setData.
   */
  protected void initViewPager() {
    iv_add_bg.setVisibility(View.GONE);
    mIvMore.setVisibility(View.GONE);

    // Uses the child fragment manager, so the list fragments inside the pager belong to this
    // fragment.
    mAdapter = new AD_Avator_Page(getActivity(), getChildFragmentManager(), true);
    mVpRingPage.setAdapter(mAdapter);
    // Keeps one neighbouring page on each side alive.
    mVpRingPage.setOffscreenPageLimit(1);

    mVpRingPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageSelected(int position) {
        // Before the categories arrive there is nothing to log. The ad request below is still
        // posted.
        if(mCategories!=null && mCategories.size()>0) {
          String category = mCategories.get(position).getCategory();
          Analytics.logEvent("home_show", Constants.KEY_CATEGORY_NAME, category);
        }
        postAdRequest(position);

        // Records a fixed event string for every page switch.
        EventLogUtils.log(getActivity(),"\u5207\u6362");
      }

      @Override
      public void onPageScrollStateChanged(int state) {}
    });

    // Stays visible until onCategoriesLoaded hides it.
    showNoNetworkUI();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The layout must be bound first, because initViewPager reads the bound views.
    View view = bindView(R.layout.fg_wallpager_home_page, container);
    view = addChildView(view, getResources().getString(R.string.main_tab2));
    initViewPager();
    loadCategories();

    return view;
  }

  /**
   * The retry shows a loader, which is dismissed when the request succeeds or fails.
   */
  @Override protected void setNoWorkListener() {
    super.setNoWorkListener();
    LoadingUtils.show(getActivity());
    loadCategories();
  }

}
