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
        // id of the child being looked up, reported if it is missing
        var id = R.id.divider
        val divider: View? = ViewBindings.a(R.id.divider, this)
        if (divider != null) {
            id = R.id.recipe_next_btn
            val recipeNextBtn = ViewBindings.a(R.id.recipe_next_btn, this) as ConstraintLayout?
            if (recipeNextBtn != null) {
                id = R.id.recipe_next_cover
                val recipeNextCover = ViewBindings.a(R.id.recipe_next_cover, this) as CustomDraweeView?
                if (recipeNextCover != null) {
                    id = R.id.recipe_next_title
                    val recipeNextTitle = ViewBindings.a(R.id.recipe_next_title, this) as TextView?
                    if (recipeNextTitle != null) {
                        id = R.id.recipe_previous_btn
                        val recipePreviousBtn = ViewBindings.a(R.id.recipe_previous_btn, this) as ConstraintLayout?
                        if (recipePreviousBtn != null) {
                            id = R.id.recipe_previous_cover
                            val recipePreviousCover = ViewBindings.a(R.id.recipe_previous_cover, this) as CustomDraweeView?
                            if (recipePreviousCover != null) {
                                id = R.id.recipe_previous_title
                                val recipePreviousTitle = ViewBindings.a(R.id.recipe_previous_title, this) as TextView?
                                if (recipePreviousTitle != null) {
                                    // The arguments must follow the binding constructor's order,
                                    // which is not the order of the lookups above.
                                    binding = ModelRecipeNextBinding(divider, recipeNextBtn, recipeNextCover,
                                            recipeNextTitle, recipePreviousBtn, recipePreviousCover, recipePreviousTitle)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first child not found, since each lookup runs only after all earlier ones
        // succeeded.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null listener still sets handlers, so the buttons stay clickable but do nothing.
     */
    fun setRecipeNavigationClickListener(clickListener: RecipeNavigationClickListener?) {
        binding.e.setOnClickListener {
            // The callback receives this view, not a recipe; the listener must get the recipe some
            // other way.
            clickListener?.onPreviousRecipeClick(this)
        }
        binding.b.setOnClickListener {
            clickListener?.onNextRecipeClick(this)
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
