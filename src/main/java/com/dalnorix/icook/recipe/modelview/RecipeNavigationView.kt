package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeNextBinding
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview
import com.dalnorix.icook.views.CustomDraweeView

/**
 * Shows links to the previous and next recipe; both previews are Optional, so either link can be
 * absent.
 */
class RecipeNavigationView: ConstraintLayout {

    /**
     * These lateinit fields throw if read before onFinishInflate, or before the model has bound
     * the previews.
     */
    lateinit var binding: ModelRecipeNextBinding
    lateinit var recipePreviousOpt: Optional<RecipePreview>
    lateinit var recipeNextOpt: Optional<RecipePreview>

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // A missing child throws NullPointerException naming its id.
        binding = ModelRecipeNextBinding.bind(this)
    }

    /**
     * A null listener still sets handlers, so the buttons stay clickable but do nothing.
     */
    fun setRecipeNavigationClickListener(clickListener: RecipeNavigationClickListener?) {
        binding.recipePreviousBtn.setOnClickListener {
            // The callback gets the preview bound to the tapped side and its direction.
            clickListener?.onRecipeNavigate(recipePreviousOpt.get(), RecipeNavigationClickListener.NavigationType.PREVIOUS)
        }
        binding.recipeNextBtn.setOnClickListener {
            clickListener?.onRecipeNavigate(recipeNextOpt.get(), RecipeNavigationClickListener.NavigationType.NEXT)
        }
    }

    /**
     * The only constructor takes an AttributeSet, so this view is inflated from the layout rather
     * than built in code.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultStyle)

    companion object {
        const val defaultStyle = 0
    }
}
