/*
 * Groups read-only string constants tied to VIP screens and prompts, such as homepage, search,
 * recipe, sorting and meal planner values. The object holds no logic, and every value is a
 * lowercase snake_case string.
 */
package com.dalnorix.icook.vip

/**
 * These are declared with val rather than const val, so callers read each one through the object's
 * getter instead of having it inlined.
 */
object VIPEntryConstants {
    val homepageSource = "homepage"
    val categorySource= "category"
    val searchSource = "search"
    val recipesSource = "recipes"
    val othersSource = "others"
    val shoppingList = "shopping_list"
    val mealPlanner = "meal_planner"
    val aiBot = "ai_bot"
    val frontpageVip = "frontpage_vip"
    val categoryVipSorting = "category_vip_sorting"
    val clickVipSorting = "click_vip_sorting"
    val noAdVip = "noad_vip"
    val vipRecipe = "vip_recipe"
    val recipeVipCalories = "recipe_vip_calories"
    val clickVipModalSearch = "click_vip_modal_search"
    val saveSearchVip = "save_search_vip"
    val settingUpgradeVip = "setting_upgrade_vip"
    val saveVipSorting = "save_vip_sorting"
    val clickVipModalSorting = "click_vip_modal_sorting"
    val searchVipSortingContentTop = "search_vip_sorting_content_top"
    val searchVipSortingContentBottom = "search_vip_sorting_content_bottom"
    val ingredientView = "ingredient_view"
    val calendarView = "calendar_view"
    val clickVipModalIngredientView = "click_vip_modal_ingredient_view"
    /**
     * This holds the same string as aiBot, so the two cannot be told apart by value.
     */
    val aiBotAlt = "ai_bot"
    val searchSorting = "search_sorting"
    val searchAdvanced = "search_advanced"
    val searchCookingTime = "search_cookingtime"
    val searchVego= "search_vego"
    val searchVideo = "search_video"

    val recipeAddMealPlan = "recipe_add_mealplan"
    val newYearEvent = "new_year_event"
    val searchVipQuery = "search_vip_query"
}
