/*
 * Builds its binding by hand once inflation finishes. It looks up each required child by id in a
 * fixed order and throws, naming the first child it cannot find. Once the binding exists,
 * setIsChecked and setOnItemClickListener act on its radio button and its root. recipe is lateinit
 * and holds nothing until a caller assigns it.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorHistoryItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.CustomDraweeView

class DishEditorHistoryItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  lateinit var binding: ModelDishEditorHistoryItemBinding
  lateinit var recipe: Recipe

  override fun onFinishInflate() {
    super.onFinishInflate()
    // id always holds the id of the child currently being looked up, so when a lookup returns null
    // the nested checks fall through and the exception reports that id. For example, a missing
    // text_author leaves id at R.id.text_author.
    var id = R.id.divider
    val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
    if (divider != null) {
      id = R.id.img_cover
      val imgCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_cover)
      if (imgCover != null) {
        id = R.id.layout_recipe_information
        // This child is only checked for presence; the binding constructor receives no reference
        // to it.
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_recipe_information) != null) {
          id = R.id.radio_button_referenced
          val radioButton = ViewBindings.findChildViewById<RadioButton>(this, R.id.radio_button_referenced)
          if (radioButton != null) {
            id = R.id.text_author
            val textAuthor = ViewBindings.findChildViewById<TextView>(this, R.id.text_author)
            if (textAuthor != null) {
              id = R.id.text_title
              val textTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
              if (textTitle != null) {
                id = R.id.vip_badge
                val vipBadge = ViewBindings.findChildViewById<ImageView>(this, R.id.vip_badge)
                if (vipBadge != null) {
                  // The arguments follow the binding constructor's order, with this view passed as
                  // the root.
                  binding = ModelDishEditorHistoryItemBinding(
                      divider, imgCover, radioButton, this, textAuthor, textTitle, vipBadge)
                  return
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // missing view.
    val resourceName = resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun setIsChecked(isChecked: Boolean) {
    binding.radioButton.isChecked = isChecked
  }

  fun setOnItemClickListener(listener: OnClickListener?) {
    binding.root.setOnClickListener(listener)
  }
}
