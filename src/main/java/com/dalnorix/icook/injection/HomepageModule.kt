package com.dalnorix.icook.injection

import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.TabRecipesVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the homepage part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions, app/listeners/FunctionHandlerB).
 */
val homepageModule = module {
    factory { HomepageRepository() }
    viewModel { HomepageVM() }
    // FunctionHandlerB 26.
    viewModel { TabRecipesVM() }
    // ModuleDefinition 28: parameters by position, the Policy then the MainVMData.
    viewModel { params -> MainVM(params.get(), params.get()) }
}
