/*
 * Keeps the recipe page's section tabs in step with scrolling. On each scroll it finds the current
 * section: the first section header visible on screen, or else the nearest one above it. It maps
 * that section to a tab index and tells the controller when the tab changes. It also caches two
 * ads once, when the section id reaches the ingredient section's id, and shows or hides the sticky
 * tab bar based on the top visible item.
 */
package com.dalnorix.icook.recipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecipeDetailScrollListener(
    private val activity: RecipeDetailActivity
) : RecyclerView.OnScrollListener() {
    private val sectionIds = setOf(
        RecipeDetailController.INFORMATION_SECTION_ID,
        RecipeDetailController.CALORIES_SECTION_ID,
        RecipeDetailController.INGREDIENTSECTION_ID,
        RecipeDetailController.STEP_SECTION_ID,
        RecipeDetailController.DISH_SECTION_ID,
        RecipeDetailController.COMMENT_SECTION_ID
    )

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstPos = activity.linearLayoutManager.findFirstVisibleItemPosition()
        val lastPos = activity.linearLayoutManager.findLastVisibleItemPosition()

        // The layout manager reports -1 when no items are laid out; nothing is updated then.
        if (firstPos == -1 || lastPos == -1) {
            return
        }

        var sectionPos = -1

        for (viewPos in firstPos..lastPos) {
            // Model ids are compared as Int. sectionPos stores the matched section id, not an
            // adapter position.
            val id = activity.recipeDetailController.adapter.getModelAtPosition(viewPos).id().toInt()

            if (sectionIds.contains(id)) {
                sectionPos = id
                break
            }
        }

        // No section header on screen: look upwards for the section we are in
        if (sectionPos == -1) {
            // The search starts just above the first visible item. When firstPos is 0, the range
            // is 0 downTo 0, so item 0 is checked again.
            for (viewPos in (firstPos - 1).coerceAtLeast(0) downTo 0) {
                val id = activity.recipeDetailController.adapter.getModelAtPosition(viewPos).id().toInt()

                if (sectionIds.contains(id)) {
                    sectionPos = id
                    break
                }
            }
        }

        if (sectionPos >= 0) {
            // The calories tab exists only when showSecondTab is set, so the same section maps to
            // different indices. For example, the steps section is tab 3 with calories and tab 2
            // without.
            val sectionIds = if (activity.recipeDetailVm.showSecondTab) {
                listOf(
                    RecipeDetailController.INFORMATION_SECTION_ID,
                    RecipeDetailController.CALORIES_SECTION_ID,
                    RecipeDetailController.INGREDIENTSECTION_ID,
                    RecipeDetailController.STEP_SECTION_ID,
                    RecipeDetailController.DISH_SECTION_ID,
                    RecipeDetailController.COMMENT_SECTION_ID
                )
            } else {
                listOf(
                    RecipeDetailController.INFORMATION_SECTION_ID,
                    RecipeDetailController.INGREDIENTSECTION_ID,
                    RecipeDetailController.STEP_SECTION_ID,
                    RecipeDetailController.DISH_SECTION_ID,
                    RecipeDetailController.COMMENT_SECTION_ID
                )
            }

            // A section missing from the list, such as calories when that tab is hidden, falls
            // back to tab 0.
            val selectedPos = (sectionIds.indexOf(sectionPos)).coerceAtLeast(0)

            if (selectedPos != activity.recipeDetailVm.tabPosition) {
                activity.recipeDetailController.setScrollPosition(selectedPos)
            }
        }

        // Load the bottom and middle ads once, when the ingredient section is reached
        if (sectionPos >= RecipeDetailController.INGREDIENTSECTION_ID && !activity.recipeDetailVm.loadedAd.getAndSet(true)) {
            // getAndSet(true) tests and sets the flag in one step, so these two loads run only
            // while loadedAd is false, not on every scroll event.
            activity.getAdLoader().loadAdToCache(activity.getAdLoader().getPosition(configKey = "Ad_V2_RecipeBottomDFPadunit").getAdUnitId())
            activity.getAdLoader().loadAdToCache(activity.getAdLoader().getPosition(configKey = "Ad_V2_RecipeMiddleDFPadunit").getAdUnitId())
        }

        // Uses the top visible model's id. Above NAVIGATION_ID, the sticky tabs show only if
        // stickyNavigationEnabled; at or below it, they hide. Above it with sticky navigation
        // disabled, visibility is left unchanged.
        val sectionId = activity.recipeDetailController.adapter.getModelAtPosition(firstPos).id().toInt()
        if (sectionId > RecipeDetailController.NAVIGATION_ID && activity.recipeDetailVm.stickyNavigationEnabled) { // section id > navigationId
            activity.binding.constraintLayoutSecond.visibility = View.VISIBLE // show sticky navigation tabs
        } else if (sectionId <= RecipeDetailController.NAVIGATION_ID) {
            activity.binding.constraintLayoutSecond.visibility = View.GONE // hide sticky navigation tabs
        }
    }
}
