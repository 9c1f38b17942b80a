/*
 * Asks the input method manager to show the soft keyboard for the fragment's search field. Mode 0
 * passes no flags and any other mode passes SHOW_IMPLICIT. binding must be non-null when this
 * runs, or the !! throws.
 */
package app.search.callbacks

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.dalnorix.icook.search.SearchRecipeFragment

class SoftInputRunnable(
    val fragment: SearchRecipeFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.run {
                (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(binding!!.editSearch, 0)
            }
            else -> fragment.run {
                (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(binding!!.editSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
