/*
 * A slide that shows only its image, full size.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Slide that is only the image.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Each call makes a new ImageView, so each page gets its own view. CENTER_CROP holds for
        // the crop types; Fit and CenterInside replace it in bindEventAndShow.
        ImageView v = new ImageView(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bindEventAndShow(v, v);
        return v;
    }
}
