/*
 * Builds the collection tab's scrolling list as an Epoxy controller, in a fixed order: a search
 * bar, a carousel header with count and sort order, the collection carousel, a divider, a sticky
 * recipe header, then either one empty-state row or one row per recipe. Every value is read from
 * the view model on each buildModels pass, and every click is passed back to it. The carousel's
 * own controller is held here and must be set before the first build. isStickyHeader makes only
 * the recipe header row sticky.
 */
package com.dalnorix.icook.collections

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.collections.modelview.CollectionCarouselHeaderViewModel_
import com.dalnorix.icook.collections.modelview.CollectionCarouselModel_
import com.dalnorix.icook.collections.modelview.CollectionRecipeEmptyViewModel_
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionSearchBarModel_
import com.dalnorix.icook.collections.modelview.CollectionStickyHeaderViewModel_
import com.dalnorix.icook.views.DividerViewModel_

class CollectionRecipeTabController(
    private val collectionRecipeTabVM: CollectionRecipeTabVM
) : EpoxyController() {

    /**
     * Set from outside through the setter; buildModels dereferences it with !!, so a build that
     * runs while it is null throws.
     */
    private var collectionCarouselController: CollectionCarouselController? = null

    init {
        // With duplicate filtering on, Epoxy drops models whose id repeats one already added. This
        // matters because recipe rows use recipe.id as their id.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val collectionRecipeTabVM = this.collectionRecipeTabVM

        /* Collection search bar */
        CollectionSearchBarModel_()
            .apply {
                id("searchBar")
                setOnSearchBarClick {
                    collectionRecipeTabVM.requestCreateCollection()
                }
            }.addTo(this)

        /* Collection carousel */
        CollectionCarouselHeaderViewModel_()
            .apply {
                id("carouselHeader")
                bindTotalCollectionCount(collectionRecipeTabVM.collectionCount)
                collectionSortOrder(collectionRecipeTabVM.collectionSortOrder)
                setOnBtnSortByClick {
                    collectionRecipeTabVM.toggleCollectionSort()
                }
            }.addTo(this)

        // Given an empty model list; the carousel's items come from the separate controller passed
        // in below.
        CollectionCarouselModel_()
            .apply {
                id("carouselCollections")
                paddingDp(16)
                models(emptyList())
                controller(collectionCarouselController!!)
            }.addTo(this)

        DividerViewModel_().apply { id("divider") }.addTo(this)

        /* Recipe list sticky header */
        CollectionStickyHeaderViewModel_()
            .apply {
                id("stickyHeader")
                setTotalCount(collectionRecipeTabVM.recipesTotal)
                recipeSortOrder(collectionRecipeTabVM.recipeSortOrder)
                setOnBtnRecipeBatchEditorClick {
                    collectionRecipeTabVM.requestAddRecipe()
                }
                setOnBtnRecipeSortToggle {
                    collectionRecipeTabVM.toggleRecipeSort()
                }
            }.addTo(this)

        // Exactly one of the two branches runs. An empty list yields a single empty-state row,
        // which also reflects whether recipes are still loading.
        if (collectionRecipeTabVM.recipeList.isEmpty()) {
            CollectionRecipeEmptyViewModel_()
                .apply {
                    id("noRecipeEmptyView")
                    setIsLoading(collectionRecipeTabVM.recipesLoading.get())
                    setIsAllCollectionEmpty(collectionRecipeTabVM.collectionList.size > 1)
                    setShowSignUp(false)
                    setOnBtnCreateClick { collectionRecipeTabVM.requestNewCollection() }
                }.addTo(this)
        } else {
            // Each recipe becomes one row keyed by its id, and each row's click handlers capture
            // that recipe.
            collectionRecipeTabVM.recipeList.forEach { recipe ->
                CollectionRecipeItemViewModel_()
                    .id(recipe.id)
                    .recipe(recipe)
                    .setOnRecipeClick { collectionRecipeTabVM.onRecipeClicked(recipe) }
                    .setOnRecipeLongClick { collectionRecipeTabVM.selectRecipe(recipe) }
                    .addTo(this)
            }
        }
    }

    fun getCollectionCarouselController(): CollectionCarouselController? {
        return collectionCarouselController
    }

    fun setCollectionCarouselController(controller: CollectionCarouselController?) {
        this.collectionCarouselController = controller
    }

    /**
     * With the fixed order above, the sticky header is at position 4 whenever it is built: search
     * bar 0, carousel header 1, carousel 2, divider 3. The itemCount check returns false for
     * out-of-range positions instead of reading the adapter.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return (position < adapter.itemCount &&
                adapter.getModelAtPosition(position) is CollectionStickyHeaderViewModel_)
    }
}
