package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeItemExploreImageBinding
import com.dalnorix.icook.models.Recipe

/**
 * binding exists only after onFinishInflate, and recipe only after the model assigns it. Reading
 * either earlier throws.
 */
class ExploreImageItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeItemExploreImageBinding
    lateinit var recipe: Recipe

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeItemExploreImageBinding.bind(this)
    }

    /**
     * Drops the tap listener set at bind, so the detached view keeps no handler holding its
     * context.
     */
    override fun onDetachedFromWindow() {
        binding.root.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
