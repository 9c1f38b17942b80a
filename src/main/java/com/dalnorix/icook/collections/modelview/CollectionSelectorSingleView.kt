/*
 * Holds the state of one selectable collection row. The setters only store the name, count and
 * checked and enabled flags, without touching any widget. A later step reads these fields to fill
 * the bound layout, which exists only once the view has been inflated.
 */
package com.dalnorix.icook.collections.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelCollectionSelectorSingleBinding

class CollectionSelectorSingleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Read when the row is rendered; reading it before a value has been assigned throws.
     */
    lateinit var name: CharSequence
    var isItemChecked: Boolean = false
        private set
    var isItemEnabled: Boolean = false
        private set
    var recipeCount: Int = 0
    /**
     * Assigned in onFinishInflate, so it exists only when the view is inflated from a layout;
     * using it before that throws.
     */
    lateinit var binding: ModelCollectionSelectorSingleBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelCollectionSelectorSingleBinding.bind(this)
    }

    fun setBtnItemClick(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setIsChecked(checked: Boolean) {
        isItemChecked = checked
    }

    fun setIsEnabled(enabled: Boolean) {
        isItemEnabled = enabled
    }
}
