/*
 * A ConstraintLayout row for picking recipes in a batch. It holds the recipe it shows and exposes
 * a checkbox state and a click listener for the whole row. Its Epoxy model sets these in bind,
 * then reads recipe back to fill the texts.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionRecipeBatchItemBinding
import com.dalnorix.icook.models.Recipe

class CollectionRecipeBatchItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelCollectionRecipeBatchItemBinding

    /**
     * The model's bind sets this before handlePostBind reads it. Reading it any earlier throws,
     * because the field is lateinit.
     */
    lateinit var recipe: Recipe

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionRecipeBatchItemBinding.bind(this)
    }

    fun setIsChecked(isChecked: Boolean) {
        binding.checkboxSelected.isChecked = isChecked
    }

    fun setBtnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }
}
