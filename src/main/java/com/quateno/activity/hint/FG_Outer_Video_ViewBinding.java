/*
 * Binds the video popup fragment's video view, cover image, close and play buttons and inner text
 * to its fields. Every one of them except the cover gets a debounced listener that calls
 * onViewClicked. unbind nulls the fields and removes the four listeners, and a second call throws.
 */
package com.quateno.activity.hint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveno.cxdtbz.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * ButterKnife binder of the outer video popup: the video view, cover, close and play buttons and
 * the "open" text, whose debounced clicks all go to onViewClicked.
 */
public class FG_Outer_Video_ViewBinding implements Unbinder {
  private FG_Outer_Video target;

  /**
   * The four clickable views are kept so unbind can detach each listener.
   */
  private View viewVideoview;

  private View viewIvClose;

  private View viewIvPlay;

  private View viewTvInner;

  @UiThread
  public FG_Outer_Video_ViewBinding(final FG_Outer_Video target, View source) {
    this.target = target;

    View view;
    // The video view itself is clickable, so taps on the video also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.videoview, "field 'mTXCloudVideoView' and method 'onViewClicked'");
    target.mTXCloudVideoView = Utils.castView(view, R.id.videoview, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    viewVideoview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover image is only bound and has no click listener, so it gets no kept view field.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close, play and the inner text share onViewClicked with the video view; the view passed in
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inner, "field 'tv_inner' and method 'onViewClicked'");
    target.tv_inner = Utils.castView(view, R.id.tv_inner, "field 'tv_inner'", TextView.class);
    viewTvInner = view;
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
    FG_Outer_Video target = this.target;
    // Throws on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views once unbind has run.
    target.mTXCloudVideoView = null;
    target.iv_bg = null;
    target.iv_close = null;
    target.iv_play = null;
    target.tv_inner = null;

    // Drops the listeners so the views no longer refer to the fragment.
    viewVideoview.setOnClickListener(null);
    viewVideoview = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewTvInner.setOnClickListener(null);
    viewTvInner = null;
  }
}
