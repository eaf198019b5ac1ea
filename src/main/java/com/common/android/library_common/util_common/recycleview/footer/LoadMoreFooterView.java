package com.common.android.library_common.util_common.recycleview.footer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same as {@link Wallpager_LoadMoreFooterView}.
 */
public class LoadMoreFooterView extends Wallpager_LoadMoreFooterView {

    public LoadMoreFooterView(Context context) {
        super(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
