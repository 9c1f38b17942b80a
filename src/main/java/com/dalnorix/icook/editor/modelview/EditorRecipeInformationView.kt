/*
 * Binds the recipe editor's information row: values and listeners arrive through setters and
 * JvmField fields, and afterPropsSet copies them into the ModelEditorRecipeInformationBinding
 * views. The first afterPropsSet also installs the text watchers and an RxJava chain on textRelay.
 * That chain hands text through RecipeInfoFunction steps after a debounce taken from the view
 * model's aiRateLimit. While the description field has focus, the view model's sseResponses are
 * observed, and updateSuggestionVisibility and clearSuggestions manage secondTextView, which shows
 * the hint or a suggestion.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.callbacks3.RecipeInfoFunction
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeInformationBinding
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener
import com.dalnorix.icook.setTextIfChanged
import com.dalnorix.icook.utils.FrescoUtils

/**
 * The recipe editor's first row: cover picture, name, description, cook time and servings, and
 * the recipe video. The setters only store values and listeners; afterPropsSet, called by the
 * model once every value is set, shows them.
 */
class EditorRecipeInformationView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned in onFinishInflate. Any listener setter or afterPropsSet that runs before inflation
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelEditorRecipeInformationBinding

    /**
     * Read when the description field gains or loses focus, and for the debounce on the first
     * afterPropsSet. It must be set before either of those happens.
     */
    lateinit var editorRecipeDetailVM: EditorRecipeDetailVM
    /**
     * These public fields are written directly rather than through setters, and only afterPropsSet
     * reads them.
     */
    @JvmField var name: String? = null
    @JvmField var cookTimeArray: ArrayList<*>? = null
    @JvmField var servingsArray: ArrayList<*>? = null

    /**
     * Nullable state: in afterPropsSet a null flag counts as false and a null progress as 0.
     */
    private var coverUrl: String? = null
    private var description: String? = null
    private var isUploading: Boolean? = null
    private var isUploadFailed: Boolean? = null
    private var progress: Int? = null
    /**
     * An index into the matching array. Out-of-range values show empty text through getOrNull; for
     * example, position 5 in a three-entry array shows "".
     */
    private var timePosition = DEFAULT_POSITION
    private var servingsPosition = DEFAULT_POSITION
    private var videoStatus = 0
    private var nameChangeListener: OnRecipeNameChangeListener? = null
    var descriptionChangeListener: OnRecipeDescriptionChangeListener? = null
    /**
     * afterPropsSet runs on every bind. Without this guard, each run would stack another pair of
     * text watchers and another relay subscription.
     */
    private var watchersAdded = false

    /** The description's suggestions from the event stream; the first one shows. */
    val suggestions = ArrayList<String>()
    var suggestionsShown = false
    /**
     * The chain installed by afterPropsSet is the subscriber shown here. A BehaviorRelay replays
     * its latest value to a new subscriber.
     */
    val textRelay = BehaviorRelay.create<String>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds this view as the root. It must follow super.onFinishInflate so that the children
        // already exist.
        binding = ModelEditorRecipeInformationBinding.bind(this)
    }

    /**
     * Each setter only stores its value, and nothing on screen changes until afterPropsSet runs.
     */
    fun setCoverUrl(coverUrl: String?) { this.coverUrl = coverUrl }
    fun setDescription(description: String?) { this.description = description }
    fun setIsUploading(isUploading: Boolean?) { this.isUploading = isUploading }
    fun setIsUploadFailed(isUploadFailed: Boolean?) { this.isUploadFailed = isUploadFailed }
    fun setProgress(progress: Int?) { this.progress = progress }
    fun setTimePosition(timePosition: Int) { this.timePosition = timePosition }
    fun setServingsPosition(servingsPosition: Int) { this.servingsPosition = servingsPosition }
    fun setVideoStatus(videoStatus: Int) { this.videoStatus = videoStatus }

    fun setOnRecipeNameChangeListener(listener: OnRecipeNameChangeListener?) { nameChangeListener = listener }
    fun setOnRecipeDescriptionChangeListener(listener: OnRecipeDescriptionChangeListener?) { descriptionChangeListener = listener }
    /**
     * Replaces any previous focus listener on the name field.
     */
    fun setOnRecipeNameFocusChangeListener(listener: View.OnFocusChangeListener?) { binding.firstInputEdit.onFocusChangeListener = listener }
    fun setOnRecipeDescriptionFocusChangeListener(listener: View.OnFocusChangeListener?) {
        // The caller's listener runs first. Without a lifecycle owner, the observe or remove step
        // below is skipped, but the listener has still been notified.
        binding.secondInputEdit.setOnFocusChangeListener { v, hasFocus ->
            listener?.onFocusChange(v, hasFocus)
            // The view model's suggestions are a single-delivery event: only the focused field
            // listens to them.
            val owner = findViewTreeLifecycleOwner() ?: return@setOnFocusChangeListener
            if (hasFocus) {
                // A new observer is registered on every focus gain. Removing the owner's observers
                // on blur keeps repeated focus changes from piling them up.
                editorRecipeDetailVM.sseResponses.observe(owner) { RecipeInfoFunction(this, 0)(it) }
            } else {
                editorRecipeDetailVM.sseResponses.removeObservers(owner)
                // Hides secondTextView and empties the stored suggestions, so a suggestion never
                // outlives the field's focus.
                clearSuggestions()
            }
        }
    }
    /**
     * Unlike the value setters, these click and selection setters act on the binding immediately.
     */
    fun setOnCoverUploadClickListener(listener: View.OnClickListener?) { binding.firstImage.setOnClickListener(listener) }
    fun setOnVideoUploadClickListener(listener: View.OnClickListener?) { binding.secondImage.setOnClickListener(listener) }
    fun setOnBtnUploadVideoClickListener(listener: View.OnClickListener?) { binding.thirdIconView.setOnClickListener(listener) }
    fun setOnBtnDeleteVideoClickListener(listener: View.OnClickListener?) { binding.fourthIconView.setOnClickListener(listener) }
    fun setOnCookTimeSelectListener(listener: AdapterView.OnItemClickListener?) { binding.firstDropdown.onItemClickListener = listener }
    fun setOnServingsSelectListener(listener: AdapterView.OnItemClickListener?) { binding.secondDropdown.onItemClickListener = listener }

    fun afterPropsSet() {
        binding.firstInputEdit.setTextIfChanged(name)
        binding.secondInputEdit.setTextIfChanged(description)
        // With a null or empty URL no load happens, so firstImage keeps whatever it showed before.
        if (!coverUrl.isNullOrEmpty()) {
            FrescoUtils.loadImage(binding.firstImage, coverUrl)
        }
        // Failure wins the text but not the bar. Example: isUploading true, isUploadFailed true
        // and progress 40 show the bar at 40 beside the failure message; with isUploadFailed
        // false, the progress string is formatted with 40 instead.
        binding.progressBar.visibility = if (isUploading == true) View.VISIBLE else View.GONE
        binding.progressBar.progress = progress ?: 0
        binding.firstTextView.text = when {
            isUploadFailed == true -> context.getString(R.string.editor_picture_upload_failed)
            isUploading == true -> String.format(context.getString(R.string.editor_picture_upload_progress), progress ?: 0)
            else -> ""
        }
        cookTimeArray?.let {
            // A fresh adapter is built on every call from each entry's toString. Passing false to
            // setText keeps the shown value from filtering the dropdown's list.
            binding.firstDropdown.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, it.map(Any?::toString)))
            binding.firstDropdown.setText(it.getOrNull(timePosition)?.toString() ?: "", false)
        }
        servingsArray?.let {
            binding.secondDropdown.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, it.map(Any?::toString)))
            binding.secondDropdown.setText(it.getOrNull(servingsPosition)?.toString() ?: "", false)
        }
        if (!watchersAdded) {
            // Only typing reaches the listeners; the text set above while binding does not.
            binding.firstInputEdit.doAfterTextChanged { text ->
                if (binding.firstInputEdit.isFocused) {
                    // Keeps the stored name in step with what was typed, so a later afterPropsSet
                    // without a new value writes back the same text.
                    name = text.toString()
                    nameChangeListener?.onRecipeNameChange(text.toString())
                }
            }
            binding.secondInputEdit.doAfterTextChanged { text ->
                if (binding.secondInputEdit.isFocused) {
                    // The typed description is stored first, then passed through
                    // RecipeInfoFunction steps 1 and 2 in that order.
                    description = text.toString()
                    RecipeInfoFunction(this, 2)(RecipeInfoFunction(this, 1)(text))
                }
            }
            // Typed text that rests at its end, within the AI limits, asks the event stream for
            // the description's continuation; a hint shows meanwhile.
            textRelay.filter { RecipeInfoFunction(this, 3)(it) as Boolean }
                .filter { RecipeInfoFunction(this, 4)(it) as Boolean }
                .filter { RecipeInfoFunction(this, 5)(it) as Boolean }
                .map { RecipeInfoFunction(this, 7)(it) as String }
                .debounce(editorRecipeDetailVM.aiRateLimit.debounce.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { RecipeInfoFunction(this, 6)(it) as Boolean }
                .subscribe({ RecipeInfoFunction(this, 8)(it) }, { RecipeInfoFunction(this, 9)(it) })
            // Set only after both watchers and the subscription exist, so a failure while adding
            // them leaves the next call free to try again.
            watchersAdded = true
        }
    }

    /** Hidden, the hint alone (a suggestion is on its way), or the suggestion. */
    fun updateSuggestionVisibility(visible: Boolean, hintOnly: Boolean) {
        // With hintOnly false the text is left as it is, so a suggestion placed in secondTextView
        // elsewhere stays visible.
        binding.secondTextView.visibility = if (visible) View.VISIBLE else View.GONE
        if (hintOnly) binding.secondTextView.text = context.getString(R.string.editor_copilot_suggestion_hint)
    }

    fun clearSuggestions() {
        // Empties the list and resets suggestionsShown, then hides the line, so the next
        // suggestion starts from nothing.
        suggestions.clear()
        suggestionsShown = false
        updateSuggestionVisibility(false, false)
    }

    companion object {
        /**
         * Position 0 selects each dropdown's first entry when no position has been set.
         */
        const val DEFAULT_POSITION = 0
    }
}
