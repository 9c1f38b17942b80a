/*
 * Gathers the recipe search screen's callbacks in one class, with the kind passed at construction
 * choosing which to run. The kinds cover editor actions, clearing search history, picking
 * keywords, restoring the last criteria on first display, submitting, setting query text, showing
 * the result count and reacting to text changes. Each branch reads and writes
 * SearchRecipeFragment's fields and binding directly, and the `binding!!` accesses throw if the
 * view is gone.
 */
package app.search.callbacks

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.dalnorix.icook.R
import com.dalnorix.icook.search.SearchHomeFragment
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.dalnorix.icook.utils.ICookUtils
import org.json.JSONArray
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.commons.io.IOUtils
import org.welnedor.jsonstore.JSONArryFile
import org.welnedor.jsonstore.JSONObjDir
import org.welnedor.store.StringFile

class SearchRecipeFragmentHandler(
    private val fragment: SearchRecipeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null action or any action other than Search is ignored.
                val actionId = p1 as Int?
                if (actionId != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                // In filter mode the submit reads from the input fields. Otherwise it submits the
                // trimmed query text.
                if (fragment.searchActive) {
                    fragment.submitSearchFromInput()
                } else {
                    fragment.submitTrimmedQuery()
                }
            }
            }
            1 -> {
                val checked = p1 as Boolean?

            val historyFile = File(JSONObjDir(fragment.requireActivity().filesDir).dirMap.directory, "searchHistory")
            val jsonFile = JSONArryFile()
            val stringFile = StringFile()
            stringFile.file = historyFile
            jsonFile.file = stringFile
            val array = jsonFile.load()
            // Both branches give an empty JSON array, so "[]" is written no matter what load
            // returned.
            val content = (if (array != null) JSONArray() else array ?: JSONArray()).toString()
            try {
                // createNewFile makes sure the file exists, and FileOutputStream truncates
                // whatever was in it.
                historyFile.createNewFile()
                val outputStream = FileOutputStream(historyFile)
                outputStream.use { IOUtils.write(content, it) }
            } catch (e: IOException) {
                e.printStackTrace()
                // A write failure is rethrown unchecked, so the fragment transaction below never
                // runs.
                throw RuntimeException(e)
            }

            val ft = fragment.childFragmentManager.beginTransaction()

            // The old home fragment is removed before a new one is added, so only one
            // SearchHomeFragment sits in R.id.home_fragment.
            if (fragment.homeFragment != null) {
                ft.remove(fragment.homeFragment!!)
            }
            fragment.homeFragment = SearchHomeFragment()
            ft.add(R.id.home_fragment, fragment.homeFragment!!)

            // Whatever occupies simple_fragment is removed in the same commit, which leaves the
            // new home fragment visible.
            val shadowScreenFragment = fragment.childFragmentManager.findFragmentById(R.id.simple_fragment)
            if (shadowScreenFragment != null) {
                ft.remove(shadowScreenFragment)
            }
            ft.commit()

            fragment.binding!!.clearHistoryView.visibility = View.GONE
        }
            2 -> {
                val query = p1 as String
                // The picked keyword goes into the query field without moving the cursor, and then
                // the filters are reset.
                fragment.setQueryText(query, false)
                fragment.resetFilters(true)
            }
            3 -> {
                fragment.showSearchHome()
                // The firstShow flag makes the restore run only once per fragment instance. Later
                // calls just show the search home.
                if (fragment.firstShow) {
                    fragment.firstShow = false
                    // 首次顯示時，回復上次搜尋內容
                    val cookingTools = fragment.selectedCookingTools
                    // These are the fragment's own collections, cleared and refilled in place
                    // rather than replaced.
                    val cookingMethods = fragment.selectedCookingMethods
                    fragment.searchCriteria?.let { criteria ->
                        val excludedIngredients = criteria.excludedIngredients
                        val ingredientsQuery = criteria.ingredientsQuery
                        // An empty stored recipe query counts as absent and leaves the search
                        // field untouched.
                        val recipeQuery = criteria.recipeQuery?.takeIf { it.isNotEmpty() }
                        if (recipeQuery != null) {
                            fragment.binding!!.editSearch.setText(recipeQuery)
                            // The cursor goes to the end of the restored text.
                            fragment.binding!!.editSearch.setSelection(recipeQuery.length)
                        }
                        fragment.ingredients = ingredientsQuery ?: ""
                        fragment.binding!!.textInputIngredient.setText(SearchRecipeFragment.formatKeywordsSpaced(ingredientsQuery))
                        fragment.excludedIngredients = excludedIngredients ?: ""
                        fragment.binding!!.textInputExcludedIngredient.setText(SearchRecipeFragment.formatKeywordsSpaced(excludedIngredients))
                        // Stored filter names are matched to enum constant names. A null or
                        // unknown name falls back to TIME_Filter_NO, and likewise to NO for the
                        // vegetarian filter.
                        fragment.cookingTimeFilter = CookingTimeFilter.values().find { it.name == criteria.cookingTimeFilter } ?: CookingTimeFilter.TIME_Filter_NO
                        fragment.vegetarianFilter = VegetarianFilter.values().find { it.name == criteria.vegetarianFilter } ?: VegetarianFilter.NO
                        fragment.videoPriority = criteria.videoPriority
                        cookingMethods.clear()
                        cookingMethods.addAll(criteria.cookingMethods ?: listOf())
                        cookingTools.clear()
                        cookingTools.addAll(criteria.cookingTools ?: listOf())
                        // The tag views are built only after every criterion is restored, so they
                        // show the restored values.
                        fragment.setupVegetarianTags()
                        fragment.setupCookingTimeTags()
                        fragment.setupVideoPriorityTags()
                        fragment.setupCookingToolTags()
                        fragment.setupCookingMethodTags()

                        // If there are no arguments, or the key is missing, this counts as false.
                        val openAdvanceFilter = fragment.arguments?.getBoolean("openAdvanceFilter", false) ?: false

                        if (openAdvanceFilter) {
                            fragment.showSearchButtons()
                            fragment.enterSearchMode()
                        } else {
                            fragment.binding!!.editSearch.requestFocus()
                            // The keyboard is shown 200 ms later through SoftInputRunnable kind 0,
                            // not at once.
                            fragment.binding!!.editSearch.postDelayed(SoftInputRunnable(fragment, 0), 200)
                        }
                    }
                }
            }
            4 -> {
                fragment.submitTrimmedQuery()
            }
            5 -> {
                // The Pair cast is unchecked, so wrong component types fail only once a component
                // is used.
                val (text, movingCursor) = p1 as Pair<String, Boolean>
                fragment.setQueryText(text, movingCursor)
            }
            6 -> {
                // A false second component means the query is not submitted.
                val (query, submit) = p1 as Pair<String, Boolean>
                if (submit) {
                    fragment.submitSearch(query)
                }
            }
            7 -> {
                val count = p1 as Int?

                count!!
                // The count is formatted by ICookUtils.formatNumber and put into the result count
                // string.
                fragment.binding!!.recipeCountText.text = fragment.getString(
                    R.string.search_advance_filter_recipe_count,
                    ICookUtils.formatNumber(fragment.requireContext(), count)
                )
                fragment.updateSearchButtonState()
            }
            8 -> {
                val text = p1 as CharSequence
                fragment.updateSearchButtonState()
            }
            9 -> {
                val actionId = p1 as Int?
                if (actionId != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.hideKeyboard()
                    fragment.binding!!.textInputIngredient.clearFocus()
                }
            }
            else -> {
                val query = (p1 as CharSequence).toString().trim { it <= ' ' }
                if (!fragment.searchActive) {
                    // When skipTextWatch is false, one change is swallowed and the flag is set to
                    // true. The next non-empty change while search is inactive then shows
                    // autocomplete.
                    if (!TextUtils.isEmpty(query) && fragment.skipTextWatch) {
                        fragment.showAutoCompleteFragment(query)
                    } else {
                        fragment.skipTextWatch = true
                    }

                    // Clearing the field while it has focus returns to keyword suggestions.
                    if (TextUtils.isEmpty(query) && fragment.binding!!.editSearch.hasFocus()) {
                        fragment.showKeywordRecipeFragment()
                    }
                }
            }
        }
    }
}
