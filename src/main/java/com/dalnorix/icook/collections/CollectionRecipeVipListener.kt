/*
 * Records the screen again through trackScreen when the VIP dialog's next-time button is clicked.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.vip.VIPFeatureDialogFragment

class CollectionRecipeVipListener constructor(
  private val activity: CollectionRecipeActivity
) : VIPFeatureDialogFragment.VIPFeatureDialogListener {

  override fun onNextTimeClicked() {
    activity.trackScreen()
  }
}
