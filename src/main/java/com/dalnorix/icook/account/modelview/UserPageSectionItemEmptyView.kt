/*
 * Row view for an empty user-page section. onFinishInflate checks that the image and description
 * children exist and builds the view binding. isSelf and type are plain holders that the
 * empty-section model sets and later reads back to pick the picture and text.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSectionItemEmptyBinding

class UserPageSectionItemEmptyView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
  @JvmField var isSelf = false
  /**
   * Must be assigned before it is read, or the read throws UninitializedPropertyAccessException.
   */
  lateinit var type: String
  /**
   * Assigned only in onFinishInflate, so a view that was not inflated from XML throws when this is
   * used.
   */
  lateinit var binding: ModelUserPageSectionItemEmptyBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binds the child views, failing with the id of the first missing one.
    var missingId = R.id.image
    val image: ImageView? = ViewBindings.findChildViewById(this, R.id.image)
    if (image != null) {
      missingId = R.id.text_description
      val textDescription: TextView? = ViewBindings.findChildViewById(this, R.id.text_description)
      if (textDescription != null) {
        binding = ModelUserPageSectionItemEmptyBinding.bind(this)
        return
      }
    }
    // missingId was updated before each lookup, so it names the lookup that returned null.
    val resourceName = resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun setIsSelf(isSelf: Boolean) {
    this.isSelf = isSelf
  }
}
