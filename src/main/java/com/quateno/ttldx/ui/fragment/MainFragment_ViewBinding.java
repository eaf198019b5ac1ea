/*
 * Binds the call-show home's tab indicator, view pager and indicator bar into MainFragment fields.
 * unbind nulls them and may be called only once.
 */
package com.quateno.ttldx.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binder of the call-show home: the tab indicator, its bar and the pager.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or has a
    // different view type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The field fl_indicator is bound to the RelativeLayout with id rl_indicator, so the layout
    // must keep that id and type.
    target.fl_indicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'fl_indicator'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.fl_indicator = null;
  }
}
