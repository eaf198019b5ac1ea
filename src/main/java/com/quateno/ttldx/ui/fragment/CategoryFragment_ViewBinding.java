/*
 * Binds the category video list's views into CategoryFragment fields: the title tab frame, tag
 * indicator, list, container and three image buttons. Each button's debounced click goes to the
 * fragment's single onClick. unbind clears the fields and the click listeners and may run only
 * once, because a second call throws.
 */
package com.quateno.ttldx.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.briveno.cxdtbz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * ButterKnife binder of the category video list: tag bar, list, container, and the ranking,
 * engage-ad and more buttons, whose debounced clicks go to onClick.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are cleared.
   */
  private CategoryFragment target;

  /**
   * The button views are kept so unbind can detach their listeners even after the fragment's
   * fields are nulled.
   */
  private View viewIvRang;

  private View viewIvEngageAd;

  private View viewIvMore;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is missing from the layout or has another type.
    target.fl_title_tab = Utils.findRequiredViewAsType(source, R.id.fl_title_tab, "field 'fl_title_tab'", FrameLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", ViewGroup.class);
    // The description names both the field and the method, because this view is used for both and
    // the error message names both.
    view = Utils.findRequiredView(source, R.id.iv_rang, "field 'iv_rang' and method 'onClick'");
    target.iv_rang = Utils.castView(view, R.id.iv_rang, "field 'iv_rang'", ImageView.class);
    viewIvRang = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs a posted reset, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one onClick, so the fragment must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_engage_ad, "field 'iv_engage_ad' and method 'onClick'");
    // Typed as a GifImageView, so a plain ImageView in the layout under this id fails the cast and
    // throws.
    target.iv_engage_ad = Utils.castView(view, R.id.iv_engage_ad, "field 'iv_engage_ad'", GifImageView.class);
    viewIvEngageAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws instead of failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.fl_title_tab = null;
    target.mMagicIndicator = null;
    target.mRecyclerView = null;
    target.mLlContainer = null;
    target.iv_rang = null;
    target.iv_engage_ad = null;
    target.iv_more = null;

    // Drops the listeners so the views no longer refer to the fragment.
    viewIvRang.setOnClickListener(null);
    // Dropping these references lets the views be collected even while this binder object lives
    // on.
    viewIvRang = null;
    viewIvEngageAd.setOnClickListener(null);
    viewIvEngageAd = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
