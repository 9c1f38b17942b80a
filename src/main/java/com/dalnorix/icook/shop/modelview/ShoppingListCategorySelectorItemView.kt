/*
 * Shows one category row in a selector list. Once the layout is inflated, it finds the divider,
 * the check label and the category text and wraps them in a binding. Its setters then write the
 * category text, the row click listener and whether the check label is shown. The setters read the
 * lateinit binding, so calling one before onFinishInflate has run makes Kotlin throw
 * UninitializedPropertyAccessException.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListCategorySelectorItemBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListCategorySelectorItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelShoppingListCategorySelectorItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child; report the first missing one by its resource name.
        var missingId = R.id.divider
        // missingId is reassigned just before each lookup, so it always holds the id that failed.
        // For example, if the divider is found but label_checked is not, text_category is never
        // looked up and the message names label_checked.
        val divider = ViewBindings.findChildViewById<View>(this, missingId)
        if (divider != null) {
            missingId = R.id.label_checked
            val labelChecked = ViewBindings.findChildViewById<IconTextView>(this, missingId)
            if (labelChecked != null) {
                missingId = R.id.text_category
                val textCategory = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (textCategory != null) {
                    binding = ModelShoppingListCategorySelectorItemBinding(this, divider, labelChecked, textCategory)
                    return
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric id
        // into its package:type/name form for the message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setCategory(category: CharSequence?) {
        binding.textCategory.text = category
    }

    fun setItemClick(listener: OnClickListener?) {
        // The listener goes on the root, so the whole row is the tap target; passing null removes
        // any earlier listener.
        binding.root.setOnClickListener(listener)
    }

    fun setIsChecked(isChecked: Boolean) {
        // GONE takes the label out of the layout, so the row's constraints reflow when it is
        // unchecked, unlike INVISIBLE.
        binding.labelChecked.visibility = if (isChecked) VISIBLE else GONE
    }
}
