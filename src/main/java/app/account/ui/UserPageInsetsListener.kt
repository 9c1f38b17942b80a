/*
 * Serves the user page fragment in two roles: as the settings tooltip's hide listener, which
 * stores a preference once the tooltip is dismissed, and as a window insets listener that records
 * the status bar's top inset in the view model.
 */
package app.account.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.text.TextHelper
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.account.UserPageFragment

class UserPageInsetsListener(val fragment: UserPageFragment) : ViewTooltip.ListenerHide, OnApplyWindowInsetsListener {
    override fun onHide(view: View) {
        TextHelper.saveBooleanPreference(fragment.prefDaemon, "isUserPageSettingsTooltipShown", true)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type 1 is the status bars
        fragment.viewModel.totalCount = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Returning the insets unchanged leaves them unconsumed for other listeners.
        return insets
    }
}
