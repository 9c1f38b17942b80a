/*
 * A horizontal Epoxy carousel that ignores the models handed to setModels and instead builds its
 * items from an attached EpoxyController.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class SuggestionCarousel @JvmOverloads constructor(
    context: Context,
) : Carousel(context) {
    override fun setModels(models: List<EpoxyModel<*>>) {
        // empty
    }
    fun setEpoxyController(controller: EpoxyController) {
        this.setControllerAndBuildModels(controller)
    }
}
