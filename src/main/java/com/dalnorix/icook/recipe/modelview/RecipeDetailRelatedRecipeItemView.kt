/*
 * Shows one related-recipe card: callers set the public properties and then call bindContent to
 * push them into the inflated child views. The binding is created in onFinishInflate, so
 * bindContent and setOnItemClickListener work only after inflation has finished; calling either
 * earlier throws because the lateinit binding is still unset.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeRelatedRecipeItemBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

class RecipeDetailRelatedRecipeItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ModelRecipeRelatedRecipeItemBinding
    var cover: String? = null
    var authorImage: String? = null
    var authorName: String? = null
    var title: String? = null
    var description: String? = null
    var favoriteCount: Int? = 0
    var commentCount: Int? = 0
    var dishCount: Int? = 0

    fun bindContent() {
        // A null or empty cover shows the bundled default image instead of going through Fresco.
        if (cover.isNullOrEmpty()) {
            binding.imageCover.setActualImageResource(R.drawable.ic_default_img_one)
        } else {
            FrescoUtils.loadFullImage(binding.imageCover, cover)
        }
        // Visibility of both the author image and the author name depends only on authorImage, so
        // a set authorName stays hidden when authorImage is null or empty.
        if (authorImage.isNullOrEmpty()) {
            binding.imageAuthor.visibility = View.GONE
            binding.textAuthorName.visibility = View.GONE
        } else {
            binding.imageAuthor.visibility = View.VISIBLE
            binding.textAuthorName.visibility = View.VISIBLE
        }
        // The author image is passed to the loader even when it is null or empty; only visibility
        // differs between the two cases.
        FrescoUtils.loadFullImage(binding.imageAuthor, authorImage)
        binding.textAuthorName.text = authorName
        binding.textTitle.text = title
        binding.textDescription.text = description
        // The counts are nullable and are handed to formatCount unchanged, together with the
        // view's context.
        binding.textFavoriteCount.text = ICookUtils.formatCount(context, favoriteCount)
        binding.textCommentCount.text = ICookUtils.formatCount(context, commentCount)
        binding.textDishCount.text = ICookUtils.formatCount(context, dishCount)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeRelatedRecipeItemBinding.bind(this)
    }

    fun setOnItemClickListener(clickListener: View.OnClickListener?) {
        binding.itemContainer.setOnClickListener(clickListener)
    }
}
