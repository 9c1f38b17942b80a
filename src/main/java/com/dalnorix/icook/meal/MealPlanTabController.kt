/*
 * Builds the Epoxy models for the meal-plan tab from the VIP flag in PrefDaemon and the courses
 * held by MealPlanVM. Exactly one of four states is shown: a VIP promotion for non-VIP users, an
 * empty view when there are no courses, expired course cards, or active course cards. Click
 * listeners route to analytics, the view model, web pages or other activities, all using the
 * activity passed in.
 */
package com.dalnorix.icook.meal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.modelview.MealPlanCourseExpiredViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanCourseViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanEmptyViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanVIPFeatureViewModel_
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPEntryConstants
import com.dalnorix.icook.vip.VIPLandingActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MealPlanTabController(
  private val activity: Activity,
  private val mealPlanVM: MealPlanVM,
) : EpoxyController(), KoinComponent {
  val analyticsDaemon: AnalyticsDaemon by inject()
  val prefDaemon: PrefDaemon by inject()

  init {
    // Epoxy drops models whose IDs repeat within one build instead of failing.
    setFilterDuplicates(true)
  }

  override fun buildModels() {
    // Resolve the injected daemons up front; the click listeners capture these instances
    val analyticsDaemon = this.analyticsDaemon
    val prefDaemon = this.prefDaemon
    // Read on each build, so a change in VIP status shows only after the next model build.
    if (!prefDaemon.isVip()) {
      add(MealPlanVIPFeatureViewModel_().apply {
        id("vipFeatures")
        // Logs a vip_entry_click event tagged with the meal-planner page and calendar-view entry,
        // then opens VIPLandingActivity; the upgrade button instead hands off to mealPlanVM.
        onLearnMoreClick { _ ->
          analyticsDaemon.logEvent(
            "vip_entry_click",
            Bundle().apply {
              putString(
                "vip_entry_page",
                VIPEntryConstants.mealPlanner
              )
              putString(
                "vip_entry_name",
                VIPEntryConstants.calendarView
              )
            }
          )
          activity.startActivity(Intent(activity, VIPLandingActivity::class.java))
        }
        onUpgradeClick { _ ->
          mealPlanVM.onVipEntryClick("vip_entry")
        }
      })
      // Stops here so non-VIP users see only the promotion, never courses.
      return
    } else if (mealPlanVM.courses.isEmpty()) {
      add(MealPlanEmptyViewModel_().apply {
        id("emptyView")
        onPopularClick { _ ->
          ICookUtils
            .openUrl(activity, "https://cookbook.example/recipes/popular")
        }
        onBlogClick { _ ->
          if (prefDaemon.isVip()) {
            ICookUtils
              .openUrl(
                activity,
                "https://blog.cookbook.example/tags/10536"
              )
          } else {
            activity.startActivity(
              Intent(
                activity,
                VIPLandingActivity::class.java
              )
            )
          }
        }
      })
    } else if (mealPlanVM.isExpired()) {
      for ((i, course) in mealPlanVM.courses.withIndex()) {
        add(MealPlanCourseExpiredViewModel_().apply {
          courseId(course.id)
          recipe(course.recipe)
          activity(activity)
          // Only the first expired card, index 0, gets isFirst set to true.
          isFirst(i == 0)
          onCourseClick { _ ->
            mealPlanVM.onCourseSelected(course)
          }
          onRecipeIdClick { _ ->
            mealPlanVM.onRecipeSelected(course.recipe.id)
          }
          // Opens recipe details for this course's recipe through the recipe_id extra, with the
          // transition animation turned off.
          onCardClick { _ ->
            val intent = Intent()
              .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
              .setClass(activity, RecipeDetailActivity::class.java)
              .putExtra("recipe_id", course.recipe.id)
            activity.startActivity(intent)
          }
        })
      }
    } else {
      // Active courses are built the same way, minus the recipe-id click, the activity and the
      // first-card flag.
      for (course in mealPlanVM.courses) {
        add(MealPlanCourseViewModel_().apply {
          courseId(course.id)
          recipe(course.recipe)
          onCourseClick { _ ->
            mealPlanVM.onCourseSelected(course)
          }
          onCardClick { _ ->
            val intent = Intent()
              .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
              .setClass(activity, RecipeDetailActivity::class.java)
              .putExtra("recipe_id", course.recipe.id)
            activity.startActivity(intent)
          }
        })
      }
    }
  }
}
