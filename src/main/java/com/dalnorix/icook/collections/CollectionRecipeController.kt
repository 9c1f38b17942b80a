/*
 * Builds the Epoxy list of a collection screen from `CollectionRecipeVM` state. The list has a
 * name header, a sticky header with count and sort, then either an empty view or one item per
 * recipe, and finally a loading row while `isLoadingMore` is set. The VM is read only inside
 * `buildModels`, so its changes show after the next model build. The companion handlers turn
 * clicks into values set on the VM's event holders. The sort handler is the exception: for VIP
 * users it flips `sortOrder` and calls `reload`.
 */
package com.dalnorix.icook.collections

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.CollectionStickyHeaderWithoutTitleViewModel_
import com.dalnorix.icook.collections.modelview.collectionNameView
import com.dalnorix.icook.collections.modelview.collectionRecipeEmptyView
import com.dalnorix.icook.collections.modelview.collectionRecipeItemView
import com.dalnorix.icook.collections.modelview.collectionStickyHeaderWithoutTitleView
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipelist.modelview.loadingMoreView

class CollectionRecipeController(
    private val collectionRecipeVM: CollectionRecipeVM,
) : EpoxyController() {

    /**
     * Read only in buildModels, so a change shows after the next model build.
     */
    var isLoadingMore: Boolean = false

    init {
        // Epoxy then drops models whose id repeats, so two recipes with the same id show as one
        // row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        with(collectionRecipeVM) {
            collectionNameView {
                // Fixed string ids keep these rows identical across rebuilds, so Epoxy diffs them
                // as the same items.
                id("Collection Name Index")
                collectionName(keyword)
                onBtnShareClick { view -> onShareClicked(collectionRecipeVM, view) }
            }

            collectionStickyHeaderWithoutTitleView {
                id("Sticky Header Index")
                totalCount(totalPages)
                sortType(sortOrder)
                onBtnRecipeBatchEditorClick { view -> onSaveToCollectionClicked(collectionRecipeVM, view) }
                onBtnRecipeSortToggle { view -> onSortClicked(collectionRecipeVM, view) }
            }

            if (recipes.isEmpty()) {
                collectionRecipeEmptyView {
                    id("Empty View")
                    // True only for a non-null collection with a positive recipesCount; e.g. a
                    // count of 3 with an empty recipes list gives true.
                    hasRecipeInLater(collection != null && collection!!.recipesCount > 0)
                    onBtnBrowsingRecipeClick { view -> onDeleteClicked(collectionRecipeVM, view) }
                }
            } else {
                recipes.forEach {
                    collectionRecipeItemView {
                        id(it.id)
                        recipe(it)
                        onRecipeCardClick { view ->
                            onRecipeClicked(collectionRecipeVM, it, view)
                        }
                        onBtnRecipeMoreClick { view ->
                            onRecipeLongClicked(collectionRecipeVM, it, view)
                        }
                    }
                }
            }

            // Added last, so the loading row always sits below the recipe items.
            if (isLoadingMore) {
                loadingMoreView {
                    id("Loading More")
                }
            }
        }
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions at or past itemCount return false instead of reaching getModelAtPosition.
        return if (position < adapter.itemCount) {
            adapter.getModelAtPosition(position) is CollectionStickyHeaderWithoutTitleViewModel_
        } else false
    }

    companion object {

        fun onShareClicked(vm: CollectionRecipeVM, view: View) {
            val params = ShareEventParams(
                "list",
                vm.collectionId,
                vm.searchQuery,
                true,
                vm.prefDaemon.instanceId
            )
            vm.shareEvent.setValue(params)
        }

        fun onDeleteClicked(vm: CollectionRecipeVM, view: View) {
            // A null collection counts as 0, since the elvis binds before the comparison. So null
            // or an empty collection sets updateEvent, and a positive count sets clearEvent.
            if (vm.collection?.recipesCount ?: 0 > 0) {
                vm.clearEvent.setValue(Any())
            } else {
                vm.updateEvent.setValue(Any())
            }
        }

        fun onSaveToCollectionClicked(vm: CollectionRecipeVM, view: View) {
            vm.bookmarkEvent.setValue(Any())
        }

        fun onSortClicked(vm: CollectionRecipeVM, view: View) {
            // Only VIP users may toggle the sort; any other user gets a messageEvent instead.
            if (vm.prefDaemon.isVip) {
                // Any value other than "listed_at", not only "popular", switches back to
                // "listed_at".
                vm.sortOrder = if (vm.sortOrder == "listed_at") {
                    "popular"
                } else {
                    "listed_at"
                }
                // Reloads so the list is fetched again in the new order.
                vm.reload()
            } else {
                vm.messageEvent.setValue(Any())
            }
        }

        fun onRecipeClicked(vm: CollectionRecipeVM, recipe: Recipe, view: View) {
            vm.dialogEvent.setValue(recipe)
        }

        /**
         * Fired from the item's more button; the recipe is sent as the payload of scrollEvent.
         */
        fun onRecipeLongClicked(vm: CollectionRecipeVM, recipe: Recipe, view: View) {
            vm.scrollEvent.setValue(recipe)
        }
    }
}
