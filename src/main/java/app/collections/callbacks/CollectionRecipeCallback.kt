/*
 * Routes callbacks from the collection recipe screen to one handler picked by kind, taking an
 * untyped value whose expected type depends on that kind. Kind 0 returns a Boolean. Every other
 * kind returns Unit after showing a dialog, starting an activity, pushing to a
 * CollectionListFragment relay or refreshing the list. Several of the dialogs it builds pass their
 * clicks to RecipeActionClickListener or CollectionOptionClickListener, which then set view model
 * events. A value of the wrong type for its kind makes the cast throw ClassCastException.
 */
package app.collections.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.collections.CollectionNameEditorDialogFragment
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorActivity
import com.dalnorix.icook.collections.CollectionRecipeSelectorListener
import com.dalnorix.icook.collections.CollectionRecipeVipListener
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.collections.CollectionRecipeShareListener
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.vip.VIPFeatureDialogFragment

class CollectionRecipeCallback(private val activity: CollectionRecipeActivity, private val kind: Int): Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        return when (this.kind) {
            // Returns true only when the given id matches the collection this screen shows.
            0 -> (value as Int) == activity.viewModel.collectionId
            1 -> {
                val recipe = value as Recipe
                // The OK button passes the recipe to RecipeActionClickListener kind 1, which
                // removes it from this collection. The message is formatted with the collection
                // keyword.
                AlertDialog.Builder(activity).setTitle(activity.getString(R.string.text_bookmark_action_remove_alert_title)).setMessage(String.format(activity.getString(R.string.text_bookmark_action_remove_alert_message), activity.viewModel.keyword)).setPositiveButton(android.R.string.ok, RecipeActionClickListener(activity, recipe, 1)).setNegativeButton(android.R.string.cancel, null).show()
                Unit
            }
            2 -> {
                // The cast still requires an Int even though the value is not used. The picker
                // always asks for a dish picture.
                value as Int
                activity.imagePicker.pick(ImagePicker.REQUEST_DISH_PICTURE)
                Unit
            }
            3 -> {
                // Here the value is a string resource id, not text.
                Snackbar.make(activity.binding.coordinatorLayout, (value as Int), Snackbar.LENGTH_LONG).show()
                Unit
            }
            4 -> {
                // Opens the batch editor in add-only mode. Recipes come from the loaded collection
                // object, whose id and name are null if it has not loaded, and they go into the
                // current collection id.
                activity.startActivity(Intent().setClass(activity, CollectionRecipeBatchEditorActivity::class.java).putExtra("isAddOnly", true).putExtra("sourceCollectionId", activity.viewModel.collection?.id).putExtra("sourceCollectionName", activity.viewModel.collection?.name).putExtra("targetCollection", activity.viewModel.collectionId).putExtra("sort", "updated_at").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                Unit
            }
            5 -> {
                // Tells the list screen to show loading before this screen closes.
                CollectionListFragment.loadingRelay.accept(true)
                activity.finish()
                Unit
            }
            6 -> {
                activity.controller.requestModelBuild()
                Unit
            }
            7 -> {
                // The item order matters, because CollectionOptionClickListener kind 0 maps index
                // 0 and index 1 to different view model events.
                AlertDialog.Builder(activity).setTitle(activity.viewModel.keyword).setItems(arrayOf(activity.getString(R.string.text_bookmark_edit_name), activity.getString(R.string.text_bookmark_delete)), CollectionOptionClickListener(activity, 0)).show()
                Unit
            }
            8 -> {
                CollectionNameEditorDialogFragment.newInstance(2, activity.viewModel.keyword).show(activity.supportFragmentManager, null)
                Unit
            }
            9 -> {
                val field = value as CollectionField
                val name: String? = field.name
                // The activity title is always set. The action bar is updated only when it exists
                // and the new name is not empty, so an empty name leaves the old bar title in
                // place.
                activity.title = name
                if (activity.supportActionBar != null && !TextUtils.isEmpty(name)) {
                    activity.supportActionBar!!.setTitle(activity.title)
                }
                activity.controller.requestModelBuild()
                // The renamed field is also pushed to the list screen's page relay.
                CollectionListFragment.pageRelay.accept(field)
                Unit
            }
            10 -> {
                // Confirming runs CollectionOptionClickListener kind 1, which deletes the whole
                // collection on the server.
                AlertDialog.Builder(activity).setMessage(String.format(activity.getString(R.string.text_bookmark_action_delete_list), activity.viewModel.keyword)).setPositiveButton(android.R.string.ok, CollectionOptionClickListener(activity, 1)).setNegativeButton(android.R.string.cancel, null).show()
                Unit
            }
            11 -> {
                // The value, an Int, goes to the list screen's empty relay before this screen
                // closes.
                CollectionListFragment.emptyRelay.accept(value as Int)
                activity.finish()
                Unit
            }
            12 -> {
                val params = value as ShareEventParams
                val bundle = Bundle()
                bundle.putSerializable("share_event_param", params)
                val fragment = ShareBottomSheetDialogFragment.newInstance(bundle)
                fragment.clickListener = CollectionRecipeShareListener(activity, bundle)
                fragment.show(activity.supportFragmentManager, "share")
                Unit
            }
            13 -> {
                // Unlike kind 4, this opens the editor on the current collection itself rather
                // than in add-only mode, passing its id and keyword as the source.
                activity.startActivity(Intent().setClass(activity, CollectionRecipeBatchEditorActivity::class.java).putExtra("isAddOnly", false).putExtra("sourceCollectionId", activity.viewModel.collectionId).putExtra("sourceCollectionName", activity.viewModel.keyword).putExtra("sort", "updated_at").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                Unit
            }
            14 -> {
                val fragment = VIPFeatureDialogFragment()
                val bundle = Bundle()
                // Tags the dialog with the sorting entry. Its result goes to
                // CollectionRecipeVipListener.
                bundle.putString("vipEntry", "save_vip_sorting")
                fragment.arguments = bundle
                fragment.listener = CollectionRecipeVipListener(activity)
                fragment.show(activity.supportFragmentManager, "VIPSequence")
                Unit
            }
            15 -> {
                activity.viewModel.reload()
                Unit
            }
            16 -> {
                // The value is true when no more pages remain, so hasMore becomes its negation:
                // true gives false and false gives true.
                if (value as Boolean) {
                    activity.hasMore = false
                } else {
                    activity.hasMore = true
                }
                // All loading indicators are reset whether or not more pages remain, then content
                // is shown.
                activity.isLoadingMore = false
                activity.controller.isLoadingMore = false
                activity.binding.swipeRefreshLayout.setRefreshing(false)
                activity.binding.loadingView.setVisibility(View.GONE)
                activity.binding.contentLayout.setVisibility(View.VISIBLE)
                activity.controller.requestModelBuild()
                Unit
            }
            17 -> {
                val recipe = value as Recipe
                activity.startActivity(Intent().setClass(activity, RecipeDetailActivity::class.java).putExtra("recipe_name", recipe.name).putExtra("recipe_id", recipe.id).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                Unit
            }
            18 -> {
                val recipe = value as Recipe
                // Menu indexes go to RecipeActionClickListener kind 0: 0 is select, 1 is toast, 2
                // is progress with cursor and 3 is share.
                AlertDialog.Builder(activity).setTitle(recipe.name).setItems(activity.bookmarkMenuItems.toTypedArray(), RecipeActionClickListener(activity, recipe, 0)).show()
                Unit
            }
            else -> {
                // Any kind not matched above, such as 19 or -1, lands here with a recipe id and
                // opens the collection picker with type 1 and the current collection id.
                val recipeId = value as Int
                val bundle = Bundle()
                bundle.putInt("recipeId", recipeId)
                bundle.putInt("type", 1)
                bundle.putInt("collectionId", activity.viewModel.collectionId)
                val fragment = CollectionSelectorBottomDialogFragment.newInstance(bundle)
                fragment.listener = CollectionRecipeSelectorListener(activity)
                fragment.show(activity.supportFragmentManager, "dialog")
                Unit
            }
        }
    }
}
