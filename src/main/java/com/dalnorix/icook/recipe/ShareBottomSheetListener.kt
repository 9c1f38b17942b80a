/*
 * Handles the recipe page's share sheet. Dismissing it re-tracks the screen. Choosing intent
 * sharing opens a second sheet of intent activities and passes it the recipe's share parameters in
 * a Bundle.
 */
package com.dalnorix.icook.recipe

import android.os.Bundle
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment

class ShareBottomSheetListener(
    private val activity: RecipeDetailActivity
) : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {
    override fun onShareSheetDismissed() {
        activity.trackScreen()
    }

    override fun onShareIntentSelected() {
        val bundle = Bundle()
        
        bundle.putSerializable(
            "share_event_param",
            ShareEventParams(
                "recipe",
                activity.recipeDetailVm.recipeId!!,
                activity.recipeDetailVm.recipe!!.url
            )
        )
        val fragment =
            IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle)
        val fm = activity.supportFragmentManager
        fragment.show(fm, "IntentActivitiesShareBottomSheetDialogFragment")
    }
}
