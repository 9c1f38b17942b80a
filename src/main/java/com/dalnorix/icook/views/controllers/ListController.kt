/*
 * Builds one ListModel_ per recipe list, all sharing one click listener and the current editing
 * flag. List here is the app's model type, not Kotlin's.
 */
package com.dalnorix.icook.views.controllers

import com.airbnb.epoxy.TypedEpoxyController
import com.dalnorix.icook.models.List
import com.dalnorix.icook.views.models.ListModel
import com.dalnorix.icook.views.models.ListModel_

class ListController(
        val onListClickListener: ListModel.OnListClickListener
) : TypedEpoxyController<Array<List>>() {

    var editing: Boolean = false
    override fun buildModels(data: Array<List>) {

        for (list in data) {
            // The name and the counts are part of the id, so changing them makes Epoxy treat the
            // row as a new item.
            ListModel_()
                    .setList(list)
                    .id(list.id.toString(), list.name, list.recipeInList.toString(), list.recipesCount.toString())
                    .setOnListClickListener(onListClickListener)
                    .setEditing(editing)
                    .addTo(this)
        }
    }
}
