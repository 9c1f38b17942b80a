/*
 * Registers the recipe detail, recipe grid and editor classes with Koin. RecipeDetailRepository is
 * a single, while the grid and editor repositories are factories, so each injection gets a new
 * one.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.recipelist.RecipeGridRepository
import com.dalnorix.icook.recipelist.RecipeGridVM
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr

import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.recipe.RecipeDetailRepository
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipe.RecipeLikesVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the recipe part, loaded by [app.bootstrap.AppInitializer].
 */
val recipeModule = module {
    single { RecipeDetailRepository() }
    viewModel { RecipeGridVM() }
    // A factory, so two grids never share a repository instance.
    factory { RecipeGridRepository() }
    viewModel { RecipeLikesVM() }
    factory { EditorRepository() }
    viewModel { EditorNewRecipeVM() }
    viewModel { EditorRecipeDetailVM() }
    viewModel { RecipeDetailVM() }
    // Declared as a viewModel, so RecipeItemMgr lives as long as its owner and is shared only
    // within that owner.
    viewModel { RecipeItemMgr() }
    // DefinitionLambda else: the provider comes as a parameter.
    factory { (provider: RecipeItemLiveDataHandler.Provider) -> RecipeItemLiveDataHandler(provider) }
}
