/*
 * Binds RecommendFragment's view fields by id from a source view and attaches debounced click
 * listeners to three of them, each forwarding to target.onClick. The findRequired helpers throw
 * when a view is missing or has the wrong type, so binding fails immediately. The three clickable
 * views are kept in fields so unbind can remove their listeners. unbind nulls the target and every
 * bound field, and a second call throws IllegalStateException.
 */
package com.quateno.ttldx.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.briveno.cxdtbz.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Holds the rl_set_ring_hint view so unbind can detach its click listener.
   */
  private View view7f0904f6;

  /**
   * Holds the iv_hint view for the same purpose.
   */
  private View view7f090171;

  /**
   * Holds the rl_category_hint view for the same purpose.
   */
  private View view7f0904ec;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", IRecyclerView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_layer_name, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.rlNextVideo = Utils.findRequiredViewAsType(source, R.id.rl_next_video, "field 'rlNextVideo'", RelativeLayout.class);
    target.ivImageFinger = Utils.findRequiredViewAsType(source, R.id.iv_image_finger, "field 'ivImageFinger'", ImageView.class);
    // The view is found first and then cast, so the same reference can be stored for listener
    // removal and assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.rl_set_ring_hint, "field 'rl_set_ring_hint' and method 'onClick'");
    target.rl_set_ring_hint = Utils.castView(view, R.id.rl_set_ring_hint, "field 'rl_set_ring_hint'", RelativeLayout.class);
    view7f0904f6 = view;
    // butterknife's debouncing listener ignores a click that arrives before it re-enables itself
    // after the previous one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_guide_content = Utils.findRequiredViewAsType(source, R.id.ll_guide_content, "field 'll_guide_content'", LinearLayout.class);
    target.iv_hint_1 = Utils.findRequiredViewAsType(source, R.id.iv_hint_1, "field 'iv_hint_1'", ImageView.class);
    target.iv_hint_2 = Utils.findRequiredViewAsType(source, R.id.iv_hint_2, "field 'iv_hint_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'iv_hint' and method 'onClick'");
    target.iv_hint = Utils.castView(view, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category_hint, "field 'rl_category_hint' and method 'onClick'");
    target.rl_category_hint = Utils.castView(view, R.id.rl_category_hint, "field 'rl_category_hint'", RelativeLayout.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_image_finger_right = Utils.findRequiredViewAsType(source, R.id.iv_image_finger_right, "field 'iv_image_finger_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes any repeat call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.lottieAnimationView = null;
    target.rlNextVideo = null;
    target.ivImageFinger = null;
    target.rl_set_ring_hint = null;
    target.ll_guide_content = null;
    target.iv_hint_1 = null;
    target.iv_hint_2 = null;
    target.iv_hint = null;
    target.rl_category_hint = null;
    target.iv_image_finger_right = null;

    // Removing the listeners drops the anonymous classes, and with them their hold on the
    // fragment, before the view references are cleared.
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
  }
}
