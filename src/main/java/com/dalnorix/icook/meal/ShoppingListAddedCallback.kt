/*
 * Opens the shopping list screen from the fragment only when the snackbar's action button
 * dismissed it. Swipe, timeout or replacement dismissals do nothing.
 */
package com.dalnorix.icook.meal

import android.content.Intent

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.shop.ShoppingListActivity

internal class ShoppingListAddedCallback(
    private val fragment: MealPlanFragment
) : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event == DISMISS_EVENT_ACTION) {
            fragment.startActivity(Intent(fragment.requireContext(), ShoppingListActivity::class.java))
        }
    }
}
