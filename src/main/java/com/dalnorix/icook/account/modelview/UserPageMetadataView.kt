/*
 * Displays four counts for a user page (recipes, dishes, followers and following), each inside its
 * own clickable area with its own listener setter. The binding is attached in onFinishInflate, so
 * every setter here needs the view inflated from layout XML first. Count text comes from
 * ICookUtils.formatCount. setCountVisibility can hide all four numbers at once while the click
 * areas stay in place.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageMetadataViewBinding
import com.dalnorix.icook.utils.ICookUtils

class UserPageMetadataView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ModelUserPageMetadataViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageMetadataViewBinding.bind(this)
    }

    fun setOnRecipeClickListener(clickListener: View.OnClickListener?) {
        // Passing null removes the listener from the recipe area.
        binding.layoutRecipeCount.setOnClickListener(clickListener)
    }

    fun setOnDishClickListener(clickListener: View.OnClickListener?) {
        binding.layoutDishCount.setOnClickListener(clickListener)
    }

    fun setOnFollowerClickListener(clickListener: View.OnClickListener?) {
        binding.layoutFollowerCount.setOnClickListener(clickListener)
    }

    fun setOnFollowingClickListener(clickListener: View.OnClickListener?) {
        binding.layoutFollowingCount.setOnClickListener(clickListener)
    }

    fun setCountVisibility(isVisible: Boolean) {
        binding.apply {
            // GONE removes the count texts from the layout instead of leaving blank space; the
            // click areas and their listeners are untouched.
            val visibleOrGone = if (isVisible) View.VISIBLE else View.GONE
            textRecipeCount.visibility = visibleOrGone
            textDishCount.visibility = visibleOrGone
            textFollowerCount.visibility = visibleOrGone
            textFollowingCount.visibility = visibleOrGone
        }
    }

    fun setRecipeMetadata(recipeCount: Int) {

        binding.textRecipeCount.text = ICookUtils.formatCount(context, recipeCount)

    }

    fun setDishMetadata(dishCount: Int) {

        binding.textDishCount.text = ICookUtils.formatCount(context, dishCount)

    }

    fun setFollowerMetadata(followerCount: Int) {

        binding.textFollowerCount.text = ICookUtils.formatCount(context, followerCount)

    }

    fun setFollowingMetadata(followingCount: Int) {

        binding.textFollowingCount.text = ICookUtils.formatCount(context, followingCount)

    }
}
