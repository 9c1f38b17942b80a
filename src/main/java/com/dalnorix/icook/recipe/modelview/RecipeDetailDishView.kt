/*
 * Shows one dish entry: a dish photo loaded with a blurhash placeholder, the author's avatar and
 * nickname, and the dish description. Separate click listeners are attached to the author area and
 * to the dish photo.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelRecipeDishBinding
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.utils.FrescoUtils

class RecipeDetailDishView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ModelRecipeDishBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeDishBinding.bind(this)
    }

    fun setDish(dish: Dish) {
        FrescoUtils.loadImageWithBlurhash(binding.secondImage, dish.photos.squareURL, dish.photos.blurhash, dish.photos.coverSize)
        // dish.user is asserted non-null, so a Dish without a user throws NullPointerException
        // here.
        FrescoUtils.loadImage(binding.firstImage, dish.user!!.avatarImageUrl)
        binding.titleView.text = dish.user!!.nickname
        binding.messageView.text = dish.description
    }

    fun setBtnAuthorClick(clickListener: OnClickListener?) {
        // Avatar and nickname get the same listener, so a tap on either one triggers the author
        // action.
        binding.firstImage.setOnClickListener(clickListener)
        binding.titleView.setOnClickListener(clickListener)
    }

    fun setBtnDishClick(clickListener: OnClickListener?) {
        binding.secondImage.setOnClickListener(clickListener)
    }
}
