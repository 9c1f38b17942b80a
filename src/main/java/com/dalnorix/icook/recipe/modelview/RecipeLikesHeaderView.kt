/*
 * Header row for the likes list that binds its children after inflation. Its title text and action
 * button listener can only be set once onFinishInflate has run.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeLikesHeaderBinding

class RecipeLikesHeaderView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeLikesHeaderBinding
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeLikesHeaderBinding.bind(this)
    }

    fun setActionClick(clickListener: OnClickListener?) {
        binding.btnHeaderAction.setOnClickListener(clickListener)
    }

    fun setTitle(title: CharSequence) {
        // title is the format argument of the header string resource, so the shown text is that
        // template with title filled in.
        binding.textHeaderTitle.text = context.getString(R.string.text_recipe_detail_like_user_list_header, title)
    }
}
