/*
 * Builds an Epoxy list of vegetarian filter buttons, with a divider after each one. Tapping a
 * button stores the choice in SearchResultVM first and then notifies the listener. Selection is
 * read from the VM when the models are built, so the highlight only changes on a rebuild.
 */
package com.dalnorix.icook.search.filter

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.search.result.SearchResultVM

class VegetarianController(
        private val searchResultPagerVM: SearchResultVM,
        private val filterListener: FilterListener
): EpoxyController() {

    /**
     * Sets the display order. Dividers take their ids from the positions here, 0 to 4, while
     * buttons are keyed by enum name.
     */
    private val order = arrayOf(
            VegetarianFilter.NO,
            VegetarianFilter.VEGGIE,
            VegetarianFilter.VEGAN,
            VegetarianFilter.OVOLOCTO,
            VegetarianFilter.PENTACIN
    )

    override fun buildModels() {
        // Five entries produce ten models, because every button, including the last, is followed
        // by a divider.
        order.forEachIndexed { index, unit ->
                FilterItemViewModel_()
                    .id(unit.name)
                    .buttonText(unit.nameRes)
                    .isActiveFilter(false)
                    .itemClicked(View.OnClickListener {
                        // The VM is updated before the listener runs, so onFilterSelected can
                        // already read the new value.
                        searchResultPagerVM.setVegetarianFilter(unit)
                        filterListener.onFilterSelected()
                    })
                    .isSelected(unit == searchResultPagerVM.getVegetarianFilter())
                    .addTo(this)

            FilterItemDividerViewModel_()
                    .id(index)
                    .addTo(this)
        }
    }

    interface FilterListener {
        fun onFilterSelected()
    }
}
