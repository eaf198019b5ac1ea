package com.quateno.customview;

import android.widget.RelativeLayout;

/**
 * Click on an item of a list, with the item's root view and its position.
 */
public interface OnItemClickListener {
    /**
     * Callers pass the item's root, which is typed as RelativeLayout rather than View.
     */
    void onItemClick(RelativeLayout view, int position);
}
