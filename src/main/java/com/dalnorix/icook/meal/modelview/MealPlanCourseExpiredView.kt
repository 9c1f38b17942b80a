/*
 * Shows one recipe card of a meal plan with an upload-dish button, and can show a one-time tooltip
 * on that button. The model in MealPlanCourseExpiredViewModel_ sets activity, recipe and
 * showTooltip and wires the click listeners, then calls bindUI, which reads all of those fields.
 * The tooltip's seen flag lives in the injected PlannerPreference's shared preferences, so every
 * instance of this view reads and writes the same flag.
 */
package com.dalnorix.icook.meal.modelview

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelMealPlanCourseExpiredBinding
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe
import com.dalnorix.icook.planner.PlannerPreference
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.WoWoUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MealPlanCourseExpiredView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), KoinComponent {
    /**
     * Set in onFinishInflate, so the button setters and bindUI need the view to have finished
     * inflating first.
     */
    lateinit var binding: ModelMealPlanCourseExpiredBinding

    lateinit var recipe: MealPlanCourseRecipe

    /**
     * Read by bindUI only when a tooltip is to be shown, as the host that ViewTooltip attaches to.
     */
    lateinit var activity: Activity

    /**
     * A null value skips the tooltip check entirely, and false skips it as well.
     */
    var showTooltip: Boolean? = null

    /**
     * Computed once per view from 48 dp and used as the first-line margin of VIP titles.
     */
    val indentPx = WoWoUtil.dpToPx(48, context)
    /**
     * Koin resolves this lazily on first access, which happens only in the tooltip branch of
     * bindUI.
     */
    val plannerPreference: PlannerPreference by inject()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelMealPlanCourseExpiredBinding.bind(this)
    }

    fun setOnItemClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    fun setOnBtnMoreClick(onClickListener: OnClickListener?) {
        binding.btnMore.setOnClickListener(onClickListener)
    }

    fun setOnBtnUploadDishClick(onClickListener: OnClickListener?) {
        binding.btnUploadDish.setOnClickListener(onClickListener)
    }

    /**
     * Reads recipe and, when a tooltip is shown, activity, so both lateinit fields must be set
     * first or this throws UninitializedPropertyAccessException.
     */
    fun bindUI() {
        binding.textAuthor.text = recipe.user.nickname.trim()
        if (recipe.vip) {
            binding.vipBadge.visibility = View.VISIBLE
        } else {
            binding.vipBadge.visibility = View.GONE
        }
        FrescoUtils.loadImageWithBlurhash(
            binding.imgCover,
            recipe.cover.mediumURL,
            recipe.cover.blurhash,
            recipe.cover.coverSize
        )
        binding.imgPlay.setVisible(recipe.videoId != null)
        binding.vipBadge.setVisible(recipe.vip)

        // For a VIP recipe the span indents only the first line of the title by indentPx, and
        // later lines keep a zero margin. Non-VIP titles carry no span.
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
        showTooltip?.let { show ->
            // the tip is shown only until the user has dismissed it once
            if (show && !plannerPreference.sharedPreferences.getBoolean("hasUploadDishTipShown", false)) {
                // Hides itself after 3000 ms or when tapped, and onHide then records the flag.
                ViewTooltip
                    .on(activity, binding.btnUploadDish)
                    .autoHide(true, 3000)
                    .corner(8)
                    .clickToHide(true)
                    .color(context.getColor(R.color.ic_black_color))
                    .textColor(context.getColor(R.color.ic_white_color))
                    .position(ViewTooltip.Position.BOTTOM)
                    .text(context.getString(R.string.meal_plan_upload_dish_tip))
                    .onHide {
                        // apply writes the flag asynchronously; once it is true, later bindUI
                        // calls on any instance skip the tooltip.
                        plannerPreference.sharedPreferences.edit().putBoolean("hasUploadDishTipShown", true).apply()
                    }
                    .show()
            }
        }
    }
}
