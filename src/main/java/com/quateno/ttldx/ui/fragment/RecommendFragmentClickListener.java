/*
 * Holds five views, a GIF view and a Lottie view captured at construction. On every click it
 * forwards them, with the clicked view last, to the owner's handleRunClick.
 */
package com.quateno.ttldx.ui.fragment;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

public final class RecommendFragmentClickListener implements View.OnClickListener {
  private final RecommendFragment$8 owner;

  private final View view1;

  private final View view2;

  private final View view3;

  private final View view4;

  private final View view5;

  private final GifImageView gifView;

  private final LottieAnimationView lottieView;

  public RecommendFragmentClickListener(RecommendFragment$8 owner, View view1, View view2,
      View view3, View view4, View view5, GifImageView gifView,
      LottieAnimationView lottieView) {
    this.owner = owner;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.gifView = gifView;
    this.lottieView = lottieView;
  }

  @Override
  public final void onClick(View p0) {
    // The fields are final, so every click passes the same captured views; only p0 changes between
    // calls.
    owner.handleRunClick(view1, view2, view3, view4, view5, gifView, lottieView, p0);
  }
}
