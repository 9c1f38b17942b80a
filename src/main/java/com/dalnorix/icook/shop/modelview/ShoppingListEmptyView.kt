package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListEmptyViewBinding

/**
 * `binding` exists only after onFinishInflate succeeds. Every required child must be present or
 * inflation throws.
 */
class ShoppingListEmptyView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    lateinit var binding: ModelShoppingListEmptyViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListEmptyViewBinding.bind(this)
    }

    fun setBtnBrowseRecipeClick(listener: OnClickListener?) {
        binding.messageText.setOnClickListener(listener)
    }

    fun setBtnBrowseWeeklyMenuClick(listener: OnClickListener?) {
        binding.actionText.setOnClickListener(listener)
    }
}
