// Stand-in for IRecyclerView (com.aspsine:irecyclerview, not served by any registry): OnRefreshListener.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
