/*
 * A row showing one summary line. After inflation it checks that text_summary exists, throws a
 * NullPointerException naming that resource if it does not, and then builds
 * ModelSearchFilterSummaryViewBinding. setSummary writes through the binding and must follow
 * inflation.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchFilterSummaryViewBinding

class SearchFilterSummaryView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelSearchFilterSummaryViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        val textSummary = ViewBindings.findChildViewById<TextView>(this, R.id.text_summary)
        if (textSummary == null) {
            val resourceName = resources.getResourceName(R.id.text_summary)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // bind(this) runs its own child lookups; the check above only decides which error is
        // raised when the view is absent.
        binding = ModelSearchFilterSummaryViewBinding.bind(this)
    }

    fun setSummary(summary: String) {
        binding.textSummary.text = summary
    }
}
