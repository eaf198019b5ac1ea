/*
 * Binds the notice popup fragment's title image, title text, content, close and look views to its
 * fields. The close and look views get debounced listeners that call onViewClicked. unbind nulls
 * the fields, detaches both listeners and may run only once.
 */
package com.quateno.activity.hint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

/**
 * ButterKnife binder of the outer notice popup: title image and text, content, and the close and
 * "look" buttons, whose debounced clicks go to onViewClicked.
 */
public class FG_Outer_Notification_ViewBinding implements Unbinder {
  private FG_Outer_Notification target;

  /**
   * The close and look views are kept here so unbind can remove their listeners.
   */
  private View viewIvClose;

  private View viewTvLook;

  @UiThread
  public FG_Outer_Notification_ViewBinding(final FG_Outer_Notification target, View source) {
    this.target = target;

    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string goes into the exception Utils throws when the id is missing, naming
    // both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    viewTvLook = view;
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
    FG_Outer_Notification target = this.target;
    // A second unbind throws here before it touches the view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views once unbind has run.
    target.mIvTitle = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mLlContent = null;
    target.mTvLook = null;

    // Drops the listeners so the views no longer refer to the fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
  }
}
