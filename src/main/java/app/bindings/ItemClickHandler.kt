package app.bindings

import android.view.View
import android.widget.AdapterView
import com.dalnorix.icook.identity.UserProfileFragment

/**
 * With type 0, target must be a UserProfileFragment. A mismatched target throws
 * ClassCastException.
 */
class ItemClickHandler(private val target: Any, private val type: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                (target as UserProfileFragment).genderIndex = position
            }
        }
    }
}
