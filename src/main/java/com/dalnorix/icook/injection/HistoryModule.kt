package com.dalnorix.icook.injection

import com.dalnorix.icook.history.HistoryRepo
import org.koin.dsl.module

/**
 * Koin definitions of the history part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * ModuleDefinition 26: HistoryVM.
 */
val historyModule = module {
    single { HistoryRepo() }
}
