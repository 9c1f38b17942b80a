/*
 * Focus listener for the recipe search text fields, where kind picks the behaviour. Kind 0
 * switches between keyword suggestions and autocomplete for the main query field. Kind 1 holds
 * back non-VIP users from a filter field. Any other kind requests a search when focus leaves.
 */
package app.search.callbacks

import android.view.View
import com.dalnorix.icook.search.SearchRecipeFragment

class SearchRecipeFocusListener(
    private val fragment: SearchRecipeFragment,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                // Focusing the query while the advanced filter is open leaves filter mode and
                // brings back the main content.
                if (fragment.searchActive) {
                    fragment.searchActive = false
                    fragment.binding!!.layoutAdvanceFilter.visibility = View.GONE
                    fragment.binding!!.layoutMainContent.visibility = View.VISIBLE
                }

                fragment.showSearchButtons()
                val query = fragment.binding!!.editSearch.text?.toString()?.trim() ?: ""
                // A blank query shows keyword suggestions. Otherwise autocomplete runs for the
                // current text.
                if (query.isEmpty()) {
                    fragment.showKeywordRecipeFragment()
                } else {
                    fragment.showAutoCompleteFragment(query)
                }
            } else if (!fragment.searchActive) {
                fragment.hideSearchButtons()
            }
            }
            1 -> {
                // Non-VIP users lose the keyboard and focus straight away and are sent to the VIP
                // landing with the "search_advanced" source.
                if (hasFocus && !fragment.prefDaemon.value.isVip) {
                fragment.hideKeyboard()
                fragment.binding!!.textInputExcludedIngredient.clearFocus()
                fragment.showVipLandingIfNeeded("search_advanced")
            } else if (!hasFocus) {
                fragment.requestSearch()
            }
            }
            else -> {
                if (!hasFocus) {
                    fragment.requestSearch()
                }
            }
        }
    }
}
