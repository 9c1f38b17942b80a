/*
 * Runs an action chosen by mode when a dialog is dismissed, after casting target to the type that
 * mode expects. Modes 0, 3 and others reset tracking or re-track the screen. Mode 1 reads the
 * collection selector's view model and turns the user's choices into a message, a guest unsave, a
 * bookmark request or a loading event. In mode 1, each path that returns early skips the final
 * loading event, so a dismiss sends at most one of these signals.
 */
package app.dialogs

import android.content.DialogInterface
import app.collections.callbacks.CallbackAdapter
import app.collections.callbacks.CallbackAdapter2
import app.collections.callbacks.CollectionSelectorResultCallback
import app.compose.layout.ResultHandler
import app.livedata.ObjectUtils
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.fragments.BaseDialogFragment

/**
 * target must match mode: BaseDialogFragment for 0, CollectionSelectorBottomDialogFragment for 1,
 * DishActivity for 3 and DishesActivity for any other value; a mismatch throws ClassCastException.
 */
class DialogDismissHandler(private val target: Any, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val target = target as BaseDialogFragment;
                target.setTracked(false)
            }
            1 -> {
                val target = target as CollectionSelectorBottomDialogFragment;
                val collectionSelectorViewModel = target.viewModel;
                val loadedIds = collectionSelectorViewModel.loadedIds
                val dialogEvent = collectionSelectorViewModel.dialogEvent
                val loadingEvent = collectionSelectorViewModel.loadingEvent
                val collections = collectionSelectorViewModel.collections
                // Selection modes other than 0 and 1 do nothing on dismiss.
                when (collectionSelectorViewModel.selectionMode) {
                    0 -> collectionSelectorViewModel.messageEvent.postValue(collectionSelectorViewModel.selectedCollectionId)
                    1 -> {
                        if (collectionSelectorViewModel.isGuest) {
                            // A guest's state is read from the first collection only; firstOrNull
                            // gives null on an empty list, which counts as not in a collection, so
                            // a saved recipe is then unsaved.
                            if (collections.firstOrNull()?.recipeInCollection != true && collectionSelectorViewModel.isSaved) {
                                // A null cursorId skips the removal; otherwise it is narrowed to
                                // Int for the save manager.
                                collectionSelectorViewModel.cursorId?.run {
                                    collectionSelectorViewModel.guestSaveMgr.removeSavedId(toInt())
                                }
                                dialogEvent.postValue(false)
                                return
                            }
                        } else {
                            // IS MEMBER
                            val currentRecipeIsInCollections = collections.firstOrNull { it.id == collectionSelectorViewModel.pendingCollectionId }?.recipeInCollection ?: false
                            // Both flags stay false unless pendingChange is set, and at most one
                            // of them can be true.
                            val isSaved = collectionSelectorViewModel.pendingChange && currentRecipeIsInCollections
                            val isUnsaved = collectionSelectorViewModel.pendingChange && !currentRecipeIsInCollections
                            var selectedIds = mutableListOf<Int>()
                            var unselectedIds = mutableListOf<Int>()
                            // Diff against loadedIds: with loadedIds {1, 2}, and collections 1 and
                            // 3 holding the recipe while 2 does not, this gives selectedIds [3]
                            // and unselectedIds [2]; collection 1 is unchanged.
                            collections.forEach {
                                // 略過 pendingCollectionId 對應的 collection
                                if (collectionSelectorViewModel.pendingChange && it.id == collectionSelectorViewModel.pendingCollectionId) return@forEach
                                if (it.recipeInCollection) {
                                    if (!loadedIds.contains(it.id)) {
                                        selectedIds.add(it.id)
                                    }
                                } else {
                                    if (loadedIds.contains(it.id)) {
                                        unselectedIds.add(it.id)
                                    }
                                }
                            }
                            // The subscription is handed to the view model's addDisposable, and
                            // the result callback gets isSaved, isUnsaved and both id lists;
                            // returning here skips the loading event below.
                            if (selectedIds.isNotEmpty() || unselectedIds.isNotEmpty()) {
                                // 只發送有變動的 bookmark
                                collectionSelectorViewModel.addDisposable(
                                    collectionSelectorViewModel.bookmarkRepository.setRecipeBookmarks(collectionSelectorViewModel.cursorId, selectedIds, unselectedIds).subscribe(
                                        CallbackAdapter(CollectionSelectorResultCallback(isSaved, isUnsaved, collectionSelectorViewModel, selectedIds, unselectedIds), 29),
                                        CallbackAdapter2(ResultHandler(29), 0)
                                    )
                                )
                                return
                            } else {
                                // With no bookmark diff, only the pending collection's own change
                                // remains; an unsave posts whether any collection still holds the
                                // recipe.
                                if (isUnsaved) {
                                    collectionSelectorViewModel.cursorId?.run {
                                        collectionSelectorViewModel.guestSaveMgr.removeSavedId(toInt())
                                    }
                                    dialogEvent.postValue(collections.isNotEmpty() && collections.any { it.recipeInCollection == true })
                                    return
                                }
                            }
                        }
                        // Reached by a guest who did not unsave, or by a member with no diff and
                        // no unsave.
                        ObjectUtils.postEmptyEvent(loadingEvent)
                    }
                }
            }
            3 -> {
                val target = target as DishActivity;
                target.trackScreen()
            }
            else -> {
                val target = target as DishesActivity;
                target.trackScreen()
            }
        }
    }
}
