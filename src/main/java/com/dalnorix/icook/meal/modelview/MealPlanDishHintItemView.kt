/*
 * Item view for a dish hint, with a cover image, recipe and author name texts, a marker icon and
 * an upload area. onFinishInflate looks up six child ids in a fixed order and builds the binding
 * only when all of them exist; otherwise it throws with the first missing id.
 * MealPlanDishHintItemViewModel_ assigns recipe and the two listeners, and its post-bind step
 * reads recipe back to fill the views.
 */
package com.dalnorix.icook.meal.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMealPlanDishHintItemBinding
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class MealPlanDishHintItemView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned by the model's bind; reading it before that throws.
     */
    lateinit var recipe: MealPlanCourseRecipe

    lateinit var binding: ModelMealPlanDishHintItemBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val _view = this
        // _id is updated before each lookup, so the message after the nested checks names the id
        // that failed.
        var _id = R.id.btn_upload_dish
        val btnUploadDish = ViewBindings.findChildViewById<IconTextView>(_view, _id)
        if (btnUploadDish != null) {
            _id = R.id.container_upload_dish
            val containerUploadDish = ViewBindings.findChildViewById<LinearLayout>(_view, _id)
            if (containerUploadDish != null) {
                _id = R.id.img_cover
                val imgCover = ViewBindings.findChildViewById<CustomDraweeView>(_view, _id)
                if (imgCover != null) {
                    _id = R.id.layout_marker
                    val layoutMarker = ViewBindings.findChildViewById<IconTextView>(_view, _id)
                    if (layoutMarker != null) {
                        _id = R.id.text_author_name
                        val textAuthorName = ViewBindings.findChildViewById<TextView>(_view, _id)
                        if (textAuthorName != null) {
                            _id = R.id.text_recipe_name
                            val textRecipeName = ViewBindings.findChildViewById<TextView>(_view, _id)
                            if (textRecipeName != null) {
                                binding = ModelMealPlanDishHintItemBinding.bind(this)
                                return
                            }
                        }
                    }
                }
            }
        }
        val _missingId = getResources().getResourceName(_id)
        throw NullPointerException("Missing required view with ID: ".plus(_missingId))
    }

    /**
     * The listener is attached to container_upload_dish, not to btn_upload_dish; null removes it.
     */
    @JvmName("setOnBtnUploadDishClick")
    fun setOnBtnUploadDishClick(listener: OnClickListener?) {
        binding.containerUploadDish.also { view ->
            view.setOnClickListener(listener)
        }
    }

    /**
     * Sets the listener on the item view itself, so a tap on the row reaches it; null removes it.
     */
    @JvmName("setOnItemClick")
    fun setOnItemClick(onClickListener: OnClickListener?) {
        this.setOnClickListener(onClickListener)
    }
}
