/*
 * A slider page for a rounded image with a separate shadow image. Each getView call inflates a
 * fresh view, stores its rounded image and shadow in fields, and hands the rounded image to the
 * base class for binding.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.android.library_common.R;

/**
 * 适用于布局  render_type_round_and_shadow.xml
 */
public class RoundAndShadowSliderView extends BaseSliderView {

    ImageView shadow;
    RoundCornerImageView target;

    public RoundAndShadowSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.render_type_round_and_shadow, null);
        // The getters return the views from the latest getView call and return null before the
        // first one.
        target = (RoundCornerImageView) v.findViewById(R.id.slider_image);
        shadow = (ImageView) v.findViewById(R.id.iv_shadow);
        bindEventAndShow(v, target);
        return v;
    }

    public ImageView getTarget() {
        return target;
    }

    public ImageView getShadow() {
        return shadow;
    }
}
