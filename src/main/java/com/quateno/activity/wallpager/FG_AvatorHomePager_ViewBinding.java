/*
 * Finds five views in the inflated layout by their ids and stores them in the pager fragment's
 * fields; each lookup fails if the view is missing or of the wrong type. unbind clears those
 * fields again.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_AvatorHomePager_ViewBinding implements Unbinder {
  private FG_AvatorHomePager mTarget;

  @UiThread
  public FG_AvatorHomePager_ViewBinding(FG_AvatorHomePager target, View source) {
    // Kept so that unbind knows which fragment to clear.
    mTarget = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mVpRingPage = Utils.findRequiredViewAsType(source, R.id.vp_ring_page, "field 'mVpRingPage'", ViewPager.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.iv_add_bg = Utils.findRequiredViewAsType(source, R.id.iv_add_bg, "field 'iv_add_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_AvatorHomePager target = mTarget;
    // mTarget is cleared before the fields, so a second unbind call is detected and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mMagicIndicator = null;
    target.mIvMore = null;
    target.mVpRingPage = null;
    target.mLlContainer = null;
    target.iv_add_bg = null;
  }
}
