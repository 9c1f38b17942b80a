/*
 * Delete row view whose binding is built by the generated bind call in onFinishInflate.
 * setOnBtnDeleteClickListener forwards to deleteView and throws if it is called before that, since
 * binding is lateinit.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelEditorRecipeDeleteBinding

class EditorRecipeDeleteView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelEditorRecipeDeleteBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeDeleteBinding.bind(this)
    }

    fun setOnBtnDeleteClickListener(listener: View.OnClickListener?) {
        binding.deleteView.setOnClickListener(listener)
    }

}
