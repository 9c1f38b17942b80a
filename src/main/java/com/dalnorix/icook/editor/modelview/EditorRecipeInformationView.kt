package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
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

    lateinit var binding: ModelEditorRecipeInformationBinding

    @JvmField var editorRecipeDetailVM: EditorRecipeDetailVM? = null
    @JvmField var name: String? = null
    @JvmField var cookTimeArray: ArrayList<*>? = null
    @JvmField var servingsArray: ArrayList<*>? = null

    private var coverUrl: String? = null
    private var description: String? = null
    private var isUploading: Boolean? = null
    private var isUploadFailed: Boolean? = null
    private var progress: Int? = null
    private var timePosition = DEFAULT_POSITION
    private var servingsPosition = DEFAULT_POSITION
    private var videoStatus = 0
    private var nameChangeListener: OnRecipeNameChangeListener? = null
    private var descriptionChangeListener: OnRecipeDescriptionChangeListener? = null
    private var watchersAdded = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeInformationBinding.bind(this)
    }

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
    fun setOnRecipeNameFocusChangeListener(listener: View.OnFocusChangeListener?) { binding.firstInputEdit.onFocusChangeListener = listener }
    fun setOnRecipeDescriptionFocusChangeListener(listener: View.OnFocusChangeListener?) { binding.secondInputEdit.onFocusChangeListener = listener }
    fun setOnCoverUploadClickListener(listener: View.OnClickListener?) { binding.firstImage.setOnClickListener(listener) }
    fun setOnVideoUploadClickListener(listener: View.OnClickListener?) { binding.secondImage.setOnClickListener(listener) }
    fun setOnBtnUploadVideoClickListener(listener: View.OnClickListener?) { binding.thirdIconView.setOnClickListener(listener) }
    fun setOnBtnDeleteVideoClickListener(listener: View.OnClickListener?) { binding.fourthIconView.setOnClickListener(listener) }
    fun setOnCookTimeSelectListener(listener: AdapterView.OnItemClickListener?) { binding.firstDropdown.onItemClickListener = listener }
    fun setOnServingsSelectListener(listener: AdapterView.OnItemClickListener?) { binding.secondDropdown.onItemClickListener = listener }

    fun afterPropsSet() {
        binding.firstInputEdit.setTextIfChanged(name)
        binding.secondInputEdit.setTextIfChanged(description)
        if (!coverUrl.isNullOrEmpty()) {
            FrescoUtils.loadImage(binding.firstImage, coverUrl)
        }
        binding.progressBar.visibility = if (isUploading == true) View.VISIBLE else View.GONE
        binding.progressBar.progress = progress ?: 0
        binding.firstTextView.text = when {
            isUploadFailed == true -> context.getString(R.string.editor_picture_upload_failed)
            isUploading == true -> String.format(context.getString(R.string.editor_picture_upload_progress), progress ?: 0)
            else -> ""
        }
        cookTimeArray?.let {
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
                    name = text.toString()
                    nameChangeListener?.onRecipeNameChange(text.toString())
                }
            }
            binding.secondInputEdit.doAfterTextChanged { text ->
                if (binding.secondInputEdit.isFocused) {
                    description = text.toString()
                    descriptionChangeListener?.onRecipeDescriptionChange(text.toString())
                }
            }
            watchersAdded = true
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
