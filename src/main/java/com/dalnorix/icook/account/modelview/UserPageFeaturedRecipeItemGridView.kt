/*
 * A grid cell for one featured recipe that holds only its binding and the recipe; its model fills
 * the views after binding and attaches item clicks to the whole cell.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageFeaturedRecipeItemGridBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.IconTextView

class UserPageFeaturedRecipeItemGridView
constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelUserPageFeaturedRecipeItemGridBinding
    lateinit var recipe: Recipe

    // Hides the label when the count is zero and otherwise shows the formatted count; callers must
    // pass a non-null count because it is forced with !!.
    fun showCount(view: IconTextView, integer: Int?) {
        if (integer!! == 0) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.setDisplayText(ICookUtils.formatCount(context, integer).toString())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageFeaturedRecipeItemGridBinding.bind(this)
    }

    fun setOnItemClick(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
    }

}
