/*
 * Header row for an ingredient group. Its title, expanded and drag-mode setters only store values
 * in public fields, so nothing on screen changes when they run.
 * ShoppingListIngredientHeaderViewModel_ reads these fields in handlePostBind and applies the
 * text, chevron icon, background, elevation and alpha. A setter call without a following rebind
 * therefore leaves the display as it was. Only the click setter touches a view directly, through
 * the binding.
 */
package com.dalnorix.icook.shop.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelShoppingListIngredientHeaderBinding
import com.dalnorix.icook.views.IconTextView

class ShoppingListIngredientHeaderView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * handlePostBind copies this value into text_header_title, and a null value shows empty text.
     */
    @JvmField
    var title: String? = null

    @JvmField
    var isExpanded: Boolean = false

    /**
     * When true, this overrides the expanded state in choosing the chevron and background, and it
     * also dims the header.
     */
    @JvmField
    var isDragMode: Boolean = false

    lateinit var binding: ModelShoppingListIngredientHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child; report the first missing one by its resource name.
        var missingId = R.id.btn_chevron
        // If btn_chevron is missing, the title view is not looked up and the message names
        // btn_chevron.
        val btnChevron = ViewBindings.findChildViewById<IconTextView>(this, missingId)
        if (btnChevron != null) {
            missingId = R.id.text_header_title
            val textHeaderTitle = ViewBindings.findChildViewById<TextView>(this, missingId)
            if (textHeaderTitle != null) {
                // The header view itself is passed twice, once as the root and once as the third
                // argument, which the click setter reaches as headerView.
                binding = ModelShoppingListIngredientHeaderBinding(this, btnChevron, this, textHeaderTitle)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setIsDragMode(isDragMode: Boolean) {
        this.isDragMode = isDragMode
    }

    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    fun setOnItemClickListener(listener: OnClickListener?) {
        binding.headerView.setOnClickListener(listener)
    }

    fun setTitle(title: String?) {
        this.title = title
    }
}
