/*
 * A header that shows one title. After inflation it looks up text_title, throws a
 * NullPointerException naming the resource if it is missing, and otherwise wraps it in a
 * ModelSearchExploreHeaderViewBinding. setTitle writes through that binding, so it must be called
 * only after inflation.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchExploreHeaderViewBinding

class SearchExploreHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchExploreHeaderViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val textTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
        if (textTitle == null) {
            val resourceName = resources.getResourceName(R.id.text_title)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The binding is built from the view that was just found, so there is no second lookup.
        binding = ModelSearchExploreHeaderViewBinding(this, textTitle)
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }
}
