package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the recipe part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 20-28, else: RecipeLikesVM, RecipeGridVM, RecipeGridRepository, RecipeItemMgr,
 * RecipeItemLiveDataHandler(provider parameter), EditorRepository, EditorNewRecipeVM, EditorRecipeDetailVM,
 * RecipeDetailRepository, RecipeDetailVM.
 */
val recipeModule = module {
}
