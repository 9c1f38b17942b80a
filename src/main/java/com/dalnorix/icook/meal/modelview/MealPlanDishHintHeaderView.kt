/*
 * Header row with a close button and a header text. onFinishInflate confirms that both child views
 * exist before creating the binding, and setBtnCloseClick forwards a listener to the close button.
 */
package com.dalnorix.icook.meal.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMealPlanDishHintHeaderViewBinding
import com.dalnorix.icook.views.IconTextView

class MealPlanDishHintHeaderView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelMealPlanDishHintHeaderViewBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val _view = this
        // _id always holds the id last looked up, so the exception names the first child that is
        // missing.
        var _id = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<IconTextView>(_view, _id)
        if (btnClose != null) {
            _id = R.id.text_header
            if (ViewBindings.findChildViewById<TextView>(_view, _id) != null) {
                binding = ModelMealPlanDishHintHeaderViewBinding.bind(this)
                return
            }
        }
        val _missingId = getResources().getResourceName(_id)
        throw NullPointerException("Missing required view with ID: ".plus(_missingId))
    }

    /**
     * Needs binding, which exists only after onFinishInflate; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmName("setBtnCloseClick")
    fun setBtnCloseClick(listener: OnClickListener?) {
        binding.btnClose.also { view ->
            view.setOnClickListener(listener)
        }
    }
}
