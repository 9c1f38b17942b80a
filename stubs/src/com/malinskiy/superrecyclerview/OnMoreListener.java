// Stand-in for SuperRecyclerView's OnMoreListener (com.malinskiy:superrecyclerview; the served 1.1.4 is built on
// the support library): told when a list is scrolled near its end, to load the next page.
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
