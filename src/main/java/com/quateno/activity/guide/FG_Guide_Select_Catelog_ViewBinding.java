/*
 * Wires the guide category fragment to its layout. The constructor looks up six required views by
 * id and stores them in the fragment's fields; a view that is missing or of the wrong type fails
 * with a message naming the field. It attaches debouncing click listeners to Next and Skip, and
 * both route to the one onViewClicked, which switches on the view id. unbind clears the fields,
 * detaches the two listeners and refuses a second call.
 */
package com.quateno.activity.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.briveno.cxdtbz.R;

public class FG_Guide_Select_Catelog_ViewBinding implements Unbinder {
  private FG_Guide_Select_Catelog target;

  /**
   * Holds the Next view so that unbind can remove its listener after the fragment's field has been
   * cleared.
   */
  private View view7f0906a4;

  private View view7f0906c9;

  public FG_Guide_Select_Catelog_ViewBinding(final FG_Guide_Select_Catelog target, View source) {
    this.target = target;

    View view;
    target.mTvDymaicCount = Utils.findRequiredViewAsType(source, R.id.tv_dymaic_count, "field 'mTvDymaicCount'", TextView.class);
    target.mGvDymaic = Utils.findRequiredViewAsType(source, R.id.gv_dymaic, "field 'mGvDymaic'", MyGridView.class);
    target.mTvStaticCount = Utils.findRequiredViewAsType(source, R.id.tv_static_count, "field 'mTvStaticCount'", TextView.class);
    target.mGvStatic = Utils.findRequiredViewAsType(source, R.id.gv_static, "field 'mGvStatic'", MyGridView.class);
    // Looked up as a plain View first, because the same view is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view7f0906a4 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    view7f0906c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FG_Guide_Select_Catelog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDymaicCount = null;
    target.mGvDymaic = null;
    target.mTvStaticCount = null;
    target.mGvStatic = null;
    target.mTvNext = null;
    target.mTvSkip = null;

    // Listeners are removed so the views no longer hold a reference to the fragment through the
    // click callback.
    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
  }
}
