package com.common.android.library_imageloader.transformations;

import android.content.Context;
import android.content.res.Resources;

/**
 * Rounds all four corners; the radius is in dp.
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the system density, so 8 dp at density 3 is 24 px. The margin
        // is 0.
        super(context, Math.round(Resources.getSystem().getDisplayMetrics().density * dp), 0, CornerType.ALL);
    }

    @Override
    public String getId() {
        return "GlideRoundTransform(" + super.getId() + ")";
    }
}
