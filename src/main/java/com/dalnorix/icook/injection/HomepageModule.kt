package com.dalnorix.icook.injection

import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.TabRecipesVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the homepage part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 28: MainVM(Policy, MainVMData parameters).
 */
val homepageModule = module {
    factory { HomepageRepository() }
    viewModel { HomepageVM() }
    // FunctionHandlerB 26.
    viewModel { TabRecipesVM() }
}
