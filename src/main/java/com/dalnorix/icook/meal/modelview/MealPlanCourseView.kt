/*
 * Shows one meal-plan recipe card with the author, dish and favorite counts, a cover image, a play
 * icon and a VIP badge. Epoxy sets recipe and the two click callbacks through the annotated
 * members, then calls bindUI once all props are set, and bindUI fills every child view from
 * recipe.
 */
package com.dalnorix.icook.meal.modelview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMealPlanCourseBinding
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.IconTextView

@ModelView(defaultLayout = R.layout.model_meal_plan_course)
class MealPlanCourseView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Filled in onFinishInflate; setOnBtnMoreClick and bindUI both need it.
     */
    lateinit var binding: ModelMealPlanCourseBinding

    @set:ModelProp
    lateinit var recipe: MealPlanCourseRecipe

    /**
     * Converted once per view from 48 dp.
     */
    val indentPx = WoWoUtil.dpToPx(48, context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelMealPlanCourseBinding.bind(this)
    }

    /**
     * As a callback prop this may receive null, which removes the click listener.
     */
    @CallbackProp
    fun setOnItemClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    @CallbackProp
    fun setOnBtnMoreClick(onClickListener: OnClickListener?) {
        binding.btnMore.setOnClickListener(onClickListener)
    }

    // hides the view for a zero count, otherwise shows the formatted count
    fun setCountText(count: Int, view: IconTextView, @StringRes stringRes: Int) {
        if (count == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // Example: a count of 5 makes the view visible and fills stringRes with
            // ICookUtils.formatCount's text for 5. Negative counts are shown too, because only
            // zero hides the view.
            view.setDisplayText(
                context.getString(
                    stringRes,
                    ICookUtils.formatCount(
                        context,
                        count
                    )
                )
            )
        }
    }

    /**
     * Epoxy calls this after the props are set, so recipe is assigned by then; calling it any
     * earlier throws UninitializedPropertyAccessException.
     */
    @AfterPropsSet
    fun bindUI() {
        binding.textAuthor.text = recipe.user.nickname.trim()
        setCountText(
            recipe.dishesCount,
            binding.textFeaturesDish,
            R.string.recipe_metadata_dish_count
        )
        setCountText(
            recipe.favoritesCount,
            binding.textFeaturesFavorite,
            R.string.recipe_metadata_favorite_count
        )
        FrescoUtils.loadImageWithBlurhash(binding.imgCover, recipe.cover.mediumURL, recipe.cover.blurhash, recipe.cover.coverSize)
        binding.imgPlay.setVisible(recipe.videoId != null)
        binding.vipBadge.setVisible(recipe.vip)

        // VIP titles get a first-line margin of indentPx and a zero margin on later lines; other
        // titles get no span.
        val spannable = SpannableString(recipe.name.trim()).apply {
            if (recipe.vip) {
                setSpan(
                    LeadingMarginSpan.Standard(indentPx, 0),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.textTitle.text = spannable
    }
}
