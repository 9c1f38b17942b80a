package com.dalnorix.icook.injection

import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.data.EditorRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the recipe part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 20-28, else: RecipeLikesVM, RecipeGridVM, RecipeGridRepository, RecipeItemMgr,
 * RecipeItemLiveDataHandler(provider parameter),
 * RecipeDetailRepository, RecipeDetailVM.
 */
val recipeModule = module {
    factory { EditorRepository() }
    viewModel { EditorNewRecipeVM() }
    viewModel { EditorRecipeDetailVM() }
}
