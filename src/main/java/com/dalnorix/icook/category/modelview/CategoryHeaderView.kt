/*
 * Header row for the category list, exposed to Epoxy as a model view whose single text prop sets
 * the title.
 */
package com.dalnorix.icook.category.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.CategoryItemHeaderBinding

@ModelView(defaultLayout = R.layout.category_item_header)
internal class CategoryHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: CategoryItemHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is only assigned here after inflation, so the text prop must not be set on an
        // instance created without the layout.
        binding = CategoryItemHeaderBinding.bind(this)
    }

    @TextProp
    fun setHeaderTitle(headerTitle: CharSequence) {
        binding.textTitle.text = headerTitle
    }
}
