/*
 * Binds its inflated children once inflation finishes. Callers then attach a sort-toggle click
 * listener, pick one of two sort labels and show a formatted total count.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionCarouselHeaderBinding

class CollectionCarouselHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelCollectionCarouselHeaderBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after this runs, so a setter called earlier throws because the
        // lateinit field is still unset.
        binding = ModelCollectionCarouselHeaderBinding.bind(this)
    }

    /**
     * 設置收藏排序按鈕監聽器
     */
    fun setOnBtnCollectionSortToggle(listener: View.OnClickListener?) {
        binding.textSortType.setOnClickListener(listener)
    }

    /**
     * 設定顯示的排序方式
     */
    fun setSortType(sortType: String) {
        // Only the exact string "updated_at" picks that label. Any other value, including an empty
        // string, falls back to the created-at label.
        if (sortType == "updated_at") {
            binding.textSortType.text = context.getString(R.string.text_collection_sort_updated_at)
        } else {
            binding.textSortType.text = context.getString(R.string.text_collection_sort_created_at)
        }
    }

    /**
     * 設置收藏總數
     */
    fun setTotalCount(totalCount: Int) {
        // The resource string needs an integer placeholder for totalCount, so 12 is shown
        // formatted into that text.
        binding.textCollectionCount.text = String.format(context.getString(R.string.text_collection_total_count), totalCount)
    }
}
