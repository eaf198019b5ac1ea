/*
 * A slider page whose getView inflates an image-and-title layout on every call. The base class
 * binds the image and its events, and the title text is filled only if setTitle supplied one.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library_common.R;

public class ImgAndTitleSliderView extends BaseSliderView {

    public ImgAndTitleSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_img_title,null);
        ImageView img = (ImageView)v.findViewById(R.id.slider_image);
        TextView title = (TextView)v.findViewById(R.id.title);

        bindEventAndShow(v, img,title);
        return v;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private void bindEventAndShow(final View v, ImageView img, TextView titleTv) {
        super.bindEventAndShow(v,img);
        // A null title leaves whatever text the layout defines, so setTitle must come before
        // getView to show.
        if(title != null)
            titleTv.setText(title);
    }
}
