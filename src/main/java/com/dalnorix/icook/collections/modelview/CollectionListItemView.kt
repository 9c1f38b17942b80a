package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelCollectionListItemBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class CollectionListItemView(context: Context, attr: AttributeSet?) :
	ConstraintLayout(context, attr, 0) {
	private lateinit var binding: ModelCollectionListItemBinding

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = ModelCollectionListItemBinding.bind(this)
	}

	/**
	 * A null or empty cover shows the default drawable instead of starting a load.
	 */
	fun setCover(cover: String?) {
		if (cover.isNullOrEmpty()) {
			binding.imageCollectionCover.setActualImageResource(R.drawable.bptv_default)
		} else {
			FrescoUtils.loadImage(binding.imageCollectionCover, cover)
		}
	}

	/**
	 * GONE, not INVISIBLE, so sticky items leave no space for the share button.
	 */
	fun setIsSticky(isSticky: Boolean) {
		when (isSticky) {
			true -> binding.btnShare.visibility = View.GONE
			false -> binding.btnShare.visibility = View.VISIBLE
		}
	}

	fun setName(name: String) {
		binding.textName.text = name
	}

	fun setOnBtnShareClickListener(listener: OnClickListener?) {
		binding.btnShare.setOnClickListener(listener)
	}

	/**
	 * Clicks are taken by the card, not by the whole view.
	 */
	fun setOnItemClickListener(listener: OnClickListener?) {
		binding.layoutCollectionItem.setOnClickListener(listener)
	}

	/**
	 * recipeCount is formatted into the text_bookmark_recipe_count string.
	 */
	fun setRecipeCount(recipeCount: Int) {
		binding.textRecipeCount.text =
			context.getString(R.string.text_bookmark_recipe_count, recipeCount)
	}
}
