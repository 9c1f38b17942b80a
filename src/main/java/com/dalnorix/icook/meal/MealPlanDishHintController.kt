/*
 * Builds the dish-hint list as Epoxy models from MealPlanVM's dailyCourseIds: a full-width header
 * with a close button, then one half-width card per course. Nothing is built unless the user is
 * VIP and the list is not empty, so otherwise the grid stays blank. Header and card taps don't
 * change the list directly; they set or post view-model events that MealPlanDishHintActivity
 * observes. The exception is opening a recipe, which starts RecipeDetailActivity from here.
 */
package com.dalnorix.icook.meal

import android.app.Activity
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.modelview.MealPlanDishHintHeaderViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanDishHintItemViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MealPlanDishHintController(
    private val activity: Activity,
    private val mealPlanVM: MealPlanVM
) :
    EpoxyController(), KoinComponent {

    val prefDaemon: PrefDaemon by inject()

    init {
        // Drops any model whose id repeats one already added in the same build, such as two
        // courses that share an id.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        // These values match the two-span grid set up in the activity: 2 fills a whole row, and 1
        // takes half of it.
        val headerSpanSizeOverride = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
        val itemSpanSizeOverride = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

        // Local copies are captured by the click listeners below instead of the controller's own
        // properties.
        val model = mealPlanVM
        val copyActivity = activity

        if (prefDaemon.isVip && mealPlanVM.dailyCourseIds.isNotEmpty()) {
            MealPlanDishHintHeaderViewModel_()
                .id("MealPlanDishHintHeaderViewModel")
                .closeBtnClick(View.OnClickListener {
                    model.courseMenuEvent.value = MealPlanVM.DishHintResponse.FinishActivity
                })
                .spanSizeOverride(headerSpanSizeOverride)
                .addTo(this)

            mealPlanVM.dailyCourseIds.forEach { course ->
                MealPlanDishHintItemViewModel_()
                    .id(course.id.toLong())
                    .recipe(course.recipe)
                    .spanSizeOverride(itemSpanSizeOverride)
                    .onUploadBtnClickListener(View.OnClickListener {
                        // postValue delivers later on the main thread, and the activity responds
                        // by calling clearCourse with its date.
                        model.clearCoursesEvent.postValue(course.recipe.id)
                    })
                    .onCourseClickListener(View.OnClickListener {
                        Intent()
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setClass(copyActivity, com.dalnorix.icook.recipe.RecipeDetailActivity::class.java)
                            .putExtra("recipe_id", course.recipe.id)
                            .let { copyActivity.startActivity(it) }
                    })
                    .addTo(this)
            }
        }
    }
}
