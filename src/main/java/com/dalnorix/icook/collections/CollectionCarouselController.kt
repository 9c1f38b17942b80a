/*
 * Turns the view model's collection list into Epoxy carousel models, one item per collection, with
 * clicks and binding calling back into that view model. An empty hint is appended when fewer than
 * two collections exist.
 */
package com.dalnorix.icook.collections

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.CollectionCarouselEmptyHintViewModel_
import com.dalnorix.icook.collections.modelview.CollectionCarouselItemViewModel_

class CollectionCarouselController(private val collectionRecipeTabVM: CollectionRecipeTabVM) : EpoxyController() {

    init {
        // Items use the collection id as model id, so a collection listed twice is shown once.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        for (collection in collectionRecipeTabVM.collectionList) {
            CollectionCarouselItemViewModel_()
                .apply {
                    id(collection.id)
                    collectionId(collection.id)
                    name(collection.name)
                    sticky(collection.isSticky)
                    cover(collection.cover)
                    recipesCount(collection.recipesCount)
                    clickListener(View.OnClickListener {
                        // Sticky collections use their own handler, which is not given the
                        // collection.
                        if (collection.isSticky) {
                            collectionRecipeTabVM.onStickyCollectionClick()
                        } else {
                            collectionRecipeTabVM.onCollectionClick(collection)
                        }
                    })
                    // Loads the next page when the second-to-last item gets bound
                    onBind { _, _, position ->
                        if (collectionRecipeTabVM.collectionList.size - position == 2) {
                            // With 10 collections, binding position 8 gives 10 - 8 = 2 and
                            // requests more.
                            collectionRecipeTabVM.loadMoreCollections()
                        }
                    }

                }
                .addTo(this)
        }

        // Covers zero or one collection; the hint follows any items and keeps a fixed id.
        if (collectionRecipeTabVM.collectionList.size < 2) {
            CollectionCarouselEmptyHintViewModel_()
                .apply {
                    id("EmptyHint")
                }.addTo(this)
        }
    }
}
