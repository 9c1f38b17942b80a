/*
 * A featured-recipe row view whose binding is attached after inflation. It keeps the cover, title,
 * author, counts and index as plain properties. Its click-listener property forwards to the bound
 * root.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageFeaturedRecipeItemBinding
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.IconTextView

class UserPageFeaturedRecipeItemView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    var cover: String? = null
    var title: String? = null
    var author: String? = null
    var favoriteCount: Int? = 0
    var saveCount: Int? = 0
    var index: Int = -1

    /**
     * Assigned in onFinishInflate, so setting onItemClickListener throws if done before inflation
     * finishes.
     */
    lateinit var binding: ModelUserPageFeaturedRecipeItemBinding

    fun bindMetadataCount(view: IconTextView, count: Int?) {
        // A null or zero count hides the label; any other value shows its formatted text.
        if ((count == null) || (count == 0)) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.setDisplayText(ICookUtils.formatCount(context, count).toString())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageFeaturedRecipeItemBinding.bind(this)
    }

    var onItemClickListener: View.OnClickListener? = null
        set(clickListener) {
            field = clickListener
            // The root of a binding made from this view is the view itself, so taps anywhere on
            // the row reach the listener; the stored field lets the current listener be read back.
            binding.root.setOnClickListener(clickListener)
        }

}
