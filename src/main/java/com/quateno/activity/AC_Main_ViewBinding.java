/*
 * Binds views from the main activity's layout to fields on an AC_Main instance, and routes clicks
 * on the four tab containers to target.onClick. The constructor looks up every view by id. Each
 * lookup throws when the id is missing or the view has the wrong type. unbind reverses this by
 * nulling every bound field and detaching the four click listeners. It can run only once per
 * binding.
 */
package com.quateno.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;

public class AC_Main_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null afterwards marks the binding as
   * released.
   */
  private AC_Main target;

  /**
   * Holds the tab 1 container so unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f090464;

  /**
   * Holds the tab 2 container for listener removal in unbind.
   */
  private View view7f090465;

  /**
   * Holds the tab 3 container for listener removal in unbind.
   */
  private View view7f090466;

  /**
   * Holds the tab 4 container for listener removal in unbind.
   */
  private View view7f090467;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AC_Main_ViewBinding(AC_Main target) {
    this(target, target.getWindow().getDecorView());
  }

  public AC_Main_ViewBinding(final AC_Main target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing or has
    // the wrong type.
    target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'onClick'");
    target.ll_tab_1 = Utils.castView(view, R.id.ll_tab_1, "field 'll_tab_1'", LinearLayout.class);
    view7f090464 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // fast repeated taps reach onClick once. All four tabs share the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'onClick'");
    target.ll_tab_2 = Utils.castView(view, R.id.ll_tab_2, "field 'll_tab_2'", LinearLayout.class);
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'onClick'");
    target.ll_tab_3 = Utils.castView(view, R.id.ll_tab_3, "field 'll_tab_3'", LinearLayout.class);
    view7f090466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_4, "field 'll_tab_4' and method 'onClick'");
    target.ll_tab_4 = Utils.castView(view, R.id.ll_tab_4, "field 'll_tab_4'", LinearLayout.class);
    view7f090467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_tab_3 = Utils.findRequiredViewAsType(source, R.id.fl_tab_3, "field 'fl_tab_3'", FrameLayout.class);
    target.iv_tab_1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'iv_tab_1'", ImageView.class);
    target.iv_tab_2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'iv_tab_2'", ImageView.class);
    target.iv_tab_3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_3, "field 'iv_tab_3'", ImageView.class);
    target.iv_tab_4 = Utils.findRequiredViewAsType(source, R.id.iv_tab_4, "field 'iv_tab_4'", ImageView.class);
    // The tab underline views are bound as plain View with no cast.
    target.view_tab_line_1 = Utils.findRequiredView(source, R.id.view_tab_line_1, "field 'view_tab_line_1'");
    target.view_tab_line_2 = Utils.findRequiredView(source, R.id.view_tab_line_2, "field 'view_tab_line_2'");
    target.view_tab_line_3 = Utils.findRequiredView(source, R.id.view_tab_line_3, "field 'view_tab_line_3'");
    target.view_tab_line_4 = Utils.findRequiredView(source, R.id.view_tab_line_4, "field 'view_tab_line_4'");
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
    target.iv_middle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'iv_middle'", ImageView.class);
    // The layout id and the field name differ here: frame_bottom_tab is stored in
    // mBottomTabContainer.
    target.mBottomTabContainer = Utils.findRequiredViewAsType(source, R.id.frame_bottom_tab, "field 'mBottomTabContainer'", ViewGroup.class);
    target.iv_transparent_bottom = Utils.findRequiredViewAsType(source, R.id.iv_transparent_bottom, "field 'iv_transparent_bottom'", ImageView.class);
    target.tv_new_hint = Utils.findRequiredViewAsType(source, R.id.tv_new_hint, "field 'tv_new_hint'", TextView.class);
    target.view_top_line = Utils.findRequiredView(source, R.id.view_top_line, "field 'view_top_line'");
  }

  /**
   * Nulls all 24 bound fields on the target, then detaches and drops the four click listeners.
   */
  @Override
  public void unbind() {
    AC_Main target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_main = null;
    target.ll_bottom = null;
    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;
    target.ll_tab_4 = null;
    target.fl_tab_3 = null;
    target.iv_tab_1 = null;
    target.iv_tab_2 = null;
    target.iv_tab_3 = null;
    target.iv_tab_4 = null;
    target.view_tab_line_1 = null;
    target.view_tab_line_2 = null;
    target.view_tab_line_3 = null;
    target.view_tab_line_4 = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
    target.tv_tab_4 = null;
    target.iv_middle = null;
    target.mBottomTabContainer = null;
    target.iv_transparent_bottom = null;
    target.tv_new_hint = null;
    target.view_top_line = null;

    // The stored view references are still valid after the target's fields are nulled, which is
    // why they are kept separately.
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
  }
}
