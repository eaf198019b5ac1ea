/*
 * Binds FG_WallpagerHomePage's views from the inflated layout to its fields. Taps on the more
 * button reach its onClick through a debouncing listener, and unbind reverses all of this.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_WallpagerHomePage_ViewBinding implements Unbinder {
  private FG_WallpagerHomePage target;

  private View ivMoreView;

  @UiThread
  public FG_WallpagerHomePage_ViewBinding(FG_WallpagerHomePage target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    View view;
    // The more button is looked up once for both the field and the click handler. It is kept in
    // ivMoreView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mVpRingPage = Utils.findRequiredViewAsType(source, R.id.vp_ring_page, "field 'mVpRingPage'", ViewPager.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_WallpagerHomePage target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mIvMore = null;
    target.mVpRingPage = null;
    target.mLlContainer = null;

    // Detaching the listener stops the view from holding the anonymous handler, which captured the
    // target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
