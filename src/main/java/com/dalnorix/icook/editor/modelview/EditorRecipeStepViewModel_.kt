package com.dalnorix.icook.editor.modelview

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.jakewharton.rxbinding3.widget.RxTextView
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.listener.OnStepDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnStepDescriptionFocusChangeListener
import com.dalnorix.icook.editor.listener.OnStepUploadClickListener
import com.dalnorix.icook.setTextIfChanged
import com.dalnorix.icook.utils.FrescoUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.BitSet
import java.util.concurrent.TimeUnit

/**
 * Epoxy model for one recipe step. It carries the step's fields and the listeners, and pushes them
 * onto EditorRecipeStepView when bound.
 */
class EditorRecipeStepViewModel_ : EpoxyModel<EditorRecipeStepView>(), GeneratedModel<EditorRecipeStepView> {
    /**
     * One bit per property, 14 in all. Bit 11 belongs to editorRecipeDetailVM, the twelfth
     * property, and it is the only bit checked here.
     */
    val assignedFlags = BitSet(14)
    
    
    var stepId: Int? = null
    
    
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
    
    
    var editorRecipeDetailVM: EditorRecipeDetailVM? = null
    
    
    var onBtnDeleteClickListener: View.OnClickListener? = null
    
    
    var onDragHandleLongClickListener: View.OnLongClickListener? = null

    /**
     * The model is added to the controller first, and the check comes after. A missing
     * editorRecipeDetailVM therefore throws only once the model is already registered.
     */
    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        if (!assignedFlags.get(11)) {
            throw IllegalStateException("A value is required for editorRecipeDetailVM")
        }
    }

    /**
     * Diff bind. A field is pushed only when it differs from the previously bound model. If that
     * model is of another type, everything is rebound.
     */
    override fun f(o: Any, previouslyBoundModel: EpoxyModel<*>) {
        val viewHolder = o as EditorRecipeStepView
        if (previouslyBoundModel !is EditorRecipeStepViewModel_) {
            e(viewHolder)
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
        // Listeners are compared only by whether they are null. Swapping one non-null listener for
        // another does not rebind it.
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
            viewHolder.editorRecipeDetailVM = editorRecipeDetailVM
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
     * Full bind. Every field is copied onto the view, and the binding code below reads these
     * values back from the view rather than from this model.
     */
    override fun e(view: EditorRecipeStepView) {
        view.setCoverUrl(coverUrl)
        view.setIsUploading(isUploading)
        view.setProgress(progress)
        view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
        view.setOnStepDescriptionChangeListener(onStepDescriptionChangeListener)
        view.setOnDragHandleLongClickListener(onDragHandleLongClickListener)
        view.setDescription(description)
        view.editorRecipeDetailVM = editorRecipeDetailVM
        view.setStepId(stepId)
        view.setOnStepDescriptionFocusChangeListener(onStepDescriptionFocusChangeListener)
        view.setStepPosition(stepPosition)
        view.setOnStepUploadClickListener(onStepUploadClickListener)
        view.setStepIndex(stepIndex)
        view.setIsUploadFailed(isUploadFailed)
    }

    /**
     * Only the delete and drag-handle listeners are cleared here. The other listeners stay on the
     * view until the next bind replaces them.
     */
    override fun unbind(view: EditorRecipeStepView) {
        val stepView = view as EditorRecipeStepView
        stepView.setOnBtnDeleteClickListener(null)
        stepView.setOnDragHandleLongClickListener(null)
    }

    override fun h(): Int = R.layout.model_editor_recipe_step

    /**
     * Takes the whole span count, so a step always fills a full row.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount


    override fun onVisibilityStateChanged(position: Int, holder: Any) {
    }

    /**
     * Builds the step's UI from state stored on the view. Requires editorRecipeDetailVM to be
     * non-null; the two !! below throw otherwise.
     */
    override fun handlePostBind(holder: Any, position: Int) {
        val view = holder as EditorRecipeStepView
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val messages = view.messages
        // Earlier subscriptions are disposed first. Without this, a recycled view would save or
        // report text changes once per past bind.
        view.textChangeDisposable?.dispose()
        view.textChangeDisposable = null
        view.debounceDisposable?.dispose()
        view.debounceDisposable = null

        // Photo area: show the cover if there is one, otherwise the empty placeholder
        if (!view.coverUrl.isNullOrEmpty()) {
            view.binding.layoutUploadStatus.visibility = View.GONE
            view.binding.layoutEmptyPhoto.visibility = View.GONE
            view.binding.layoutUploading.visibility = View.GONE
            view.binding.layoutUploadFailed.visibility = View.GONE
            view.binding.layoutPhotoActions.visibility = View.VISIBLE
            FrescoUtils.loadImage(view.binding.imgStep, view.coverUrl)
        } else {
            view.binding.layoutUploadStatus.visibility = View.GONE
            view.binding.layoutEmptyPhoto.visibility = View.VISIBLE
            view.binding.layoutUploading.visibility = View.GONE
            view.binding.layoutUploadFailed.visibility = View.GONE
            view.binding.layoutPhotoActions.visibility = View.GONE
            view.binding.imgStep.setImageURI(Uri.parse("android.resource://com.dalnorix.icook/color/ic_light_gray_color_a25"))
        }
        // The upload-state blocks run after the cover block and override its visibility. If both
        // uploading and failed are true, the failed layout wins because it runs last.
        if (view.isUploading == true) {
            view.binding.layoutUploadStatus.visibility = View.VISIBLE
            view.binding.layoutEmptyPhoto.visibility = View.GONE
            view.binding.layoutUploading.visibility = View.VISIBLE
            view.binding.layoutUploadFailed.visibility = View.GONE
            view.binding.layoutPhotoActions.visibility = View.GONE
            // A null progress shows as 0, both on the bar and in the formatted label.
            view.binding.progressBarUpload.progress = view.progress ?: 0
            val format = view.context.getString(R.string.editor_picture_upload_progress)
            view.binding.textUploadProgress.text = String.format(format, view.progress ?: 0)
        }
        if (view.isUploadFailed == true) {
            view.binding.layoutUploadStatus.visibility = View.VISIBLE
            view.binding.layoutEmptyPhoto.visibility = View.GONE
            view.binding.layoutUploading.visibility = View.GONE
            view.binding.layoutUploadFailed.visibility = View.VISIBLE
            view.binding.layoutPhotoActions.visibility = View.GONE
        }
        view.binding.textStepNumber.text = view.context.getString(R.string.step_n, view.stepNumber)
        view.binding.editTextStepDescription.setTextIfChanged(view.description)
        // Only the first message is shown. An empty or null list hides the message state instead.
        if (!messages.isNullOrEmpty()) {
            view.binding.textMessage.text = messages[0]
        } else {
            view.updateMessageState(false, false)
        }
        view.binding.layoutStepImage.setOnClickListener { view.onStepImageClick() }
        view.binding.editTextStepDescription.setOnFocusChangeListener { v, hasFocus ->
            view.onDescriptionFocusChange(v, hasFocus)
        }

        // Reacts once after the description input has been idle for the configured debounce
        view.debounceDisposable = view.descriptionEvents
            .debounce(view.editorRecipeDetailVM!!.editorSettings().debounce, TimeUnit.SECONDS)
            .take(1)
            .filter { view.hasDescription(it) }
            .filter { view.hasStepId(it) }
            .filter { view.isDescriptionChanged(it) }
            .filter { view.isNotUploading(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { view.toStepDescription(it) }
            .subscribe({ view.onDescriptionSaved(it) }, { view.onDescriptionSaveError(it) })
        // The view is the lifecycle owner, so step events stop when the view's lifecycle ends.
        // Each bind registers another observer.
        view.editorRecipeDetailVM!!.stepEvent.observe(view, Observer { view.onStepEvent(it) })

        // The first emission is skipped, and repeated identical strings are dropped, so only real
        // edits reach onDescriptionTextChanged.
        view.textChangeDisposable = RxTextView.b(view.binding.editTextStepDescription)
            .skip(1)
            .map { it.toString() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.onDescriptionTextChanged(it) }
        view.binding.layoutStep.setOnClickListener { view.onStepClick() }
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, holder: Any, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun k(id: Long): EpoxyModel<EditorRecipeStepView> {
        super.k(id)
        return this
    }

    /**
     * String ids go through the same identity as numeric ids. Two models with equal strings count
     * as the same item.
     */
    fun id(id: String): EditorRecipeStepViewModel_ {
        super.id(id)
        return this
    }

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
     * Listeners and the view model count only by presence, matching hashCode. Two models that
     * differ only in a non-null listener are equal and will not be rebound.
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
        // 28629151 is 31^5. Each later field is folded in with the usual 31 multiplier, and each
        // listener adds just 1 or 0, so hashCode stays consistent with equals.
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
}
