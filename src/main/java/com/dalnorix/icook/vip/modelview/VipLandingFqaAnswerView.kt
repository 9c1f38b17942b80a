/*
 * A LinearLayout that shows one FAQ answer. After inflation it checks for its required children,
 * then builds its view binding. The binding is lateinit, so setAnswer works only after
 * onFinishInflate has run; setAnswer takes a string resource and enables link handling so that
 * links in the text respond to taps.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipLandingFqaAnswerBinding

class VipLandingFqaAnswerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    lateinit var binding: ModelVipLandingFqaAnswerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child view; the id of the first missing one is reported
        var id = R.id.layout_vip_landing_fqa_question
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, id) != null) {
            id = R.id.text_fqa_answer
            val textFqaAnswer = ViewBindings.findChildViewById<TextView>(this, id)
            if (textFqaAnswer != null) {
                ModelVipLandingFqaAnswerBinding.bind(this)
                    .also { binding = it }
                return
            }
        }
        // id still holds the last id looked up, which is the first one that was missing.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setAnswer(@StringRes answer: Int) {
        with(binding.textFqaAnswer) {
            setText(answer)
            // Needed so that clickable spans in the answer text react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
