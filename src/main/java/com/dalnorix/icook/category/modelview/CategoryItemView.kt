/*
 * Row view for one category: the generated model assigns category first, then calls useProps to
 * render the name and recipe count.
 */
package com.dalnorix.icook.category.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.CategoryListItemBinding
import com.dalnorix.icook.models.Category

class CategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    lateinit var category: Category

    lateinit var binding: CategoryListItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CategoryListItemBinding.bind(this)
    }

    // Called by CategoryItemViewModel_ after the props have been applied.
    fun useProps() {
        // category is lateinit, so calling useProps before the model assigns it throws.
        binding.textName.text = category.name
        // recipesCount is passed as the argument to the format pattern held in the string
        // resource.
        binding.recipeNumber.text = String.format(context.getString(R.string.text_number_of_recipes), category.recipesCount)
        binding.root.setOnClickListener { }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
