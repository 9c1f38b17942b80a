package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorReferencedItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

/**
 * Row for a referenced recipe. The binding is set in onFinishInflate and the recipe is set later
 * by its model.
 */
class DishEditorReferencedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var binding: ModelDishEditorReferencedItemBinding
    /**
     * Reading this before a recipe is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var recipe: Recipe
    var isEditMode = false

    /**
     * Only stores the flag; the delete button's visibility is not changed here.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setOnDeleteClickListener(listener: View.OnClickListener?) {
        binding.btnDelete.setOnClickListener(listener)
    }

    /**
     * Each lookup sets missingId before it runs, so a null result reports that view's id.
     * layout_recipe_information must exist but is not kept.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishEditorReferencedItemBinding.bind(this)
    }
}
