/*
 * Holds one inflated tag layout and handles its taps according to state, which TagContainerLayout
 * sets. State 1 removes the tag from its parent and reports the deletion, state 2 toggles the
 * checked look and reports it, and state 0 only reads the text. Branches 1 and 2 cast the parent,
 * so the view must sit directly inside a TagContainerLayout.
 */
package com.dalnorix.icook.dish.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelTagViewBinding
import com.dalnorix.icook.dish.OnTagClickInnerListener

import org.koin.core.component.KoinComponent

class TagView(
    context: Context
) : LinearLayout(context), View.OnClickListener, KoinComponent {
    var state = 0
    lateinit var charSequence: CharSequence
    var checked = false
    lateinit var binding: ModelTagViewBinding
    var onTagClickInnerListener: OnTagClickInnerListener? = null

    override fun onClick(v: View) {
        when (state) {
            0 -> {
                onTagClickInnerListener?.also { it ->
                    val text = binding.textTag.text.toString()
                }
            }
            1 -> {
                onTagClickInnerListener?.also {
                    val text = binding.textTag.text.toString()

                    val parent = parent as TagContainerLayout
                    parent.indexOfChild(this@TagView)
                    parent.removeView(this@TagView)
                    // Removing a tag frees a slot, so the input tag is enabled again without
                    // checking maxTagCount.
                    parent.inputTag?.updateStyle(true, false)
                    parent.onTagChangeListener?.onTagDeleted(text)
                }
            }
            2 -> {
                // Uses the same two background and text colours that addTag applies for an initial
                // checked value.
                checked = !checked
                if (checked) {
                    binding.root.setBackgroundResource(R.drawable.background_black_rounded_corner_16dp)
                    binding.textTag.setTextColor(context.getColor(R.color.ic_white_color))
                } else {
                    binding.root.setBackgroundResource(R.drawable.background_light_brown_2_rounded_corner_16dp)
                    binding.textTag.setTextColor(context.getColor(R.color.ic_black_color))
                }

                onTagClickInnerListener?.also { it ->
                    val text = binding.textTag.text.toString()
                    val checked = checked
                    val parent = parent as TagContainerLayout
                    parent.onTagCheckListener?.onTagChecked(text, checked)
                }
            }
        }

    }
}
