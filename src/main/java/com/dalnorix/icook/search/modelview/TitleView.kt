/*
 * A constraint layout holding a title and a right-side text button, with separate click listeners
 * for the button and for the whole view.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.LayoutTitleWithRightButtonBinding

class TitleView constructor(
    context: Context,
    attrs: AttributeSet?,
    ): ConstraintLayout(context, attrs, 0) {
    lateinit var binding: LayoutTitleWithRightButtonBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every setter goes through binding, so each must run after inflation has finished.
        binding = LayoutTitleWithRightButtonBinding.bind(this)
    }

    fun setButtonTitle(title: CharSequence) {
        binding.textButton.text = title
    }

    fun setOnButtonClick(clickListener: View.OnClickListener?) {
        binding.textButton.setOnClickListener(clickListener)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        // The listener is attached to the layout itself, while taps on the button go to the
        // button's own listener.
        setOnClickListener(clickListener)
    }

    fun setTitle(title: CharSequence) {
        binding.textTitle.text = title
    }
}
