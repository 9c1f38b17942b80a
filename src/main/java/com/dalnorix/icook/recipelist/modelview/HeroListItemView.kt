/*
 * A card like the hero item but without the search box: it shows the item's cover, title and
 * subtitle, and has one click callback for the whole card.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.dalnorix.icook.databinding.ModelHeroListItemBinding
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.utils.FrescoUtils

class HeroListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelHeroListItemBinding

    @ModelProp
    lateinit var item: Item

    /**
     * Needs both the inflated binding and the item prop, or an uninitialized lateinit throws.
     */
    fun bindHeroListItem() {
        FrescoUtils.loadImage(binding.imgCover, item.coverUrl)
        binding.textTitle.text = item.title
        binding.textSubtitle.text = item.subtitle
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelHeroListItemBinding.bind(this)
    }

    @CallbackProp
    fun setItemClick(clickListener: OnClickListener?) {
        // Passing null removes the card's listener.
        binding.itemView.setOnClickListener(clickListener)
    }

}
