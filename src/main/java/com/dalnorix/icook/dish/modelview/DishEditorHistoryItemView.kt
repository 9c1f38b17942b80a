package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorHistoryItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.CustomDraweeView

class DishEditorHistoryItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  lateinit var binding: ModelDishEditorHistoryItemBinding
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var recipe: Recipe

  /**
   * id tracks the child last looked up, so the exception names the first missing view.
   * layout_recipe_information must exist but is not kept in the binding.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = ModelDishEditorHistoryItemBinding.bind(this)
}

  /**
   * Requires onFinishInflate to have run, since binding is lateinit.
   */
  fun setIsChecked(isChecked: Boolean) {
    binding.radioButton.isChecked = isChecked
  }

  /**
   * A null listener removes any existing click handler from the root.
   */
  fun setOnItemClickListener(listener: OnClickListener?) {
    binding.root.setOnClickListener(listener)
  }
}
