/*
 * Wires the detail fragment to its layout. It stores the recycler view and the back container in
 * the fragment's fields, and routes taps on the back and more icons to the fragment's onClick.
 * unbind clears the fields and detaches both listeners.
 */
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

public class FG_Avator_Detail_Recycle_ViewBinding implements Unbinder {
  private FG_Avator_Detail_Recycle mTarget;

  /**
   * Holds the two clickable views so that unbind can remove their listeners.
   */
  private View mBackView;
  private View mMoreView;

  @UiThread
  public FG_Avator_Detail_Recycle_ViewBinding(final FG_Avator_Detail_Recycle target, View source) {
    mTarget = target;

    target.mRecyclerview =
        Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", IRecyclerView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    mBackView = view;
    // Both icons call the same onClick with the tapped view, so onClick must tell them apart by
    // id. The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_Avator_Detail_Recycle target = mTarget;
    // A second unbind call throws, because mTarget was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mRecyclerview = null;
    target.mLlBack = null;

    // Detaching the listeners stops later taps from reaching a fragment whose views were cleared.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
  }
}
