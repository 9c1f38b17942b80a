/*
 * Header row view that stores a title and a show-more flag. The binding is created in
 * onFinishInflate. The flag's setter is private, so the flag changes only through setIsShowMore.
 * This class does not write either value into the layout.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelEditorNewRecipeHeaderViewBinding

class EditorNewRecipeHeaderView(
    context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelEditorNewRecipeHeaderViewBinding
    lateinit var title: String
    /**
     * Defaults to false until setIsShowMore is called.
     */
    var isShowMore: Boolean = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorNewRecipeHeaderViewBinding.bind(this)
    }

    fun setIsShowMore(isShowMore: Boolean) {
        this.isShowMore = isShowMore
    }
}
