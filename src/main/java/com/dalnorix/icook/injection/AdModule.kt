package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the ad part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * FunctionHandlerB 17-23: the ad loaders (RecipeDetailAdLoader with a Context parameter, RecipesAdLoader,
 * SearchAdLoader, TransitionalAdLoader, FPv2AdLoader, AppOpenManager, DishesAdLoader).
 */
val adModule = module {
}
