/*
 * Sticky header whose setters write into its bound layout. setTotalCount formats the count through
 * a string resource, setSortType picks an icon and label, and two setters attach click listeners.
 * Every setter needs onFinishInflate() to have created the binding first.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionStickyHeaderViewWithoutTitleBinding

/**
 * A header view showing the total count, the batch editor button and the sort type toggle
 */
class CollectionStickyHeaderWithoutTitleView : ConstraintLayout {

    lateinit var binding: ModelCollectionStickyHeaderViewWithoutTitleBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionStickyHeaderViewWithoutTitleBinding.bind(this)
    }

    fun setTotalCount(totalCount : Int){
        binding.textTotalCount.text = String.format(
            context.getString(R.string.text_bookmark_recipe_total_count),
            totalCount
        )
    }

    /**
     * Only the exact value "listed_at" selects the history icon and the favourite-time label, and
     * any other string shows the star icon and the popularity label.
     */
    fun setSortType(sortType: String) {
        if (sortType == "listed_at"){
            binding.textSortType.setIconAndDisplayText(R.string.icon_history_regular, R.string.arrays_sortBy_byFavTime)
        }else{
            binding.textSortType.setIconAndDisplayText(R.string.icon_star_regular, R.string.arrays_sortBy_byPopularity)
        }
    }

    fun setOnBtnRecipeBatchEditorClick(listener: View.OnClickListener?) {
        binding.textBatchEdit.setOnClickListener(listener)
    }

    fun setOnBtnRecipeSortToggle(listener : View.OnClickListener?){
        binding.textSortType.setOnClickListener(listener)
    }
}
