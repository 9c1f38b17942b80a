/*
 * A ConstraintLayout row for a shopping-list ingredient that was removed, with delete and undo
 * buttons. onFinishInflate builds the view binding from its children, and only after that can the
 * button setters attach listeners. ingredientName and ingredientQuantity are only stored here; the
 * bound model reads them back and writes them into the text views.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListRemovedItemBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListRemovedItemView
constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelShoppingListRemovedItemBinding

    // Must be assigned before it is read; the model's bind sets it before handlePostBind reads it.
    lateinit var ingredientName: String

    var ingredientQuantity: String? = null
        set(value) {
            // Null and blank input both become an empty string, so the field is null only before
            // its first assignment. For example, "  " is stored as "", while "2 kg" is kept
            // unchanged.
            field = if (value.isNullOrBlank()) {
                ""
            } else {
                value
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looks up every child view; the id of the first missing one is reported
        var id = R.id.btn_delete
        val btnDelete: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_delete)
        if (btnDelete != null) {
            id = R.id.btn_undo
            val btnUndo: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_undo)
            if (btnUndo != null) {
                id = R.id.layout_item
                // layout_item is checked for presence only and is not part of the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_item) != null) {
                    id = R.id.text_ingredient_name
                    val textIngredientName: TextView? = ViewBindings.findChildViewById(this, R.id.text_ingredient_name)
                    if (textIngredientName != null) {
                        id = R.id.text_ingredient_quantity
                        val textIngredientQuantity: TextView? = ViewBindings.findChildViewById(this, R.id.text_ingredient_quantity)
                        if (textIngredientQuantity != null) {
                            binding = ModelShoppingListRemovedItemBinding(
                                this,
                                textIngredientName,
                                textIngredientQuantity,
                                btnDelete,
                                btnUndo,
                            )
                            return
                        }
                    }
                }
            }
        }
        // id holds the first child that was not found; for example, it holds R.id.btn_undo when
        // the delete button exists but the undo button does not.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Goes through binding, so it works only after onFinishInflate has run.
    fun setOnBtnDeleteClickListener(listener: OnClickListener?) {
        binding.btnDelete.setOnClickListener(listener)
    }

    fun setOnBtnUndoClickListener(listener: OnClickListener?) {
        binding.btnUndo.setOnClickListener(listener)
    }
}
