/*
 * Forwards the VIP feature dialog's next-time click to the list fragment's screen tracking.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.vip.VIPFeatureDialogFragment

class VipListener(private val fragment: CollectionListFragment) : VIPFeatureDialogFragment.VIPFeatureDialogListener {

    override fun onNextTimeClicked() {
        fragment.onVipFeatureDialogClosed()
    }
}
