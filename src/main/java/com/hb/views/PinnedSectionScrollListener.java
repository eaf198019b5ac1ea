/*
 * Callback that receives the list position of the item that has just been pinned.
 */
package com.hb.views;

public interface PinnedSectionScrollListener {
    public void itemPinned(int pinnedItemPosition);
}
