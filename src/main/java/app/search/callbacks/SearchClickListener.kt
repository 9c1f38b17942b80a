/*
 * Routes clicks on the search screen to a SearchRecipeFragment action chosen by mode: back or
 * exit, resetting filters, submitting the typed query, the advanced-search VIP gate, or, for any
 * other mode, logging a filter-click event and entering search mode.
 */
package app.search.callbacks

import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.search.SearchRecipeFragment
import androidx.core.os.bundleOf

class SearchClickListener(
    val fragment: SearchRecipeFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.run {
                // The click is ignored when the host handles the back press; a null host counts as
                // not handling it.
                if (host?.handlesBackPress() != true) {
                    if (searchActive) {
                        exitSearchMode()
                    } else {
                        resetToHome()
                    }
                }
            }
            1 -> fragment.run {
                resetFilters(true)
            }
            2 -> fragment.run {
                submitSearchFromInput()
            }
            3 -> fragment.run {
                // binding must be non-null here, or the !! throws.
                if (showVipLandingIfNeeded("search_advanced")) {
                    hideKeyboard()
                    binding!!.editSearch.clearFocus()
                }
            }
            else ->
                fragment.run {
                    (analyticsDaemon.value as AnalyticDaemonImp)
                        .trackEvent(bundleOf("from" to "header"), "search_click_filter")
                    enterSearchMode()
                }
        }
    }
}
