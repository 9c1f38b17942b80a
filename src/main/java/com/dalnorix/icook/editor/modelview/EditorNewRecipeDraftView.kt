/*
 * Custom ConstraintLayout row for one draft Recipe. The binding is created in onFinishInflate and
 * used by setItemClick to put the handler on the root. The lateinit draft must be set before the
 * model's post-bind step reads it.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import com.dalnorix.icook.databinding.ModelEditorNewRecipeDraftViewBinding
import com.dalnorix.icook.models.Recipe

class EditorNewRecipeDraftView(
    context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelEditorNewRecipeDraftViewBinding
    lateinit var draft: Recipe

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorNewRecipeDraftViewBinding.bind(this)
    }

    fun setItemClick(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }
}
