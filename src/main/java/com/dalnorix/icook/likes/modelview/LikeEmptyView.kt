/*
 * A ConstraintLayout for the empty likes list that builds a LikeStringUtils from its context. Its
 * binding is attached only in onFinishInflate, so it can't be read before inflation ends.
 */
package com.dalnorix.icook.likes.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.RecyclerEmptyViewLikesBinding
import com.dalnorix.icook.utils.LikeStringUtils

class LikeEmptyView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    val stringUtils = LikeStringUtils(context)
    lateinit var binding: RecyclerEmptyViewLikesBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RecyclerEmptyViewLikesBinding.bind(this)
    }
}
