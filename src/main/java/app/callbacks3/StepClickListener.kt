/*
 * Handles clicks on a recipe step view. Kind 0 asks for the step's image picker through the upload
 * handler's uiResponses, and any other kind accepts the shown suggestion into the description.
 */
package app.callbacks3

import android.view.View
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.editor.StepDescriptionHandler
import com.dalnorix.icook.editor.StepUploadHandler
import com.dalnorix.icook.editor.modelview.EditorRecipeStepView
import java.util.ArrayList

class StepClickListener(val view: EditorRecipeStepView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        lateinit var description: String
        lateinit var drawItems: ArrayList<CharSequence>

        when (kind) {
            0 -> {
                (view.uploadClickListener as StepUploadHandler?)?.run {
                    vm.uiResponses.setValue(EditorRecipeDetailResponse.ShowStepImagePicker(view.stepId, view.stepPosition))
                }
            }
            else -> {
                // Accepting drops the first item, appends the shown suggestion to the description
                // and reports it, then shows the next item or resets when none is left;
                // removeAt(0) throws if items is empty.
                view.isDirty = true
                drawItems = view.items
                drawItems.removeAt(0)

                description = view.description.plus(
                    view.binding.suggestionText.text
                )

                (view.descriptionChangeListener as StepDescriptionHandler?)?.onDescriptionChanged(view.stepIndex, description)
                if (drawItems.isNotEmpty()) {
                    view.binding.suggestionText.setText(drawItems[0])
                } else {
                    view.reset()
                }
            }
        }
    }
}
