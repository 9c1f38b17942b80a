/*
 * Records the screen again when the share sheet is dismissed. When the share-intent option is
 * chosen, it opens IntentActivitiesShareBottomSheetDialogFragment, built from the bundle this
 * listener was given.
 */
package com.dalnorix.icook.collections

import android.os.Bundle
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment

class CollectionRecipeShareListener constructor(
  private val activity: CollectionRecipeActivity,
  private val bundle: Bundle
) : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {

  override fun onShareSheetDismissed() {
    activity.trackScreen()
  }

  override fun onShareIntentSelected() {
    val intentActivitiesShareBottomSheetDialogFragment = IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle)
    intentActivitiesShareBottomSheetDialogFragment.show(activity.supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
  }
}
