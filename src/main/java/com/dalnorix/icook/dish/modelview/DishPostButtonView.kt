/*
 * A ConstraintLayout that wraps a post button. Its binding is created in onFinishInflate, so
 * setOnBtnPostClickListener can only be called once inflation has finished.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelDishFeedPostButtonBinding

class DishPostButtonView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelDishFeedPostButtonBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishFeedPostButtonBinding.bind(this)
    }

    fun setOnBtnPostClickListener(listener: View.OnClickListener?) {
        binding.btnPostDish.setOnClickListener(listener)
    }
}
