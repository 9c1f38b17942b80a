/*
 * A row view for one description entry that shows a name and a subtitle and passes taps on its
 * itemView child to the given listener. Each setter writes straight to the bound views, so changes
 * show at once but need the binding from onFinishInflate.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelShoppingListDescriptionItemBinding

class ShoppingListDescriptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelShoppingListDescriptionItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListDescriptionItemBinding.bind(this)
    }

    /**
     * Passing null clears any listener set earlier on itemView.
     */
    fun setItemClick(clickListener: OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }

    fun setName(name: String?) {
        binding.textDescriptionName.text = name
    }

    fun setSubtitle(subtitle: String?) {
        binding.textDescriptionSubtitle.text = subtitle
    }

}
