/*
 * Turns a drag of an ingredient row into a move inside the recipe held by the activity's
 * viewModel. onDragStarted records the source group and ingredient index from the dragged model
 * and clears the target. Each onMove overwrites the target with the indices of the row being
 * hovered. onDragReleased removes the ingredient from its source group, inserts it into the target
 * group and then calls notifyDataChanged. The five index fields are state shared by these three
 * callbacks, so they only make sense when called in that order for one drag.
 */
package com.dalnorix.icook.editor.listener

import android.view.View
import com.dalnorix.icook.models.Ingredient
import com.dalnorix.icook.models.IngredientGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailController
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientViewModel_
import timber.log.Timber

class EditorIngredientModelTouchCallback(controller: EditorRecipeDetailController, listener: EditorRecipeDetailActivity) : EpoxyModelTouchCallback<EditorRecipeIngredientViewModel_>(controller, EditorRecipeIngredientViewModel_::class.java) {

    /**
     * Activity whose viewModel owns the recipe being edited and receives notifyDataChanged.
     */
    private lateinit var detailActivity: EditorRecipeDetailActivity

    /**
     * Source position of the drag; -1 until a drag starts with a non-null model.
     */
    private var fromGroupIndex: Int = -1
    private var fromIngredientIndex: Int = -1
    /**
     * Target position, reset to -1 at drag start; each onMove overwrites it, so the last row
     * hovered wins.
     */
    private var toGroupIndex: Int = -1
    private var toIngredientIndex: Int = -1
    private var movedAcrossGroups: Boolean = false

    init {
        detailActivity = listener
    }

    // Movement flags: drag up and down, no swipe
    override fun getMovementFlagsForModel(model: EditorRecipeIngredientViewModel_?, adapterPosition: Int): Int {
        return 196611
    }

    // Dragged item moved over the target item
    override fun onMove(recyclerView: RecyclerView, viewHolder: EpoxyViewHolder, target: EpoxyViewHolder): Boolean {
        val model = target.model as EditorRecipeIngredientViewModel_

        toGroupIndex = model.groupIndex
        toIngredientIndex = model.ingredientIndex
        // When the hovered row is its group's last item, onDragReleased takes the separate
        // insert-before-last path.
        movedAcrossGroups = model.isLastItem

        Timber.d("onMoved toGroupIndex = $toGroupIndex, toIngredientIndex = $toIngredientIndex")

        return super.onMove(recyclerView, viewHolder, target)
    }

    // Drag released: apply the move to the recipe
    override fun onDragReleased(model: EditorRecipeIngredientViewModel_?, itemView: View?) {
        Timber.d(
                "onDragReleased fromGroupIndex = $fromGroupIndex, fromIngredientIndex = $fromIngredientIndex, toGroupIndex = $toGroupIndex, toIngredientIndex = $toIngredientIndex"
        )

        var tmpFromGroup = fromGroupIndex
        var tmpFromIngredient = fromIngredientIndex
        var tmpToGroup = toGroupIndex
        var tmpToIngredient = toIngredientIndex
        var tmpMovedAcrossGroups = movedAcrossGroups

        // A drag released without ever passing over another row leaves the targets at -1 and
        // changes nothing.
        if (tmpFromGroup == -1 || tmpFromIngredient == -1 || tmpToGroup == -1 || tmpToIngredient == -1) {
            return
        }

        with(detailActivity.viewModel) {

            // Dropped on the last item of a group
            if (tmpMovedAcrossGroups) {

                // Taken before the removal, e.g. a target group of [p,q,r,s] gives lastIndex 3; an
                // unresolved chain falls back to 0.
                val lastIndex = recipe?.ingredientGroups?.get(tmpToGroup)?.ingredients?.size?.minus(1) ?: 0

                // Remove from from group.
                var ingredient = recipe?.ingredientGroups?.get(tmpFromGroup)?.mutableIngredients?.removeAt(tmpFromIngredient)

                // Place at the last item's position in to group
                if (tmpFromGroup == tmpToGroup) {
                    // In the same group the removal has already shortened the list by one, so
                    // [a,b,c,d] moving a becomes [b,c,d] and inserting at index 2 gives [b,c,a,d].
                    ingredient?.let {
                        recipe?.ingredientGroups?.get(tmpToGroup)?.mutableIngredients?.add(lastIndex - 1, it)
                    }
                } else {
                    ingredient?.let {
                        // Another group keeps its length, so lastIndex 3 in [p,q,r,s] gives
                        // [p,q,r,x,s]; on either path the item lands just before the last row.
                        recipe?.ingredientGroups?.get(tmpToGroup)?.mutableIngredients?.add(lastIndex, it)
                    }
                }
            } else { // Move to the target position
                // Remove from from group.
                var ingredient = recipe?.ingredientGroups?.get(tmpFromGroup)?.mutableIngredients?.removeAt(tmpFromIngredient)

                // Place at target index in to group
                ingredient?.let {
                    // Within one group the removal has already shifted later rows down by one
                    // before this insert.
                    recipe?.ingredientGroups?.get(tmpToGroup)?.mutableIngredients?.add(tmpToIngredient, it)
                }
            }

            notifyDataChanged()
        }
    }

    // Drag started: remember where the item came from
    override fun onDragStarted(model: EditorRecipeIngredientViewModel_?, itemView: View?, adapterPosition: Int) {
        // Clears targets left over from any earlier drag.
        toGroupIndex = -1
        toIngredientIndex = -1
        movedAcrossGroups = false

        model?.let {
            fromGroupIndex = it.groupIndex
            fromIngredientIndex = it.ingredientIndex
        }


        Timber.d("onDragStarted fromGroupIndex = $fromGroupIndex, fromIngredientIndex = $fromIngredientIndex")
    }
}

// Recipes from the server hold their ingredients in ArrayLists, which a drag reorders in place.
@Suppress("UNCHECKED_CAST")
private val IngredientGroup.mutableIngredients: MutableList<Ingredient>
    get() = ingredients as MutableList<Ingredient>
