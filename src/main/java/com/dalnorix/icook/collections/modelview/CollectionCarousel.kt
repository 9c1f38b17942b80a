package com.dalnorix.icook.collections.modelview

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class CollectionCarousel(
    context: Context
) : Carousel(context) {

    override fun setModels(models: List<EpoxyModel<*>>) {
        // Intentionally empty: the models come from the controller passed to setEpoxyController.
    }

    /**
     * setModels does nothing here, so the models built by this controller are the only ones shown.
     */
    fun setEpoxyController(controller: EpoxyController) {
        setControllerAndBuildModels(controller)
    }
}
