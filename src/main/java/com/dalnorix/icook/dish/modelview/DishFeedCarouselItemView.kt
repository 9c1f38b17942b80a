/*
 * An Epoxy model view that shows three hashtag rows stacked in one carousel column. Epoxy sets the
 * three tag props, the start index and the click callbacks, then calls refreshViews to fill every
 * row at once. The binding comes from onFinishInflate, so every setter and refreshViews depend on
 * inflation having finished.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishFeedCarouselItemBinding
import com.dalnorix.icook.models.PopularHashTag
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

@ModelView
class DishFeedCarouselItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelDishFeedCarouselItemBinding

    /**
     * Holds the number shown on the top row. The middle and bottom rows show the next two numbers.
     */
    private var startIndex = 0

    @set:ModelProp
    lateinit var tagTop: PopularHashTag

    @set:ModelProp
    lateinit var tagMiddle: PopularHashTag

    @set:ModelProp
    lateinit var tagBottom: PopularHashTag

    @ModelProp
    fun setStartIndex(startIndex: Int) {
        this.startIndex = startIndex
    }

    /**
     * Runs after Epoxy has applied all props, so all three tags must be set by then. An unset
     * lateinit tag throws here. With startIndex 4, the rows read 4, 5 and 6.
     */
    @AfterPropsSet
    fun refreshViews() {
        binding.textIndexTop.text = startIndex.toString()
        binding.textIndexMiddle.text = (startIndex + 1).toString()
        binding.textIndexBottom.text = (startIndex + 2).toString()

        // If a tag has no dish or no photos, a null URL is passed to the image loader.
        FrescoUtils.loadImage(binding.imgCoverTop, tagTop.dish?.photos?.squareURL)

        FrescoUtils.loadImage(binding.imgCoverMiddle, tagMiddle.dish?.photos?.squareURL)

        FrescoUtils.loadImage(binding.imgCoverBottom, tagBottom.dish?.photos?.squareURL)

        binding.textTagNameTop.text = "#" + tagTop.tagName
        binding.textTagNameMiddle.text = "#" + tagMiddle.tagName
        binding.textTagNameBottom.text = "#" + tagBottom.tagName

        binding.textDescriptionTop.text = tagTop.dish?.description
        binding.textDescriptionMiddle.text = tagMiddle.dish?.description
        binding.textDescriptionBottom.text = tagBottom.dish?.description

        // Fills the shared count template with each tag's count, formatted by ICookUtils.
        binding.textDishCountTop.text = String.format(context.getString(R.string.text_dish_category_carousel_item_dish_count),
                ICookUtils.formatCount(context, tagTop.tagCount))
        binding.textDishCountMiddle.text = String.format(context.getString(R.string.text_dish_category_carousel_item_dish_count),
                ICookUtils.formatCount(context, tagMiddle.tagCount))
        binding.textDishCountBottom.text = String.format(context.getString(R.string.text_dish_category_carousel_item_dish_count),
                ICookUtils.formatCount(context, tagBottom.tagCount))
    }

    /**
     * Creates the binding that every setter and refreshViews use.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishFeedCarouselItemBinding.bind(this)
    }

    /**
     * Each row's whole layout takes its own listener, and a null listener clears it.
     */
    @CallbackProp
    fun setOnTopHashTagClickListener(callback: View.OnClickListener?) {
        binding.layoutTagTop.setOnClickListener(callback)
    }

    @CallbackProp
    fun setOnMiddleHashTagClickListener(callback: View.OnClickListener?) {
        binding.layoutTagMiddle.setOnClickListener(callback)
    }

    @CallbackProp
    fun setOnBottomHashTagClickListener(callback: View.OnClickListener?) {
        binding.layoutTagBottom.setOnClickListener(callback)
    }
}
