// Stand-in for IRecyclerView (com.aspsine:irecyclerview, not served by any registry): RefreshTrigger.
package com.aspsine.irecyclerview;

/**
 * Implemented by a refresh header view; IRecyclerView reports each step of a pull-to-refresh.
 */
public interface RefreshTrigger {

    void onStart(boolean automatic, int headerHeight, int finalHeight);

    void onMove(boolean finished, boolean automatic, int moved);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onReset();
}
