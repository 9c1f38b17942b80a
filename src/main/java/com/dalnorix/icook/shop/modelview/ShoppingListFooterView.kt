/*
 * Footer row under the shopping list with two icon-text buttons. After inflation it binds the
 * remove-all-checked and show-removed buttons, and callers then push counts and click listeners
 * into them. Each count setter formats a string resource with the number, shows it as the button
 * text and disables the button when the count is zero. setCheckedCount and the remove-all listener
 * both act on binding.addIcon, while setRemovedCount and the show-removed listener both act on
 * binding.clearIcon.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListFooterBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListFooterView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    lateinit var binding: ModelShoppingListFooterBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child; report the first missing one by its resource name.
        var missingId = R.id.btn_remove_all_checked_items
        // If the first button is missing, the second is never looked up and the message names
        // btn_remove_all_checked_items.
        val btnRemoveAllCheckedItems = ViewBindings.findChildViewById<IconTextView>(this, missingId)
        if (btnRemoveAllCheckedItems != null) {
            missingId = R.id.btn_show_removed_list
            val btnShowRemovedList = ViewBindings.findChildViewById<IconTextView>(this, missingId)
            if (btnShowRemovedList != null) {
                binding = ModelShoppingListFooterBinding(this, btnRemoveAllCheckedItems, btnShowRemovedList)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setCheckedCount(count: Int) {
        // The count fills the resource's format argument, so 3 checked items yields the
        // shopping_list_clear_checked text with 3 in it.
        val text = context.getString(R.string.shopping_list_clear_checked, count)
        binding.addIcon.setDisplayText(text)
        // Any non-zero count enables the button, negative values included. A count of 0 disables
        // it, and a disabled view ignores taps.
        binding.addIcon.isEnabled = count != 0
    }

    fun setRemovedCount(count: Int) {
        val text = context.getString(R.string.shopping_list_removed_list, count)
        binding.clearIcon.setDisplayText(text)
        // The removed list follows the same rule: 0 disables the button and any other value
        // enables it.
        binding.clearIcon.isEnabled = count != 0
    }

    fun setOnBtnRemoveAllCheckedItemsClickListener(listener: OnClickListener?) {
        binding.addIcon.setOnClickListener(listener)
    }

    fun setOnBtnShowRemovedListClickListener(listener: OnClickListener?) {
        binding.clearIcon.setOnClickListener(listener)
    }
}
