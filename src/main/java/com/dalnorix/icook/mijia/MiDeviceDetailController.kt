/*
 * Builds the detail rows for a cooker as Epoxy models, with the status row first, then rows chosen
 * by state code. Each property setter and setSmartCookerRecipe requests a rebuild, so the activity
 * only assigns values. Nothing is built until cookerStatus is set. The running recipe is found by
 * matching the status recipe id against the recipe list the activity loads.
 */
package com.dalnorix.icook.mijia

import android.app.Activity
import android.content.Context
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.evnovo.device.bean.CookerStatus
import com.evnovo.device.common.IDevice
import com.dalnorix.icook.R
import com.dalnorix.icook.getCookingTimeText
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.ICookUtils

/**
 * The context must be an Activity, because the recipe prompt row casts it to one to open a page.
 */
class MiDeviceDetailController(val context: Context) : EpoxyController() {

    /**
     * Owned copy of the loaded recipes, used only to find the recipe the cooker reports as
     * running.
     */
    private val smartCookerRecipes: MutableSet<Recipe> = LinkedHashSet()
    var iDevice: IDevice? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var recipe: Recipe? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var cookerStatus: CookerStatus? = null
        set(value) {
            field = value
            requestModelBuild()
        }


    override fun buildModels() {
        cookerStatus?.let { status ->
            var startDeviceCallback: View.OnClickListener? = null
            MiDeviceModelViewModel_()
                    .modelIdText("status")
                    .title(R.string.md_status_title)
                    .description((MiDeviceStatus.getStatusStringRes(status.stateCode)))
                    .descriptionColor((MiDeviceStatus.getStatusColorRes(status.stateCode)))
                    .btnClickListener(startDeviceCallback)
                    .addTo(this)
            // Other state codes, standby included, show only the status row.
            when (status.stateCode) {
                MiDeviceStatus.getStatusPreheat() -> setWaitingContent()
                MiDeviceStatus.getStatusCooking() -> setCookingContent(startDeviceCallback, status)
                MiDeviceStatus.getStatusDone() -> setAutoKeepWarmContent(startDeviceCallback, status)
            }
        }
    }

    /**
     * Fixed model ids "recipe" and "time" let Epoxy diff rows across rebuilds rather than
     * recreating them.
     */
    private fun setAutoKeepWarmContent(startDeviceCallback: View.OnClickListener?, status: CookerStatus) {
        // Compares after widening the status id to Long; with no match, for example before the
        // recipe list arrives, only the time row is shown until setSmartCookerRecipe triggers a
        // rebuild.
        var recipeStarted = smartCookerRecipes.filter { it.xiaomiRecipeId == status.recipeId.toLong() }.firstOrNull()
        if (recipeStarted != null) {
            MiDeviceModelViewModel_()
                    .modelIdText("recipe")
                    .title(R.string.md_recipe_title)
                    .descriptionColor(R.color.md_status_keep_warm)
                    .btnClickListener(startDeviceCallback)
                    .description(recipeStarted.name)
                    .recipeImage(recipeStarted.cover?.mediumURL)
                    .addTo(this)
        }
        MiDeviceModelViewModel_()
                .modelIdText("time")
                .title(R.string.recipe_time)
                .description(context.resources.getString(R.string.md_cooker_status_keep_warm_time, status.time))
                .descriptionColor(R.color.md_status_keep_warm)
                .btnClickListener(startDeviceCallback)
                .addTo(this)
    }

    private fun setCookingContent(startDeviceCallback: View.OnClickListener?, status: CookerStatus) {
        var recipeStarted = smartCookerRecipes.filter { it.xiaomiRecipeId == status.recipeId.toLong() }.firstOrNull()
        if (recipeStarted != null) {
            MiDeviceModelViewModel_()
                    .modelIdText("recipe")
                    .title(R.string.md_recipe_status_content)
                    .descriptionColor(R.color.md_status_cooking)
                    .btnClickListener(startDeviceCallback)
                    .description(recipeStarted.name)
                    .recipeImage(recipeStarted.cover?.mediumURL)
                    .addTo(this)
        }
        // The remaining-time text comes from getCookingTimeText using the current status.
        MiDeviceModelViewModel_()
                .modelIdText("time")
                .title(R.string.md_recipe_left_time)
                .description(getCookingTimeText(status, context))
                .descriptionColor(R.color.md_status_cooking)
                .btnClickListener(startDeviceCallback)
                .addTo(this)
    }

    private fun setWaitingContent() {

        // Preheat with no recipe passed in asks the user to choose one; with a recipe, it shows
        // that recipe as ready.
        if (recipe == null) {
            MiDeviceModelViewModel_()
                    .modelIdText("recipe")
                    .title(R.string.md_select_recipe_title)
                    .description(R.string.md_select_recipe_description)
                    .descriptionColor(R.color.md_status_preheat)
                    .btnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            with(ICookUtils) { (context as Activity).openUrl("https://cookbook.example/categories/600") }
                        }
                    })
                    .addTo(this)
        } else {
            MiDeviceModelViewModel_()
                    .modelIdText("recipe")
                    .title(R.string.md_ready_recipe_title)
                    .description(recipe!!.name)
                    .descriptionColor(R.color.md_status_background_ready)
                    .recipeImage(recipe!!.cover?.mediumURL)
                    .addTo(this)
        }
    }


    /**
     * Clears and then copies the given elements, so the controller keeps its own snapshot rather
     * than sharing the caller's set.
     */
    fun setSmartCookerRecipe(smartCookRecipe: Set<Recipe>) {
        smartCookerRecipes.clear()
        smartCookerRecipes.addAll(smartCookRecipe)
        requestModelBuild()
    }

}
