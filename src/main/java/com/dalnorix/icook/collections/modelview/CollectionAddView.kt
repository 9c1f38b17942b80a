/*
 * Wraps a constraint layout whose one method forwards a click listener to the add-collection child
 * view found by id.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R

class CollectionAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    fun setCollectionCategoryClicked(clickListener: OnClickListener?) {
        // The !! throws if no child has this id, so call this only after the layout's children are
        // inflated.
        findViewById<View>(R.id.layout_collection_add)!!.setOnClickListener(clickListener)
    }
}
