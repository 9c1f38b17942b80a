/*
 * Forwards a click listener to the search bar child and sets its text. When no hint is given, the
 * text falls back to a string resource.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R

class CollectionSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    fun setOnCollectionSearchBarClick(listener: OnClickListener?) {
        findViewById<View>(R.id.layout_search_bar)!!.setOnClickListener(listener)
    }

    /** Shows the hint in the bar; null shows the layout's own label. */
    fun setSearchHint(hint: CharSequence?) {
        // Both methods look up the same id, so that child must be a TextView, and a missing child
        // throws from !!.
        findViewById<TextView>(R.id.layout_search_bar)!!.text = hint ?: context.getText(R.string.label_search_saved_recipes)
    }
}
