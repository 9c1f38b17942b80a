/*
 * Turns the view model's collections into list rows: in selection mode 0 each row is a
 * single-choice pick, otherwise each row toggles the current recipe in that collection, and a
 * loading row can follow. Clicks only change the view model's state and post collectionsChanged;
 * nothing here requests a new build, so rows change only when the next build runs.
 */
package com.dalnorix.icook.collections

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.collections.modelview.CollectionSelectorMultipleViewModel_
import com.dalnorix.icook.collections.modelview.CollectionSelectorSingleViewModel_
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import livedata.postEmptyEvent

class CollectionSelectorController(
    private val later: String,
    private val collectionSelectorVM: CollectionSelectorVM
) : EpoxyController() {

    init {
        // Epoxy drops a model whose id repeats, so two collections with the same id show as one
        // row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val later = later
        val collectionSelectorVM = collectionSelectorVM
        val selectionMode = collectionSelectorVM.selectionMode
        val collections = collectionSelectorVM.collections

        // Mode 0 picks a single collection, any other mode toggles the recipe in several
        if (selectionMode == 0) {
            collections.forEach {
                CollectionSelectorSingleViewModel_()
                    .id(it.id.toLong())
                    .name(if (it.unmodifiable) later else it.name)
                    .recipeCount(it.recipesCount)
                    .isChecked(it.id == collectionSelectorVM.selectedCollectionId)
                    .isEnabled(it.id != collectionSelectorVM.defaultCollectionId)
                    .btnItemClick(
                        View.OnClickListener { v -> selectCollection(collectionSelectorVM, it, v) }
                    )
                    .addTo(this)
            }
        } else {
            collections.forEach {
                CollectionSelectorMultipleViewModel_()
                    .id(it.id.toLong())
                    .collectionName(if (it.unmodifiable) later else it.name)
                    .recipeCount(it.recipesCount)
                    .isChecked(it.recipeInCollection)
                    .btnItemClick(
                        View.OnClickListener { v -> toggleRecipeInCollection(collectionSelectorVM, it, v) }
                    )
                    .addTo(this)
            }
        }

        // isLoadingMore is read only here, so changing it has an effect only at the next build.
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .apply { idLoadingMore() }
                .addTo(this)
        }
    }

    var isLoadingMore = false

    companion object {
        @JvmStatic
        fun selectCollection(collectionSelectorVM: CollectionSelectorVM, it: Collection, view: View?) {
            // Only the chosen id is stored; the tick moves on rebuild because isChecked compares
            // each row with it, e.g. selected 5, click row 7, then only row 7 is checked.
            collectionSelectorVM.selectedCollectionId = it.id
            collectionSelectorVM.collectionsChanged.postEmptyEvent()
        }

        @JvmStatic
        fun toggleRecipeInCollection(collectionSelectorVM: CollectionSelectorVM, it: Collection, view: View?) {
            // Records that the user changed at least one toggle; reset clears it.
            collectionSelectorVM.recipeToggled = true
            // Flips the flag on the same Collection object held in the view model's list, so the
            // next build reads the new state.
            it.recipeInCollection = !it.recipeInCollection
            collectionSelectorVM.collectionsChanged.postEmptyEvent()
        }
    }
}
