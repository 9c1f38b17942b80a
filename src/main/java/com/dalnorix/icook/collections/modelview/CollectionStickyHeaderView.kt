/*
 * Binds its children after inflation. Callers then attach batch-edit and sort-toggle listeners,
 * set the sort label with a matching start icon, and show a formatted recipe total.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionStickyHeaderViewBinding

class CollectionStickyHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelCollectionStickyHeaderViewBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every setter goes through binding, so a call made before inflation finishes throws on
        // the unset lateinit field.
        binding = ModelCollectionStickyHeaderViewBinding.bind(this)
    }

    fun setOnBtnRecipeBatchEditorClick(listener: View.OnClickListener?) {
        binding.textBatchEdit.setOnClickListener(listener)
    }

    fun setOnBtnRecipeSortToggle(listener: View.OnClickListener?) {
        binding.textSortType.setOnClickListener(listener)
    }

    fun setSortType(sortType: String) {
        // Only "listed_at" selects the fav-time label and time icon. Any other string selects the
        // popularity label and hot icon.
        if (sortType == "listed_at") {
            binding.textSortType.text = context.getText(R.string.arrays_sortBy_byFavTime)
            // The zeros leave the top, right and bottom drawables empty, so only the left icon
            // shows, at the drawable's own size.
            binding.textSortType.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_icook_android_sort_red_time_12dp, 0, 0, 0
            )
        } else {
            binding.textSortType.text = context.getText(R.string.arrays_sortBy_byPopularity)
            binding.textSortType.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_icook_android_sort_red_hot_12w, 0, 0, 0
            )
        }
    }

    fun setTotalCount(totalCount: Int) {
        // The format string must hold one integer placeholder, which receives totalCount.
        binding.textTotalCount.text = String.format(context.getString(R.string.text_collection_recipe_total_count), totalCount)
    }
}
