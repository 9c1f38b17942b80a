/*
 * Registers the dish classes with Koin. One shared DishRepository serves four ViewModels, each
 * scoped to its own owner.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM
import com.dalnorix.icook.dish.data.DishRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the dish part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions ModuleDefinition 15-19).
 */
val dishModule = module {
    // A single, so the dish screens share one repository instance.
    single { DishRepository() }
    viewModel { DishVM() }
    viewModel { DishEditorVM() }
    viewModel { ReferenceRecipeSelectorVM() }
    viewModel { DishFeedVM() }
}
