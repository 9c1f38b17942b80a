/*
 * Clear-all button handler that calls the view model's deleteAllItems, then dismisses the dialog
 * with state loss allowed.
 */
package com.dalnorix.icook.shop

import android.view.View

class ShoppingListClearAllClickListener(private val fragment: ShoppingListRemovedListDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.deleteAllItems()
        fragment.dismissAllowingStateLoss()
    }
}
