package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.briveno.cxdtbz.R;

/**
 * ButterKnife binder of the full-screen wallpaper pager: the list, the back bar, and the debounced
 * clicks of iv_back and iv_more, both sent to onClick. The collect and download detail screens
 * (subclasses) use it as well.
 */
public class FG_Wallpager_Detail_Recycle_ViewBinding implements Unbinder {
  private FG_Wallpager_Detail_Recycle target;

  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public FG_Wallpager_Detail_Recycle_ViewBinding(final FG_Wallpager_Detail_Recycle target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the type differs; subclass layouts need all
    // four ids.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", IRecyclerView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    // iv_back and iv_more have no fields on the fragment; only this binder holds them, to drop
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced: a tap arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call exactly once; afterwards mRecyclerview and mLlBack are null on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FG_Wallpager_Detail_Recycle target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mLlBack = null;

    // Drops the listeners so the views no longer refer to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
