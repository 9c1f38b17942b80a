package app.account.ui

import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.account.UserPageSelectionEditorVM.UserPageSelectionEditorResponse
import com.dalnorix.icook.account.model.UserPageCollection
import com.dalnorix.icook.network.CollectionRecipesResult
import com.dalnorix.icook.network.CollectionsResult
import com.dalnorix.icook.network.PersonalPageResult
import com.dalnorix.icook.network.RecipesResult
import timber.log.Timber

/**
 * Handles the results and errors of the user page selection editor's requests;
 * [type] selects which result or error this instance handles.
 */
class UserPageSelectionHandler(
    val viewModel: UserPageSelectionEditorVM,
    val type: Int
) : Function1<Any, Unit> {
  /**
   * p1 is cast according to type, so a value of the wrong class for that type throws
   * ClassCastException.
   */
  override fun invoke(p1: Any) {
    when (type) {
      // Personal page loaded: split its sections into featured recipes and collections
      0 -> {
        val result = p1 as PersonalPageResult
        viewModel.apply {
          // Cleared before refilling so that reloading the page does not duplicate sections or
          // selected ids.
          featuredSections.clear()
          collectionSections.clear()
          selectedIds.clear()
          for (section in result.sections) {
            when (section.type) {
              "featured_recipes" -> featuredSections.add(section)
              "collection" -> {
                collectionSections.add(section)
                // Throws if a collection section arrives without a collection id.
                selectedIds.add(section.collection?.id!!)
              }
              else -> Timber.w("Unknown section type: ${section.type}")
            }
          }
          // Not clamped: with maxSections 5, 1 featured and 2 collections this gives 2, and it
          // goes negative if the page holds more sections than the maximum.
          remainingSections = maxSections - featuredSections.size - collectionSections.size
          // The flag is only set when nothing was loaded; it is never reset to false here.
          if (featuredSections.isEmpty() && collectionSections.isEmpty()) {
            isEmpty = true
          }
          responses.setValue(UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
        }
      }
      1, 3, 6, 8 -> {
        val throwable = p1 as Throwable
        Timber.e(throwable)
        viewModel.handleError(throwable)
      }
      // Next page of collections loaded
      2 -> {
        val result = p1 as CollectionsResult
        viewModel.apply {
          bookmarksLoading.set(false)
          pendingSections.addAll(result.collections)
          // The end is reached on an empty page or once loaded items cover the total, e.g. 25
          // loaded of 25. The page number advances only while more remain.
          val reachedEnd = (result.collections.isEmpty() || (result.collectionsCount <= pendingSections.size))
          if (!reachedEnd) bookmarksPage++
          responses.setValue(UserPageSelectionEditorResponse.UpdateCollections(reachedEnd))
        }
      }
      // Recipes of the chosen collection loaded: replace the edited collection section
      4 -> {
        val result = p1 as CollectionRecipesResult
        viewModel.apply {
          // offset must index an existing section. The id comes from
          // selectedCollectionId, not from the result.
          collectionSections[offset].collection = UserPageCollection(
              selectedCollectionId, result.collection.name,
              result.collection.recipesCount, result.collection.shareUrl)
          // If recipes is null, both the clear and the addAll are skipped.
          collectionSections[offset].recipes?.clear()
          collectionSections[offset].recipes?.addAll(result.recipes)
          // Rebuilt from every section, so the ids stay in step after a replacement. Sections
          // without an id are skipped.
          selectedIds.clear()
          for (section in collectionSections) {
            if (section.collection?.id != null) {
              selectedIds.add(section.collection?.id!!)
            }
          }
          responses.setValue(UserPageSelectionEditorResponse.SubmitCollection(selectedCollectionId))
          responses.setValue(UserPageSelectionEditorResponse.NotifySelectionEditorDataChanged)
        }
      }
      5 -> {
        val throwable = p1 as Throwable
        // The selector is cancelled before the error is logged and handled.
        viewModel.responses.setValue(UserPageSelectionEditorResponse.CancelCollectionSelector)
        Timber.e(throwable)
        viewModel.handleError(throwable)
      }
      // Personal page saved
      7 -> viewModel.responses.setValue(UserPageSelectionEditorResponse.FinishActivity)
      // Next page of featured recipes loaded
      else -> {
        // Reached by every type not listed above, so p1 must be a RecipesResult.
        val result = p1 as RecipesResult
        viewModel.apply {
          userRecipesLoading.set(false)
          pendingItems.addAll(result.recipes)
          val reachedEnd = (result.recipes.isEmpty() || (result.recipesCount <= pendingItems.size))
          if (!reachedEnd) userRecipesPage++
          responses.setValue(UserPageSelectionEditorResponse.UpdateFeaturedRecipes(reachedEnd))
        }
      }
    }
  }
}
