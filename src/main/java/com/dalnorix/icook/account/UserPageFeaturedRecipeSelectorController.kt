/*
 * Builds the featured-recipe picker from a hint row, one row per recipe in pendingItems, and a
 * loading row while more pages load. sectionsById holds the multi-selection keyed by recipe id;
 * each click toggles membership and posts UpdateFeaturedRecipeSelectorBtnLayout.
 */
package com.dalnorix.icook.account

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorHintViewModel_
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_

class UserPageFeaturedRecipeSelectorController(
  private val userPageSelectionEditorVM: UserPageSelectionEditorVM
) : EpoxyController() {
  var isLoadingMore: Boolean = false

  init {
    // Duplicate model ids are filtered, so a recipe repeated in pendingItems shows once.
    this.setFilterDuplicates(true)
  }

  override fun buildModels() {
    UserPageSelectionEditorHintViewModel_()
      .setHintId()
      .hint(R.string.text_user_page_featured_recipe_selector_hint)
      .addTo(this)
    userPageSelectionEditorVM.pendingItems.forEach { recipe ->
      UserPageFeaturedRecipeItemViewModel_()
        .id(recipe.id.toLong())
        .cover(recipe.cover?.mediumURL)
        .title(recipe.name)
        .author(recipe.user.nickname)
        .favoriteCount(recipe.favoritesCount)
        .saveCount(recipe.savesCount)
        .index(userPageSelectionEditorVM.sectionsById.keys.indexOf(recipe.id))
        .onItemClickListener { _ ->
          if (userPageSelectionEditorVM.sectionsById.containsKey(recipe.id)) {
            userPageSelectionEditorVM.sectionsById.remove(recipe.id)
          } else {
            userPageSelectionEditorVM.sectionsById[recipe.id] = recipe
          }
          userPageSelectionEditorVM.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout)
        }
        .addTo(this)
    }
    // The loading row is added last, after the hint and every recipe row.
    if (isLoadingMore) {
      LoadingMoreViewModel_()
        .idLoadingMore()
        .addTo(this)
    }
  }
}
