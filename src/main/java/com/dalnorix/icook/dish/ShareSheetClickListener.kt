/*
 * Handles the share bottom sheet's callbacks for a DishFeedFragment. Dismissal calls the
 * fragment's refreshTracking, and choosing to share opens the next step according to the host
 * activity. MainActivity shows its own share sheet, DishFeedActivity gets an app-list sheet with
 * the same params, and any other host gets nothing.
 */
package com.dalnorix.icook.dish

import android.os.Bundle
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment

class ShareSheetClickListener(
    private val fragment: DishFeedFragment,
    private val params: ShareEventParams,
) : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {

    override fun onShareSheetDismissed() {
        fragment.refreshTracking()
    }

    override fun onShareIntentSelected() {
        // A detached fragment has no activity, so nothing is shown.
        fragment.activity?.let {
            if (it is MainActivity) {
                it.showShareSheet(params)
            } else if (it is DishFeedActivity) {
                val bundle = Bundle()
                // Uses the same "share_event_param" key that DishFeedFragment uses for this sheet.
                bundle.putSerializable("share_event_param", params)
                IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle).show(
                    it.supportFragmentManager,
                    "IntentActivitiesShareBottomSheetDialogFragment")
            }
        }
    }
}
