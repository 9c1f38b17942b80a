/*
 * Builds the Epoxy list for the meal plan screen from MealPlanVM state and PrefDaemon. Non-VIP
 * users get one feature card with VIP landing and login buttons. VIP users get an empty-state card
 * when dailyCourseIds is empty, otherwise one card per course. Those cards are expired ones with
 * an upload button when selectedDate is before today. Click handlers sit in the companion and
 * capture only the activity and view model passed in. They start activities, open URLs or push
 * values into the view model for its observers.
 */
package com.dalnorix.icook.meal

import com.dalnorix.icook.vip.VIPLandingActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.model.MealPlanCourse
import com.dalnorix.icook.meal.modelview.MealPlanCourseExpiredViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanCourseViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanEmptyViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanVIPFeatureViewModel_
import com.dalnorix.icook.utils.ICookUtils
import java.lang.ref.WeakReference
import java.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MealPlanController(activity: Activity, private val mealPlanVM: MealPlanVM) : EpoxyController(), KoinComponent {
    /**
     * Held weakly; if the activity has been collected, buildModels adds no models at all.
     */
    private val activityRef = WeakReference(activity)
    val prefDaemon: PrefDaemon by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()

    init {
        // With duplicate filtering on, a model whose ID was already added in the same build is
        // filtered out, so course IDs should be unique per day.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        activityRef.get()?.let { activity ->
            if (prefDaemon.isVip) {
                val courses = mealPlanVM.dailyCourseIds

                if (courses.isEmpty()) {
                    MealPlanEmptyViewModel_()
                        .withEmptyViewId()
                        .btnBrowseRecipeClick {
                            openPopularRecipes(activity, it)
                        }
                        .btnBrowseWeeklyMenuClick {
                            openBlogTag(activity, it)
                        }
                        .addTo(this)
                } else {
                    // Past dates show expired course cards
                    if (mealPlanVM.selectedDate < LocalDate.now()) {
                        // The comparison above is strict, so today counts as current, not expired.
                        // Only the first expired card, index 0, shows the tooltip, and its ID is
                        // the course ID widened to Long.
                        courses.forEachIndexed { index, meal ->
                            MealPlanCourseExpiredViewModel_()
                                .id(meal.id.toLong())
                                .recipe(meal.recipe)
                                .activity(activity)
                                .showTooltip(index == 0)
                                .btnMoreClickListener {
                                    deleteCourseExpired(mealPlanVM, meal, it)
                                }
                                .btnUploadDishClickListener {
                                    postRecipeIdClick(mealPlanVM, meal, it)
                                }
                                .itemClickListener {
                                    openRecipeDetail(activity, meal, it)
                                }
                                .addTo(this)
                        }
                    } else {
                        // Current courses use withId(meal.id) and offer no upload action, only
                        // options and detail.
                        courses.forEach { meal ->
                            MealPlanCourseViewModel_()
                                .withId(meal.id)
                                .recipe(meal.recipe)
                                .onBtnMoreClick {
                                    deleteCourse(mealPlanVM, meal, it)
                                }
                                .onItemClick {
                                    openRecipeDetail(activity, meal, it)
                                }
                                .addTo(this)
                        }
                    }
                }
            } else {
                MealPlanVIPFeatureViewModel_()
                    .withVipFeaturesId()
                    .btnVipLandingClick {
                        openVipLanding(activity, it)
                    }
                    .btnLoginClick {
                        showLoginDialog(mealPlanVM, it)
                    }
                    .addTo(this)
            }
        }
    }

    companion object {
        /**
         * Each handler takes the clicked View just to fit the listener signature and ignores it.
         */
        private fun postRecipeIdClick(
            mealPlanVM: MealPlanVM,
            meal: MealPlanCourse,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Posts the recipe's ID, not the course's ID, on clearCoursesEvent.
            mealPlanVM.clearCoursesEvent.postValue(meal.recipe.id)
        }

        private fun openRecipeDetail(activity: Activity, meal: MealPlanCourse, @Suppress("UNUSED_PARAMETER") view: View) {
            // The target screen reads the recipe from the recipe_id extra, and NO_ANIMATION
            // suppresses the transition.
            val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setClass(activity, com.dalnorix.icook.recipe.RecipeDetailActivity::class.java)
                .putExtra("recipe_id", meal.recipe.id)
            activity.startActivity(intent)
        }

        private fun showLoginDialog(mealPlanVM: MealPlanVM, @Suppress("UNUSED_PARAMETER") view: View) {
            // Assigns value directly instead of posting, so this must run on the main thread, as
            // Epoxy click callbacks do.
            mealPlanVM.dailyCoursesLiveData.value = EventWraper(MealPlanVM.MealPlanResponse.ShowLoginDialog())
        }

        private fun openPopularRecipes(activity: Activity, @Suppress("UNUSED_PARAMETER") view: View) {
            // openUrl is an extension brought into scope from ICookUtils through run.
            ICookUtils.run { activity.openUrl("https://recipes-app.example/recipes/popular") }
        }

        private fun openVipLanding(activity: Activity, @Suppress("UNUSED_PARAMETER") view: View) {
            // Passes mealplan as the VIPEntry extra so the landing screen can tell where it was
            // opened from.
            val intent =
                Intent(activity, VIPLandingActivity::class.java)
                    .putExtra("VIPEntry", "mealplan")
            activity.startActivity(intent)
        }

        private fun openBlogTag(activity: Activity, @Suppress("UNUSED_PARAMETER") view: View) {
            ICookUtils.run { activity.openUrl("https://blog.recipes-app.example/tags/10536") }
        }

        /**
         * Expired and current courses open the same options through showCourseOptions; only the
         * caller differs.
         */
        private fun deleteCourseExpired(mealPlanVM: MealPlanVM, meal: MealPlanCourse, @Suppress("UNUSED_PARAMETER") view: View) {
            mealPlanVM.showCourseOptions(meal)
        }

        private fun deleteCourse(mealPlanVM: MealPlanVM, meal: MealPlanCourse, @Suppress("UNUSED_PARAMETER") view: View) {
            mealPlanVM.showCourseOptions(meal)
        }
    }
}
