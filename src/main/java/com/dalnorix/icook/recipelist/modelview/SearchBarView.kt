package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSearchBarBinding

class SearchBarView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchBarBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The generated bind looks up btn_search and text_view and throws naming the first
        // missing one.
        binding = ModelSearchBarBinding.bind(this)
    }

    /**
     * This relies on onFinishInflate having set binding. Calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setOnSearchBarClick(clickListener: View.OnClickListener?) {
        binding.searchView.setOnClickListener(clickListener)
    }
}
