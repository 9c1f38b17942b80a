/*
 * A ConstraintLayout row that holds the state a model pushes onto it: the item, display mode, drag
 * and last-item flags, and callbacks. It also forwards click listeners to the buttons in its
 * layout. The binding is created in onFinishInflate, so the listener setters and any use of
 * binding work only after inflation finishes.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelShoppingListItemBinding
import com.dalnorix.icook.shop.ShoppingListController
import com.dalnorix.icook.shop.model.MergedShoppingListItem

class ShoppingListItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    lateinit var item: MergedShoppingListItem

    /**
     * Starts at -1. The model's bind replaces it, and only the value 1 shows the drag handle in
     * handlePostBind.
     */
    var displayMode: Int = -1

    var isDragMode: Boolean = false
        /**
         * The setter is private, so outside code changes the flag only through setIsDragMode.
         */
        private set

    var isLastItem: Boolean = false
        private set

    lateinit var shoppingListItemCallbacks: ShoppingListController.ShoppingListItemCallbacks

    lateinit var binding: ModelShoppingListItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelShoppingListItemBinding.bind(this)
    }

    fun setIsDragMode(isDragMode: Boolean) {
        this.isDragMode = isDragMode
    }

    fun setIsLastItem(isLastItem: Boolean) {
        this.isLastItem = isLastItem
    }

    fun setOnBtnDeleteClickListener(listener: View.OnClickListener?) {
        binding.btnDelete.setOnClickListener(listener)
    }

    fun setOnBtnDragClickListener(listener: View.OnClickListener?) {
        binding.btnDragHandle.setOnClickListener(listener)
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        // Targets the binding's root view rather than a child, so the whole row receives the
        // click.
        binding.root.setOnClickListener(listener)
    }
}
