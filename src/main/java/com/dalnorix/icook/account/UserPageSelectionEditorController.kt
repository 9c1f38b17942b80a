/*
 * Builds the Epoxy model list for a screen that edits a user page's sections, reading everything
 * from the shared UserPageSelectionEditorVM. The list has a header, then one block per featured
 * section (editable title, recipe carousel, remove button, divider), then an add-featured button
 * and a divider. After that come one block per collection section (title, optional carousel,
 * remove button, divider), an add-collection button and a closing divider. Click handlers change
 * the view model's lists and counters directly and then post a response through
 * responses.setValue. Model ids are built from section and item indexes, so they shift whenever a
 * section is removed.
 */
package com.dalnorix.icook.account

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.R
import com.dalnorix.icook.account.listener.OnUserPageSelectionEditorFeaturedTitleChangeListener
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorAddSectionViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorCarouselItemViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorCollectionTitleViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorFeaturedTitleViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorHeaderViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorRemoveSectionViewModel_
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.DividerViewModel_
import java.lang.ref.WeakReference

class UserPageSelectionEditorController(
    context: Context,
    private val userPageSelectionEditorVM: UserPageSelectionEditorVM
) : EpoxyController() {

    /**
     * A WeakReference does not keep the context alive, so buildModels must check that it is still
     * there before using it.
     */
    private val contextRef = WeakReference<Context>(context)
    /**
     * Pixel sizes are converted once, with the context's density at construction, and are reused
     * as carousel padding on every build.
     */
    private val size8dp = WoWoUtil.dpToPx(8, context)
    private val size16dp = WoWoUtil.dpToPx(16, context)

    init {
        // With duplicate filtering on, Epoxy drops any model whose id repeats an earlier one, so
        // every id below carries its section and item index to stay unique.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        // If the context has been collected, no models are added and the list is built empty.
        val context = contextRef.get() ?: return

        UserPageSelectionEditorHeaderViewModel_()
            .setHeaderId()
            .addTo(this)

        // The index is captured by the click handlers below and read only when a click happens, by
        // which time the list may have changed.
        userPageSelectionEditorVM.featuredSections.forEachIndexed { index, sectionResult ->
            UserPageSelectionEditorFeaturedTitleViewModel_()
                .id("FeaturedTitle:$index")
                .titleIndex(index)
                .title(sectionResult.collection?.name)
                .hasRecipes(sectionResult.recipes?.isNotEmpty() == true)
                .changeListener(object : OnUserPageSelectionEditorFeaturedTitleChangeListener {
                    // The index used here is the listener's own parameter, which shadows the outer
                    // loop index.
                    override fun onFeaturedTitleChanged(index: Int, title: String) {
                        val newTitle = title.toString()
                        val sections = userPageSelectionEditorVM.featuredSections
                        // A removal can shrink the list after this model was bound, so an index
                        // past the end is ignored instead of throwing.
                        if (index >= sections.size) return

                        // The name is changed in place on the section's collection, so a section
                        // with a null collection keeps no title.
                        sections[index].collection?.name = newTitle
                        userPageSelectionEditorVM.updateEmptyState()
                        userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
                    }
                })
                .addTo(this)

            // Holds the carousel's inner models in display order, with the edit tile first.
            val epoxyModels = mutableListOf<EpoxyModel<*>>()

            // add edit view
            UserPageSelectionEditorCarouselItemViewModel_()
                .id("FeaturedCarousel:$index-Item:edit")
                .isEditView(true)
                .isEmptyView(false)
                .onEditLayoutClickListener { view ->
                    userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.LaunchFeaturedRecipeSelector(index))
                }
                .also { epoxyModels.add(it) }

            val recipes = sectionResult.recipes
            // A section with null or empty recipes gets ten empty placeholder tiles after the edit
            // tile.
            if (recipes.isNullOrEmpty()) {
                for (i in 0 until 10) {
                    epoxyModels.add(getEmptyViewModel(index, i))
                }
            } else {
                recipes.forEachIndexed { recipeIndex, recipeResult ->
                    UserPageSelectionEditorCarouselItemViewModel_()
                        .id("FeaturedCarousel:$index-Item:$recipeIndex")
                        .isEditView(false)
                        .isEmptyView(false)
                        .cover(recipeResult.cover?.mediumURL)
                        .title(recipeResult.name)
                        .description(recipeResult.description)
                        .favoriteCount(recipeResult.favoritesCount)
                        .commentCount(recipeResult.commentsCount)
                        .saveCount(recipeResult.savesCount)
                        .also { epoxyModels.add(it) }
                }

                // add empty view if we have extra space
                val remainingSpace = 10 - recipes.size
                // Pads the carousel to ten recipe slots. For example, 3 recipes give 10 - 3 = 7
                // placeholders with ids empty0 to empty6, while 12 recipes give -2, which adds
                // none and shows all 12.
                if (remainingSpace > 0) {
                    for (i in 0 until remainingSpace) {
                        epoxyModels.add(getEmptyViewModel(index, i))
                    }
                }
            }

            // Carousel.Padding takes left, top, right and bottom padding followed by item spacing:
            // 16dp on every side and 8dp between items. onBind resets the background each time the
            // carousel is bound.
            CarouselModel_()
                .id("FeaturedCarousel:${index}")
                .onBind { model, carousel: Carousel, position ->
                    applyCarouselBackground(context, model, carousel, position)
                }
                .models(epoxyModels)
                .padding(Carousel.Padding(
                    size16dp,
                    size16dp,
                    size16dp,
                    size16dp,
                    size8dp
                ))
                .addTo(this)

            UserPageSelectionEditorRemoveSectionViewModel_()
                .id("RemoveFeaturedSection:$index")
                .onActionClickListener { _ ->
                    val sections = userPageSelectionEditorVM.featuredSections
                    if (index >= sections.size) return@onActionClickListener
                    // Removing a section shifts every later section down by one, so on the next
                    // build their index-based ids and captured indexes refer to new positions.
                    sections.removeAt(index)
                    // Free slots are the maximum minus both section counts. For example, with
                    // maxSections 5, one featured section left and 2 collections, the result is 2.
                    userPageSelectionEditorVM.remainingSections = userPageSelectionEditorVM.maxSections - sections.size - userPageSelectionEditorVM.collectionSections.size
                    userPageSelectionEditorVM.updateEmptyState()
                    userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
                }
                .addTo(this)

            DividerViewModel_()
                .id("FeaturedCarouselDivider:$index")
                .addTo(this)
        }

        // Adding is enabled only when remainingSections, as read at build time, is above zero.
        UserPageSelectionEditorAddSectionViewModel_()
            .id("AddFeaturedSection")
            .type("featured_recipes")
            .enableAdd(userPageSelectionEditorVM.remainingSections > 0)
            .onActionClickListener { _ ->
                userPageSelectionEditorVM.addFeaturedRecipesSection(false)
            }
            .addTo(this)

        DividerViewModel_()
            .id("SectionDivider")
            .addTo(this)

        // Collection sections follow the same layout, but their title opens a selector instead of
        // being edited inline.
        userPageSelectionEditorVM.collectionSections.forEachIndexed { index, sectionResult ->
            UserPageSelectionEditorCollectionTitleViewModel_()
                .id("CollectionTitle:$index")
                .title(sectionResult.collection?.name)
                .onActionClickListener { view ->
                    val collectionId = sectionResult.collection?.id?.toInt() ?: -1
                    // The selector receives -1 as the collection id when the collection or its id
                    // is missing.
                    userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.LaunchCollectionSelector(index, collectionId))
                }
                .addTo(this)

            val epoxyModels = mutableListOf<EpoxyModel<*>>()

            sectionResult.recipes?.forEachIndexed { recipeIndex, recipeResult ->
                UserPageSelectionEditorCarouselItemViewModel_()
                    .id("CollectionCarousel:$index-Item:$recipeIndex")
                    .isEditView(false)
                    .isEmptyView(false)
                    .cover(recipeResult.cover?.mediumURL)
                    .avatar(recipeResult.user.avatarImageUrl)
                    .authorName(recipeResult.user.nickname)
                    .title(recipeResult.name)
                    .description(recipeResult.description)
                    .favoriteCount(recipeResult.favoritesCount)
                    .commentCount(recipeResult.commentsCount)
                    .saveCount(recipeResult.savesCount)
                    .also { epoxyModels.add(it) }
            }

            // The carousel is left out entirely when a collection has no recipes; unlike featured
            // sections, there are no placeholder tiles.
            if (epoxyModels.isNotEmpty()) {
                CarouselModel_()
                    .id("CollectionCarousel:$index")
                    .onBind { model, carousel: Carousel, position ->
                        applyCarouselBackgroundAlt(context, model, carousel, position)
                    }
                    .models(epoxyModels)
                    .padding(Carousel.Padding(
                        size16dp,
                        size16dp,
                        size16dp,
                        size16dp,
                        size8dp
                    ))
                    .addTo(this)
            }

            UserPageSelectionEditorRemoveSectionViewModel_()
                .id("RemoveCollectionSection:$index")
                .onActionClickListener { _ ->
                    val collections = userPageSelectionEditorVM.collectionSections
                    if (index >= collections.size) return@onActionClickListener
                    // removeAt returns the removed section, and its collection is kept so that its
                    // id can be cleared below.
                    val removedCollection = collections.removeAt(index).collection

                    if (removedCollection?.id != null) {
                        // The id is stored as Int in selectedIds, so the collection's id is
                        // converted before removal.
                        userPageSelectionEditorVM.selectedIds.remove(removedCollection.id!!.toInt())
                    }

                    // Same free-slot formula as for featured removal. This path posts the change
                    // without calling updateEmptyState.
                    userPageSelectionEditorVM.remainingSections = userPageSelectionEditorVM.maxSections - userPageSelectionEditorVM.featuredSections.size - collections.size
                    userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
                }
                .addTo(this)

            DividerViewModel_()
                .id("CollectionCarouselDivider:$index")
                .addTo(this)
        }

        // Like the featured add button, this is enabled only while remainingSections is above
        // zero.
        UserPageSelectionEditorAddSectionViewModel_()
            .id("AddCollectionSection")
            .type("collection")
            .enableAdd(userPageSelectionEditorVM.remainingSections > 0)
            .onActionClickListener { _ ->
                userPageSelectionEditorVM.addCollectionSection(false)
            }
            .addTo(this)

        // This divider closes the list after the add-collection button.
        DividerViewModel_()
            .id("divider_end")
            .addTo(this)
    }

    /**
     * Placeholder ids use the featured carousel prefix plus an "empty" item index, so they cannot
     * collide with recipe items, whose item part is a bare number.
     */
    private fun getEmptyViewModel(carouselIndex: Int, itemIndex: Int): UserPageSelectionEditorCarouselItemViewModel_ {
        return UserPageSelectionEditorCarouselItemViewModel_()
            .id("FeaturedCarousel:${carouselIndex}-Item:empty${itemIndex}")
            .isEditView(false)
            .isEmptyView(true)
    }

    companion object {
        @JvmStatic
        fun applyCarouselBackground(context: Context, model: CarouselModel_, carousel: Carousel, position: Int) {
            carousel.setBackgroundColor(context.getColor(R.color.ic_white_color))
        }

        @JvmStatic
        fun applyCarouselBackgroundAlt(context: Context, model: CarouselModel_, carousel: Carousel, position: Int) {
            carousel.setBackgroundColor(context.getColor(R.color.ic_white_color))
        }
    }
}
