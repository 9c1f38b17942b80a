/*
 * A search bar row. After inflation it confirms that five named children exist and builds a
 * SearchAuthorBarBinding from the two dividers and the search bar container. It then forwards taps
 * on that container to a replaceable callback. setOnClick touches the binding, so it must come
 * after onFinishInflate.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.SearchAuthorBarBinding
import com.dalnorix.icook.views.IconTextView

class SearchAuthorView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * This is assigned only in onFinishInflate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchAuthorBarBinding

    var onClickCallback: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.divider_bottom
        val dividerBottom = ViewBindings.findChildViewById<View>(this, R.id.divider_bottom)
        if (dividerBottom != null) {
            id = R.id.divider_top
            val dividerTop = ViewBindings.findChildViewById<View>(this, R.id.divider_top)
            if (dividerTop != null) {
                id = R.id.icon_arrow
                if (ViewBindings.findChildViewById<IconTextView>(this, R.id.icon_arrow) != null) {
                    id = R.id.search_bar_container
                    val searchBarContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.search_bar_container)
                    if (searchBarContainer != null) {
                        id = R.id.text_search_author
                        if (ViewBindings.findChildViewById<IconTextView>(this, R.id.text_search_author) != null) {
                            binding = SearchAuthorBarBinding(this, dividerBottom, dividerTop, searchBarContainer)
                            return
                        }
                    }
                }
            }
        }
        // For example, if divider_bottom and divider_top exist but icon_arrow does not, id still
        // holds icon_arrow here.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnClick(onClickCallback: (() -> Unit)?) {
        this.onClickCallback = onClickCallback

        // The lambda reads the property on each tap, so a later assignment to onClickCallback
        // takes effect without re-registering; a null callback makes the tap do nothing.
        binding.searchBarContainer.setOnClickListener {
            this.onClickCallback?.invoke()
        }
    }
}
