/*
 * A ConstraintLayout that shows a collection's name and passes taps on its share button to a
 * listener, using a view binding built once its children are inflated.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionNameViewBinding

class CollectionNameView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelCollectionNameViewBinding

    /**
     * The binding can only be built after inflation adds the child views, so neither setter may
     * run before this point. Until then the lateinit field throws on access.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionNameViewBinding.bind(this)
    }

    fun setCollectionName(name: String) {
        binding.textBookmarkName.text = name
    }

    fun setOnBtnShareClick(listener: OnClickListener?) {
        binding.btnShare.setOnClickListener(listener)
    }

}
