/*
 * Binds the views and click handlers of an FG_Home layout using ButterKnife. The constructor looks
 * up each required view in the source view by resource id and assigns it to a field on the FG_Home
 * target. For clickable views it keeps the looked-up view in a private field here and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this by nulling the
 * target's fields and detaching those listeners, and a second call to unbind throws.
 */
package com.quateno.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.quateno.customview.HorizonMenuView;
import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_Home_ViewBinding implements Unbinder {
  private FG_Home target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can later detach it
   * without looking the view up again.
   */
  private View ivMoreView;

  private View hmvCollectView;

  private View hmvDownloadView;

  private View hmvCleanCacheView;

  private View hmvFeedbackView;

  private View hmvAboutUsView;

  private View tvLogoutView;

  private View llLoginView;

  private View flVipView;

  private View hmvVolOpenView;

  private View hmvCleanWallpagerView;

  /**
   * Must run on the UI thread. Every id looked up here must exist in source, because the
   * required-view lookups throw instead of returning null.
   */
  @UiThread
  public FG_Home_ViewBinding(final FG_Home target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view is stored on the target, kept locally
    // and given a listener.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    // The lookup and the cast are separate steps so the uncast view can also be stored in
    // ivMoreView. The description string only feeds the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, which stops a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view sends its clicks to this one handler with the clicked view as the
        // argument.
        target.onViewClicked(v);
      }
    });
    target.mRlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'mRlIndicator'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hmv_collect, "field 'hmv_collect' and method 'onViewClicked'");
    target.hmv_collect = Utils.castView(view, R.id.hmv_collect, "field 'hmv_collect'", HorizonMenuView.class);
    hmvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_download, "field 'hmv_download' and method 'onViewClicked'");
    target.hmv_download = Utils.castView(view, R.id.hmv_download, "field 'hmv_download'", HorizonMenuView.class);
    hmvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_clean_cache, "field 'hmv_clean_cache' and method 'onViewClicked'");
    target.hmv_clean_cache = Utils.castView(view, R.id.hmv_clean_cache, "field 'hmv_clean_cache'", HorizonMenuView.class);
    hmvCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_feedback, "field 'hmv_feedback' and method 'onViewClicked'");
    target.hmv_feedback = Utils.castView(view, R.id.hmv_feedback, "field 'hmv_feedback'", HorizonMenuView.class);
    hmvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_about_us, "field 'mHmvAboutUs' and method 'onViewClicked'");
    target.mHmvAboutUs = Utils.castView(view, R.id.hmv_about_us, "field 'mHmvAboutUs'", HorizonMenuView.class);
    hmvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onViewClicked'");
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only get fields on the target and no click listener, so unbind nulls them but
    // does not detach anything.
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'iv_avator'", ImageView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.iv_login_hint = Utils.findRequiredViewAsType(source, R.id.iv_login_hint, "field 'iv_login_hint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_vip, "field 'fl_vip' and method 'onViewClicked'");
    target.fl_vip = Utils.castView(view, R.id.fl_vip, "field 'fl_vip'", FrameLayout.class);
    flVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.hmv_vol_open, "field 'hmv_vol_open' and method 'onViewClicked'");
    target.hmv_vol_open = Utils.castView(view, R.id.hmv_vol_open, "field 'hmv_vol_open'", HorizonMenuView.class);
    hmvVolOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a click listener but no field on the target, so it is reachable only through
    // hmvCleanWallpagerView.
    view = Utils.findRequiredView(source, R.id.hmv_clean_wallpager, "method 'onViewClicked'");
    hmvCleanWallpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once. Subclasses that override it must call super, as the CallSuper
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FG_Home target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mIvMore = null;
    target.mRlIndicator = null;
    target.hmv_collect = null;
    target.hmv_download = null;
    target.hmv_clean_cache = null;
    target.hmv_feedback = null;
    target.mHmvAboutUs = null;
    target.tv_logout = null;
    target.ll_login = null;
    target.iv_avator = null;
    target.tv_login_title = null;
    target.iv_login_hint = null;
    target.fl_vip = null;
    target.tv_vip_price = null;
    target.mNavView = null;
    target.mDrawerLayout = null;
    target.hmv_vol_open = null;

    // Each anonymous listener captures the target, so clearing the listeners means the bound views
    // no longer hold a reference to the fragment.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    hmvCollectView.setOnClickListener(null);
    hmvCollectView = null;
    hmvDownloadView.setOnClickListener(null);
    hmvDownloadView = null;
    hmvCleanCacheView.setOnClickListener(null);
    hmvCleanCacheView = null;
    hmvFeedbackView.setOnClickListener(null);
    hmvFeedbackView = null;
    hmvAboutUsView.setOnClickListener(null);
    hmvAboutUsView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    flVipView.setOnClickListener(null);
    flVipView = null;
    hmvVolOpenView.setOnClickListener(null);
    hmvVolOpenView = null;
    hmvCleanWallpagerView.setOnClickListener(null);
    hmvCleanWallpagerView = null;
  }
}
