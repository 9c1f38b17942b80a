package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cc.popin.sdk.PopinRecommendView
import com.dalnorix.icook.databinding.ModelRecipeDetailPopinBinding
import com.dalnorix.icook.detachFromParent

class RecipeDetailPopInView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelRecipeDetailPopinBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDetailPopinBinding.bind(this)
    }

    fun setPopinRecomdView(popin: PopinRecommendView?) {
        with(binding.popinRecommendView) {
            // Drops whatever view a previous bind added, so only one recommendation view is ever
            // held.
            removeAllViews()
            // A View can have only one parent, so addView would throw if the popin were still
            // attached elsewhere; a null popin leaves the container empty.
            if (popin == null) return
            popin.detachFromParent()
            addView(popin)
        }
    }
}
