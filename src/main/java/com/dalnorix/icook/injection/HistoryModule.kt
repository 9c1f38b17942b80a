package com.dalnorix.icook.injection

import com.dalnorix.icook.history.HistoryRepo
import com.dalnorix.icook.history.HistoryVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the history part, loaded by [app.bootstrap.AppInitializer].
 * (evidence: app/koin/definitions/ModuleDefinition 26-27).
 */
val historyModule = module {
    viewModel { HistoryVM() }
    single { HistoryRepo() }
}
