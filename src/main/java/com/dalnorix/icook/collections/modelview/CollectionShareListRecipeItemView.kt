/*
 * Renders one recipe row of a shared collection list: after inflation it binds its layout, holds
 * the recipe a model assigns, and forwards more-button taps to a listener with the view itself.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.databinding.ModelCollectionShareListRecipeItemBinding
import com.dalnorix.icook.models.Recipe

class CollectionShareListRecipeItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var recipe: Recipe
    lateinit var binding: ModelCollectionShareListRecipeItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionShareListRecipeItemBinding.bind(this)
    }

    /**
     * A null listener still installs a click handler, one that does nothing, because the listener
     * is called through a safe call.
     */
    fun setBtnMoreClick(clickListener: CollectionShareListActivity.MoreActionClickListener?) {
        binding.btnMore.setOnClickListener { clickListener?.onClick(this) }
    }
}
