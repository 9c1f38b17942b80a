/*
 * A hero card showing an item's cover, title and subtitle, plus a search box with a greeting as
 * its hint. The card and the search area each have their own click callback. The binding is
 * created only in onFinishInflate, so every other method needs an inflated view.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.dalnorix.icook.databinding.ModelHeroItemBinding
import com.dalnorix.icook.models.Item
import com.dalnorix.icook.search.SearchGreetingsUtils
import com.dalnorix.icook.utils.FrescoUtils

class HeroItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ModelHeroItemBinding

    @ModelProp
    lateinit var item: Item

    /**
     * Reads item, so the item prop must be set first or the lateinit access throws. A new greeting
     * helper is built on each call.
     */
    fun bindHeroItem() {
        FrescoUtils.loadImage(binding.imgCover, item.coverUrl)
        binding.textTitle.text = item.title
        binding.textSubtitle.text = item.subtitle
        binding.editTextKeywordRecipe.setHint(SearchGreetingsUtils(context).greeting())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelHeroItemBinding.bind(this)
    }

    @CallbackProp
    fun setItemClick(clickListener: OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }

    @CallbackProp
    fun setOnSearchLayoutClick(clickListener: OnClickListener?) {
        // A null listener clears the search area's click handler.
        binding.layoutSearch.setOnClickListener(clickListener)
    }

}
