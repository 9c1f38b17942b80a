/*
 * One selectable row in the ingredient adder's dropdown. After inflation it binds the check icon
 * and the title text, and its setters then write the title, the row click listener and the check
 * icon's visibility. The binding is lateinit, so a setter called before onFinishInflate throws.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListIngredientAdderDropdownItemBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListIngredientAdderDropdownItemView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    lateinit var binding: ModelShoppingListIngredientAdderDropdownItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child; report the first missing one by its resource name.
        var missingId = R.id.icon_checked
        // If icon_checked is absent, text_title is never looked up and the exception names
        // icon_checked.
        val iconChecked = ViewBindings.findChildViewById<IconTextView>(this, missingId)
        if (iconChecked != null) {
            missingId = R.id.text_title
            val textTitle = ViewBindings.findChildViewById<TextView>(this, missingId)
            if (textTitle != null) {
                binding = ModelShoppingListIngredientAdderDropdownItemBinding(this, iconChecked, textTitle)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }

    fun setOnItemClickListener(listener: OnClickListener?) {
        // The listener is set on the root, making the full row clickable; null removes it.
        binding.root.setOnClickListener(listener)
    }

    fun setIsChecked(checked: Boolean) {
        // INVISIBLE keeps the icon's space in the layout, so the title stays in place whether the
        // row is checked or not.
        binding.iconChecked.visibility = if (checked) VISIBLE else INVISIBLE
    }
}
