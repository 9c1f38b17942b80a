/*
 * Renders an explore recipe tile whose recipe is assigned by its Epoxy model during bind. After
 * inflation it binds its view binding to itself. It remembers the last click listener so the
 * listener can be put back when the view is attached again. Detaching drops that listener from the
 * view but keeps the stored copy.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeItemExploreImageBinding
import com.dalnorix.icook.models.Recipe

class ExploreImageItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelRecipeItemExploreImageBinding
    lateinit var recipe: Recipe
    private var clickListener: View.OnClickListener? = null

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Storing the listener lets onAttachedToWindow reinstate it after a detach has cleared it.
        clickListener = l
        super.setOnClickListener(l)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null stored listener leaves the view with none.
        clickListener?.let { super.setOnClickListener(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeItemExploreImageBinding.bind(this)
    }

    /**
     * Drops the tap listener set at bind while the view is detached; it is restored when the
     * view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
