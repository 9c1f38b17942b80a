/*
 * Shows links to the previous and the next recipe, each with a cover and a title, separated by a
 * divider. onFinishInflate finds the seven child views and wraps them in binding once the layout
 * is inflated. The recipe Optionals and the click listener are assigned afterwards by
 * RecipeNavigationViewModel_, whose handlePostBind fills the views. Both buttons read their
 * Optional only when tapped, so the listener gets the value assigned last.
 */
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

class RecipeNavigationView: ConstraintLayout {

    /**
     * Assigned only in onFinishInflate; any access before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelRecipeNextBinding
    /**
     * Set by the model's bind and read lazily by the click handlers below.
     */
    lateinit var recipePreviousOpt: Optional<RecipePreview>
    lateinit var recipeNextOpt: Optional<RecipePreview>

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // id of the child being looked up, reported if it is missing
        var id = R.id.divider
        // Children are found one by one in a fixed order, each step only after the previous one
        // succeeded; e.g. a missing recipe_next_cover stops the chain with id still holding
        // R.id.recipe_next_cover, and that name is what gets reported.
        val divider: View? = ViewBindings.findChildViewById(this, R.id.divider)
        if (divider != null) {
            id = R.id.recipe_next_btn
            val recipeNextBtn = ViewBindings.findChildViewById(this, R.id.recipe_next_btn) as ConstraintLayout?
            if (recipeNextBtn != null) {
                id = R.id.recipe_next_cover
                val recipeNextCover = ViewBindings.findChildViewById(this, R.id.recipe_next_cover) as CustomDraweeView?
                if (recipeNextCover != null) {
                    id = R.id.recipe_next_title
                    val recipeNextTitle = ViewBindings.findChildViewById(this, R.id.recipe_next_title) as TextView?
                    if (recipeNextTitle != null) {
                        id = R.id.recipe_previous_btn
                        val recipePreviousBtn = ViewBindings.findChildViewById(this, R.id.recipe_previous_btn) as ConstraintLayout?
                        if (recipePreviousBtn != null) {
                            id = R.id.recipe_previous_cover
                            val recipePreviousCover = ViewBindings.findChildViewById(this, R.id.recipe_previous_cover) as CustomDraweeView?
                            if (recipePreviousCover != null) {
                                id = R.id.recipe_previous_title
                                val recipePreviousTitle = ViewBindings.findChildViewById(this, R.id.recipe_previous_title) as TextView?
                                if (recipePreviousTitle != null) {
                                    // The binding is built only when all seven children exist;
                                    // returning here skips the error below.
                                    binding = ModelRecipeNextBinding(this, divider, recipeNextBtn, recipeNextCover,
                                            recipeNextTitle, recipePreviousBtn, recipePreviousCover, recipePreviousTitle)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setRecipeNavigationClickListener(clickListener: RecipeNavigationClickListener?) {
        // Replaces both buttons' listeners on each call; with a null clickListener the buttons
        // stay clickable but a tap does nothing.
        binding.recipePreviousBtn.setOnClickListener {
            // The callback gets the preview bound to the tapped side and its direction.
            clickListener?.onRecipeNavigate(recipePreviousOpt.get(), RecipeNavigationClickListener.NavigationType.PREVIOUS)
        }
        binding.recipeNextBtn.setOnClickListener {
            // The model hides this button when recipeNextOpt is absent, so a tap reaches get()
            // only while a value is present.
            clickListener?.onRecipeNavigate(recipeNextOpt.get(), RecipeNavigationClickListener.NavigationType.NEXT)
        }
    }

    /**
     * Only this two-argument constructor exists, the one that layout inflation uses; defaultStyle
     * 0 means no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultStyle)

    companion object {
        const val defaultStyle = 0
    }
}
