/*
 * Builds the search tab's Epoxy list: a full-width button that opens SearchAuthorActivity, then a
 * history header with a clear action when history is non-empty, then one button for each of up to
 * ten history entries that reruns that query. Models are built only from the searchHistory list
 * passed in, and the constructor requests the first build itself.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.MainActivity
import com.dalnorix.icook.views.ButtonViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_

class SearchController(val context: Context, private val searchHistory: ArrayList<String>): EpoxyController() {
    init {
        // Epoxy then drops models whose ids repeat; the history ids pair the text with its index,
        // so equal strings at different positions are both kept.
        filterDuplicates = true
        requestModelBuild()
    }

    /**
     * The author button's span override returns the full spanCount, so in a grid it takes a whole
     * row.
     */
    override fun buildModels() {
        // search author button
        ButtonViewModel_()
                .id("searchUserButton")
                .spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> spanCount })
                .text(context.resources.getString(R.string.search_by_author))
                .icon(R.drawable.ic_person_gray_24dp)
                .clickListener(View.OnClickListener { _ ->
                    val intent = Intent(this@SearchController.context, SearchAuthorActivity::class.java)
                    this@SearchController.context.startActivity(intent)
                })
                .addTo(this)

        // search history
        if (searchHistory.size > 0) {
            // The header appears only when there is at least one entry; its confirm action clears
            // the stored history through TabSearchFragment and does not change this controller's
            // list.
            SectionHeaderViewModel_()
                    .id("searchHistory")
                    .title(context.getString(R.string.search_history))
                    .icon(R.drawable.ic_close_white_24dp)
                    .clickListener(View.OnClickListener { _ ->
                        MaterialDialog.Builder(context)
                                .a(context.getString(R.string.search_history_delete_confirm))
                                .c(context.getString(R.string.ok)).f(R.string.cancel)
                                .a(MaterialDialog.SingleButtonCallback { _, _ -> TabSearchFragment.clearSearchHistory(context) })
                                .c()
                    })
                    .addTo(this)
        }

        // Only the first ten entries are shown; with 15 entries, indexes 0 to 9 get buttons and
        // the rest are skipped.
        searchHistory.take(10).forEachIndexed { index, s ->
            ButtonViewModel_()
                    .id(s, index.toLong())
                    .text(s)
                    .clickListener(View.OnClickListener { _ ->
                        if (context is MainActivity) {
                            // A click does nothing unless the context is MainActivity and the
                            // fragment found for "search" is a TabSearchFragment.
                            val fragment = context.findVisibleFragment("search")
                            if (fragment is TabSearchFragment) {
                                fragment.search(s, null)
                            }
                        }
                    })
                    .addTo(this)
        }
    }
}
