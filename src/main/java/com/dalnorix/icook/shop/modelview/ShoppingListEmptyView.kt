/*
 * Placeholder layout for an empty shopping list. After inflation it checks that six children exist
 * and keeps only the two browse buttons in its binding. Two setters then attach click listeners
 * through that binding. The guideline, image, subtitle and title are checked for presence but
 * never held, so a layout missing any of them fails at inflation rather than later. The setters
 * need onFinishInflate to have run first, because the binding is lateinit.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListEmptyViewBinding

class ShoppingListEmptyView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    lateinit var binding: ModelShoppingListEmptyViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child; report the first missing one by its resource name.
        var missingId = R.id.btn_browse_recipe
        // The chain runs in a fixed order and stops at the first null. With both buttons present
        // but the guideline missing, the exception names guideline and the image and text views
        // are not checked.
        val btnBrowseRecipe = ViewBindings.findChildViewById<TextView>(this, missingId)
        if (btnBrowseRecipe != null) {
            missingId = R.id.btn_browse_weekly_menu
            val btnBrowseWeeklyMenu = ViewBindings.findChildViewById<TextView>(this, missingId)
            if (btnBrowseWeeklyMenu != null) {
                missingId = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(this, missingId) != null) {
                    missingId = R.id.img_vip_entry
                    if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
                        missingId = R.id.text_subtitle
                        if (ViewBindings.findChildViewById<TextView>(this, missingId) != null) {
                            missingId = R.id.text_title
                            if (ViewBindings.findChildViewById<TextView>(this, missingId) != null) {
                                // The binding receives the root, then the recipe button, then the
                                // weekly-menu button, in that order.
                                binding = ModelShoppingListEmptyViewBinding(this, btnBrowseRecipe, btnBrowseWeeklyMenu)
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setBtnBrowseRecipeClick(listener: OnClickListener?) {
        // The recipe click is attached through binding.messageText, and a null listener clears
        // whatever was set before.
        binding.messageText.setOnClickListener(listener)
    }

    fun setBtnBrowseWeeklyMenuClick(listener: OnClickListener?) {
        // The weekly-menu click is attached through binding.actionText, and a null listener also
        // clears here.
        binding.actionText.setOnClickListener(listener)
    }
}
