/*
 * Empty state for the meal plan, with a title text and the buttons btn_browse_recipe and
 * btn_browse_weekly_menu. onFinishInflate confirms that all three child views exist before
 * creating the binding, and otherwise throws with the first missing id. The two setters forward
 * listeners to the buttons and work only once that binding exists.
 */
package com.dalnorix.icook.meal.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMealPlanEmptyViewBinding

class MealPlanEmptyView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelMealPlanEmptyViewBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val _view = this
        // The ids are tried in the order btn_browse_recipe, btn_browse_weekly_menu, text_title,
        // and _id keeps the one that failed.
        var _id = R.id.btn_browse_recipe
        val btnBrowseRecipe = ViewBindings.findChildViewById<TextView>(_view, _id)
        if (btnBrowseRecipe != null) {
            _id = R.id.btn_browse_weekly_menu
            val btnBrowseWeeklyMenu = ViewBindings.findChildViewById<TextView>(_view, _id)
            if (btnBrowseWeeklyMenu != null) {
                _id = R.id.text_title
                if (ViewBindings.findChildViewById<TextView>(_view, _id) != null) {
                    binding = ModelMealPlanEmptyViewBinding.bind(this)
                    return
                }
            }
        }
        val _missingId = getResources().getResourceName(_id)
        throw NullPointerException("Missing required view with ID: ".plus(_missingId))
    }

    /**
     * Passing null clears the button's click handler; calling this before onFinishInflate throws
     * because binding is not yet set.
     */
    @JvmName("setBtnBrowseRecipeClick")
    fun setBtnBrowseRecipeClick(listener: OnClickListener?) {
        binding.btnBrowseRecipe.also { view ->
            view.setOnClickListener(listener)
        }
    }

    @JvmName("setBtnBrowseWeeklyMenuClick")
    fun setBtnBrowseWeeklyMenuClick(listener: OnClickListener?) {
        binding.btnBrowseWeeklyMenu.also { view ->
            view.setOnClickListener(listener)
        }
    }
}
