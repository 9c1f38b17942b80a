/*
 * Builds an Epoxy list of cooking-time filter buttons, with a divider after each one, in a fixed
 * order. Tapping a button notifies the listener and then stores that choice in SearchResultVM. The
 * selected highlight comes from the same VM each time the models are built.
 */
package com.dalnorix.icook.search.filter

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.search.result.SearchResultVM

class CookingTimeController(
        private val searchResultVM: SearchResultVM,
        private val listener: FilterListener
): EpoxyController() {

    /**
     * Sets the order of the buttons. Divider ids are positions 0 to 4, so reordering this array
     * keeps the button ids but moves the divider ids.
     */
    private val order = arrayOf(
            CookingTimeFilter.TIME_Filter_NO,
            CookingTimeFilter.TIME_Filter_10,
            CookingTimeFilter.TIME_Filter_15,
            CookingTimeFilter.TIME_Filter_30,
            CookingTimeFilter.TIME_Filter_60
    )

    override fun buildModels() {
        // Each entry adds two models, so five entries give ten. The last button also gets a
        // divider.
        order.forEachIndexed { index, unit ->
            FilterItemViewModel_()
                    .id(unit.name)
                    .buttonText(unit.nameRes)
                    .isActiveFilter(false)
                    .itemClicked(View.OnClickListener {
                        // The listener runs before setTimeFilter is called, so the new value is
                        // not stored yet when it runs.
                        listener.onFilterSelected()
                        searchResultVM.setTimeFilter(unit)
                    })
                    .isSelected(unit == searchResultVM.getTimeFilter())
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
