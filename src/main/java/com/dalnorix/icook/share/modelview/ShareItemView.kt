package com.dalnorix.icook.share.modelview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ActionClickListener
import com.dalnorix.icook.databinding.ModelShareItemBinding
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment

/**
 * One channel of the share sheet (layout model_share_item): its icon and title. A click runs
 * ActionClickListener 22 with the sheet's [ShareBottomSheetDialogFragment.OnShareItemClickListener]
 * and this view, whose [item] names the channel.
 */
class ShareItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelShareItemBinding

    /** The channel's key: facebook, ig, fb_stories, line, copy or other. */
    var item: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShareItemBinding.bind(this)
    }

    fun setImageUri(uri: Uri) {
        binding.iconImage.setImageURI(uri)
    }

    fun setTitle(title: CharSequence) {
        binding.labelText.text = title
    }

    fun setListener(listener: ShareBottomSheetDialogFragment.OnShareItemClickListener?) {
        setOnClickListener(listener?.let { ActionClickListener(22, it, this) })
    }
}
