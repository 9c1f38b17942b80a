/*
 * Row view for a recipe in a collection: its model stores the recipe and listeners here, then
 * fills the binding's views from recipe after bind.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionRecipeItemBinding
import com.dalnorix.icook.models.Recipe

class CollectionRecipeItemView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {
    lateinit var recipe: Recipe

    lateinit var binding: ModelCollectionRecipeItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding exists only after inflation finishes, and the setters below fail before then.
        binding = ModelCollectionRecipeItemBinding.bind(this)
    }

    fun setOnRecipeCardClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setOnBtnRecipeMoreClick(listener: OnClickListener?) {
        binding.btnMore.setOnClickListener(listener)
        // With no listener, the more button is hidden.
        binding.btnMore.visibility = if (listener == null) View.GONE else View.VISIBLE
    }
}
