/*
 * Starts loading the next page when the list scrolls near its end, using the activity's flags,
 * layout manager, controller and view model.
 */
package com.dalnorix.icook.collections

import androidx.recyclerview.widget.RecyclerView

class CollectionRecipeScrollListener constructor(
  private val activity: CollectionRecipeActivity
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (activity.hasMore && !activity.isLoadingMore) {
      val layoutManager = activity.layoutManager
      layoutManager?.let {
        val pastVisibleItems = it.findLastVisibleItemPosition()
        val visibleThreshold = 4
        val currentTotalCount = it.itemCount

        // With 20 items and the last visible item at position 16, 20 <= 16 + 4 starts a load; at
        // position 15 it does not.
        if (currentTotalCount <= pastVisibleItems + visibleThreshold) {
          // Loading more
          activity.isLoadingMore = true
          activity.controller.isLoadingMore = true
          activity.controller.requestModelBuild()
          activity.viewModel.apply {
            if (page != 1) loadPage()
          }
        }
      }
    }
  }
}
