/*
 * Builds one draft card per draft in the shared view-model list and drives paging. Binding the
 * second-to-last card fetches the next page from the repository, appends it to drafts and emits
 * NotifyDataChanged. The draftPageLoading flag stops overlapping fetches, and draftPage, set by
 * nextDraftPage, both picks the page and, when it is 1, stops further paging. Clicking a card
 * emits LaunchRecipeEditor with false for finishing the current screen.
 */
package com.dalnorix.icook.editor

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.editor.EditorNewRecipeVM.NewRecipeResponse
import com.dalnorix.icook.editor.modelview.editorNewRecipeDraftView

class EditorNewRecipeDraftCarouselController(
    private val editorNewRecipeVM: EditorNewRecipeVM
) : EpoxyController() {

    init {
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        with(editorNewRecipeVM) {
            drafts.forEach { recipe ->
                editorNewRecipeDraftView {
                    id(recipe.id)
                    draft(recipe)
                    itemClick { _ ->
                        singleEvent.value = NewRecipeResponse.LaunchRecipeEditor(recipe.id, false)
                    }
                    onBind { _, _, position ->
                        // Load the next page once the second-to-last draft is bound
                        if (position == drafts.size - 2) {
                            // draftPage is 1 both before the first load and after a short page, so
                            // a fetch runs only after a full page.
                            if (draftPage != 1 && !draftPageLoading) {
                                draftPageLoading = true
                                // The subscription is kept in the view-model's disposables list.
                                disposables.add(
                                    editorRepository.value.getUserDraftRecipes(
                                        draftPage
                                    )
                                        .subscribe(
                                            {
                                                draftPage = nextDraftPage(it)
                                                drafts.addAll(it.recipes)
                                                // Any draft already present keeps the size non-zero,
                                                // so only a list still empty after appending reports
                                                // the common error.
                                                if (drafts.size == 0) {
                                                    singleEvent.value =
                                                        NewRecipeResponse.ShowCommonError
                                                } else {
                                                    singleEvent.value =
                                                        NewRecipeResponse.NotifyDataChanged
                                                }
                                                draftPageLoading = false
                                            },
                                            {
                                                // Clearing the flag lets a later bind retry the same
                                                // page.
                                                draftPageLoading = false
                                                handleError(it)
                                            }
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
