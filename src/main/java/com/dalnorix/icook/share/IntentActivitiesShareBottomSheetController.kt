/*
 * Builds one grid item per activity in the view model's resolveInfos and turns each tap into a
 * ClickShareItem event on the view model's responseEvent. The init block requests a build and
 * nothing here requests another, so the list must be filled before the controller is constructed.
 */
package com.dalnorix.icook.share

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.share.modelview.IntentActivityShareItemViewModel_

class IntentActivitiesShareBottomSheetController(val intentActivitiesShareBottomSheetVM: IntentActivitiesShareBottomSheetVM) :
    EpoxyController() {

    init {
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        intentActivitiesShareBottomSheetVM.resolveInfos.forEach { resolveInfo ->
            IntentActivityShareItemViewModel_().apply {
                // The id comes from the ResolveInfo's hash code, so two entries with equal hashes
                // would share an id.
                id(resolveInfo.hashCode().toLong())
                resolveInfo(resolveInfo)
                onClick { _ ->
                    intentActivitiesShareBottomSheetVM.responseEvent.value =
                        IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse.ClickShareItem(resolveInfo)
                }
            }.also { intentActivityShareItemViewModel_ -> add(intentActivityShareItemViewModel_) }
        }
    }
}
