// Stand-in for IRecyclerView (com.aspsine:irecyclerview, not served by any registry): OnLoadMoreListener.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
