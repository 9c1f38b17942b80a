/*
 * Builds the collection selector's Epoxy rows from the view model's pendingSections: one
 * single-choice row per collection, then an optional trailing loading row. Selection lives in the
 * view model, where a click stores the collection id and posts NotifyCollectionDataChanged.
 */
package com.dalnorix.icook.account

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.CollectionSelectorSingleViewModel_
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_

class UserPageCollectionSelectorController(
  private val later: String,
  private val userPageSelectionEditorVM: UserPageSelectionEditorVM
) : EpoxyController() {
  var isLoadingMore: Boolean = false

  init {
    // Models with repeated ids are dropped, so a collection that appears twice in pendingSections
    // yields one row.
    this.setFilterDuplicates(true)
  }

  override fun buildModels() {
    userPageSelectionEditorVM.pendingSections.forEach { collection ->
      CollectionSelectorSingleViewModel_()
        .id(collection.id.toLong())
        .name(if (collection.unmodifiable) later else collection.name)
        .recipeCount(collection.recipesCount)
        .isChecked(collection.id == userPageSelectionEditorVM.selectedCollectionId)
        .isEnabled(!(collection.id == userPageSelectionEditorVM.selectedSectionIndex || userPageSelectionEditorVM.selectedIds.contains(collection.id)))
        .btnItemClick { _ ->
          userPageSelectionEditorVM.selectedCollectionId = collection.id
          // The posted response lets the observer rebuild, so the check mark moves to the clicked
          // row.
          userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifyCollectionDataChanged)
        }
        .addTo(this)
    }
    if (isLoadingMore) {
      LoadingMoreViewModel_()
        .idLoadingMore()
        .addTo(this)
    }
  }
}
