package com.dalnorix.icook.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val recipeModule = module {
    // New per owner. The nine arguments are resolved by type.
    viewModel { RecipeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { RelevantRecipesViewModel(get(), get()) }
    viewModel { EditViewModel(get(), get(), get()) }
    // Qualifiers "input" and "output" select two distinct bindings. Swapping them swaps their
    // roles.
    viewModel { RecipesIngredientsViewModel(get(named("input")), get(named("output"))) }
    // Each factory returns a new instance per injection.
    factory { IngredientChoicesAdapter(get(), get()) }
    factory { CookingLiveActivityHelper(get()) }
}
