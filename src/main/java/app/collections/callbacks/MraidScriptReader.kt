/*
 * Handles a choice in the recipe options dialog of CollectionShareListActivity: index 0 saves the
 * recipe, index 1 opens the share sheet, and other indices do nothing. Logged-in users get the
 * collection selector. A guest goes through the activity's guest save manager, which either saves
 * the recipe locally and shows a snackbar leading to the selector or, at its limit, keeps the
 * recipe pending and opens login. The share branch builds its arguments from the constructor
 * fields.
 */
package app.collections.callbacks

import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.CollectionShareListActivity.ShareBottomSheetRecipeListener
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import app.listeners.IndexedClickListener

// Recipe options dialog click in CollectionShareListActivity: collect or share.
class MraidScriptReader(
    private val activity: CollectionShareListActivity,
    private val recipeId: Int,
    private val sourceName: String,
    private val coverUrl: String,
    private val title: String,
    private val subtitle: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val guestSaveManager = activity.guestSaveManager
        when (which) {
            0 -> { // Collect handler
                if (activity.prefs.isLoggedIn) {
                    activity.showCollectionSelector(recipeId)
                } else {
                    // If the list controller cannot find the recipe, nothing happens.
                    activity.listController.findRecipe(recipeId)?.let { recipe ->
                        guestSaveManager.syncSavedState(recipe)
                        if (recipe.savedByLoginUser) {
                            activity.showCollectionSelector(recipeId)
                        } else if (guestSaveManager.canSaveMore()) {
                            guestSaveManager.saveRecipe(recipe)
                            Snackbar.make(activity.binding.root, R.string.text_recipe_add_to_collection_snackbar_message, Snackbar.LENGTH_LONG)
                                .setAction(R.string.text_recipe_add_to_collection_snackbar_action, IndexedClickListener(recipeId, 1, activity))
                                .show()
                        } else {
                            // At the guest limit the recipe is kept as pendingGuestRecipe, and
                            // login is shown instead of saving.
                            guestSaveManager.pendingGuestRecipe = recipe
                            SignInUpUtils.showLogin(activity, activity.supportFragmentManager, "recipe_save_limit")
                        }
                    }
                }
            }
            1 -> { // Share handler
                // The user id falls back to an empty string when no login result is stored.
                val params = ShareEventParams("recipe", recipeId, sourceName, activity.fromDeepLink, activity.prefs.loadLoginResult()?.id?.toString() ?: "")
                val args = Bundle().apply {
                    putString("cover_url", coverUrl)
                    putString("title", title)
                    putString("subtitle", subtitle)
                    putSerializable("share_event_param", params)
                }
                val fragment = ShareBottomSheetDialogFragment.newInstance(args)
                // The same args bundle goes to both the sheet and its click listener.
                fragment.clickListener = ShareBottomSheetRecipeListener(activity, args)
                fragment.show(activity.supportFragmentManager, "share")
            }
        }
    }
}
