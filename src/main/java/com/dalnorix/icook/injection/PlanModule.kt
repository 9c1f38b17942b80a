package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the plan part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 11-19: PlannerPreference, TabPlanVM, MealPlanVM, MealPlanRepository, IngredientSelectorVM,
 * ShoppingListItemRepository, ShoppingListSyncPreferences, ShoppingListSyncRepository, ShoppingListItemVM.
 */
val planModule = module {
}
