/*
 * Holds the view binding for a hint row and three flags that a model sets before reading them back
 * to choose texts and visibility. The binding exists only after inflation finishes.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorHintBinding
import com.dalnorix.icook.views.IconTextView

class DishEditorHintView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  lateinit var binding: ModelDishEditorHintBinding
  /**
   * JvmName keeps the JVM setter named setIsEditMode rather than Kotlin's default setEditMode.
   */
  @set:JvmName("setIsEditMode")
  var isEditMode = false
  var hasReference = false
  var hasHistory = false

  override fun onFinishInflate() {
    super.onFinishInflate()
    // binding is lateinit and assigned only here, so calling setOnEditClick before inflation
    // finishes throws UninitializedPropertyAccessException.
    binding = ModelDishEditorHintBinding.bind(this)
}

  fun setOnEditClick(clickListener: OnClickListener?) {
    binding.iconText.setOnClickListener(clickListener)
  }
}
