/*
 * Layout for the search result count row that, once its children are inflated, checks that the
 * count text view is present.
 */
package com.dalnorix.icook.search.result

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSearchRecipeResultCountBinding

class SearchResultCountView(
    context: Context, attr: AttributeSet?
) : ConstraintLayout(context, attr, 0) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fails at once with the missing id's resource name instead of letting a later lookup
        // return null.
        if (ViewBindings.findChildViewById<TextView>(this, R.id.text_recipe_count) == null) {
            throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(R.id.text_recipe_count)}"
            )
        }

        ModelSearchRecipeResultCountBinding.bind(this)
    }
}
