/*
 * Shows a single line of hint text in a ConstraintLayout. The binding is created in
 * onFinishInflate, so setHint works only once the view has been inflated from XML; before that it
 * throws on the uninitialized binding.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageFeaturedRecipesHintBinding

class UserPageFeaturedRecipesHintView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ModelUserPageFeaturedRecipesHintBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelUserPageFeaturedRecipesHintBinding.bind(this)
    }

    fun setHint(hint: CharSequence?) {
        binding.textHint.text = hint
    }
}
