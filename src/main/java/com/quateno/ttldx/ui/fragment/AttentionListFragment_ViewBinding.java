/*
 * Connects AttentionListFragment to its inflated layout. The constructor looks up the grid and the
 * empty-state view, and throws if a required view is missing. It also sends clicks on tv_attention
 * to onAttentionClick through a debouncing listener. unbind clears the fragment's view fields and
 * the click listener, and can succeed only once.
 */
package com.quateno.ttldx.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.briveno.cxdtbz.R;

public class AttentionListFragment_ViewBinding implements Unbinder {
  private AttentionListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f090670;

  public AttentionListFragment_ViewBinding(final AttentionListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.frame_empty_view, "field 'mEmptyViewGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onAttentionClick'");
    view7f090670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttentionClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttentionListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyViewGroup = null;

    view7f090670.setOnClickListener(null);
    view7f090670 = null;
  }
}
