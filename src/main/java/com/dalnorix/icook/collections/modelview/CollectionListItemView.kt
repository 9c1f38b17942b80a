/*
 * Card row for one collection, with a cover image, a name, a recipe count and a share button.
 * onFinishInflate checks five children in order, from btn_share to text_recipe_count, and binds
 * them. Every setter writes through that binding, so none may run before inflation ends. Taps on
 * the card and taps on share go to separate listeners.
 */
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
		// Every required child is checked; the first missing one is reported.
		var missingId = R.id.btn_share
		val btnShare = ViewBindings.findChildViewById<IconTextView>(this, missingId)
		if (btnShare != null) {
			missingId = R.id.image_collection_cover
			val imageCollectionCover = ViewBindings.findChildViewById<CustomDraweeView>(this, missingId)
			if (imageCollectionCover != null) {
				missingId = R.id.layout_collection_item
				val layoutCollectionItem = ViewBindings.findChildViewById<CardView>(this, missingId)
				if (layoutCollectionItem != null) {
					missingId = R.id.text_name
					val textName = ViewBindings.findChildViewById<TextView>(this, missingId)
					if (textName != null) {
						missingId = R.id.text_recipe_count
						val textRecipeCount = ViewBindings.findChildViewById<TextView>(this, missingId)
						if (textRecipeCount != null) {
							binding = ModelCollectionListItemBinding(this,
								btnShare, imageCollectionCover, layoutCollectionItem, textName, textRecipeCount
							)
							return
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
	}

	fun setCover(cover: String?) {
		// A null or empty cover shows the bptv_default drawable; any other string is passed to
		// FrescoUtils.loadImage.
		if (cover.isNullOrEmpty()) {
			binding.imageCollectionCover.setActualImageResource(R.drawable.bptv_default)
		} else {
			FrescoUtils.loadImage(binding.imageCollectionCover, cover)
		}
	}

	fun setIsSticky(isSticky: Boolean) {
		// A sticky item hides share with GONE, so the button takes no space; a non-sticky item
		// shows it.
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

	fun setOnItemClickListener(listener: OnClickListener?) {
		binding.layoutCollectionItem.setOnClickListener(listener)
	}

	fun setRecipeCount(recipeCount: Int) {
		// The count fills the argument of the text_bookmark_recipe_count string resource.
		binding.textRecipeCount.text =
			context.getString(R.string.text_bookmark_recipe_count, recipeCount)
	}
}
