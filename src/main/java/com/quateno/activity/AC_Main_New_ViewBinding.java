/*
 * Binds the main activity's views to its fields when constructed and clears them in unbind. Each
 * lookup throws if the view id is missing or the view has the wrong type. Six clickable views get
 * debounced listeners that call the activity's onViewClicked with the clicked view. Those views
 * are also kept in private fields so unbind can detach their listeners, and unbind may run only
 * once because a second call throws.
 */
package com.quateno.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;
import com.google.android.material.navigation.NavigationView;
import com.quateno.customview.HorizonMenuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binder of the main screen: the drawer, the tab bar and pager, and the drawer rows,
 * whose debounced clicks all go to onViewClicked.
 */
public class AC_Main_New_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there makes a second unbind fail.
   */
  private AC_Main_New target;

  /**
   * Each viewX field holds the view a click listener was set on, kept only so unbind can remove
   * that listener.
   */
  private View viewIvMore;

  private View viewHmvCollect;

  private View viewHmvCleanCache;

  private View viewHmvDownload;

  private View viewHmvFeedback;

  private View viewHmvAboutUs;

  @UiThread
  public AC_Main_New_ViewBinding(AC_Main_New target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AC_Main_New_ViewBinding(final AC_Main_New target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the view is needed
    // both as a field and as a click source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share onViewClicked, and the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    target.mRlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'mRlIndicator'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.hmv_collect, "field 'hmv_collect' and method 'onViewClicked'");
    target.hmv_collect = Utils.castView(view, R.id.hmv_collect, "field 'hmv_collect'", HorizonMenuView.class);
    viewHmvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_clean_cache, "field 'hmv_clean_cache' and method 'onViewClicked'");
    target.hmv_clean_cache = Utils.castView(view, R.id.hmv_clean_cache, "field 'hmv_clean_cache'", HorizonMenuView.class);
    viewHmvCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_download, "field 'hmv_download' and method 'onViewClicked'");
    target.hmv_download = Utils.castView(view, R.id.hmv_download, "field 'hmv_download'", HorizonMenuView.class);
    viewHmvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_feedback, "field 'hmv_feedback' and method 'onViewClicked'");
    target.hmv_feedback = Utils.castView(view, R.id.hmv_feedback, "field 'hmv_feedback'", HorizonMenuView.class);
    viewHmvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_about_us, "field 'mHmvAboutUs' and method 'onViewClicked'");
    target.mHmvAboutUs = Utils.castView(view, R.id.hmv_about_us, "field 'mHmvAboutUs'", HorizonMenuView.class);
    viewHmvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AC_Main_New target = this.target;
    // A second unbind fails here instead of running into the view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to these views once unbind has run.
    target.mDrawerLayout = null;
    target.mNavView = null;
    target.mIndicator = null;
    target.mIvMore = null;
    target.mRlIndicator = null;
    target.mViewPager = null;
    target.hmv_collect = null;
    target.hmv_clean_cache = null;
    target.hmv_download = null;
    target.hmv_feedback = null;
    target.mHmvAboutUs = null;

    // Drops the listeners so the views no longer refer to the activity.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewHmvCollect.setOnClickListener(null);
    viewHmvCollect = null;
    viewHmvCleanCache.setOnClickListener(null);
    viewHmvCleanCache = null;
    viewHmvDownload.setOnClickListener(null);
    viewHmvDownload = null;
    viewHmvFeedback.setOnClickListener(null);
    viewHmvFeedback = null;
    viewHmvAboutUs.setOnClickListener(null);
    viewHmvAboutUs = null;
  }
}
