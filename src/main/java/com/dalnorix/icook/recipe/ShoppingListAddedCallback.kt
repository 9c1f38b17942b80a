/*
 * Opens the shopping list screen only when the snackbar is dismissed by tapping its action.
 * Swipes, timeouts and other dismissals do nothing.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.shop.ShoppingListActivity

class ShoppingListAddedCallback(private val activity: RecipeDetailActivity) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
            activity.startActivity(Intent(activity, ShoppingListActivity::class.java))
        }
    }
}
