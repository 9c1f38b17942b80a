/*
 * Shows one autocomplete row. The binding is created in onFinishInflate, so every setter has to
 * wait for inflation, and result stays unset until a caller assigns it.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.LayoutAutoCompleteItemBinding

class AutoCompleteItemView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    lateinit var binding: LayoutAutoCompleteItemBinding
    lateinit var result: String

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutAutoCompleteItemBinding.bind(this)
    }

    fun setIcon(iconResource: Int) {
        // Zero means no icon. INVISIBLE keeps the button's space, so the row layout does not
        // shift.
        if (iconResource == 0) {
            binding.buttonAppend.visibility = INVISIBLE
        } else {
            binding.buttonAppend.visibility = VISIBLE
            binding.buttonAppend.setIcon(iconResource)
        }
    }

    fun setOnButtonClick(clickListener: View.OnClickListener?) {
        binding.buttonAppend.setOnClickListener(clickListener)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        this.setOnClickListener(clickListener)
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    fun setSeparator(status: Int) {
        binding.viewSeparator.visibility = status
    }
}
