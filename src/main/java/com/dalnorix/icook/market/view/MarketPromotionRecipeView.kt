/*
 * Card view for a promoted recipe. After inflation it binds its child views, and callers then fill
 * in the cover image, title, cook time and a numbered promotion label through the setters, or
 * attach a click handler to the whole card. Every setter reads the lateinit binding, so none may
 * run before onFinishInflate has completed.
 */
package com.dalnorix.icook.market.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketPromotionRecipeLayoutBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class MarketPromotionRecipeView(
    context: Context,
    attrs: AttributeSet?
) :
    MaterialCardView(context, attrs, 0) {

    private lateinit var binding: MarketPromotionRecipeLayoutBinding

    /**
     * Runs once the children have been inflated from XML. Each required child id is checked first,
     * and a missing one throws NullPointerException naming that resource; only then is the
     * generated binding attached to this card.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val itemCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.item_cover)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item_cover))
        val textCookTime = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_cook_time)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_cook_time))
        val textPromotion = ViewBindings.findChildViewById<TextView>(this, R.id.text_promotion)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_promotion))
        val textRecipeName = ViewBindings.findChildViewById<TextView>(this, R.id.text_recipe_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_recipe_name))
        binding = MarketPromotionRecipeLayoutBinding.bind(this)
    }

    fun setCookingTime(time: CharSequence?) {
        binding.textCookTime.setDisplayText(time.toString())
    }

    fun setCover(urlString: String?) {
        FrescoUtils.loadImage(binding.itemCover, urlString)
    }

    fun setOnClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    fun setPromo(index: Int) {
        // The index is the format argument of recommend_recipe, so that string resource must hold
        // a matching placeholder.
        binding.textPromotion.text = context.getString(R.string.recommend_recipe, index);
    }

    fun setTitle(charSequence: CharSequence?) {
        binding.textRecipeName.text = charSequence
    }
}
