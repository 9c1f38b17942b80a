package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeStepBinding
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.listener.OnStepDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnStepDescriptionFocusChangeListener
import com.dalnorix.icook.editor.listener.OnStepUploadClickListener
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView
import io.reactivex.disposables.Disposable

class EditorRecipeStepView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), LifecycleOwner {

    /**
     * Assigned only in onFinishInflate; calling reset, showSuggestion or the click setters before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModelEditorRecipeStepBinding
    private var isDirty = false
    private var focusDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var stepId: Int? = null
    private var stepPosition: Int? = null
    private var coverUrl: String? = null
    private var description: String? = null
    private var uploadClickListener: OnStepUploadClickListener? = null
    private var descriptionFocusChangeListener: OnStepDescriptionFocusChangeListener? = null
    private var descriptionChangeListener: OnStepDescriptionChangeListener? = null
    lateinit var editorRecipeDetailVM: EditorRecipeDetailVM
    /**
     * Replaced on reattach after DESTROYED, so getLifecycle can return a different object across
     * attach cycles.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    private val relay = BehaviorRelay.create<Any>()
    private val items = ArrayList<Any>()
    /**
     * -1 stands for no index set.
     */
    private var stepIndex = -1
    /**
     * These flags are nullable, so callers may clear them to null rather than false.
     */
    private var isUploading: Boolean? = false
    private var isUploadFailed: Boolean? = false
    private var progress: Int? = 0

    init {
        // The lifecycle starts at INITIALIZED and moves to STARTED only on attach.
        lifecycleRegistry.markState(Lifecycle.State.INITIALIZED)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Clears collected items and the dirty flag, then hides the whole suggestion area.
     */
    fun reset() {
        items.clear()
        isDirty = false
        showSuggestion(false, false)
    }

    /**
     * Three states: hidden (hintOnly is ignored), hint text alone, or a suggestion with its append
     * button.
     */
    fun showSuggestion(visible: Boolean, hintOnly: Boolean) {
        if (visible) {
            binding.layoutStepAutoCompletion.visibility = View.VISIBLE
            if (hintOnly) {
                binding.textStepAutoCompletionHint.text = context.getString(R.string.editor_copilot_suggestion_hint)
                binding.textStepAutoCompletion.visibility = View.GONE
                binding.btnAppend.visibility = View.GONE
            } else {
                binding.textStepAutoCompletionHint.text = context.getString(R.string.editor_copilot_suggestion)
                binding.textStepAutoCompletion.visibility = View.VISIBLE
                binding.btnAppend.visibility = View.VISIBLE
            }
        } else {
            // The hint text is left as it was; only visibility changes.
            binding.layoutStepAutoCompletion.visibility = View.GONE
            binding.textStepAutoCompletion.visibility = View.GONE
            binding.btnAppend.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disabling and then re-enabling the field in one pass leaves it enabled either way; the
        // toggle only resets its state on each reattach, and clearing focus keeps a reattached row
        // from holding focus.
        binding.editTextStepDescription.isEnabled = false
        binding.editTextStepDescription.isEnabled = true
        binding.editTextStepDescription.clearFocus()

        // A registry that reached DESTROYED cannot move to another state, so a new one is made on
        // reattach. Observers added to the old registry are not carried over.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        // Jumps straight to STARTED; the registry dispatches the CREATED step on the way.
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are disposed before the view is detached, so no upload or focus event
        // reaches a detached row.
        uploadDisposable?.run {
            if (!isDisposed) dispose()
        }

        focusDisposable?.run {
            if (!isDisposed) dispose()
        }

        super.onDetachedFromWindow()

        binding.editTextStepDescription.clearFocus()
        // Marked last, after focus is cleared, so observers see DESTROYED only once the view is
        // fully detached.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    // Binds the child views; fails with the id of the first required view that is missing.
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each lookup sets missingId first, so a failed lookup leaves it naming that view.
        var missingId = R.id.btn_append
        run bind@{
            val btnAppend = ViewBindings.a(R.id.btn_append, this) as TextView? ?: return@bind
            missingId = R.id.btn_delete
            val btnDelete = ViewBindings.a(R.id.btn_delete, this) as IconTextView? ?: return@bind
            missingId = R.id.btn_drag_handle
            val btnDragHandle = ViewBindings.a(R.id.btn_drag_handle, this) as IconTextView? ?: return@bind
            missingId = R.id.btn_retry
            // Checked for presence only; this view is not passed to the binding.
            ViewBindings.a(R.id.btn_retry, this) as IconTextView? ?: return@bind
            missingId = R.id.btn_upload
            val btnUpload = ViewBindings.a(R.id.btn_upload, this) as IconTextView? ?: return@bind
            missingId = R.id.edit_text_step_description
            val editTextStepDescription =
                ViewBindings.a(R.id.edit_text_step_description, this) as TextInputEditText? ?: return@bind
            missingId = R.id.img_step
            val imgStep = ViewBindings.a(R.id.img_step, this) as CustomDraweeView? ?: return@bind
            missingId = R.id.img_step_overlay
            val imgStepOverlay = ViewBindings.a(R.id.img_step_overlay, this) as CustomDraweeView? ?: return@bind
            missingId = R.id.layout_img_step
            val layoutImgStep = ViewBindings.a(R.id.layout_img_step, this) as ConstraintLayout? ?: return@bind
            missingId = R.id.layout_step_auto_completion
            val layoutStepAutoCompletion =
                ViewBindings.a(R.id.layout_step_auto_completion, this) as ConstraintLayout? ?: return@bind
            missingId = R.id.layout_step_default_info
            val layoutStepDefaultInfo =
                ViewBindings.a(R.id.layout_step_default_info, this) as LinearLayout? ?: return@bind
            missingId = R.id.layout_step_title
            ViewBindings.a(R.id.layout_step_title, this) as ConstraintLayout? ?: return@bind
            missingId = R.id.layout_step_upload_failed
            val layoutStepUploadFailed =
                ViewBindings.a(R.id.layout_step_upload_failed, this) as LinearLayout? ?: return@bind
            missingId = R.id.layout_step_uploading
            val layoutStepUploading =
                ViewBindings.a(R.id.layout_step_uploading, this) as LinearLayout? ?: return@bind
            missingId = R.id.layout_text_input_step_description
            val layoutTextInputStepDescription =
                ViewBindings.a(R.id.layout_text_input_step_description, this) as TextInputLayout? ?: return@bind
            missingId = R.id.progress_bar_img_step
            val progressBarImgStep = ViewBindings.a(R.id.progress_bar_img_step, this) as ProgressBar? ?: return@bind
            missingId = R.id.text_click_to_add_step
            ViewBindings.a(R.id.text_click_to_add_step, this) as IconTextView? ?: return@bind
            missingId = R.id.text_img_step_hint
            ViewBindings.a(R.id.text_img_step_hint, this) as TextView? ?: return@bind
            missingId = R.id.text_step_auto_completion
            val textStepAutoCompletion =
                ViewBindings.a(R.id.text_step_auto_completion, this) as TextView? ?: return@bind
            missingId = R.id.text_step_auto_completion_hint
            val textStepAutoCompletionHint =
                ViewBindings.a(R.id.text_step_auto_completion_hint, this) as TextView? ?: return@bind
            missingId = R.id.text_step_description_hint
            ViewBindings.a(R.id.text_step_description_hint, this) as TextView? ?: return@bind
            missingId = R.id.text_step_title
            val textStepTitle = ViewBindings.a(R.id.text_step_title, this) as TextView? ?: return@bind
            missingId = R.id.text_upload_hint
            ViewBindings.a(R.id.text_upload_hint, this) as TextView? ?: return@bind
            missingId = R.id.text_upload_progress
            val textUploadProgress = ViewBindings.a(R.id.text_upload_progress, this) as TextView? ?: return@bind
            binding = ModelEditorRecipeStepBinding(
                btnAppend, btnDelete, btnDragHandle, btnUpload, editTextStepDescription, imgStep,
                imgStepOverlay, layoutImgStep, layoutStepAutoCompletion, layoutStepDefaultInfo,
                layoutStepUploadFailed, layoutStepUploading, layoutTextInputStepDescription,
                progressBarImgStep, textStepAutoCompletion, textStepAutoCompletionHint, textStepTitle,
                textUploadProgress
            )
            // Leaves before the throw, so the error below runs only when a lookup returned null.
            return
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * This and the value setters below only store the value; no child view is updated here.
     */
    fun setCoverUrl(coverUrl: String?) {
        this.coverUrl = coverUrl
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setIsUploadFailed(isUploadFailed: Boolean?) {
        this.isUploadFailed = isUploadFailed
    }

    fun setIsUploading(isUploading: Boolean?) {
        this.isUploading = isUploading
    }

    /**
     * Goes straight to the bound view, so it needs inflation to have finished; passing null
     * removes the listener.
     */
    fun setOnBtnDeleteClickListener(listener: View.OnClickListener?) {
        binding.btnDelete.setOnClickListener(listener)
    }

    fun setOnDragHandleLongClickListener(listener: View.OnLongClickListener?) {
        binding.btnDragHandle.setOnLongClickListener(listener)
    }

    fun setOnStepDescriptionChangeListener(listener: OnStepDescriptionChangeListener?) {
        descriptionChangeListener = listener
    }

    fun setOnStepDescriptionFocusChangeListener(listener: OnStepDescriptionFocusChangeListener?) {
        descriptionFocusChangeListener = listener
    }

    fun setOnStepUploadClickListener(onStepUploadClickListener: OnStepUploadClickListener?) {
        uploadClickListener = onStepUploadClickListener
    }

    fun setProgress(progress: Int?) {
        this.progress = progress
    }

    fun setStepId(stepId: Int?) {
        this.stepId = stepId
    }

    fun setStepIndex(stepIndex: Int) {
        this.stepIndex = stepIndex
    }

    fun setStepPosition(stepPosition: Int?) {
        this.stepPosition = stepPosition
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
