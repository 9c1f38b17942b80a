/*
 * Holds the data for one recipe step row and pushes it onto an EditorRecipeStepView through Epoxy.
 * Callers set values with the chaining setters, each of which marks a bit in assignedFlags and
 * calls onMutation, and addTo then insists that editorRecipeDetailVM was set that way. On bind, a
 * full push runs when there is no earlier model of this class; otherwise only the values that
 * differ are pushed. handlePostBind then calls setContent. equals, hashCode and the bind diff
 * compare listeners and the VM only by whether they are null, so swapping one non-null listener
 * for another does not make two models differ.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.listener.OnStepDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnStepDescriptionFocusChangeListener
import com.dalnorix.icook.editor.listener.OnStepUploadClickListener
import java.util.BitSet

class EditorRecipeStepViewModel_ : EpoxyModel<EditorRecipeStepView>(), GeneratedModel<EditorRecipeStepView> {
    /**
     * One bit per setter, indexes 0 to 13 in field order. A bit is set only by the matching
     * setter, never by assigning the property directly, and only bit 11 is read here (in addTo).
     */
    val assignedFlags = BitSet(14)
    
    
    var stepId: Int? = null
    
    
    /**
     * Unlike the other values this one is never null, so a model whose stepIndex setter is never
     * called binds 0.
     */
    var stepIndex: Int = 0
    
    
    var stepPosition: Int? = null
    
    
    var coverUrl: String? = null
    
    
    var isUploading: Boolean? = null
    
    
    var isUploadFailed: Boolean? = null
    
    
    var progress: Int? = null
    
    
    var description: String? = null
    
    
    var onStepUploadClickListener: OnStepUploadClickListener? = null
    
    
    var onStepDescriptionFocusChangeListener: OnStepDescriptionFocusChangeListener? = null
    
    
    var onStepDescriptionChangeListener: OnStepDescriptionChangeListener? = null
    
    
    /**
     * Must be non-null by bind time: both bind paths dereference it with !!, so a null here throws
     * NullPointerException instead of reaching the view.
     */
    var editorRecipeDetailVM: EditorRecipeDetailVM? = null
    
    
    var onBtnDeleteClickListener: View.OnClickListener? = null
    
    
    var onDragHandleLongClickListener: View.OnLongClickListener? = null

    /**
     * The check runs only after super.addTo and addWithDebugValidation. A model built without the
     * editorRecipeDetailVM setter throws IllegalStateException even if the property was assigned
     * directly, because only the setter sets bit 11.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags.get(11)) {
            throw IllegalStateException("A value is required for editorRecipeDetailVM")
        }
    }

    /**
     * Diffs against the model last bound to this view, and any other model type falls back to a
     * full bind. Plain values are compared with !=, so if only description changed from "a" to
     * "b", setDescription is the only call made. Listeners and the VM are compared only by
     * null-ness: with old listener A and new listener B, both non-null, no call is made and the
     * view keeps A.
     */
    override fun bind(viewHolder: EditorRecipeStepView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is EditorRecipeStepViewModel_) {
            bind(viewHolder)
            return
        }

        if (coverUrl != previouslyBoundModel.coverUrl) {
            viewHolder.setCoverUrl(coverUrl)
        }
        if (isUploading != previouslyBoundModel.isUploading) {
            viewHolder.setIsUploading(isUploading)
        }
        if (progress != previouslyBoundModel.progress) {
            viewHolder.setProgress(progress)
        }
        if ((onBtnDeleteClickListener == null) != (previouslyBoundModel.onBtnDeleteClickListener == null)) {
            viewHolder.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
        }
        if ((onStepDescriptionChangeListener == null) != (previouslyBoundModel.onStepDescriptionChangeListener == null)) {
            viewHolder.setOnStepDescriptionChangeListener(onStepDescriptionChangeListener)
        }
        if ((onDragHandleLongClickListener == null) != (previouslyBoundModel.onDragHandleLongClickListener == null)) {
            viewHolder.setOnDragHandleLongClickListener(onDragHandleLongClickListener)
        }
        if (description != previouslyBoundModel.description) {
            viewHolder.setDescription(description)
        }
        if ((editorRecipeDetailVM == null) != (previouslyBoundModel.editorRecipeDetailVM == null)) {
            // Reached only when exactly one side is null; if the new model is the null side, !!
            // throws.
            viewHolder.editorRecipeDetailVM = editorRecipeDetailVM!!
        }
        if (stepId != previouslyBoundModel.stepId) {
            viewHolder.setStepId(stepId)
        }
        if ((onStepDescriptionFocusChangeListener == null) != (previouslyBoundModel.onStepDescriptionFocusChangeListener == null)) {
            viewHolder.setOnStepDescriptionFocusChangeListener(onStepDescriptionFocusChangeListener)
        }
        if (stepPosition != previouslyBoundModel.stepPosition) {
            viewHolder.setStepPosition(stepPosition)
        }
        if ((onStepUploadClickListener == null) != (previouslyBoundModel.onStepUploadClickListener == null)) {
            viewHolder.setOnStepUploadClickListener(onStepUploadClickListener)
        }
        if (stepIndex != previouslyBoundModel.stepIndex) {
            viewHolder.setStepIndex(stepIndex)
        }
        if (isUploadFailed != previouslyBoundModel.isUploadFailed) {
            viewHolder.setIsUploadFailed(isUploadFailed)
        }
    }

    /**
     * Full push of all fourteen values in the same order as the diff path, used for a first bind
     * or when the earlier model was of another class.
     */
    override fun bind(view: EditorRecipeStepView) {
        view.setCoverUrl(coverUrl)
        view.setIsUploading(isUploading)
        view.setProgress(progress)
        view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
        view.setOnStepDescriptionChangeListener(onStepDescriptionChangeListener)
        view.setOnDragHandleLongClickListener(onDragHandleLongClickListener)
        view.setDescription(description)
        view.editorRecipeDetailVM = editorRecipeDetailVM!!
        view.setStepId(stepId)
        view.setOnStepDescriptionFocusChangeListener(onStepDescriptionFocusChangeListener)
        view.setStepPosition(stepPosition)
        view.setOnStepUploadClickListener(onStepUploadClickListener)
        view.setStepIndex(stepIndex)
        view.setIsUploadFailed(isUploadFailed)
    }

    /**
     * Only the delete and drag-handle listeners are cleared; every other value and listener stays
     * on the view until the next bind overwrites it.
     */
    override fun unbind(stepView: EditorRecipeStepView) {
        stepView.setOnBtnDeleteClickListener(null)
        stepView.setOnDragHandleLongClickListener(null)
    }

    override fun getDefaultLayout(): Int = R.layout.model_editor_recipe_step

    /**
     * Returning spanCount makes each step take a whole row in a grid layout.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount


    override fun onVisibilityStateChanged(position: Int, holder: EditorRecipeStepView) {
    }

    /**
     * Runs after every value is on the view, so the view shows them all at once.
     */
    override fun handlePostBind(view: EditorRecipeStepView, position: Int) {
        // Throws if the model's state no longer matches what was recorded when it was added, which
        // catches setters run during bind. setContent is called only after this check passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.setContent()
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: EditorRecipeStepView, position: Int) {
        // Same check before bind starts, catching changes made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Returns this, but typed as the base model, so a chain that continues into the step setters
     * needs the String overload or a cast.
     */
    override fun id(id: Long): EpoxyModel<EditorRecipeStepView> {
        super.id(id)
        return this
    }

    /**
     * String form of id that returns this class, so the step-specific setters can follow in a
     * chain.
     */
    fun id(id: String): EditorRecipeStepViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Lists every field, with listeners shown through their own toString, followed by the base
     * model's text.
     */
    override fun toString(): String {
        return "EditorRecipeStepViewModel_{" + 
                "stepId_Integer=" + stepId +
                ", stepIndex_Int=" + stepIndex +
                ", stepPosition_Integer=" + stepPosition +
                ", coverUrl_String=" + coverUrl +
                ", isUploading_Boolean=" + isUploading +
                ", isUploadFailed_Boolean=" + isUploadFailed +
                ", progress_Integer=" + progress +
                ", description_String=" + description +
                ", onStepUploadClickListener_OnStepUploadClickListener=" + onStepUploadClickListener +
                ", onStepDescriptionFocusChangeListener_OnStepDescriptionFocusChangeListener=" + onStepDescriptionFocusChangeListener +
                ", onStepDescriptionChangeListener_OnStepDescriptionChangeListener=" + onStepDescriptionChangeListener +
                ", editorRecipeDetailVM_EditorRecipeDetailVM=" + editorRecipeDetailVM +
                ", onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener +
                ", onDragHandleLongClickListener_OnLongClickListener=" + onDragHandleLongClickListener +
                "}" +
                super.toString()
    }

    /**
     * Plain values must be equal, while listeners and the VM only need to match in being null or
     * not. This mirrors the diff in bind, so for two equal models that diff makes no view calls at
     * all.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EditorRecipeStepViewModel_) return false
        if (!super.equals(other)) return false
        if (stepId != other.stepId) return false
        if (stepIndex != other.stepIndex) return false
        if (stepPosition != other.stepPosition) return false
        if (coverUrl != other.coverUrl) return false
        if (isUploading != other.isUploading) return false
        if (isUploadFailed != other.isUploadFailed) return false
        if (progress != other.progress) return false
        if (description != other.description) return false
        if ((onStepUploadClickListener == null) != (other.onStepUploadClickListener == null)) return false
        if ((onStepDescriptionFocusChangeListener == null) != (other.onStepDescriptionFocusChangeListener == null)) return false
        if ((onStepDescriptionChangeListener == null) != (other.onStepDescriptionChangeListener == null)) return false
        if ((editorRecipeDetailVM == null) != (other.editorRecipeDetailVM == null)) return false
        if ((onBtnDeleteClickListener == null) != (other.onBtnDeleteClickListener == null)) return false
        if ((onDragHandleLongClickListener == null) != (other.onDragHandleLongClickListener == null)) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash times a fixed multiplier, then folds each field in with 31.
        // Null values add 0, and each listener or the VM adds 1 if set, which keeps it in line
        // with equals: two models with different non-null listeners hash the same.
        var result = super.hashCode() * 28629151 + (stepId?.hashCode() ?: 0)
        result = 31 * result + stepIndex
        result = 31 * result + (stepPosition?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (isUploading?.hashCode() ?: 0)
        result = 31 * result + (isUploadFailed?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (onStepUploadClickListener != null) 1 else 0)
        result = 31 * result + (if (onStepDescriptionFocusChangeListener != null) 1 else 0)
        result = 31 * result + (if (onStepDescriptionChangeListener != null) 1 else 0)
        result = 31 * result + (if (editorRecipeDetailVM != null) 1 else 0)
        result = 31 * result + (if (onBtnDeleteClickListener != null) 1 else 0)
        result = 31 * result + (if (onDragHandleLongClickListener != null) 1 else 0)
        return result
    }

    /**
     * Every setter follows one pattern: mark its bit, call onMutation before the assignment so
     * Epoxy can reject changes to a model already added, store the value and return this for
     * chaining.
     */
    fun stepId(stepId: Int?): EditorRecipeStepViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.stepId = stepId
        return this
    }

    fun stepIndex(stepIndex: Int): EditorRecipeStepViewModel_ {
        assignedFlags.set(1)
        onMutation()
        this.stepIndex = stepIndex
        return this
    }

    fun stepPosition(stepPosition: Int?): EditorRecipeStepViewModel_ {
        assignedFlags.set(2)
        onMutation()
        this.stepPosition = stepPosition
        return this
    }

    fun coverUrl(coverUrl: String?): EditorRecipeStepViewModel_ {
        assignedFlags.set(3)
        onMutation()
        this.coverUrl = coverUrl
        return this
    }

    fun isUploading(isUploading: Boolean?): EditorRecipeStepViewModel_ {
        assignedFlags.set(4)
        onMutation()
        this.isUploading = isUploading
        return this
    }

    fun isUploadFailed(isUploadFailed: Boolean?): EditorRecipeStepViewModel_ {
        assignedFlags.set(5)
        onMutation()
        this.isUploadFailed = isUploadFailed
        return this
    }

    fun progress(progress: Int?): EditorRecipeStepViewModel_ {
        assignedFlags.set(6)
        onMutation()
        this.progress = progress
        return this
    }

    fun description(description: String?): EditorRecipeStepViewModel_ {
        assignedFlags.set(7)
        onMutation()
        this.description = description
        return this
    }

    fun onStepUploadClickListener(onStepUploadClickListener: OnStepUploadClickListener?): EditorRecipeStepViewModel_ {
        assignedFlags.set(8)
        onMutation()
        this.onStepUploadClickListener = onStepUploadClickListener
        return this
    }

    fun onStepDescriptionFocusChangeListener(onStepDescriptionFocusChangeListener: OnStepDescriptionFocusChangeListener?): EditorRecipeStepViewModel_ {
        assignedFlags.set(9)
        onMutation()
        this.onStepDescriptionFocusChangeListener = onStepDescriptionFocusChangeListener
        return this
    }

    fun onStepDescriptionChangeListener(onStepDescriptionChangeListener: OnStepDescriptionChangeListener?): EditorRecipeStepViewModel_ {
        assignedFlags.set(10)
        onMutation()
        this.onStepDescriptionChangeListener = onStepDescriptionChangeListener
        return this
    }

    /**
     * The only setter with a non-null parameter, and the one whose bit (11) addTo requires.
     */
    fun editorRecipeDetailVM(editorRecipeDetailVM: EditorRecipeDetailVM): EditorRecipeStepViewModel_ {
        assignedFlags.set(11)
        onMutation()
        this.editorRecipeDetailVM = editorRecipeDetailVM
        return this
    }

    fun onBtnDeleteClickListener(onBtnDeleteClickListener: View.OnClickListener?): EditorRecipeStepViewModel_ {
        assignedFlags.set(12)
        onMutation()
        this.onBtnDeleteClickListener = onBtnDeleteClickListener
        return this
    }

    fun onDragHandleLongClickListener(onDragHandleLongClickListener: View.OnLongClickListener?): EditorRecipeStepViewModel_ {
        assignedFlags.set(13)
        onMutation()
        this.onDragHandleLongClickListener = onDragHandleLongClickListener
        return this
    }
}
