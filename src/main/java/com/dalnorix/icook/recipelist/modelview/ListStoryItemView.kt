/*
 * A story row with a cover and a title, a divider that can be hidden and a click callback for the
 * whole row. Every setter depends on the binding that onFinishInflate creates.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.dalnorix.icook.databinding.ModelListStoryItemBinding
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.utils.FrescoUtils

class ListStoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelListStoryItemBinding

    @ModelProp
    lateinit var item: Item

    fun bindListStoryItem() {
        FrescoUtils.loadImage(binding.imgCover, item.coverUrl)
        binding.textTitle.text = item.title
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelListStoryItemBinding.bind(this)
    }

    @ModelProp
    fun setHideDivider(hide: Boolean) {
        // GONE rather than INVISIBLE, so a hidden divider also gives up its layout space. Passing
        // false shows it again, which a recycled row needs when it is bound to a new item.
        if (hide) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
    }

    @CallbackProp
    fun setItemClick(clickListener: OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }

}
