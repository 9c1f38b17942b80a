/*
 * Shows a snackbar after a recipe is added to a collection or removed from one, and records the
 * screen again through trackScreen both then and when the selection is done.
 */
package com.dalnorix.icook.collections

import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R

class CollectionRecipeSelectorListener constructor(
  private val activity: CollectionRecipeActivity
) : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {

  override fun onSelectionDone() {
    activity.trackScreen()
  }

  override fun onSelectionChanged(added: Boolean) {
    if (added) {
      Snackbar.make(activity.binding.coordinatorLayout, R.string.text_bookmark_save_success, Snackbar.LENGTH_LONG).show()
    } else {
      Snackbar.make(activity.binding.coordinatorLayout, R.string.remove_success, Snackbar.LENGTH_LONG).show()
    }
    activity.trackScreen()
  }
}
