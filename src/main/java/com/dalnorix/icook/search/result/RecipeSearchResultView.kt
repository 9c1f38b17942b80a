/*
 * A recipe search result row that binds its layout once inflation finishes and shows or hides its
 * count labels. setItemOrders writes a flexbox order onto each feature label's layout params, and
 * mask bits push selected labels to order 99.
 */
package com.dalnorix.icook.search.result

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.databinding.ModelRecipeSearchResultBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.IconTextView

class RecipeSearchResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    /**
     * 44 dp converted to pixels once, when the view is constructed.
     */
    val sizePx = WoWoUtil.dpToPx(44, context)
    lateinit var recipe: Recipe
    lateinit var sortFilter: SortFilter
    lateinit var binding: ModelRecipeSearchResultBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeSearchResultBinding.bind(this)
    }

    fun setOnRecipeClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    /**
     * A zero count hides the label entirely; any other count is formatted and inserted into the
     * string resource textResId.
     */
    fun bindFeatureText(count: Int, view: IconTextView, textResId: Int) {
        if (count == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setDisplayText(context.getString(textResId, ICookUtils.formatCount(context, count)))
        }
    }

    companion object {
        fun setItemOrders(view: RecipeSearchResultView, favoriteOrder: Int, saveOrder: Int, dishOrder: Int, timeOrder: Int, mask: Int) {
            // Mask bit 1 sends the view-count label to order 99 (otherwise 0), bit 4 does the same
            // for save, and bit 8 for dish. With mask 5, view count and save get 99 while dish
            // keeps dishOrder.
            val viewCountOrder = if (mask and 1 != 0) 99 else 0
            val saveOrderOrDefault = if (mask and 4 != 0) 99 else saveOrder
            val dishOrderOrDefault = if (mask and 8 != 0) 99 else dishOrder

            // Each cast needs the label to sit directly in a FlexboxLayout; otherwise it throws
            // ClassCastException.
            val viewCountParams = view.binding.textFeaturesView.layoutParams as FlexboxLayout.LayoutParams
            viewCountParams.order = viewCountOrder

            val favoriteParams = view.binding.textFeaturesFavorite.layoutParams as FlexboxLayout.LayoutParams
            favoriteParams.order = favoriteOrder

            val saveParams = view.binding.textFeaturesSave.layoutParams as FlexboxLayout.LayoutParams
            saveParams.order = saveOrderOrDefault

            val dishParams = view.binding.textFeaturesDish.layoutParams as FlexboxLayout.LayoutParams
            dishParams.order = dishOrderOrDefault

            val timeParams = view.binding.textFeaturesTime.layoutParams as FlexboxLayout.LayoutParams
            timeParams.order = timeOrder
        }
    }
}
