package com.dalnorix.icook.injection

import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the homepage part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 28: MainVM(Policy, MainVMData parameters); FunctionHandlerB 26: TabRecipesVM.
 */
val homepageModule = module {
    factory { HomepageRepository() }
    viewModel { HomepageVM() }
}
