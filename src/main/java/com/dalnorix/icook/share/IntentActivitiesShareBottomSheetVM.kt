/*
 * Holds the state shared between the share sheet fragment and its controller: the share
 * parameters, the activity list the controller renders, and a one-shot event that reports item
 * taps back to the fragment.
 */
package com.dalnorix.icook.share

import android.content.pm.ResolveInfo
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.mvvm.SingleLiveEvent

class IntentActivitiesShareBottomSheetVM : ViewModel() {

    var shareEventParams: ShareEventParams? = null
    val resolveInfos = ArrayList<ResolveInfo>()

    val responseEvent = SingleLiveEvent<IntentActivitiesShareBottomSheetResponse>()

    /**
     * ClickShareItem is the only response, and it carries the ResolveInfo that was tapped.
     */
    sealed class IntentActivitiesShareBottomSheetResponse {
        data class ClickShareItem(val resolveInfo: ResolveInfo) : IntentActivitiesShareBottomSheetResponse()
    }
}
