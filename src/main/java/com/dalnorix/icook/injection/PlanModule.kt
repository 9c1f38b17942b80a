/*
 * Registers the meal-plan, planner and shopping-list classes with Koin. Dependencies passed with
 * get() are resolved by type from the container, so each one must be registered somewhere in the
 * Koin graph.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.planner.PlannerPreference
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.dalnorix.icook.shop.data.ShoppingListSyncPreferences
import com.dalnorix.icook.shop.data.ShoppingListSyncRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the plan part, loaded by [app.bootstrap.AppInitializer].
 */
val planModule = module {
    single { PlannerPreference() }
    viewModel { MealPlanVM() }
    // Its one constructor argument is resolved by type from Koin.
    viewModel { ShoppingListItemVM(get()) }
    viewModel { IngredientSelectorVM() }
    single { MealPlanRepository() }
    // Both arguments are filled by type in constructor order.
    single { ShoppingListItemRepository(get(), get()) }
    single { ShoppingListSyncPreferences(get()) }
    // A single, so its four resolved dependencies are bound once, on first use.
    single { ShoppingListSyncRepository(get(), get(), get(), get()) }
}
