/*
 * Shows unit suggestions as Epoxy rows with their text and marked state, and reports the tapped
 * row's index to the callback.
 */
package com.dalnorix.icook.editor

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.editor.modelview.UnitSuggestionViewModel_
import com.dalnorix.icook.models.UnitSuggestion

class EditorIngredientQuantityUnitSuggestionController(
    val callback: UnitSuggestionCallback
) : EpoxyController() {
    var unitSuggestions: List<UnitSuggestion> = emptyList()
        set(value) {
            field = value
            // Each assignment schedules a rebuild.
            requestModelBuild()
        }

    init {
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        // Ids come from positions, so a tap reports the row's index in the list used for the last
        // build.
        unitSuggestions.forEachIndexed { index, unit ->
            UnitSuggestionViewModel_()
                .id("unit$index")
                .unit(unit.unit)
                .isMarked(unit.isMarked)
                .onItemClick { _ -> callback.onUnitSelected(index) }
                .addTo(this)
        }
    }

    interface UnitSuggestionCallback {
        fun onUnitSelected(index: Int)
    }
}
