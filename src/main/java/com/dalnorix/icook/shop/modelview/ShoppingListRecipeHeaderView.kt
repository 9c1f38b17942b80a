package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListRecipeHeaderBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListRecipeHeaderView
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    // Assigned only in onFinishInflate, so calling any listener setter below before inflation
    // finishes throws UninitializedPropertyAccessException.
    lateinit var binding: ModelShoppingListRecipeHeaderBinding

    // These four fields only hold state; setting them redraws nothing here. The model's bind reads
    // them back and writes the child views.
    var title: String? = null

    // The decrease button is disabled at 1 or below, so this default starts with it disabled.
    var servings = 1

    // Without this, Kotlin names the setter of an "is" property setExpanded; Java callers see
    // setIsExpanded instead.
    @set:JvmName("setIsExpanded")
    var isExpanded = false

    var showHint = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListRecipeHeaderBinding.bind(this)
    }

    fun setOnChevronClickListener(listener: OnClickListener?) {
        binding.btnChevron.setOnClickListener(listener)
    }

    fun setOnBtnDecreaseClickListener(listener: OnClickListener?) {
        binding.btnDecrease.setOnClickListener(listener)
    }

    fun setOnBtnIncreaseClickListener(listener: OnClickListener?) {
        binding.btnIncrease.setOnClickListener(listener)
    }

    fun setOnItemClickListener(listener: OnClickListener?) {
        binding.containerHeader.setOnClickListener(listener)
    }
}
