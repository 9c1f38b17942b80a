/*
 * Shows a user's description and falls back to a placeholder when none is given. The binding is
 * attached after inflation, so setDescription works only once the view is inflated.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageDescriptionViewBinding

class UserPageDescriptionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  private lateinit var binding: ModelUserPageDescriptionViewBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = ModelUserPageDescriptionViewBinding.bind(this)
  }

  fun setDescription(description: String?) {
    // Null, empty and whitespace-only input all end up null or empty after trimming. For example,
    // "  " becomes "" and takes the placeholder branch, which also turns expandableText light
    // gray.
    val wellFormattedDescription = description?.trim()

    if (wellFormattedDescription.isNullOrEmpty()) {
      binding.textUserDescription.text = context.getString(R.string.text_user_page_description_empty)
      binding.expandableText.setTextColor(context.getColor(R.color.ic_light_gray_color))
    } else {
      binding.textUserDescription.text = wellFormattedDescription
      binding.expandableText.setTextColor(context.getColor(R.color.ic_black_color))
    }
  }


}
