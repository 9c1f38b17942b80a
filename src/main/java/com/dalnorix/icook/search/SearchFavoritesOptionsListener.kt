package com.dalnorix.icook.search

import android.view.MenuItem

/**
 * Holds the activity it was built for; one is made with the first menu. The search field is the
 * screen: collapsing it closes the screen.
 */
class SearchFavoritesOptionsListener(@JvmField val activity: SearchFavoritesActivity) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        activity.finish()
        return true
    }
}
