package app.bindings

import android.view.View
import android.widget.AdapterView
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.identity.UserProfileFragment

/**
 * With type 0, target must be a UserProfileFragment; with any other type it must be an
 * InputTagView. A mismatched target throws ClassCastException.
 */
class ItemClickHandler(private val target: Any, private val type: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                (target as UserProfileFragment).genderIndex = position
            }
            else -> {
                val inputTagView = target as InputTagView
                // Invalid input only shows the error. Valid text is passed on only when a listener
                // is set.
                if (inputTagView.isInputValid()) {
                    inputTagView.tagAppendListener?.onTagAppend(inputTagView.binding.inputView.text.toString())
                } else {
                    inputTagView.showError(true)
                }
            }
        }
    }
}
