/*
 * A custom row for a VIP recipe entry. It holds the cover, number and color strings that a model
 * assigns before they are drawn, and it puts clicks on the inner recipe view.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSearchVipEntryRecipeItemBinding

class VipEntryRecipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchVipEntryRecipeItemBinding
        private set

    lateinit var cover: String
    lateinit var number: String
    lateinit var color: String

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reading binding before inflation finishes throws, because it is lateinit.
        binding = ModelSearchVipEntryRecipeItemBinding.bind(this)
    }

    fun setRecipeClick(clickListener: OnClickListener?) {
        binding.recipeView.setOnClickListener(clickListener)
    }
}
