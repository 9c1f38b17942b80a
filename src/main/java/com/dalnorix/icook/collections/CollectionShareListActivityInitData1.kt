package com.dalnorix.icook.collections

import android.app.AlertDialog
import app.collections.callbacks.MraidScriptReader
import com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView

/**
 * The share list's more-action listener (ClickDispatcher case 7): a recipe row's more button opens
 * a dialog titled with the recipe name, whose items are the activity's action labels (save,
 * share). (Missing class, written from its callers.)
 */
class CollectionShareListActivityInitData1(
    val activity: CollectionShareListActivity
) : CollectionShareListActivity.MoreActionClickListener {
    override fun onClick(view: CollectionShareListRecipeItemView) {
        val recipe = view.recipe
        // A recipe without a cover throws here; a cover without a large URL passes "".
        val coverUrl = recipe.cover!!.largeURL ?: ""
        AlertDialog.Builder(activity).setTitle(recipe.name)
            .setItems(
                activity.actionLabels.toTypedArray(),
                MraidScriptReader(activity, recipe.id, recipe.url, coverUrl, recipe.name, recipe.user.nickname)
            ).show()
    }
}
