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

    lateinit var binding: SearchAuthorBarBinding

    var onClickCallback: (() -> Unit)? = null

    /**
     * Needs this view to be inflated from XML. Until it runs, binding is uninitialized and any
     * access throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SearchAuthorBarBinding.bind(this)
    }

    /**
     * The listener reads the field on each click, so a later assignment takes effect. A null
     * callback makes clicks do nothing, but the container keeps a listener.
     */
    fun setOnClick(onClickCallback: (() -> Unit)?) {
        this.onClickCallback = onClickCallback

        binding.searchBarContainer.setOnClickListener {
            this.onClickCallback?.invoke()
        }
    }
}
