/*
 * Row view for choosing collections with a checkbox: the setters write the name, checked state and
 * recipe count into the binding, and the click listener goes on selectorView.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionSelectorMultipleBinding
import com.dalnorix.icook.utils.ICookUtils

class CollectionSelectorMultipleView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {

    lateinit var binding: ModelCollectionSelectorMultipleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The setters need this binding, so they must be called after inflation.
        binding = ModelCollectionSelectorMultipleBinding.bind(this)
    }

    fun setBtnItemClick(listener: OnClickListener?) {
        binding.selectorView.setOnClickListener(listener)
    }

    fun setCollectionName(name: CharSequence?) {
        binding.textListName.text = name
    }

    fun setIsChecked(isChecked: Boolean) {
        binding.checkboxAddToList.isChecked = isChecked
    }

    fun setRecipeCount(count: Int?) {
        // count may be null; ICookUtils.formatCount formats it, and the result is placed into the
        // recipe-count string resource.
        binding.textRecipeCount.text = String.format(
            context.getString(R.string.user_meta_data_recipe_count, ICookUtils.formatCount(context, count))
        )
    }
}
