/*
 * A header view that shows a single title over the shopping-list description rows, with setTitle
 * writing straight into the bound text view.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelShoppingListDescriptionHeaderBinding

class ShoppingListDescriptionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelShoppingListDescriptionHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding attaches to the children inflated from XML, so setTitle called before this
        // point would hit an uninitialised lateinit property.
        binding = ModelShoppingListDescriptionHeaderBinding.bind(this)
    }

    fun setTitle(title: String?) {
        binding.textDescriptionTitle.text = title
    }

}
