/*
 * A recipe editor row shows one step's number, description, picture and upload state, and offers
 * an AI text suggestion while its description has focus. Values arrive through plain setters and
 * reach the screen only when setContent runs. The view is its own LifecycleOwner: it is STARTED on
 * attach and DESTROYED on detach, and the focused field observes the view model's suggestion
 * responses against that lifecycle. Text pushed into relay flows through the Rx chain built on
 * attach, which is disposed again on detach.
 */
package com.dalnorix.icook.editor.modelview

import androidx.core.widget.doAfterTextChanged
import app.callbacks3.EditorRecipeStepHandler
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.setTextIfChanged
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class EditorRecipeStepView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), LifecycleOwner {

    /**
     * Assigned in onFinishInflate, so reset, showSuggestion and setContent may only run after
     * inflation.
     */
    lateinit var binding: ModelEditorRecipeStepBinding
    /**
     * Cleared by reset whenever the description loses focus.
     */
    internal var isDirty = false
    private var focusDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var stepId: Int? = null
    private var stepPosition: Int? = null
    private var coverUrl: String? = null
    private var description: String? = null
    private var uploadClickListener: OnStepUploadClickListener? = null
    var descriptionFocusChangeListener: OnStepDescriptionFocusChangeListener? = null
    var descriptionChangeListener: OnStepDescriptionChangeListener? = null
    /**
     * Must be set before the view is attached, because onAttachedToWindow reads its debounce
     * value.
     */
    lateinit var editorRecipeDetailVM: EditorRecipeDetailVM
    /**
     * A var because a DESTROYED registry cannot move to another state, so a fresh one replaces it
     * when the row is re-attached.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * As a BehaviorRelay it replays its latest value, so the chain built on each attach starts
     * from the last text it held.
     */
    val relay = BehaviorRelay.create<Any>()
    val items = ArrayList<CharSequence>()
    /**
     * Stays -1 until setStepIndex runs; it is the index passed to every listener and the fallback
     * for the title number.
     */
    internal var stepIndex = -1
    /**
     * These three are nullable; setContent treats null as not uploading, not failed and progress
     * 0.
     */
    private var isUploading: Boolean? = false
    private var isUploadFailed: Boolean? = false
    private var progress: Int? = 0

    init {
        lifecycleRegistry.markState(Lifecycle.State.INITIALIZED)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Runs when the description loses focus, dropping collected suggestion items and hiding the
     * suggestion area.
     */
    fun reset() {
        items.clear()
        isDirty = false
        showSuggestion(false, false)
    }

    /**
     * With visible and hintOnly true, only the container and the hint text show; with hintOnly
     * false, the suggestion text and the append button also show; with visible false, all three
     * are hidden.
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
            binding.layoutStepAutoCompletion.visibility = View.GONE
            binding.textStepAutoCompletion.visibility = View.GONE
            binding.btnAppend.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disabling, re-enabling and then clearing focus makes a re-attached row start with an
        // unfocused description.
        binding.editTextStepDescription.isEnabled = false
        binding.editTextStepDescription.isEnabled = true
        binding.editTextStepDescription.clearFocus()

        // Example: a row detached and then re-attached finds its old registry DESTROYED and gets a
        // new one before it is marked STARTED.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        lifecycleRegistry.markState(Lifecycle.State.STARTED)

        // Typed text that rests at its end, within the AI limits, asks the event stream for the
        // step's continuation; a hint shows meanwhile.
        focusDisposable = relay.map { it as String }
            .filter { EditorRecipeStepHandler(this, 1)(it) as Boolean }
            .filter { EditorRecipeStepHandler(this, 2)(it) as Boolean }
            .filter { EditorRecipeStepHandler(this, 3)(it) as Boolean }
            .map { EditorRecipeStepHandler(this, 4)(it) as String }
            .debounce(editorRecipeDetailVM.aiRateLimit.debounce.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { EditorRecipeStepHandler(this, 5)(it) as Boolean }
            .subscribe({ EditorRecipeStepHandler(this, 6)(it) }, { EditorRecipeStepHandler(this, 7)(it) })
    }

    /**
     * Dispose happens before super so no stream callback reaches a detached row.
     */
    override fun onDetachedFromWindow() {
        uploadDisposable?.run {
            if (!isDisposed) dispose()
        }

        focusDisposable?.run {
            if (!isDisposed) dispose()
        }

        super.onDetachedFromWindow()

        // If the field still held focus, clearing it runs the focus listener with false, which
        // removes the suggestion observers and calls reset.
        binding.editTextStepDescription.clearFocus()
        // Reaching DESTROYED also drops any LiveData observers still registered with this owner.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }

    // Binds the child views; fails with the id of the first required view that is missing.
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeStepBinding.bind(this)
    }

    /**
     * Each setter only stores its value; the screen changes only on the next setContent.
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

    private var descriptionWatcherAdded = false

    /**
     * Called by the model after every value is set: shows the step's number, text, picture and
     * upload state, and routes the row's clicks, focus and text changes to the stored listeners.
     */
    fun setContent() {
        // Example: stepPosition null and stepIndex 2 show step number 3; a set stepPosition is
        // shown as it is.
        binding.textStepTitle.text = context.getString(R.string.step_n, stepPosition ?: (stepIndex + 1))
        binding.editTextStepDescription.setTextIfChanged(description)
        if (!coverUrl.isNullOrEmpty()) {
            FrescoUtils.loadImage(binding.imgStep, coverUrl)
            binding.textImgStepHint.visibility = View.GONE
        } else {
            binding.imgStep.setImageDrawable(null)
            binding.textImgStepHint.visibility = View.VISIBLE
        }
        // The uploading and failed layouts are toggled independently, so both can show if both
        // flags are true.
        binding.layoutStepUploading.visibility = if (isUploading == true) View.VISIBLE else View.GONE
        binding.layoutStepUploadFailed.visibility = if (isUploadFailed == true) View.VISIBLE else View.GONE
        if (isUploading == true) {
            // Progress is written only while uploading; null progress shows as 0 in both the bar
            // and the text.
            binding.progressBarImgStep.progress = progress ?: 0
            binding.textUploadProgress.text = String.format(context.getString(R.string.editor_picture_upload_progress), progress ?: 0)
        }
        // All three targets share one callback and pass the clicked view, so the listener can tell
        // them apart; each setContent call replaces the earlier listeners.
        binding.layoutImgStep.setOnClickListener { v -> uploadClickListener?.onStepUploadClick(v, stepIndex) }
        binding.btnUpload.setOnClickListener { v -> uploadClickListener?.onStepUploadClick(v, stepIndex) }
        binding.btnRetry.setOnClickListener { v -> uploadClickListener?.onStepUploadClick(v, stepIndex) }
        // Each setContent call replaces the focus listener, so only one is ever active.
        binding.editTextStepDescription.setOnFocusChangeListener { v, hasFocus ->
            descriptionFocusChangeListener?.onStepDescriptionFocusChange(v, hasFocus, stepIndex)
            // The view model's suggestions are a single-delivery event: only the focused field
            // listens to them.
            if (hasFocus) {
                // Observing with this owner delivers only while the lifecycle is at least STARTED,
                // which onAttachedToWindow sets.
                editorRecipeDetailVM.sseResponses.observe(this) { EditorRecipeStepHandler(this, 8)(it) }
            } else {
                editorRecipeDetailVM.sseResponses.removeObservers(this)
                reset()
            }
        }
        // doAfterTextChanged adds a new watcher on every call, and setContent runs on every bind,
        // so the flag keeps a single watcher on the field.
        if (!descriptionWatcherAdded) {
            binding.editTextStepDescription.doAfterTextChanged { text ->
                // Only typing reaches the listener; the text set above while binding does not.
                if (binding.editTextStepDescription.isFocused) {
                    // Saving the typed text keeps the next setContent from writing an older value
                    // back into the field.
                    description = text.toString()
                    EditorRecipeStepHandler(this, 0)(EditorRecipeStepHandler(this, 9)(text))
                }
            }
            descriptionWatcherAdded = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
