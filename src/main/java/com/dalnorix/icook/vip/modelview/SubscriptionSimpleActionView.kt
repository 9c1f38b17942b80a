/*
 * A tappable ConstraintLayout row with one text view, which it binds after inflation. Each setter
 * takes a nullable value and does nothing on null, so a null prop leaves the previous content,
 * colour or size in place. Colours arrive as resource ids and are resolved through the context.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.SubscriptionSimpleActionViewBinding

class SubscriptionSimpleActionView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    lateinit var binding: SubscriptionSimpleActionViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SubscriptionSimpleActionViewBinding.bind(this)
    }

    fun setAction(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setActionContent(charSequence: CharSequence?) {
        charSequence?.let {
            binding.textContent.text = it
        }
    }

    /**
     * This overloads View.setBackgroundColor with a nullable Int. The inner call passes a plain
     * Int, so it reaches the platform method instead of recursing.
     */
    fun setBackgroundColor(color: Int?) {
        color?.let {
            setBackgroundColor(context.getColor(it))
        }
    }

    fun setTextColor(textColor: Int?) {
        textColor?.let {
            binding.textContent.setTextColor(context.getColor(it))
        }
    }

    fun setTextSize(textSize: Float?) {
        textSize?.let {
            // The size is in scaled pixels, so it follows the user's font scale.
            binding.textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
    }
}
