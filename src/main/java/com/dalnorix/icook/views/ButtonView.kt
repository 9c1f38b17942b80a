/*
 * Wraps an inflated button layout and forwards the title, icon and click listener to its bound
 * child views.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dalnorix.icook.databinding.ButtonModelBinding

class ButtonView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
) : LinearLayout(context, attr, 0) {
    /**
     * Bound in onFinishInflate; calling a setter before inflation finishes throws, because the
     * lateinit property is still unset.
     */
    private lateinit var binding: ButtonModelBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ButtonModelBinding.bind(this)
    }

    fun setTitle(title: CharSequence?) {
        binding.buttonContent.text = title
    }

    /**
     * A null icon clears the current background.
     */
    fun setIcon(icon: Int?) {
        binding.buttonIcon.setBackgroundResource(icon ?: 0)
    }

    fun setClickCallback(callback: OnClickListener?) {
        // The listener is set on the inner card, not on this layout.
        binding.buttonCard.setOnClickListener(callback)
    }
}
