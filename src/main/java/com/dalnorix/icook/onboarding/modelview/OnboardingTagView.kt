/*
 * Text view for one onboarding tag that sets its text, maps checked to the selected state and
 * forwards a click listener. A null listener removes any click handler.
 */
package com.dalnorix.icook.onboarding.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OnboardingTagView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(
    context,
    attrs,
    0
) {

    fun setTagName(name: CharSequence) {
        text = name
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    fun setOnTagClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }
}
