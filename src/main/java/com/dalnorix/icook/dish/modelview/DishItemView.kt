/*
 * A RelativeLayout for a dish grid cell that binds its inflated children once inflation finishes.
 * It lets callers attach click handlers to the user's image and name, or to the whole cell.
 * binding exists only after onFinishInflate, so calling either setter earlier throws.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.dalnorix.icook.databinding.DishesGridItemBinding
import com.dalnorix.icook.models.Dish

class DishItemView(
    context: Context,
    attrs: AttributeSet?
) :
    RelativeLayout(context, attrs, 0) {
    lateinit var binding: DishesGridItemBinding

    lateinit var dish: Dish

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DishesGridItemBinding.bind(this)
    }

    fun setBtnUserClick(onClickListener: OnClickListener?) {
        // The same listener is set on both the avatar and the username, so a tap on either one
        // runs it.
        binding.imageDishUser.setOnClickListener(onClickListener)
        binding.textUsername.setOnClickListener(onClickListener)
    }

    fun setOnImageClick(onClickListener: OnClickListener?) {
        binding.root.setOnClickListener(onClickListener)
    }
}
