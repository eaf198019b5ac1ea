package com.common.android.library_imageloader.transformations;

import android.content.Context;
import android.content.res.Resources;

/**
 * Rounds the given corners, all four unless told; the radius is in dp.
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, CornerType.ALL);
    }

    public GlideRoundTransform(Context context, int dp, CornerType cornerType) {
        super(context, Math.round(Resources.getSystem().getDisplayMetrics().density * dp), 0, cornerType);
    }

    @Override
    public String getId() {
        return "GlideRoundTransform(" + super.getId() + ")";
    }
}
