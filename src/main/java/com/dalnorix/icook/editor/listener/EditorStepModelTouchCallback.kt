/*
 * Turns a drag of a step row into a reorder of the recipe's steps in the activity's viewModel.
 * onDragStarted records the dragged step's index and clears the target. onMove overwrites the
 * target with the hovered row's stepIndex. onDragReleased moves the step, renumbers every step and
 * calls notifyDataChanged.
 */
package com.dalnorix.icook.editor.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailController
import com.dalnorix.icook.editor.modelview.EditorRecipeStepViewModel_
import timber.log.Timber

class EditorStepModelTouchCallback(controller: EditorRecipeDetailController, listener: EditorRecipeDetailActivity) : EpoxyModelTouchCallback<EditorRecipeStepViewModel_>(controller, EditorRecipeStepViewModel_::class.java) {

    private lateinit var detailActivity: EditorRecipeDetailActivity

    /**
     * -1 means unset; a null model at drag start keeps the previous drag's fromStepIndex.
     */
    private var fromStepIndex: Int = -1
    private var toStepIndex: Int = -1

    init {
        detailActivity = listener
    }

    // Movement flags: drag up and down, no swipe
    override fun getMovementFlagsForModel(model: EditorRecipeStepViewModel_?, adapterPosition: Int): Int {
        return 196611
    }

    // Dragged item moved over the target item
    override fun onMove(recyclerView: RecyclerView, viewHolder: EpoxyViewHolder, target: EpoxyViewHolder): Boolean {
        val model = target.model as EditorRecipeStepViewModel_

        // Overwritten on every hover, so the last row passed over becomes the drop index.
        toStepIndex = model.stepIndex

        Timber.d("onMoved toStepIndex = $toStepIndex")

        return super.onMove(recyclerView, viewHolder, target)
    }

    // Drag released: apply the move to the recipe
    override fun onDragReleased(model: EditorRecipeStepViewModel_?, itemView: View?) {
        Timber.d("onDragReleased fromStepIndex = $fromStepIndex, toStepIndex = $toStepIndex")

        var tmpFromStep = fromStepIndex
        var tmpToStep = toStepIndex

        // No onMove since the drag started means there is no reorder.
        if (tmpFromStep == -1 || tmpToStep == -1) {
            return
        }

        // Example: steps [A,B,C] dragged from 0 to 2 become [B,C] after removeAt and then [B,C,A].
        with(detailActivity.viewModel) {

            // Simply move position
            recipe?.steps?.let { steps ->
                steps.add(tmpToStep, steps.removeAt(tmpFromStep))
            }

            // Update positions
            recipe?.steps?.let {
                // position is 1-based and rewritten for every step so it follows list order, e.g.
                // [B,C,A] gets 1, 2, 3.
                for ((index, step) in it.withIndex()) {
                    step.position = index + 1
                }
            }

            notifyDataChanged()
        }
    }

    // Drag started: remember where the item came from
    override fun onDragStarted(model: EditorRecipeStepViewModel_?, itemView: View?, adapterPosition: Int) {
        fromStepIndex = model?.stepIndex ?: fromStepIndex
        toStepIndex = -1

        Timber.d("onDragStarted fromStepIndex = $fromStepIndex")
    }
}
