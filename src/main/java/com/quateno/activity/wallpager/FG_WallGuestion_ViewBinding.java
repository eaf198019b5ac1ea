/*
 * Connects FG_WallGuestion to its inflated layout. The constructor looks up the two required views
 * by id, stores them in the fragment's fields and routes debounced clicks on the submit view to
 * target.onClick. unbind undoes this once, clearing the fields and removing the listener.
 */
package com.quateno.activity.wallpager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

public class FG_WallGuestion_ViewBinding implements Unbinder {
  private FG_WallGuestion target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View mTvSubmitView;

  @UiThread
  public FG_WallGuestion_ViewBinding(final FG_WallGuestion target, View source) {
    this.target = target;

    View view;
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // either view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_WallGuestion target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFeedback = null;
    target.mTvSubmit = null;

    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
  }
}
