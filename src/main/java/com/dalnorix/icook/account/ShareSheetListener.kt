/*
 * Relays share bottom-sheet callbacks to the owning UserPageFragment: dismissing the sheet
 * refreshes the fragment's tracking, and picking the intent option shows a second sheet, built
 * from the Bundle given at construction, in the fragment's child FragmentManager.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment

class ShareSheetListener(
    private val fragment: UserPageFragment,
    private val bundle: Bundle
) : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {

    override fun onShareSheetDismissed() {
        fragment.refreshTracking()
    }

    override fun onShareIntentSelected() {
        IntentActivitiesShareBottomSheetDialogFragment
            .newInstance(bundle)
            .show(fragment.childFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
    }
}
