package com.quateno.customview.wv;

/**
 * Wheel item click interface.
 * <p>The onItemClicked(wheel, itemIndex) method is called when a
 * wheel item is clicked
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when a wheel item is clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
