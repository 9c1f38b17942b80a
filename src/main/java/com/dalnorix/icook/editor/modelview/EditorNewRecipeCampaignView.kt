/*
 * Custom ConstraintLayout row for one CampaignItem. Its view binding is created in
 * onFinishInflate, so binding and setItemClick work only after inflation, and the lateinit
 * campaign must be assigned before anything reads it.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import com.dalnorix.icook.databinding.ModelEditorNewRecipeCampaignViewBinding
import com.dalnorix.icook.models.CampaignItem

class EditorNewRecipeCampaignView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelEditorNewRecipeCampaignViewBinding
    lateinit var campaign: CampaignItem

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorNewRecipeCampaignViewBinding.bind(this)
    }

    fun setItemClick(clickListener: View.OnClickListener?) {
        // Sets the listener on the root, so a tap anywhere in the row triggers it; passing null
        // clears it.
        binding.root.setOnClickListener(clickListener)
    }
}
