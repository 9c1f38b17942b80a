/*
 * Hosts the search bar row and wires up its click listener once its child views are inflated.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchBarBinding
import com.dalnorix.icook.views.IconTextView

class SearchBarView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchBarBinding

    /**
     * Looks up btn_search and then edittext_keyword, moving id forward after each lookup that
     * succeeds, so the exception names the first child that is missing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        var id = R.id.btn_search
        if (ViewBindings.findChildViewById(this, R.id.btn_search) as IconTextView? != null) {
            id = R.id.edittext_keyword
            val textView = ViewBindings.findChildViewById(this, R.id.edittext_keyword) as AppCompatTextView?
            if (textView != null) {
                binding = ModelSearchBarBinding(this, textView, this)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Needs onFinishInflate to have run first: binding is lateinit, and reading it earlier throws.
     */
    fun setOnSearchBarClick(clickListener: View.OnClickListener?) {
        binding.searchView.setOnClickListener(clickListener)
    }
}
