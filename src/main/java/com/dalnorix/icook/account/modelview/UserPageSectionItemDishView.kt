/*
 * View for one dish card on a user page. It stores the display values as plain fields, while the
 * bound model reads them back and fills the inflated binding. binding exists only after
 * onFinishInflate, so setOnItemClickListener must not be called before inflation completes.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageSectionItemDishBinding
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.IconTextView

class UserPageSectionItemDishView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    /**
     * lateinit, so any access before onFinishInflate throws.
     */
    lateinit var binding: ModelUserPageSectionItemDishBinding

    var authorImage: String? = null

    var authorName: String? = null

    var cover: String? = null

    var description: String? = null

    /**
     * Starts at 0, while the model's counts start at null. bindCount hides the label in both
     * cases.
     */
    var favoriteCount: Int? = 0

    var commentCount: Int? = 0

    var recipeCount: Int? = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageSectionItemDishBinding.bind(this)
    }

    fun setOnItemClickListener(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    /**
     * A null or zero count sets the label to GONE, so it takes no space. Otherwise the label is
     * made visible, which is needed if a recycled view had hidden it, and shows the count as
     * ICookUtils.formatCount renders it.
     */
    fun bindCount(view: IconTextView, count: Int?) {
        if (count == null || count == 0) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        view.setDisplayText(ICookUtils.formatCount(context, count).toString())
    }
}
