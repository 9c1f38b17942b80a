/*
 * An Epoxy model view that shows one header line built from a hashtag and a dish count. Epoxy sets
 * both props first, and then updateHeaderText fills a string template with them.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishFeedHashtagHeaderBinding

@ModelView
class DishFeedHashTagHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelDishFeedHashtagHeaderBinding

    /**
     * Nullable and private, and set only through the setHashTag model prop.
     */
    private var hashTag: String? = null

    @set:ModelProp
    lateinit var count: String

    @ModelProp
    fun setHashTag(hashtag: String?) {
        hashTag = hashtag
    }

    /**
     * Runs after Epoxy sets all props, so count must already be assigned. An unset lateinit count
     * throws here.
     */
    @AfterPropsSet
    fun updateHeaderText() {
        binding.textTagHeader.text = String.format(
                context.getString(R.string.text_dish_category_header_tag_dish_count), hashTag, count)
    }

    /**
     * Creates the binding that updateHeaderText writes to.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishFeedHashtagHeaderBinding.bind(this)
    }
}
