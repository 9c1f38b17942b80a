/*
 * Runs one delayed UI step on the dish screen, chosen by step. Step 0 hides the keyboard from the
 * comment field, step 1 smoothly scrolls the list to position 1, and any other step focuses the
 * comment field and forces the keyboard open.
 */
package app.dish

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.dalnorix.icook.dish.DishActivity

typealias DishRunnable = DishKeyboardRunnable

class DishKeyboardRunnable(val activity: DishActivity, val step: Int) : Runnable {

    override fun run() {
        when (step) {
            0 -> {
                with (activity) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(binding.editTextComment.getWindowToken(), 0)
                }
            }
            1 -> {
                with(activity) {
                    binding.dishRecyclerView.smoothScrollToPosition(1)
                }
            }
            else -> {
                // DishMenuCallback posts step 2 after 200 ms when a comment edit starts, so the
                // field gains focus only after its text is set.
                with(activity) {
                    binding.editTextComment.requestFocus()

                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(binding.editTextComment, InputMethodManager.SHOW_FORCED)
                }
            }
        }
    }

}
