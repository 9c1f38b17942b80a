/*
 * Renders one share item for each map entry. The entry key serves as both the model id and the
 * item value, and the image and title come from the ShareItem. Every item reports clicks to the
 * one listener.
 */
package com.dalnorix.icook.share

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.models.ShareItem
import com.dalnorix.icook.share.modelview.ShareItemViewModel_

class ShareBottomSheetController(
    val shareItems: Map<String, ShareItem>,
    val onShareItemClickListener: ShareBottomSheetDialogFragment.OnShareItemClickListener
) :
    EpoxyController() {

    init {
        // Map keys are unique, so model ids never collide; the map is fixed at construction and is
        // built once here.
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        shareItems.forEach { item ->
            ShareItemViewModel_()
                .id(item.key)
                .item(item.key)
                .imageUri(item.value.imgUri)
                .title(item.value.title)
                .listener(onShareItemClickListener)
                .addTo(this)
        }
    }
}
