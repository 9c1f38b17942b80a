/*
 * A LinearLayout that shows one FAQ question row with a chevron icon. Once inflated, it checks
 * that its three required children exist and only then builds its binding, so every setter depends
 * on onFinishInflate having run first. setIsExpanded switches the chevron and the row background
 * between two states, and setItemClick attaches the click handler to the inner question layout
 * rather than to this view itself.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipLandingFqaQuestionBinding
import com.dalnorix.icook.views.IconTextView

class VipLandingFqaQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelVipLandingFqaQuestionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child view; the id of the first missing one is reported
        var id = R.id.img_chevron
        val imgChevron = ViewBindings.findChildViewById<IconTextView>(this, id)
        if (imgChevron != null) {
            id = R.id.layout_vip_landing_fqa_question
            val layoutVipLandingFqaQuestion = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
            if (layoutVipLandingFqaQuestion != null) {
                id = R.id.text_fqa_question
                val textFqaQuestion = ViewBindings.findChildViewById<TextView>(this, id)
                if (textFqaQuestion != null) {
                    ModelVipLandingFqaQuestionBinding.bind(this)
                        .also { binding = it }
                    return
                }
            }
        }
        // Here id names the child that was not found, because each successful lookup moves it on
        // to the next id.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setQuestion(@StringRes question: Int) {
        binding.textFqaQuestion.setText(question)
    }

    /**
     * Expanded shows an up caret and a background with only the top corners rounded; collapsed
     * shows a down caret and a fully rounded background.
     */
    fun setIsExpanded(isExpanded: Boolean) = when (isExpanded) {
        true -> with(binding) {
            imgChevron.setIcon(R.string.icon_caret_up_solid)
            layoutVipLandingFqaQuestion.setBackgroundResource(
                R.drawable.background_gray_rounded_top_corner_border_4dp
            )
        }
        false -> with(binding) {
            imgChevron.setIcon(R.string.icon_caret_down_solid)
            layoutVipLandingFqaQuestion.setBackgroundResource(
                R.drawable.background_gray_rounded_corner_border_4dp
            )
        }
    }

    fun setItemClick(listener: View.OnClickListener?) {
        // Only taps on the inner question layout fire the listener; a null listener removes the
        // handler.
        binding.layoutVipLandingFqaQuestion.setOnClickListener(listener)
    }
}
