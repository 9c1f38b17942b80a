/*
 * Builds the Epoxy rows of the history list from HistoryVM.items. An empty list shows a generic
 * empty message. Logged-in users get every item with a divider after each. Guests get at most five
 * rows, plus a login-gating row when more items exist. A loading-more row is appended whenever
 * isLoadingMore is set. Row clicks do not navigate themselves: the companion handlers assign a
 * HistoryEvent to historyVM.events, and whatever observes the view model acts on it.
 */
package com.dalnorix.icook.history

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.bookmarkLoginGatingView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.history.modelview.historyItemView
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.views.genericEmptyView
import org.koin.core.component.KoinComponent

class HistoryController(
    val historyVM: HistoryVM
) : EpoxyController(), KoinComponent {

    /**
     * Resolved from Koin on first use. Each buildModels call reads isLoggedIn afresh, so a login
     * change shows up on the next build.
     */
    private val prefDaemon: PrefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * This flag is only read inside buildModels, so changing it has no visible effect until the
     * next model build.
     */
    var isLoadingMore: Boolean = false

    init {
        // With duplicate filtering on, Epoxy drops any model whose id repeats one already added in
        // the same build.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        historyVM.items.let {
            if (it.isEmpty()) {
                genericEmptyView {
                    id("empty")
                    message(R.string.no_history)
                    textColor(R.color.ic_light_gray_color)
                }
            } else {
                if (prefDaemon.isLoggedIn) {
                    it.forEachIndexed { index, item ->
                        historyItemView {
                            // Row ids are list positions rather than item ids. Dividers use
                            // "divider" plus the index so they stay apart from these numeric ids.
                            id(index)
                            // The !! throws for an item without a type. A type other than "List"
                            // or "Recipe" gets a row with no click listener.
                            type(item.type!!)
                            title(item.name)
                            author(item.user.nickname)
                            // Optional.of needs a non-null recipes_count, while a missing cover is
                            // allowed through fromNullable.
                            listCount(Optional.of(item.recipes_count))
                            cover(Optional.fromNullable(item.cover_image))
                            if (item.type == "List") {
                                itemClickListener(
                                    View.OnClickListener { view ->
                                        onFirstShareListClick(historyVM, item, view)
                                    }
                                )
                            } else if (item.type == "Recipe") {
                                itemClickListener(
                                    View.OnClickListener { view ->
                                        onFirstRecipeClick(historyVM, item, view)
                                    }
                                )
                            }
                        }
                        historyDividerView {
                            id("divider$index")
                        }
                    }
                } else {
                    // Guests only see the first five entries, followed by a login prompt
                    it.take(5).forEachIndexed { index, item ->
                        historyItemView {
                            id(index)
                            type(item.type!!)
                            title(item.name)
                            author(item.user.nickname)
                            listCount(Optional.of(item.recipes_count))
                            cover(Optional.fromNullable(item.cover_image))
                            if (item.type == "List") {
                                itemClickListener(
                                    View.OnClickListener { view ->
                                        onSecondShareListClick(historyVM, item, view)
                                    }
                                )
                            } else if (item.type == "Recipe") {
                                itemClickListener(
                                    View.OnClickListener { view ->
                                        onSecondRecipeClick(historyVM, item, view)
                                    }
                                )
                            }
                        }

                        historyDividerView {
                            id("divider$index")
                        }
                    }
                    // The gate appears only when something is hidden. For example, 8 items give
                    // rows 0 to 4 and then the gating row, while exactly 5 items give no gating
                    // row.
                    if (it.size > 5) {
                        bookmarkLoginGatingView {
                            withLoginGatingId()
                            onBtnLoginClickListener(
                                { view ->
                                    onShowLoginClick(historyVM, view)
                                }
                            )
                        }
                    }
                }
            }
        }

        // This sits outside the empty/non-empty branch, so the loading row can follow even the
        // empty view.
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onFirstShareListClick(historyVM: HistoryVM, item: Item, view: View) {
            // The share-list handlers and the recipe handlers post the same events for logged-in
            // and guest rows, and none of them reads the view argument.
            historyVM.events.value = HistoryEvent.LaunchCollectionShareList(item.hashid)
        }

        @JvmStatic
        fun onSecondShareListClick(historyVM: HistoryVM, item: Item, view: View) {
            historyVM.events.value = HistoryEvent.LaunchCollectionShareList(item.hashid)
        }

        @JvmStatic
        fun onFirstRecipeClick(historyVM: HistoryVM, item: Item, view: View) {
            historyVM.events.value = HistoryEvent.LaunchRecipe(item.id, item.name)
        }

        fun onShowLoginClick(historyVM: HistoryVM, view: View) {
            // This passes the same entry point that ShowLoginDialog uses as its default.
            historyVM.events.value = HistoryEvent.ShowLoginDialog("browsing_history_more")
        }

        @JvmStatic
        fun onSecondRecipeClick(historyVM: HistoryVM, item: Item, view: View) {
            historyVM.events.value = HistoryEvent.LaunchRecipe(item.id, item.name)
        }
    }
}
